/*
 * Gson tree of a video's slide data. txt holds time-stamped outline rows, and ppt holds the
 * document fid, sn and base url of the pages. Each nested class mirrors one JSON object, and any
 * object missing from the reply stays null.
 */
package com.baijiayun.videoplayer.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The slides that go with a video ("triple" screen): page images and the outline text by time.
 */
public class TripartiteScreen {
    @SerializedName("txt")
    public Txt txt;
    @SerializedName("ppt")
    public Ppt ppt;

    public static class Txt {
        @SerializedName("content")
        public List<ContentBean> content;
    }

    public static class ContentBean {
        @SerializedName("time")
        public int time;
        @SerializedName("page")
        public int page;
        @SerializedName("outline")
        public String outline;
        public boolean isChecked;

        /**
         * Read-only access to the row time parsed from "time".
         */
        public int getTime() {
            return time;
        }
    }

    public static class Ppt {
        @SerializedName("url")
        public Url url;
        @SerializedName("fid")
        public String fid;
        @SerializedName("sn")
        public String sn;
    }

    public static class Url {
        @SerializedName("base_url")
        public String baseUrl;
    }
}
