/*
 * Declares the callbacks a player sends to a statistics reporter. They cover set-up of the player
 * and user, the video chosen, then play events, status changes, CDN and definition switches, and
 * release at the end.
 */
package com.baijiayun.network.statistics;

import android.os.Bundle;

import com.baijiayun.constant.VideoDefinition;
import com.baijiayun.videoplayer.IBJYVideoPlayer;
import com.baijiayun.videoplayer.bean.VideoItem;
import com.baijiayun.videoplayer.player.IPlayer;
import com.baijiayun.videoplayer.player.PlayerStatus;

/**
 * Receives what a player does, for the statistics server.
 */
public interface PlayerStatisticsReporter {
    void needReportSeek();

    void setInternalPlayer(IBJYVideoPlayer videoPlayer, IPlayer internalPlayer);

    void setUserInfo(String userName, String userIdentity);

    void setUserGroup(int userGroup);

    void onVideoInit(String videoUrl, VideoItem videoItem, VideoDefinition definition, String cdnName, long fileSize);

    void onPlayEvent(int event, Bundle bundle);

    void onStatusChange(PlayerStatus playerStatus);

    void onCDNChange(String cdnUrl, String newCDNName);

    /**
     * Passes the new definition as an int, together with its file size.
     */
    void onVideoDefinitionChange(int definitionType, long fileSize);

    void release();
}
