/*
 * Play-event payload serialized by Gson, where several Java names differ from the JSON keys:
 * userIdentity is sent as user_number, videoRate as speedup, videoId as fid, fileType as
 * playfiletype, and clientType as clientype. No field has a default, so any unset numeric field
 * goes out as 0, and any unset string is handled by the serializer's null rules.
 */
package com.baijiayun.network.request;

import com.google.gson.annotations.SerializedName;

public class PayloadModel extends LPRequestModel{
    @SerializedName("version")
    public String version;
    @SerializedName("partner_id")
    public long partnerId;
    @SerializedName("type")
    public String type;
    @SerializedName("clientype")
    public int clientType;
    @SerializedName("user_name")
    public String userName;
    @SerializedName("user_number")
    public String userIdentity;
    @SerializedName("guid")
    public String guId;
    @SerializedName("uuid")
    public String uuId;
    @SerializedName("event")
    public String event;
    @SerializedName("net")
    public int netType;
    @SerializedName("filesize")
    public long fileSize;
    @SerializedName("cdn")
    public String cdn;
    @SerializedName("bjydata")
    public String bjydata;
    @SerializedName("duration")
    public long duration;
    /**
     * A float, so fractional rates such as 1.5 are kept rather than cut to whole numbers.
     */
    @SerializedName("speedup")
    public float videoRate;
    @SerializedName("totaltime")
    public long totalTime;
    @SerializedName("playfiletype")
    public String fileType;
    @SerializedName("contenttype")
    public int contentType;
    @SerializedName("fid")
    public long videoId;
    @SerializedName("resolution")
    public String resolution;
    @SerializedName("playbegintime")
    public long playBeginTime;
    @SerializedName("playendtime")
    public long playEndTime;
}
