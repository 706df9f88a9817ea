/*
 * Gson model of one key frame: a time offset string and a description, plus a local selection
 * flag.
 */
package com.baijiayun.playback.bean.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LPKeyFrameModel implements Serializable {
    /**
     * "HH:mm:ss"
     */
    @SerializedName("time_offset")
    public String timeOffset;
    @SerializedName("desc")
    public String desc;
    public boolean isSelected;
}
