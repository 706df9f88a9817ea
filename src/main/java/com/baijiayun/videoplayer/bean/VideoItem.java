package com.baijiayun.videoplayer.bean;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.LPHorseLamp;
import com.baijiayun.playback.bean.models.LPKeyFrameModel;

import java.util.List;

import wo.c_2;

/**
 * Unassigned reference fields stay null and numeric fields stay 0, so a 0 reportInterval or
 * duration can't be told apart from a missing one.
 */
public class VideoItem {

    /**
     * 每点播视频(video_id)一个唯一标识
     */
    public String guid;
    @c_2("url")
    public String url;
    @c_2("video_id")
    public long videoId;
    /**
     * 视频初始化图
     */
    @c_2("init_pic")
    public String initPicture;
    /**
     * 视频时长
     */
    public long duration;

    /**
     * 分段列表
     */
    @c_2("section_list")
    public SectionItem[] sectionList;
    @c_2("video_info")
    public SectionItem videoInfo;
    @c_2("play_info")
    public PlayInfo playInfo;
    /**
     * vodDefaultDefinition and playbackDefDefinition are separate strings; nothing here keeps them
     * in step.
     */
    @c_2("vod_default_definition")
    public String vodDefaultDefinition;

    /**
     * 视频报告时间间隔
     */
    @c_2("report_interval")
    public int reportInterval;

    /**
     * 视频分辨率
     */
    public List<DefinitionItem> definition;

    public AdInfo ad;

    @c_2("tripartite_screen")
    public TripartiteScreen tripartiteScreen;

    /**
     * Holds LPKeyFrameModel from the playback package, not this module's KeyFrameModel.
     */
    @c_2("key_frame_desc_list")
    public List<LPKeyFrameModel> keyFrameModelList;

    @c_2("subtitles")
    public List<SubtitleItem> subtitleItems;

    @c_2("live_hourse_lamp")
    public LPHorseLamp horseLamp;

    /**
     * 片头视频
     */
    @c_2("start_video")
    public String startVideo;
    /**
     * 片尾视频
     */
    @c_2("end_video")
    public String endVideo;

    /**
     * 点播logo
     */
    @c_2("logo_url")
    public String logoUrl;

    @c_2("partner_config")
    public PartnerConfig partnerConfig;

    /**
     * 视频添加水印
     */
    @c_2(value = "video_watermark")
    public WaterMark waterMark;

    /**
     * A long, so sizes past 2^31−1 bytes still fit.
     */
    @c_2("audio_size")
    public long audioSize;

    @c_2("audio_url")
    public String audioUrl;

    /**
     * 音频模式封面url
     */
    @c_2("audio_mode_cover")
    public String audioModeCover;

    /**
     * 画中直播id
     */
    public long mixedId;
    /**
     * 画中直播开始时间
     */
    public long mixedStartTime;
    /**
     * 画中直播结束时间
     */
    public long mixedEndTime;

    /**
     * 画中直播时长
     */
    public long mixedDuration;
    @c_2("playback_default_definition")
    public String playbackDefDefinition;

    public static class AdItemInfo {
        @c_2("img_url")
        public String imageUrl;
        public int width;
        public int height;
        public String description;
        public int duration;
        @c_2("ad_id")
        public long adId;
        @c_2("ad_type")
        public int adType;
        @c_2("click_jump_url")
        public String jumpUrl;
        /**
         * skipAd and showTimer are int flags, not booleans.
         */
        @c_2("skip_ad")
        public int skipAd;

        /**
         * 跳过广告的时间
         */
        @c_2("skip_ad_seconds")
        public int skipAdSeconds;

        /**
         * 显示秒表
         */
        @c_2("show_timer")
        public int showTimer;
    }


    public static class AdInfo {
        public AdItemInfo[] start;
        public AdItemInfo[] end;
    }


    public static class PlayInfo {
        public PlayItem high;
        public PlayItem superHD;
        /**
         * Java names can't start with a digit, so key "720p" maps to _720p and "1080p" to _1080p.
         */
        @c_2("720p")
        public PlayItem _720p;
        @c_2("1080p")
        public PlayItem _1080p;
        public PlayItem low;
        public PlayItem audio;
    }

    public static class DefinitionItem {
        public String name;
        public String type;
    }

    public static class WaterMark {
        public String url;
        /**
         * Holds an LPConstants.LPPosition enum value, not a free string.
         */
        @c_2("pos")
        public LPConstants.LPPosition pos;
    }

}
