/*
 * Receives capture start, with whether it succeeded, and capture stop, and can swap each frame for
 * another.
 */
package org.jaltavia.webrtc.sdk.video;

import com.baijiayun.VideoFrame;

/** Hook that sees each captured frame before the beauty filter; its result is what gets filtered. */
public interface IVideoFrameListener {

    void onCapturerStarted(boolean success);

    void onCapturerStopped();

    VideoFrame onProcessVideoFrame(VideoFrame videoFrame);
}
