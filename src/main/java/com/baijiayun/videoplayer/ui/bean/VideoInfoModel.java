/*
 * Serializable Gson model of a list video. Its keys match the field names, so videoId is parsed as
 * a number and stays 0 when missing.
 */
package com.baijiayun.videoplayer.ui.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One video of the video list (the "pb_room_video_model_list" extra is a JSON list of these).
 */
public class VideoInfoModel implements Serializable {
    @SerializedName("videoId")
    public long videoId;
    @SerializedName("token")
    public String token;
    @SerializedName("title")
    public String title;
    @SerializedName("prefaceUrl")
    public String prefaceUrl;
}
