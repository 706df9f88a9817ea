/*
 * Holds one video-on-demand item as Gson parses it from JSON. Each annotated field takes the key
 * in its @SerializedName, and each unannotated field, such as guid, duration, definition, ad or
 * the mixed fields, takes its own Java name under Gson's default naming. Nested static classes
 * model the ad, play-info, definition and watermark objects. The class has no logic, and a missing
 * key leaves object fields null and primitives at zero, so readers must check for both.
 */
package com.baijiayun.videoplayer.bean;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.LPHorseLamp;
import com.baijiayun.playback.bean.models.LPKeyFrameModel;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class VideoItem {

    /**
     * 每点播视频(video_id)一个唯一标识
     */
    public String guid;
    @SerializedName("url")
    public String url;
    @SerializedName("video_id")
    public long videoId;
    /**
     * 视频初始化图
     */
    @SerializedName("init_pic")
    public String initPicture;
    /**
     * 视频时长
     */
    public long duration;

    /**
     * 分段列表
     */
    @SerializedName("section_list")
    public SectionItem[] sectionList;
    /**
     * Holds a single SectionItem, the same type as each entry of sectionList.
     */
    @SerializedName("video_info")
    public SectionItem videoInfo;
    @SerializedName("play_info")
    public PlayInfo playInfo;
    /**
     * Kept as a String, so the definition name arrives exactly as the JSON spells it;
     * playbackDefDefinition further down is a separate key of the same type.
     */
    @SerializedName("vod_default_definition")
    public String vodDefaultDefinition;

    /**
     * 视频报告时间间隔
     */
    @SerializedName("report_interval")
    public int reportInterval;

    /**
     * 视频分辨率
     */
    public List<DefinitionItem> definition;

    /**
     * Unannotated, so Gson fills it from the JSON key ad; AdInfo splits the ad items into start
     * and end arrays.
     */
    public AdInfo ad;

    @SerializedName("tripartite_screen")
    public TripartiteScreen tripartiteScreen;

    @SerializedName("key_frame_desc_list")
    public List<LPKeyFrameModel> keyFrameModelList;

    @SerializedName("subtitles")
    public List<SubtitleItem> subtitleItems;

    /**
     * The JSON key is spelled live_hourse_lamp, and the annotation must match it character for
     * character or horseLamp stays null.
     */
    @SerializedName("live_hourse_lamp")
    public LPHorseLamp horseLamp;

    /**
     * 片头视频
     */
    @SerializedName("start_video")
    public String startVideo;
    /**
     * 片尾视频
     */
    @SerializedName("end_video")
    public String endVideo;

    /**
     * 点播logo
     */
    @SerializedName("logo_url")
    public String logoUrl;

    @SerializedName("partner_config")
    public PartnerConfig partnerConfig;

    /**
     * 视频添加水印
     */
    @SerializedName(value = "video_watermark")
    public WaterMark waterMark;

    /**
     * A long, so a missing audio_size reads as 0 rather than null.
     */
    @SerializedName("audio_size")
    public long audioSize;

    @SerializedName("audio_url")
    public String audioUrl;

    /**
     * 音频模式封面url
     */
    @SerializedName("audio_mode_cover")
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
    @SerializedName("playback_default_definition")
    public String playbackDefDefinition;

    /**
     * skipAd and showTimer are ints rather than booleans, so they keep whatever integer the JSON
     * holds; no field here is checked for range.
     */
    public static class AdItemInfo {
        @SerializedName("img_url")
        public String imageUrl;
        public int width;
        public int height;
        public String description;
        public int duration;
        @SerializedName("ad_id")
        public long adId;
        @SerializedName("ad_type")
        public int adType;
        @SerializedName("click_jump_url")
        public String jumpUrl;
        @SerializedName("skip_ad")
        public int skipAd;

        /**
         * 跳过广告的时间
         */
        @SerializedName("skip_ad_seconds")
        public int skipAdSeconds;

        /**
         * 显示秒表
         */
        @SerializedName("show_timer")
        public int showTimer;
    }


    /**
     * Either array is null when its key is absent and empty when the JSON sends [].
     */
    public static class AdInfo {
        public AdItemInfo[] start;
        public AdItemInfo[] end;
    }


    /**
     * The JSON keys 720p and 1080p start with a digit and cannot be Java identifiers, so those
     * fields carry a leading underscore and the annotations restore the keys; the other four
     * fields map by their own names, including superHD in its mixed case.
     */
    public static class PlayInfo {
        public PlayItem high;
        public PlayItem superHD;
        @SerializedName("720p")
        public PlayItem _720p;
        @SerializedName("1080p")
        public PlayItem _1080p;
        public PlayItem low;
        public PlayItem audio;
    }

    public static class DefinitionItem {
        public String name;
        public String type;
    }

    /**
     * Gson converts the pos value into an LPConstants.LPPosition constant, and a value it cannot
     * match leaves pos null.
     */
    public static class WaterMark {
        public String url;
        @SerializedName("pos")
        public LPConstants.LPPosition pos;
    }

}
