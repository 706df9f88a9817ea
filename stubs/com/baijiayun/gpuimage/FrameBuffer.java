// Stand-in for the SDK's OpenGL frame buffer with its colour texture: hands out ids on init, clears
// them on destroy; OpenGL doesn't run here.
package com.baijiayun.gpuimage;

public class FrameBuffer {
    private static int lastId;
    private int frameBufferId;
    private int textureId;

    public FrameBuffer(int width, int height) {
    }

    public void init() {
        synchronized (FrameBuffer.class) {
            frameBufferId = ++lastId;
            textureId = ++lastId;
        }
    }

    public void destroy() {
        frameBufferId = 0;
        textureId = 0;
    }

    public int getFrameBufferId() {
        return frameBufferId;
    }

    public int getTextureId() {
        return textureId;
    }
}
