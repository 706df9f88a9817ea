/*
 * Applies a GPU beauty and whitening filter to camera frames held as textures. Each frame first
 * goes to the optional IVideoFrameListener. While processing is enabled through onEnabled, texture
 * frames are drawn through an OES-input filter and then the beautify filter into an offscreen
 * frame buffer, and a new RGB texture frame with the same rotation and timestamp is returned. The
 * frame buffer and its size are shared state: they are rebuilt when the frame size changes and
 * dropped on capturer stop or stop. startLock keeps stop from running during a draw.
 */
package org.jaltavia.webrtc.sdk.video;

import android.opengl.GLES20;
import android.os.Handler;

import com.baijiayun.RendererCommon;
import com.baijiayun.TextureBufferImpl;
import com.baijiayun.VideoFrame;
import com.baijiayun.YuvConverter;
import com.baijiayun.gpuimage.FrameBuffer;
import com.baijiayun.gpuimage.GPUImageBeautifyFilter;
import com.baijiayun.gpuimage.GPUImageFilterGroup;
import com.baijiayun.gpuimage.GPUImageOesInputFilter;
import com.baijiayun.gpuimage.OpenGlUtils;
import com.baijiayun.gpuimage.TextureRotationUtil;
import com.baijiayun.utils.LogUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class GPUImageProcessor implements VloudVideoProcessor, IBeautyObserver {
    private static final String TAG = "GPUImageProcessor";
    /**
     * Full-screen quad vertices and unrotated texture coordinates, held in direct native-order
     * buffers as OpenGL reads them; both are filled once and never changed.
     */
    private final FloatBuffer cubeBuffer;
    private final FloatBuffer textureBuffer;
    private final Object startLock = new Object();
    private GPUImageFilterGroup gpuImageGroup;
    private GPUImageBeautifyFilter beautifyFilter;

    private IVideoFrameListener videoFrameListener;

    private YuvConverter yuvConverter;
    private Handler toI420Handler;
    private FrameBuffer frameBuffer;
    private int frameWidth;
    private int frameHeight;
    /**
     * Set by init and never cleared, so the filter group built once survives capture restarts and
     * release.
     */
    private boolean isInit;
    private boolean enableVpp;
    public GPUImageProcessor(Handler toI420Handler) {
        super();
        this.toI420Handler = toI420Handler;
        // Four bytes per float.
        cubeBuffer = ByteBuffer.allocateDirect(OpenGlUtils.CUBE.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        // Rewound so OpenGL reads from the first vertex rather than from where put left the
        // position.
        cubeBuffer.put(OpenGlUtils.CUBE).position(0);

        textureBuffer = ByteBuffer.allocateDirect(TextureRotationUtil.TEXTURE_NO_ROTATION.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        textureBuffer.put(TextureRotationUtil.TEXTURE_NO_ROTATION).position(0);

        yuvConverter = new YuvConverter();
        init();
    }

    private void init() {
        if (isInit) {
            return;
        }
        LogUtil.i(TAG, "Initialize GPUImageProcessor");
        gpuImageGroup = new GPUImageFilterGroup();
        gpuImageGroup.addFilter(new GPUImageOesInputFilter());
        beautifyFilter = new GPUImageBeautifyFilter();
        gpuImageGroup.addFilter(beautifyFilter);

        isInit = true;
    }

    private VideoFrame processTextureFrame(VideoFrame frame) {
        if (gpuImageGroup == null) {
            return null;
        }

        TextureBufferImpl textureBuffer = (TextureBufferImpl) frame.getBuffer();
        // The first frame always allocates a buffer, since the stored size starts at 0. Later, a
        // switch such as 640x480 to 1280x720 destroys the old buffer and allocates one of the new
        // size.
        if (frameWidth != textureBuffer.getWidth() || frameHeight != textureBuffer.getHeight()) {
            frameWidth = textureBuffer.getWidth();
            frameHeight = textureBuffer.getHeight();
            gpuImageGroup.onOutputSizeChanged(frameWidth, frameHeight);
            if (frameBuffer != null) {
                frameBuffer.destroy();
            }
            frameBuffer = new FrameBuffer(frameWidth, frameHeight);
            frameBuffer.init();
        }

        gpuImageGroup.setTextureTransform(RendererCommon.convertMatrixFromAndroidGraphicsMatrix(textureBuffer.getTransformMatrix()));
        gpuImageGroup.draw(textureBuffer.getTextureId(), frameBuffer.getFrameBufferId(), cubeBuffer, this.textureBuffer);
        // Blocks until the draw has finished, so the returned texture already holds the filtered
        // image when another consumer reads it.
        GLES20.glFinish();

        // The output wraps the frame buffer's texture, which the next frame overwrites; the null
        // release callback means releasing the returned frame does not free that texture.
        VideoFrame.TextureBuffer finalTextureBuffer = new TextureBufferImpl(frameWidth, frameHeight, VideoFrame.TextureBuffer.Type.RGB,
                frameBuffer.getTextureId(), textureBuffer.getTransformMatrix(), toI420Handler, yuvConverter, (Runnable) null);

        return new VideoFrame(finalTextureBuffer, frame.getRotation(), frame.getTimestampNs());

    }


    private void release() {
        LogUtil.d(TAG, "Release GPUImageProcessor frame buffer");
        if (frameBuffer != null) {
            frameBuffer.destroy();
            frameBuffer = null;
        }
        // Zeroed so the next processed frame sees a size change and builds a new frame buffer.
        frameWidth = 0;
        frameHeight = 0;
    }

    public YuvConverter getYuvConverter() {
        return yuvConverter;
    }

    @Override
    public void onBeautyLevelUpdated(float level) {
        LogUtil.d(TAG, "set beauty level: " + level);
        if (beautifyFilter != null) {
            beautifyFilter.setBeautyLevel(level);
        }
    }

    @Override
    public void start() {
    }

    @Override
    public void onCapturerStarted(boolean success) {
        init();
        if (gpuImageGroup != null) {
            gpuImageGroup.ifNeedInit();
        }
        if (videoFrameListener != null) {
            videoFrameListener.onCapturerStarted(success);
        }

    }

    @Override
    public void onCapturerStopped() {
        if (videoFrameListener != null) {
            videoFrameListener.onCapturerStopped();
        }
        release();
    }

    @Override
    public void onEnabled(boolean enabled) {
        LogUtil.d(TAG, "set enabled: " + enabled);
        this.enableVpp = enabled;
    }

    @Override
    public void onWhitenessLevelupdated(float level) {
        LogUtil.d(TAG, "set whiteness level: " + level);
        if (beautifyFilter != null) {
            beautifyFilter.setWhitenessLevel(level);
        }
    }

    @Override
    public VideoFrame processorVideoFrame(VideoFrame videoFrame) {
        VideoFrame result = videoFrame;
        if (videoFrameListener != null) {
            result = videoFrameListener.onProcessVideoFrame(videoFrame);
        }
        // Checked without the lock first so disabled frames skip locking; checked again inside
        // because stop may have disabled processing and freed the frame buffer in between.
        if (!enableVpp) {
            return result;
        }
        synchronized (startLock) {
            if (enableVpp) {
                // Frames whose buffer is not a texture pass through unfiltered.
                if (result.getBuffer() instanceof VideoFrame.TextureBuffer) {
                    return processTextureFrame(result);
                } else {
                    return result;
                }
            }
        }
        return result;
    }

    public void setVideoFrameListener(IVideoFrameListener videoFrameListener) {
        this.videoFrameListener = videoFrameListener;
    }

    @Override
    public void stop() {
        // Taking startLock waits for any draw in progress, so the frame buffer is not destroyed
        // while in use.
        synchronized (startLock) {
            this.enableVpp = false;
            release();
            toI420Handler = null;
            yuvConverter = null;
        }
    }

}
