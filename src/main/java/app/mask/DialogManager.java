package app.mask;

import android.annotation.SuppressLint;

import dialog.MessageDialog;

import app.activity.ActivityTracker;

public class DialogManager {
    @SuppressLint("StaticFieldLeak")
    public static MessageDialog dialog;

    public static void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            // Cleared so a later dismiss call does nothing.
            dialog = null;
        }
    }

    public static void showDialog(String message) {
        // A dialog needs a live activity, so with none or a finishing one the request is dropped.
        if (ActivityTracker.getInstance().getTopActivity() == null || ActivityTracker.getInstance().getTopActivity().isFinishing()) {
            return;
        }
        // A dialog still up is closed first; otherwise it would be lost and stay on screen.
        dismissDialog();
        dialog = DialogFactory.createMessageDialog(ActivityTracker.getInstance().getTopActivity());
        dialog.setMessage(message);
        dialog.show();
    }
}
