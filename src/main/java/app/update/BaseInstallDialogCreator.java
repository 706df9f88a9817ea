package app.update;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import app.activity.ApkInstaller;
import app.activity.ConfigStore;
import app.activity.Releasable;
import app.http.Request;
import provider.AppContextProvider;
import listener.UpdateCallback;

/**
 * Every action ends with release(), which clears the callback, checker and update info; only
 * install on a forced update keeps them, as its dialog stays open.
 */
public abstract class BaseInstallDialogCreator implements Releasable {

    public UpdateCallback callback;

    public ApkChecker apkChecker;

    public Request updateInfo;

    public void ignoreVersion(Request info) {
        if (callback != null) {
            callback.onIgnore(info);
        }
        ConfigStore.saveIgnoreVersion(info.getVersionCode());
        release();
    }

    public void install(String apkPath) {
        // With no checker set, the apk is installed without any check. updateInfo must be set
        // beforehand, as it is passed to the checker.
        if (apkChecker == null || apkChecker.accept(updateInfo, apkPath)) {
            Context context = AppContextProvider.getInstance().getContext();
            ApkInstaller.install(context, apkPath);
        } else if (callback != null) {
            callback.onError(new RuntimeException(String.format("apk %s checked failed", apkPath)));
        }
        // A forced update's dialog stays open for another tap, so its creator keeps the checker.
        if (updateInfo == null || !updateInfo.isForced()) {
            release();
        }
    }

    public void cancel() {
        if (callback != null) {
            callback.onCancel();
        }
        release();
    }

    public abstract Dialog createDialog(Request updateInfo, String fileApkPath, Activity activity);

    public void setCallback(UpdateCallback installer) {
        this.callback = installer;
    }

    public void setApkChecker(ApkChecker apkChecker) {
        this.apkChecker = apkChecker;
    }

    public void setUpdateInfo(Request updateInfo) {
        this.updateInfo = updateInfo;
    }

    @Override
    public void release() {
        callback = null;
        apkChecker = null;
        updateInfo = null;
    }
}
