// Stand-in for the SDK's GPUImage filter base (an OpenGL renderer): keeps the output size and whether
// it was set up; OpenGL doesn't run here, nothing is compiled or drawn.
package com.baijiayun.gpuimage;

public class GPUImageFilter {
    protected int outputWidth;
    protected int outputHeight;
    private boolean initialized;

    public void ifNeedInit() {
        initialized = true;
    }

    public void onOutputSizeChanged(int width, int height) {
        outputWidth = width;
        outputHeight = height;
    }
}
