/*
 * Builds the modal dialog asking whether to fetch a new version, with the version name and update
 * notes as its message. The positive button hands the update to UpdateManager through install. The
 * ignore and cancel buttons follow the same forced and ignorable rules as the install dialog.
 * Unlike that dialog, every button here, including a forced update's positive one, dismisses it
 * after acting.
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

public class UpdateDialogCreator extends BaseUpdateDialogCreator {

    @Override
    public Dialog createDialog(final Request updateInfo, Activity activity) {
        // Returns null without building anything when the activity is gone or finishing.
        if (activity == null || activity.isFinishing()) {
            Log.e("DialogCreator--->", "Activity was recycled or finished,dialog shown failed!");
            return null;
        }

        String content = new StringBuilder()
                .append(activity.getText(R.string.update_version_name))
                .append(": ").append(updateInfo.getVersionName()).append("\n\n\n")
                .append(updateInfo.getUpdateContent()).toString();

        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(content)
                .setTitle(R.string.update_title)
                .setPositiveButton(R.string.update_immediate, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // install starts the update with the current installer and then releases
                        // the creator, so it runs before the dismiss.
                        install(updateInfo);
                        DialogUtils.dismissIfShowing(((Dialog) dialog));
                    }
                });

        if (updateInfo.isIgnorable() && !updateInfo.isForced()) {
            builder.setNeutralButton(R.string.update_ignore, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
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
        // The back key cannot dismiss it, so with a forced update the positive button is the only
        // way offered to close it.
        builder.setCancelable(false);
        return builder.create();
    }
}
