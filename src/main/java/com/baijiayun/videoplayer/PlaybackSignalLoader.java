/*
 * Prepares a playback room's signal files and feeds them to the signal engine. loadRoomData stores
 * the room data and returns an Observable. Each subscription runs prepareSignalFiles and then
 * emits that same room data once. prepareSignalFiles reads the download model and the partner
 * config to choose four inputs: the command file, the optional user file, the chat entries and the
 * optional virtual-chat entry. It then makes exactly one loadSignalFiles call on the engine.
 * Because the room data is held in a field, loadRoomData must run before prepareSignalFiles is
 * called directly.
 */
package com.baijiayun.videoplayer;

import android.text.TextUtils;

import com.baijiayun.BJYPlayerSDK;
import com.baijiayun.download.DownloadModel;
import com.baijiayun.playback.bean.PBRoomData;
import com.baijiayun.playback.signalanalysisengine.SAEngine;
import com.baijiayun.videoplayer.bean.PartnerConfig;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.io.File;

public class PlaybackSignalLoader {
    public PBRoomData roomData;
    public SAEngine signalEngine;

    public PlaybackSignalLoader(SAEngine signalEngine) {
        this.signalEngine = signalEngine;
    }

    public Observable<PBRoomData> loadRoomData(PBRoomData roomData) {
        this.roomData = roomData;
        // Nothing happens until subscription, and the file work runs on whatever scheduler the
        // subscriber picks.
        return Observable.create(e -> emitRoomData(e));
    }

    private void emitRoomData(ObservableEmitter<PBRoomData> e) throws Exception {
        prepareSignalFiles();
        e.onNext(roomData);
    }

    public final void prepareSignalFiles() {
        PBRoomData.PBSignal signal = roomData.signal;
        PBRoomData.FileUrl commandPlaybackUrl = signal.all;
        boolean isOldVideo = false;
        DownloadModel videoDownloadModel = roomData.videoDownloadModel;
        // Downloads with a version above 0, or equal to -1, and a videoId no greater than 67240300
        // count as old. For example, version 2 with videoId 67240300 is old, while version 0 is
        // never old. Old videos keep the combined file and skip chat chunks.
        if (videoDownloadModel != null && (videoDownloadModel.version > 0 || videoDownloadModel.version == -1) && videoDownloadModel.videoId <= 67240300) {
            isOldVideo = true;
        }

        // The separate command file is used only when it has already been saved locally; otherwise
        // signal.all supplies the commands.
        if (!isOldVideo && signal.command != null && signal.command.localFile != null) {
            commandPlaybackUrl = signal.command;
        }
        PartnerConfig partnerConfig = roomData.partnerConfig;
        String playbackFeatureTabs = partnerConfig == null ? "" : partnerConfig.playbackFeatureTabs;
        // With no partner config, or empty tabs, user signals are enabled, and the else branch
        // below loads chat. Tabs such as "user" enable user signals but skip chat.
        signalEngine.setUserSignalEnabled(TextUtils.isEmpty(playbackFeatureTabs) || playbackFeatureTabs.contains("user"));

        // The user file is passed only when all three hold: the room has one, the SDK-wide switch
        // is on, and the engine reports itself enabled after the call above.
        PBRoomData.FileUrl fileUrl = roomData.signal.user != null && BJYPlayerSDK.enablePlaybackUserSignal && signalEngine.isUserSignalEnabled() ? roomData.signal.user : null;
        File userSignalFile = fileUrl == null ? null : fileUrl.localFile;
        // Non-empty tabs without "chat" pass null for both chat arguments.
        if (!TextUtils.isEmpty(playbackFeatureTabs) && !playbackFeatureTabs.contains("chat")) {
            signalEngine.loadSignalFiles(commandPlaybackUrl.localFile, userSignalFile, null, null);
        } else {
            SignalFileEntry[] chatSignalFileEntries;
            SignalFileEntry virtualChatSignalFileEntry = null;
            if (roomData.signal.chat != null && !isOldVideo) {
                chatSignalFileEntries = new SignalFileEntry[roomData.signal.chat.length];
                for (int i = 0; i < roomData.signal.chat.length; i++) {
                    // Each chunk gets the same Integer.MIN_VALUE pair and keeps its remote url
                    // alongside its local file.
                    SignalFileEntry signalFileEntry = new SignalFileEntry(Integer.MIN_VALUE, Integer.MIN_VALUE, roomData.signal.chat[i].localFile);
                    signalFileEntry.url = roomData.signal.chat[i].url;
                    chatSignalFileEntries[i] = signalFileEntry;
                }
            } else {
                // no chat chunks: fall back to the whole signal file
                chatSignalFileEntries = new SignalFileEntry[1];
                SignalFileEntry wholeFileEntry = new SignalFileEntry();
                wholeFileEntry.localFile = roomData.signal.all.localFile;
                // Index -1 marks this single entry, which reuses the combined file rather than a
                // chat chunk.
                wholeFileEntry.index = -1;
                chatSignalFileEntries[0] = wholeFileEntry;
            }

            if (roomData.signal.virtualChatArt != null) {
                virtualChatSignalFileEntry = new SignalFileEntry(Integer.MIN_VALUE, Integer.MIN_VALUE, roomData.signal.virtualChatArt.localFile);
                virtualChatSignalFileEntry.url = roomData.signal.virtualChatArt.url;
            }

            signalEngine.loadSignalFiles(commandPlaybackUrl.localFile, userSignalFile, chatSignalFileEntries, virtualChatSignalFileEntry);
        }

    }

}
