/*
 * Gson model whose "cdn_list" array maps to CDNInfo objects; the array is null when the key is
 * absent.
 */
package com.baijiayun.videoplayer.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One definition of a video: the CDNs that serve it.
 */
public class PlayItem {
    @SerializedName("cdn_list")
    public CDNInfo[] cdnList;
}
