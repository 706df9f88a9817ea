/*
 * Each step is told when capture starts and stops, can itself be started and stopped, and maps
 * every frame to the one handed on.
 */
package org.jaltavia.webrtc.sdk.video;

import com.baijiayun.VideoFrame;

/** One step of the camera frame chain run by {@link DefaultVideoProcessor}. */
public interface VloudVideoProcessor {

    void onCapturerStarted(boolean success);

    void onCapturerStopped();

    /** Returns the frame to pass on: the input itself or a new frame the chain releases. */
    VideoFrame processorVideoFrame(VideoFrame videoFrame);

    void start();

    void stop();
}
