/*
 * Holds the quiz questions attached to a video, which Gson parses from a total count and a
 * question_list array. Each VideoQuizModel carries its text, analysis, timing and flags plus its
 * own options, and each VideoQuizOptionModel records whether it is right and where it is
 * displayed.
 */
package com.baijiayun.videoplayer.bean;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class VideoQuizListModel {

    /**
     * Read from its own key, and nothing here ties it to the size of list.
     */
    @SerializedName("total")
    public int total;

    @SerializedName("question_list")
    public List<VideoQuizModel> list;


    public static class VideoQuizModel {
        @SerializedName("id")
        public String id;
        @SerializedName("option_type")
        public int optionType;
        @SerializedName("title")
        public String title;
        @SerializedName("illustration")
        public String illustrationUrl;
        @SerializedName("illustration_title")
        public String illustrationTitle;
        /**
         * 正确的展示分析
         */
        @SerializedName("answer")
        public String correctAnalysis;
        /**
         * Paired with correctAnalysis: one string is for a right answer and this one is for a
         * wrong answer.
         */
        @SerializedName("wrong_answer")
        public String wrongAnalysis;
        /**
         * 是否可以跳过
         */
        @SerializedName("skip")
        public boolean hasSkip;
        /**
         * 是否弹窗
         */
        @SerializedName("is_popup")
        public boolean isPopup;
        /**
         * 做错后退回时间
         */
        @SerializedName("wrong_time")
        public int backoffTimeIfWrong;
        /**
         * 是否展示解析
         */
        @SerializedName("show_analysis")
        public boolean isShowAnalysis;
        @SerializedName("option_list")
        public List<VideoQuizOptionModel> optionList;
        /**
         * 当前移动到问题插入的时间点
         */
        @SerializedName("show_time")
        public int showTime;
        /**
         * The JSON key video_unique is mapped into a String named videoId, not into a numeric id.
         */
        @SerializedName("video_unique")
        public String videoId;
    }


    /**
     * isRight is an int rather than a boolean, and displayOrder is only stored, so optionList
     * keeps the JSON order and is not sorted by it here.
     */
    public static class VideoQuizOptionModel {
        @SerializedName("id")
        public String id;
        /**
         * 是否正确
         */
        @SerializedName("is_right")
        public int isRight;
        @SerializedName("question_id")
        public String questionId;
        @SerializedName("display_order")
        public int displayOrder;
        @SerializedName("value")
        public String value;
    }


}
