package com.baijiayun.network.request;

import wo.JsonField;

/**
 * Java names differ from several wire keys: userIdentity is sent as "user_number", videoId as
 * "fid" and videoRate as "speedup".
 */
public class PayloadModel extends LPRequestModel{
    @JsonField({"version"})
    public String version;
    @JsonField({"partner_id"})
    public long partnerId;
    @JsonField({"type"})
    public String type;
    /**
     * The wire key is spelled "clientype" and must match exactly.
     */
    @JsonField({"clientype"})
    public int clientType;
    @JsonField({"user_name"})
    public String userName;
    @JsonField({"user_number"})
    public String userIdentity;
    @JsonField({"guid"})
    public String guId;
    @JsonField({"uuid"})
    public String uuId;
    @JsonField({"event"})
    public String event;
    @JsonField({"net"})
    public int netType;
    @JsonField({"filesize"})
    public long fileSize;
    @JsonField({"cdn"})
    public String cdn;
    @JsonField({"bjydata"})
    public String bjydata;
    @JsonField({"duration"})
    public long duration;
    @JsonField({"speedup"})
    public float videoRate;
    @JsonField({"totaltime"})
    public long totalTime;
    @JsonField({"playfiletype"})
    public String fileType;
    @JsonField({"contenttype"})
    public int contentType;
    @JsonField({"fid"})
    public long videoId;
    @JsonField({"resolution"})
    public String resolution;
    @JsonField({"playbegintime"})
    public long playBeginTime;
    @JsonField({"playendtime"})
    public long playEndTime;
}
