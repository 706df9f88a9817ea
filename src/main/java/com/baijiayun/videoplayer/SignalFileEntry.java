/*
 * Mutable record of a signal file's index, start time, url and local file. The no-arg constructor
 * leaves the numbers at 0 and the references null; the other one leaves only url null.
 */
package com.baijiayun.videoplayer;

import java.io.File;

/**
 * A signal file of a playback: where it is served and where it is kept. index -1 marks the whole
 * signal file standing in for the chat chunks.
 */
public class SignalFileEntry {
    public int index;
    public int startTime;
    public String url;
    public File localFile;

    public SignalFileEntry() {
    }

    public SignalFileEntry(int index, int startTime, File localFile) {
        this.index = index;
        this.startTime = startTime;
        this.localFile = localFile;
    }
}
