/*
 * A Serializable record with public fields, so it can travel in intents or through Java
 * serialization as is.
 */
package com.baijiayun.download;

import java.io.Serializable;

/**
 * A downloaded video: its id and the version of the download format, and its length in seconds.
 */
public class DownloadModel implements Serializable {
    public long videoId;
    public int version;
    public int videoDuration;
}
