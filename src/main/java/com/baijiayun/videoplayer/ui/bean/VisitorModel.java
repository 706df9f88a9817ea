/*
 * Adds one int limit, in seconds, to the texts that CustomUserModel provides.
 */
package com.baijiayun.videoplayer.ui.bean;

import com.baijiayun.livebase.models.CustomUserModel;

/**
 * Visitor (preview) limit: playback stops at {@code seconds}; the default never stops it.
 */
public class VisitorModel extends CustomUserModel {
    public int seconds = Integer.MAX_VALUE;
}
