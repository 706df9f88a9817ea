/*
 * Base for dialogs that ask whether to start an update: a subclass builds the dialog and wires its
 * buttons to install, cancel or ignoreVersion. Each action calls release, which clears the
 * installer and callback, so one creator serves one action. install hands the installer to
 * UpdateManager before releasing it, and ignoreVersion stores the version code through
 * ConfigStore.
 */
package app.update;

import android.app.Activity;
import android.app.Dialog;

import app.activity.ConfigStore;
import app.activity.Releasable;
import app.http.Request;
import updater.UpdateInstaller;
import updater.UpdateManager;
import listener.UpdateCallback;

public abstract class BaseUpdateDialogCreator implements Releasable {

    public UpdateInstaller installer;

    public UpdateCallback callback;

    public void install(Request info) {
        UpdateManager.getInstance().startUpdate(info, installer);
        release();
    }

    public void cancel() {
        if (callback != null) {
            callback.onCancel();
        }
        release();
    }

    public void ignoreVersion(Request info) {
        if (callback != null) {
            callback.onIgnore(info);
        }
        ConfigStore.saveIgnoreVersion(info.getVersionCode());
        release();
    }

    public abstract Dialog createDialog(Request updateInfo, Activity activity);

    public void setInstaller(UpdateInstaller installer) {
        this.installer = installer;
    }

    public void setCallback(UpdateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void release() {
        installer = null;
        callback = null;
    }
}
