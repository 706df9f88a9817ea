// Stand-in for the media engine's video sink (the SDK's WebRTC fork): whatever takes frames.
package com.baijiayun;

public interface VideoSink {
    void onFrame(VideoFrame frame);
}
