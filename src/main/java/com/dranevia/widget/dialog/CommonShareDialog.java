/*
 * A plain Dialog built from a context, with a nested holder for one share entry.
 */
package com.dranevia.widget.dialog;

import android.app.Dialog;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * The share sheet; its entries are ShareBeans (share type, corner text, platform).
 */
public class CommonShareDialog extends Dialog {

    public CommonShareDialog(Context context) {
        super(context);
    }

    /**
     * Public mutable fields set by the constructor; platform is a SHARE_MEDIA value.
     */
    public static class ShareBean {
        public int type;
        public String text;
        public SHARE_MEDIA platform;

        public ShareBean(int type, String text, SHARE_MEDIA platform) {
            this.type = type;
            this.text = text;
            this.platform = platform;
        }
    }
}
