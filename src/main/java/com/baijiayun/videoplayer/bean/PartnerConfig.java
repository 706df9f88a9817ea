/*
 * Gson model of partner settings. It holds only the playback_feature_tabs string, which is null
 * when the key is absent.
 */
package com.baijiayun.videoplayer.bean;

import com.google.gson.annotations.SerializedName;

public class PartnerConfig {
    /**
     * The playback tabs shown, e.g. "chat,user"; empty shows all.
     */
    @SerializedName("playback_feature_tabs")
    public String playbackFeatureTabs;
}
