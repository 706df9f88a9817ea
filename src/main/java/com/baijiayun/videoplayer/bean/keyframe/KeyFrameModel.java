package com.baijiayun.videoplayer.bean.keyframe;

import java.io.Serializable;
import java.util.List;

import wo.c_2;

public class KeyFrameModel implements Serializable {

    @c_2("total")
    public int total;

    /**
     * 打点记录是否可跳转
     */
    @c_2("enable_jump")
    public boolean enableJump;

    @c_2("list")
    public List<KeyFrameInfo> list;

    /**
     * Must stay Serializable with KeyFrameModel, or serializing a model with a non-empty list
     * fails on its elements.
     */
    public static class KeyFrameInfo implements Serializable, KeyFrameBean{
        /**
         * A String, so callers must parse it before using it as a time.
         */
        @c_2("time_offset")
        public String timeOffset;
        @c_2("reference_link")
        public String link;
        @c_2("image")
        public String imageUrl;
        @c_2("description")
        public String description;
        @c_2("btntxt")
        public String btntxt;
    }
}
