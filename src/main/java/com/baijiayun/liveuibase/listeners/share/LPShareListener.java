/*
 * Registered through CallbackManager.setShareListener; the entries come back as LPShareModel
 * subclasses, and a click is reported by its share type with a context to act from.
 */
package com.baijiayun.liveuibase.listeners.share;

import android.content.Context;

import com.baijiayun.livebase.context.LPConstants;

import java.util.ArrayList;

/**
 * The host app's share entries for a live room and what happens when one is clicked.
 */
public interface LPShareListener {
    ArrayList<? extends LPShareModel> getSharePlatforms();

    void roomInfoCallback(long userId, int groupId);

    void onShareClicked(Context context, LPConstants.LPShareType type);
}
