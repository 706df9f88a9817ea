/*
 * Shows or dismisses a dialog only while the activity behind its context exists and is not
 * finishing. It finds that activity by unwrapping the dialog's context wrappers.
 */
package app.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.ContextThemeWrapper;

/**
 * Dialog的一些util
 *
 */
public class DialogUtils {
    /**
     * 获取Dialog的Activity，沿ContextThemeWrapper的base context向上查找
     */
    public static Activity getActivity(Dialog dialog) {
        Context context = dialog.getContext();

        // Activity is itself a ContextThemeWrapper, so the loop stops at the first activity it
        // meets. For example, a dialog context that wraps the activity unwraps once. A chain that
        // ends in a non-wrapper, such as the application context, gives null.
        while (!(context instanceof Activity)) {
            if (!(context instanceof ContextThemeWrapper)) {
                return null;
            }

            context = ((ContextThemeWrapper) context).getBaseContext();
        }

        return (Activity) context;
    }

    /**
     * Activity未结束时，dismiss正在显示的Dialog
     */
    public static void dismissIfShowing(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            Activity activity = getActivity(dialog);
            // With no activity found, or with a finishing one, the dialog is left as it is.
            if (activity != null && !activity.isFinishing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Activity未结束时显示Dialog
     */
    public static void showIfNotFinished(Dialog dialog) {
        if (dialog != null && !dialog.isShowing()) {
            Activity activity = getActivity(dialog);
            // The same check as in dismissIfShowing; a failed show is only logged.
            if (activity != null && !activity.isFinishing()) {
                dialog.show();
            } else {
                Log.d("Dialog shown failed:", "The Dialog bind's Activity was recycled or finished!");
            }
        }
    }
}
