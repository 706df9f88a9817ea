/*
 * Static factory that builds a new dialog or share helper for the given Context on every call.
 * Nothing is cached, so each caller owns the instance it gets and must show and dismiss it.
 * DialogManager and NoticeDialogManager get their dialogs here.
 */
package app.mask;

import android.content.Context;

import com.dranevia.widget.dialog.CommonShareDialog;

import dialog.ConfirmDialog;
import dialog.MessageDialog;
import dialog.ProgressDialog;
import com.baijiayun.module_umeng.ShareHelper;

public class DialogFactory {
    public static ProgressDialog createProgressDialog(Context context) {
        return new ProgressDialog(context);
    }

    public static ShareHelper createShareHelper(Context context) {
        return new ShareHelper(context);
    }

    public static MessageDialog createMessageDialog(Context context) {
        return new MessageDialog(context);
    }

    public static ConfirmDialog createConfirmDialog(Context context) {
        return new ConfirmDialog(context);
    }

    public static CommonShareDialog createCommonShareDialog(Context context) {
        return new CommonShareDialog(context);
    }

}
