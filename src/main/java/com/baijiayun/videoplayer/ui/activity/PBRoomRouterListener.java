package com.baijiayun.videoplayer.ui.activity;

/**
 * What a playback screen offers its presenters.
 */
public interface PBRoomRouterListener {
}
