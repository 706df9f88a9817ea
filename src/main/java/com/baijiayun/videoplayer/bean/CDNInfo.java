/*
 * Gson model of a single CDN entry, with url read from the "url" key.
 */
package com.baijiayun.videoplayer.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A CDN address; PBJsonUtils fills url from enc_url when the server sends that.
 */
public class CDNInfo {
    @SerializedName("url")
    public String url;
}
