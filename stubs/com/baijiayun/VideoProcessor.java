// Stand-in for the media engine's video processor (the SDK's WebRTC fork): sits between the camera
// capturer and the sink; the capturer hands it frames with the adaptation (crop, scale, drop) to apply.
package com.baijiayun;

public interface VideoProcessor {

    class FrameAdaptationParameters {
        public final int cropX;
        public final int cropY;
        public final int cropWidth;
        public final int cropHeight;
        public final int scaleWidth;
        public final int scaleHeight;
        public final long timestampNs;
        public final boolean drop;

        public FrameAdaptationParameters(int cropX, int cropY, int cropWidth, int cropHeight,
                                         int scaleWidth, int scaleHeight, long timestampNs, boolean drop) {
            this.cropX = cropX;
            this.cropY = cropY;
            this.cropWidth = cropWidth;
            this.cropHeight = cropHeight;
            this.scaleWidth = scaleWidth;
            this.scaleHeight = scaleHeight;
            this.timestampNs = timestampNs;
            this.drop = drop;
        }
    }

    void onCapturerStarted(boolean success);

    void onCapturerStopped();

    void onFrameCaptured(VideoFrame frame);

    /**
     * Abstract here; in WebRTC this default method drops the frame or crops and scales it by these
     * parameters, then calls onFrameCaptured(VideoFrame).
     */
    void onFrameCaptured(VideoFrame frame, FrameAdaptationParameters parameters);

    void onFrameCaptured(VideoFrame frame, boolean adapted);

    void setSink(VideoSink sink);
}
