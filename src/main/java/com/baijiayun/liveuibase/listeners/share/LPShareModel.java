/*
 * Subclassed by the host app for each entry in getSharePlatforms; getShareType is of the same
 * LPShareType type that LPShareListener.onShareClicked receives.
 */
package com.baijiayun.liveuibase.listeners.share;

import com.baijiayun.livebase.context.LPConstants;

/**
 * One share entry a live room shows.
 */
public abstract class LPShareModel {
    public abstract boolean hasCorner();

    public abstract String getCornerText();

    public abstract String getShareIconText();

    public abstract LPConstants.LPShareType getShareType();

    public abstract int getShareIconRes();
}
