/*
 * Pairs a fixed document id with two mutable offsets. Nothing here converts one offset into the
 * other, and both start at 0.
 */
package com.baijiayun.videoplayer;

/**
 * When a document first shows in a playback, in ms or (older data) in seconds.
 */
public class DocTimeOffset {
    private final String docId;
    public long offsetMs;
    public long offsetSec;

    public DocTimeOffset(String docId) {
        this.docId = docId;
    }

    public String getDocId() {
        return docId;
    }
}
