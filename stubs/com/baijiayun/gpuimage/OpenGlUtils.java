// Stand-in for the SDK's GPUImage OpenGL helpers: the full-screen quad's vertices.
package com.baijiayun.gpuimage;

public class OpenGlUtils {
    public static final float[] CUBE = {
            -1.0f, -1.0f,
            1.0f, -1.0f,
            -1.0f, 1.0f,
            1.0f, 1.0f,
    };
}
