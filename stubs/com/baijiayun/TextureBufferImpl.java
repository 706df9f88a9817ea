// Stand-in for the media engine's OpenGL texture buffer (the SDK's WebRTC fork): texture id, size and
// transform with reference counting; the release callback runs when the last reference goes.
package com.baijiayun;

import android.graphics.Matrix;
import android.os.Handler;

public class TextureBufferImpl implements VideoFrame.TextureBuffer {
    private final int width;
    private final int height;
    private final Type type;
    private final int id;
    private final Matrix transformMatrix;
    private final Handler toI420Handler;
    private final YuvConverter yuvConverter;
    private final Runnable releaseCallback;
    private int refCount = 1;

    public TextureBufferImpl(int width, int height, Type type, int id, Matrix transformMatrix,
                             Handler toI420Handler, YuvConverter yuvConverter, Runnable releaseCallback) {
        this.width = width;
        this.height = height;
        this.type = type;
        this.id = id;
        this.transformMatrix = transformMatrix;
        this.toI420Handler = toI420Handler;
        this.yuvConverter = yuvConverter;
        this.releaseCallback = releaseCallback;
    }

    @Override
    public Type getType() {
        return type;
    }

    @Override
    public int getTextureId() {
        return id;
    }

    @Override
    public Matrix getTransformMatrix() {
        return transformMatrix;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public synchronized void retain() {
        ++refCount;
    }

    @Override
    public void release() {
        synchronized (this) {
            if (--refCount != 0) {
                return;
            }
        }
        if (releaseCallback != null) {
            releaseCallback.run();
        }
    }

    /** Same texture seen through a transform narrowed to the crop; holds this buffer until released. */
    @Override
    public VideoFrame.Buffer cropAndScale(int cropX, int cropY, int cropWidth, int cropHeight, int scaleWidth, int scaleHeight) {
        Matrix cropMatrix = new Matrix(transformMatrix);
        // WebRTC's TextureBufferImpl offsets y by height - (cropY + cropHeight) because texture
        // rows run bottom-up; this stub offsets y by cropY.
        cropMatrix.preTranslate(cropX / (float) width, cropY / (float) height);
        cropMatrix.preScale(cropWidth / (float) width, cropHeight / (float) height);
        retain();
        return new TextureBufferImpl(scaleWidth, scaleHeight, type, id, cropMatrix, toI420Handler, yuvConverter, this::release);
    }
}
