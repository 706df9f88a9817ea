/*
 * Update check against a single configured host. It fetches JSON, parses it into a Request and
 * asks VersionFilter whether to offer it; if so, it builds the update dialog with an installer and
 * shows it on the top activity. Network work runs on OkHttp's threads and every result is posted
 * to the main thread, except a bad host, which fails on the caller's thread. Callers either pass a
 * callback to hear each step or pass none for a silent check.
 */
package com.dranevia.helper.update;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.baijiayun.network.OkHttpClientSingleton;

import java.io.IOException;

import app.activity.ActivityTracker;
import app.activity.ApkInstaller;
import app.activity.DialogUtils;
import app.http.Request;
import app.http.VersionFilter;
import app.mask.JsonUtil;
import app.update.InstallDialogCreator;
import app.update.PackageVerifier;
import app.update.UpdateDialogCreator;
import listener.UpdateCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;
import updater.UpdateInstaller;

/**
 * The app's update check: fetches the update info from the update host, lets {@link VersionFilter}
 * decide, and for a newer version shows the update dialog on the top activity. Results reach the
 * callback on the main thread.
 */
public class AppUpdateHelper {
    /**
     * Main-looper handler through which background results reach the callbacks and dialogs.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Null until init; shared by every check.
     */
    private static String updateHost;

    /**
     * Sets the address the update info is fetched from; the dialogs and files use the app's
     * context through AppContextProvider.
     */
    public static void init(String host, Application app) {
        updateHost = host;
    }

    /**
     * The user's own check: runs now and reports every outcome to the callback.
     */
    public static void setUpdateCallback(UpdateCallback callback) {
        // Starts a check at once with this callback; the callback is not stored, so later checks
        // don't report to it.
        check(callback);
    }

    /**
     * The main screen is up: checks silently, so only a newer version shows its dialog.
     */
    public static void notifyMainSuccess() {
        check(null);
    }

    public static String getVersionName(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }

    public static int getVersionCode(Context context) throws PackageManager.NameNotFoundException {
        return ApkInstaller.getVersionCode(context);
    }

    private static void check(final UpdateCallback callback) {
        if (callback != null) {
            callback.onCheckStart();
        }
        okhttp3.Request request;
        try {
            // An unset or malformed host makes the builder throw, and onError then runs on the
            // calling thread.
            request = new okhttp3.Request.Builder().url(updateHost).build();
        } catch (RuntimeException e) {
            onError(callback, e);
            return;
        }
        OkHttpClientSingleton.getInstance().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> onError(callback, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body on every path; a non-2xx code or a missing
                // body throws into the same catch as a parse failure.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("update check failed: HTTP " + response.code());
                    }
                    Request update = JsonUtil.getInstance().fromJson(body.string(), Request.class);
                    mainHandler.post(() -> onChecked(update, callback));
                } catch (Exception e) {
                    mainHandler.post(() -> onError(callback, e));
                }
            }
        });
    }

    private static void onChecked(Request update, UpdateCallback callback) {
        // A null parse result counts as no update.
        if (update == null || !new VersionFilter().accept(update)) {
            if (callback != null) {
                callback.noUpdate();
            }
            return;
        }
        if (callback != null) {
            // The callback hears hasUpdate before the dialog is created.
            callback.hasUpdate(update);
        }
        UpdateDialogCreator creator = new UpdateDialogCreator();
        creator.setCallback(callback);
        // The installer gets the same callback, which may be null.
        creator.setInstaller(new UpdateInstaller(new InstallDialogCreator(), new PackageVerifier(), callback));
        // The dialog is built for whichever activity ActivityTracker reports on top at this
        // moment.
        DialogUtils.showIfNotFinished(creator.createDialog(update, ActivityTracker.getInstance().getTopActivity()));
    }

    private static void onError(UpdateCallback callback, Throwable t) {
        if (callback != null) {
            callback.onError(t);
        }
    }
}
