/*
 * Checks a downloaded apk against the offered update. It then gives the dialog creator the
 * callback, the checker and the update info, and shows the install dialog the creator builds.
 * Errors go only to the callback, and only if one was given.
 */
package updater;

import android.app.Activity;

import java.io.File;

import app.activity.DialogUtils;
import app.http.Request;
import app.update.ApkChecker;
import app.update.BaseInstallDialogCreator;
import listener.UpdateCallback;

/**
 * What follows a finished download: the apk must be the offered version, then the install dialog
 * asks, and its install runs the checker's signature check.
 */
public class UpdateInstaller {
    private final BaseInstallDialogCreator creator;
    private final ApkChecker apkChecker;
    private final UpdateCallback callback;

    public UpdateInstaller(BaseInstallDialogCreator creator, ApkChecker apkChecker, UpdateCallback callback) {
        this.creator = creator;
        this.apkChecker = apkChecker;
        this.callback = callback;
    }

    public void install(Request update, File apk, Activity activity) {
        // A null checker skips the version check entirely. A mismatch reports an error and shows
        // no dialog.
        if (apkChecker != null && !apkChecker.matchesVersion(update, apk.getAbsolutePath())) {
            onError(new RuntimeException(String.format("apk %s is not version %s", apk, update.getVersionCode())));
            return;
        }
        creator.setCallback(callback);
        creator.setApkChecker(apkChecker);
        creator.setUpdateInfo(update);
        DialogUtils.showIfNotFinished(creator.createDialog(update, apk.getAbsolutePath(), activity));
    }

    /**
     * Also called by UpdateManager when the download itself fails.
     */
    public void onError(Throwable t) {
        if (callback != null) {
            callback.onError(t);
        }
    }
}
