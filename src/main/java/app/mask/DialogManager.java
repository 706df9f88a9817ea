package app.mask;

import android.annotation.SuppressLint;

import le.MessageDialog;

import xd.ActivityTracker;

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
        if (ActivityTracker.getInstance().getCurrentActivity() == null || ActivityTracker.getInstance().getCurrentActivity().isFinishing()) {
            return;
        }
        dialog = DialogFactory.createMessageDialog(ActivityTracker.getInstance().getCurrentActivity());
        dialog.setMessage(message);
        dialog.show();
    }
}
