/*
 * Gson model of a playback room's info: its signal file urls and its partner config. Gson skips
 * transient fields, so those are only ever filled in by the app.
 */
package com.baijiayun.playback.bean;

import com.baijiayun.download.DownloadModel;
import com.baijiayun.videoplayer.bean.PartnerConfig;
import com.google.gson.annotations.SerializedName;

import java.io.File;

/**
 * A playback room's info: its signal files and settings. videoDownloadModel is set when it plays
 * from a download.
 */
public class PBRoomData {
    @SerializedName("signal")
    public PBSignal signal;
    @SerializedName("partner_config")
    public PartnerConfig partnerConfig;
    public transient DownloadModel videoDownloadModel;

    public static class PBSignal {
        @SerializedName("all")
        public FileUrl all;
        @SerializedName("user")
        public FileUrl user;
        @SerializedName("command")
        public FileUrl command;
        /**
         * Chat signal can span several files, hence the array.
         */
        @SerializedName("chat")
        public FileUrl[] chat;
        @SerializedName("virtual_chat_art")
        public FileUrl virtualChatArt;
    }

    /**
     * A url from the reply plus, for local playback, the file it was saved to.
     */
    public static class FileUrl {
        @SerializedName("url")
        public String url;
        /**
         * Where the file was downloaded to.
         */
        public transient File localFile;
    }
}
