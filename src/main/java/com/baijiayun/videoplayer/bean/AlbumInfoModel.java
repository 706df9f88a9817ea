/*
 * Gson fields of one album video. isExpired is an int flag that is 0 when "is_expired" is missing,
 * and each string stays null when its key is absent.
 */
package com.baijiayun.videoplayer.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One video of an album.
 */
public class AlbumInfoModel {
    @SerializedName("name")
    public String name;
    @SerializedName("preface_url")
    public String prefaceUrl;
    @SerializedName("is_expired")
    public int isExpired;
    @SerializedName("video_unique")
    public String videoUnique;
    @SerializedName("video_id")
    public String videoId;
    @SerializedName("player_token")
    public String playerToken;
}
