// Stand-in for the media engine's native frame adapter (the SDK's WebRTC fork, JNI): applies the
// capturer's adaptation to a frame.
package webrtc.jni;

import com.baijiayun.VideoFrame;
import com.baijiayun.VideoProcessor;

public class FrameAdapter {

    /** A new frame cropped and scaled as the parameters say, stamped with their time; null when they drop it. */
    public static VideoFrame adaptFrame(VideoFrame frame, VideoProcessor.FrameAdaptationParameters parameters) {
        if (parameters.drop) {
            return null;
        }
        VideoFrame.Buffer buffer = frame.getBuffer().cropAndScale(parameters.cropX, parameters.cropY,
                parameters.cropWidth, parameters.cropHeight, parameters.scaleWidth, parameters.scaleHeight);
        return new VideoFrame(buffer, frame.getRotation(), parameters.timestampNs);
    }
}
