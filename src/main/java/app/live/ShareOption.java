/*
 * Adapts a share target to the live UI library's LPShareModel: it stores an icon resource id, a
 * label and an LPShareType, and answers the library's overridden getters from those three fields.
 * The same label serves both as the icon text and as the corner text, and a corner is always
 * reported.
 */
package app.live;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.liveuibase.listeners.share.LPShareModel;

public class ShareOption extends LPShareModel {

    private int shareIcon;

    private String shareIconText;

    private LPConstants.LPShareType shareType;

    @Override
    public boolean hasCorner() {
        return true;
    }

    @Override
    public String getCornerText() {
        return shareIconText;
    }

    public ShareOption(int shareIcon, String shareIconText, LPConstants.LPShareType shareType) {
        this.shareIcon = shareIcon;
        this.shareIconText = shareIconText;
        this.shareType = shareType;
    }

    public int getShareIcon() {
        return shareIcon;
    }

    @Override
    public String getShareIconText() {
        return shareIconText;
    }

    @Override
    public LPConstants.LPShareType getShareType() {
        return shareType;
    }

    public void setShareIcon(int shareIcon) {
        this.shareIcon = shareIcon;
    }

    public void setShareIconText(String shareIconText) {
        this.shareIconText = shareIconText;
    }

    public void setShareType(LPConstants.LPShareType shareType) {
        this.shareType = shareType;
    }

    /**
     * Returns the same int as getShareIcon, so a value changed through setShareIcon also changes
     * the resource the library is given.
     */
    @Override
    public int getShareIconRes() {
        return shareIcon;
    }
}
