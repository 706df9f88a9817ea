// Stand-in for the SDK's GPUImage filter base (an OpenGL renderer): keeps the output size; OpenGL
// doesn't run here, nothing is set up, compiled or drawn.
package com.baijiayun.gpuimage;

public class GPUImageFilter {
    protected int outputWidth;
    protected int outputHeight;

    public void ifNeedInit() {
    }

    public void onOutputSizeChanged(int width, int height) {
        outputWidth = width;
        outputHeight = height;
    }
}
