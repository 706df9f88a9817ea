// Stand-in for the SDK's GPUImage filter base (an OpenGL renderer): OpenGL doesn't run here,
// nothing is set up, compiled or drawn.
package com.baijiayun.gpuimage;

public class GPUImageFilter {
    public void ifNeedInit() {
    }

    public void onOutputSizeChanged(int width, int height) {
    }
}
