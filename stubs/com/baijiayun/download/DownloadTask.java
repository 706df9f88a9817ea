// Stand-in for the player SDK's video download task (the SDK's download engine is not here): it
// holds the video's download model and downloads nothing.
package com.baijiayun.download;

public class DownloadTask {
    private final DownloadModel videoDownloadInfo;

    public DownloadTask(DownloadModel videoDownloadInfo) {
        this.videoDownloadInfo = videoDownloadInfo;
    }

    public DownloadModel getVideoDownloadInfo() {
        return videoDownloadInfo;
    }
}
