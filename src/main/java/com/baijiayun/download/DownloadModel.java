package com.baijiayun.download;

import java.io.Serializable;

/**
 * A downloaded video: its id and the version of the download format.
 */
public class DownloadModel implements Serializable {
    public long videoId;
    public int version;
}
