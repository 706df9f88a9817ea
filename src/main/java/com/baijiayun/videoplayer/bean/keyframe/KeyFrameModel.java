/*
 * Holds a key-frame list parsed by Gson: a total, a flag for whether the marks allow jumping, and
 * KeyFrameInfo entries that each carry an offset, link, image, description and button text. Both
 * classes implement Serializable, so a whole model can go through Java serialization.
 */
package com.baijiayun.videoplayer.bean.keyframe;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class KeyFrameModel implements Serializable {

    @SerializedName("total")
    public int total;

    /**
     * 打点记录是否可跳转
     */
    @SerializedName("enable_jump")
    public boolean enableJump;

    @SerializedName("list")
    public List<KeyFrameInfo> list;

    public static class KeyFrameInfo implements Serializable, KeyFrameBean{
        /**
         * The offset is kept as a String, so callers must parse it before using it as a time.
         */
        @SerializedName("time_offset")
        public String timeOffset;
        @SerializedName("reference_link")
        public String link;
        @SerializedName("image")
        public String imageUrl;
        @SerializedName("description")
        public String description;
        @SerializedName("btntxt")
        public String btntxt;
    }
}
