package com.baijiayun.videoplayer.bean;

import java.util.List;

import wo.c_2;

public class VideoQuizListModel {

    /**
     * total is kept apart from list; nothing here makes list.size() equal total.
     */
    @c_2("total")
    public int total;

    @c_2("question_list")
    public List<VideoQuizModel> list;


    public static class VideoQuizModel {
        @c_2("id")
        public String id;
        @c_2("option_type")
        public int optionType;
        @c_2("title")
        public String title;
        @c_2("illustration")
        public String illustrationUrl;
        @c_2("illustration_title")
        public String illustrationTitle;
        /**
         * 正确的展示分析
         */
        @c_2("answer")
        public String correctAnalysis;
        /**
         * Paired with correctAnalysis above; which one is shown depends on the answer given.
         */
        @c_2("wrong_answer")
        public String wrongAnalysis;
        /**
         * 是否可以跳过
         */
        @c_2("skip")
        public boolean hasSkip;
        /**
         * 是否弹窗
         */
        @c_2("is_popup")
        public boolean isPopup;
        /**
         * 做错后退回时间
         */
        @c_2("wrong_time")
        public int backoffTimeIfWrong;
        /**
         * 是否展示解析
         */
        @c_2("show_analysis")
        public boolean isShowAnalysis;
        @c_2("option_list")
        public List<VideoQuizOptionModel> optionList;
        /**
         * 当前移动到问题插入的时间点
         */
        @c_2("show_time")
        public int showTime;
        /**
         * Keyed "video_unique" and held as a String, unlike the long VideoItem.videoId.
         */
        @c_2("video_unique")
        public String videoId;
    }


    /**
     * isRight is an int, not a boolean like hasSkip, so callers compare it to a number.
     */
    public static class VideoQuizOptionModel {
        @c_2("id")
        public String id;
        /**
         * 是否正确
         */
        @c_2("is_right")
        public int isRight;
        @c_2("question_id")
        public String questionId;
        @c_2("display_order")
        public int displayOrder;
        @c_2("value")
        public String value;
    }


}
