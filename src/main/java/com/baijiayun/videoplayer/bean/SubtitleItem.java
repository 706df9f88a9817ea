/*
 * Gson model of one subtitle track: a name, a default flag, and urls read from "url", "zh_url" and
 * "en_url".
 */
package com.baijiayun.videoplayer.bean;

import com.google.gson.annotations.SerializedName;

public class SubtitleItem {
    @SerializedName("is_default")
    public boolean isDefault;
    @SerializedName("name")
    public String name;
    @SerializedName("url")
    public String url;
    @SerializedName("zh_url")
    public String zhUrl;
    @SerializedName("en_url")
    public String enUrl;
}
