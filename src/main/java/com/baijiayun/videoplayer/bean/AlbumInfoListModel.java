/*
 * Gson model of an album reply: the "list" array of album videos, or null when the key is absent.
 */
package com.baijiayun.videoplayer.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AlbumInfoListModel {
    @SerializedName("list")
    public List<AlbumInfoModel> albumInfoModelList;
}
