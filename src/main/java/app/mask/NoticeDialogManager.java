/*
 * Shows server notice messages in a non-cancelable confirm dialog on the top activity, one dialog
 * at a time. showNoticeDialog drops messages whose request path starts with an ignored prefix,
 * then posts showDialog to the UI thread. showDialog does nothing while the static dialogShowing
 * flag is set. The cancel, dismiss and confirm callbacks clear that flag, and hideConfirmDialog
 * lets other code close the dialog and reset it.
 */
package app.mask;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;

import dialog.ConfirmDialog;

import app.activity.ActivityTracker;

import log.Logger;

public class NoticeDialogManager {
    @SuppressLint("StaticFieldLeak")
    public static ConfirmDialog confirmDialog;

    public static boolean dialogShowing = false;
    /**
     * Matched by prefix, so any path that begins with one of these, including longer paths, gets
     * no dialog.
     */
    public static final String[] IGNORED_API_PATHS = {
            "/api/app/getSchool", "/api/app/systemSet", "/api/config/system_webConfig", "/api/app/config", "/app/nav/bottom"
    };

    public static void showNoticeDialog(String path, String message) {
        for (String s : IGNORED_API_PATHS) {
            if (path.startsWith(s)) {
                return;
            }
        }
        Activity activity = ActivityTracker.getInstance().getTopActivity();
        if (null == activity) {
            return;
        }

        // Creating and showing the dialog is posted to the activity's UI thread, whatever thread
        // reports the notice.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showDialog(message);
            }
        });
    }

    public static void onCancelDialog(DialogInterface dialogInterface) {
        dialogShowing = false;
    }

    public static void onDismissDialog(DialogInterface dialogInterface) {
        dialogShowing = false;
    }

    public static void dismissConfirmDialog() {
        dialogShowing = false;
        confirmDialog.dismiss();
    }

    public static void hideConfirmDialog() {
        if (null != confirmDialog) {
            confirmDialog.dismiss();
        }
        dialogShowing = false;
    }

    public static void showDialog(String message) {
        // A notice that arrives while one is shown is dropped, not queued.
        if (dialogShowing) {
            return;
        }

        confirmDialog = DialogFactory.createConfirmDialog(ActivityTracker.getInstance().getTopActivity());
        // Back press and outside touches do not close it; the confirm button or hideConfirmDialog
        // does.
        confirmDialog.setCancelable(false);
        confirmDialog.setOnCancelListener(dialog -> onCancelDialog(dialog));
        confirmDialog.setOnDismissListener(dialogInterface -> onDismissDialog(dialogInterface));
        confirmDialog
                .setTitle("提醒")
                .setMessage(message)
                .setConfirmText("确认")
                .setOnConfirmListener(() -> dismissConfirmDialog());
        Logger.log("isDialogShow" + dialogShowing);
        // Set before show, so any later call is refused until a callback clears the flag.
        dialogShowing = true;
        confirmDialog.show();
    }
}
