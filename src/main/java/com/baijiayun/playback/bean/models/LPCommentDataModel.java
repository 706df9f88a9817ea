/*
 * Gson model of a comment list reply: a total and the comment items, read from "list" into
 * comments.
 */
package com.baijiayun.playback.bean.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LPCommentDataModel {
    @SerializedName("total")
    public int total;
    @SerializedName("list")
    public List<LPCommentItemModel> comments;

    public static class LPCommentItemModel {
        @SerializedName("id")
        public String id;
        @SerializedName("name")
        public String name;
        @SerializedName("avatar")
        public String avatar;
        @SerializedName("comment")
        public String comment;
        /**
         * Kept as the string the server sends, with no parsing.
         */
        @SerializedName("update_time")
        public String updateTime;
        @SerializedName("is_top")
        public boolean isTop;
        @SerializedName("is_like")
        public boolean isLike;
        @SerializedName("current_user_comment")
        public boolean currentUserComment;
    }
}
