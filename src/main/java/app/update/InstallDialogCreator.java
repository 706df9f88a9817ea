/*
 * Builds the modal dialog that offers to install a downloaded APK, showing the version name and
 * update notes. Its buttons call the base class's install, ignoreVersion and cancel. The ignore
 * button appears only for an ignorable, non-forced update, and the cancel button only for a
 * non-forced one, so a forced update offers install alone. A forced dialog stays open after
 * install so the user can tap again.
 */
package app.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.util.Log;

import org.lzh.framework.updatepluginlib.R;

import app.activity.DialogUtils;
import app.http.Request;

public class InstallDialogCreator extends BaseInstallDialogCreator {

    @Override
    public Dialog createDialog(final Request updateInfo, final String fileApkPath,
                               Activity activity) {
        // With no usable activity it logs and returns null, so the caller gets no dialog to show.
        if (activity == null || activity.isFinishing()) {
            Log.e("DownDialogCreator--->",
                    "show install dialog failed:activity was recycled or finished");
            return null;
        }
        final String content = activity.getText(R.string.update_version_name)
                + ": " + updateInfo.getVersionName() + "\n\n\n" + updateInfo.getUpdateContent();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(R.string.install_title)
                .setMessage(content)
                .setPositiveButton(R.string.install_immediate, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A non-forced dialog closes before install runs.
                        if (!updateInfo.isForced()) {
                            DialogUtils.dismissIfShowing(((Dialog) dialog));
                        }
                        // install() releases this creator unless the update is forced, so a second
                        // tap on a forced update is checked again.
                        install(fileApkPath);
                    }
                });

        if (!updateInfo.isForced() && updateInfo.isIgnorable()) {
            builder.setNeutralButton(R.string.update_ignore, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // ignoreVersion saves the version code and releases the creator before the
                    // dialog is dismissed.
                    ignoreVersion(updateInfo);
                    DialogUtils.dismissIfShowing(((Dialog) dialog));
                }
            });
        }

        if (!updateInfo.isForced()) {
            builder.setNegativeButton(R.string.update_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    cancel();
                    DialogUtils.dismissIfShowing(((Dialog) dialog));
                }
            });
        }
        AlertDialog dialog = builder.create();
        // An AlertDialog closes itself after any button tap, so a forced update's install button
        // takes its taps directly to keep the dialog open.
        if (updateInfo.isForced()) {
            // The listener is attached in the show callback because the button only exists once
            // the dialog is shown.
            dialog.setOnShowListener(shown -> dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                    .setOnClickListener(v -> install(fileApkPath)));
        }
        // Neither the back key nor a tap outside closes the dialog, so every exit goes through a
        // button.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

}
