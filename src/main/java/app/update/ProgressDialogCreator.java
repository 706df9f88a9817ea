/*
 * Shows a horizontal progress dialog from 0 to 100 as soon as a listener is requested, and returns
 * a DownloadListener that drives it. Progress events set the percentage, and completion or an
 * error dismisses it. When the activity is missing or finishing, it logs and returns null, so no
 * progress is shown.
 */
package app.update;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;

import java.io.File;

import app.activity.DialogUtils;
import app.http.Request;
import listener.DownloadListener;

public class ProgressDialogCreator implements DownloadListenerFactory {

    @Override
    public DownloadListener createListener(final Request updateInfo, Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            final android.app.ProgressDialog dialog = new android.app.ProgressDialog(activity);
            dialog.setProgressStyle(android.app.ProgressDialog.STYLE_HORIZONTAL);
            dialog.setMax(100);
            dialog.setProgress(0);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            DialogUtils.showIfNotFinished(dialog);

            return new DownloadListener() {

                @Override
                public void onStart() {
                }

                @Override
                public void onProgress(long min, long max) {
                    // min out of max becomes a percentage: 512 of 2048 gives 25.0, cast down to
                    // 25. A max of 0 gives Infinity, or NaN when min is also 0, which the cast
                    // turns into Integer.MAX_VALUE or 0.
                    float value = min * 1.0f / max * 100;
                    dialog.setProgress((int) value);
                }

                @Override
                public void onComplete(File file) {
                    DialogUtils.dismissIfShowing(dialog);
                }

                @Override
                public void onError(Throwable t) {
                    DialogUtils.dismissIfShowing(dialog);
                }
            };
        } else {
            Log.e("DownDialogCreator--->",
                 "show download dialog failed:activity was recycled or finished");
            return null;
        }
    }


}
