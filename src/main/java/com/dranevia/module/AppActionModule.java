/*
 * Bridges React Native JavaScript to native features: ARouter page navigation, cache clearing and
 * sizing, the saved user session, app update checks, badges, eye-protection masks, loading
 * dialogs, OAuth login, and the setup and querying of the course video and file download manager.
 * Synchronous methods return their value straight to JavaScript, so results are plain strings or
 * ints, and download flags come back as "1" or "0" strings. Bridge calls do not arrive on the main
 * thread, so work that touches views is posted to the main looper, run with runOnUiThread, or
 * subscribed on the Android main scheduler. The download queries share one pattern: parse the
 * video id, look up a DownloadItem through DownloadHelper by video id, by file URL or by both,
 * then compare its status or read its progress. initBjySdk builds the DownloadManager config from
 * the domain, the saved user id and a storage path, and updateDownloadUid later replaces only the
 * uid.
 */
package com.dranevia.module;

import auth.AuthorLogin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.livecore.LiveSDK;
import com.dranevia.MainActivity;
import com.dranevia.MainApplication;
import com.dranevia.R;
import com.dranevia.bean.BjyTokenData;
import com.dranevia.bean.BjyVideoInfoBean;
import com.dranevia.bean.FileInfoBean;
import com.dranevia.bean.SwitchSchoolBean;
import com.dranevia.bean.VideoCourseFileInfoBean;
import com.dranevia.bean.file.DownloadExtraInfo;
import com.dranevia.bean.file.IFileInfo;
import com.dranevia.bean.user.UserInfoBean;
import com.dranevia.helper.update.AppUpdateHelper;
import com.dranevia.service.ScreenStatusReceiver;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.umeng.message.PushAgent;

import androidx.annotation.NonNull;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import listener.UpdateCallback;

import provider.AppContextProvider;
import util.CacheManager;
import util.StringChecks;
import util.ToastUtils;

import app.mask.ActivityMaskManager;
import app.mask.DialogFactory;
import app.mask.DialogManager;
import app.mask.DownloadHelper;
import app.mask.ReactEventEmitter;
import common.RecordedConfig;
import app.mask.ReactMapUtils;
import app.mask.JsonUtil;
import common.UserSession;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import realmbean.DownloadItem;
import app.activity.ActivityTracker;
import manager.BadgeManager;
import downloader.DownloadManager;
import downloadconfig.DownloadConfig;
import log.Logger;
import network.NetworkHosts;
import floatplay.FloatPlayerWindow;
import prefs.EyeProtectHelper;
import store.RequestTokenStore;
import app.player.RoomLauncher;

public class AppActionModule extends ReactContextBaseJavaModule {

    private static final String TAG = AppActionModule.class.getSimpleName();

    /**
     * 构造方法
     *
     * @param context {@link ReactApplicationContext}
     */
    public AppActionModule(ReactApplicationContext context) {
        super(context);
    }

    /**
     * 返回这个模块的名字
     *
     * @return 模块的名字
     */
    @NonNull
    @Override
    public String getName() {
        // JavaScript finds this module by this exact string under NativeModules, so changing it
        // breaks every JS caller.
        return "AppActionModule";
    }

    /**
     * 相应JS的跳转Page方法（同步方式）
     *
     * @param keyWord   跳转关键字
     * @param parameter 跳转参数
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public void toPage(String keyWord, ReadableMap parameter) {

        // Keywords are matched exactly and case-sensitively; any other keyword matches no branch
        // and the call does nothing.
        if ("library/detail".equals(keyWord)) {
            //去原生书架
            int id = ReactMapUtils.optInt(parameter, "id");
            ARouter.getInstance().build("/path/library").withInt("libraryId", id).navigation();

        } else if ("download/my_downloaded".equals(keyWord)) {
            //去原生下载管理
            ARouter.getInstance().build("/download/my_download").navigation();

        } else if ("preview/detail".equals(keyWord)) {
            //去原生文件预览
            String fileUrl = ReactMapUtils.optString(parameter, "uri");
            String fileName = ReactMapUtils.optString(parameter, "title");
            String parentName = ReactMapUtils.optString(parameter, "className");
            String parentId = ReactMapUtils.optString(parameter, "id");
            String downloadClassification = ReactMapUtils.optString(parameter, "fileType");
            // Key mapping differs from the names: the int fileType extra comes from the JS key
            // "warkType", while the JS "fileType" string becomes downloadClassification, and
            // "className" becomes parentName; keep both sides in step when renaming.
            ARouter.getInstance().build("/path/file_preview")
                    .withString("fileUrl", fileUrl)
                    .withString("fileName", fileName)
                    .withString("parentName", parentName)
                    .withInt("fileType", ReactMapUtils.optInt(parameter, "warkType"))
                    .withString("parentId", parentId)
                    .withString("downloadClassification", downloadClassification)
                    .navigation();

        }
    }

    /**
     * 跳转原生电子书
     *
     * @param title    界面标题
     * @param url      请求地址
     * @param token    token
     * @param schoolId 站点ID 必要参数
     */
    @ReactMethod
    public void toNativeAndroidEBook(String title, String url, String token, String schoolId) {
        // Only url and schoolId are logged; the token is passed on but kept out of the log.
        Logger.log(TAG + " toNativeAndroidEBook url : " + url + "，schoolId : " + schoolId);
        ARouter.getInstance()
                .build("/public/book_web_view")
                .withString("title", title)
                .withString("url", url)
                .withString("token", token)
                .withString("schoolId", schoolId)
                .navigation();
    }

    /**
     * 清除缓存
     */
    @ReactMethod
    public void clearCache() {
        // Clearing runs on the io scheduler and the toast on the main thread; the emitted item
        // only signals that clearing finished and its value is never read.
        Observable.create(emitter -> {
            CacheManager.clearCache(AppContextProvider.getInstance().getContext());
            emitter.onNext(emitter);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // Shown only after onNext, so an exception from clearCache reaches the
                        // empty onError and shows no toast.
                        ToastUtils.show(AppContextProvider.getInstance().getContext(), "已清除缓存");
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取应用名称
     *
     * @return String
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getAppName() {
        // Fixed display name returned synchronously, not read from string resources.
        return "示例学堂";
    }

    /**
     * 获取Bugly APP ID
     *
     * @return String
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getBuglyAppId() {
        // Returned as a constant string rather than read from build config or resources.
        return "YOUR_BUGLY_APP_ID";
    }

    /**
     * 微信分享ID
     *
     * @return String
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getWechatShareId() {
        // Constant string handed to JS as is.
        return "YOUR_WECHAT_APP_ID";
    }

    /**
     * 保存用户信息
     *
     * @param json JSON字符串
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public void saveInfo(String json) {
        // Gson maps JSON fields onto UserInfoBean by name; malformed JSON throws
        // JsonSyntaxException on the calling thread, while an empty string parses to null, which
        // is then passed to saveUserInfo.
        Gson gsonParser = new Gson();
        UserInfoBean userInfo = gsonParser.fromJson(json, UserInfoBean.class);
        UserSession.getInstance().saveUserInfo(userInfo);
    }

    /**
     * 退出登录
     */
    @ReactMethod
    public void logout() {
        //退出登录
        UserSession.getInstance().logout();
    }

    /**
     * 原生发送消息切换RN页面
     */
    @ReactMethod
    public void nativeLinkToReactNativePage() {
        // The splash dialog lives on MainActivity, so with any other activity, or none, the call
        // does nothing.
        Activity mActivity = getCurrentActivity();
        if (mActivity != null && mActivity instanceof MainActivity) {
            ((MainActivity) mActivity).hideSplashDialog();
        }
    }

    /**
     * RN通知主工程，跳转成功
     */
    @ReactMethod
    public void reactNativeLinkToMainSuccess() {
        // init runs here as well as in checkAppUpdate, so the helper has the update host and
        // application whichever of the two JS calls first.
        AppUpdateHelper.init(NetworkHosts.getUpdateHost(), MainApplication.getApplication());
        AppUpdateHelper.notifyMainSuccess();
    }

    /**
     * 设置是否显示角标
     */
    @ReactMethod
    public void setBadgerEnable(boolean isEnable) {
        // Whether badges show is stored separately from the count set by setBadgerNumber.
        BadgeManager.getInstance().setEnabled(isEnable);
    }

    /**
     * 设置角标数目
     */
    @ReactMethod
    public void setBadgerNumber(int number) {
        BadgeManager.getInstance().setNumber(number);
    }

    /**
     * 获取本地缓存区大小
     *
     * @return String
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getCacheSize() {
        // An empty string means the size could not be computed; a successful result is whatever
        // text CacheManager formats.
        String cacheSize = "";
        try {
            cacheSize = CacheManager.getCacheSize(AppContextProvider.getInstance().getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cacheSize;
    }

    /**
     * 获取App Host信息
     *
     * @return String
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getAppNetworkHost() {
        return NetworkHosts.getAppHost();
    }

    /**
     * 获取App站点Host信息
     *
     * @return String
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getSiteNetworkHost() {
        return NetworkHosts.getSiteHost();
    }

    /**
     * 获取SDK版本号列表
     *
     * @return WritableMap
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public WritableMap getBjyPlaySDKVersion() {
        // All five versions are fixed literals, logged one by one, then copied into the map under
        // the keys live_ui, live_core, on_demand_core, on_demand_ui and replay.
        WritableMap writableMap = Arguments.createMap();
        String bjySdkLiveCore = "4.20.0";
        Logger.log(TAG + " getBjyPlaySDKVersion bjySdkLiveCore : " + bjySdkLiveCore);
        String bjySdkLiveUi = "4.20.0";
        Logger.log(TAG + " getBjyPlaySDKVersion bjySdkLiveUi : " + bjySdkLiveUi);
        String bjySdkDemandCore = "4.20.0";
        Logger.log(TAG + " getBjyPlaySDKVersion bjySdkDemandCore : " + bjySdkDemandCore);
        String bjySdkDemandUi = "4.20.0";
        Logger.log(TAG + " getBjyPlaySDKVersion bjySdkDemandUi : " + bjySdkDemandUi);
        String bjySdkReplay = "4.20.0";
        Logger.log(TAG + " getBjyPlaySDKVersion bjySdkReplay : " + bjySdkReplay);
        writableMap.putString("live_ui", bjySdkLiveUi);
        writableMap.putString("live_core", bjySdkLiveCore);
        writableMap.putString("on_demand_core", bjySdkDemandCore);
        writableMap.putString("on_demand_ui", bjySdkDemandUi);
        writableMap.putString("replay", bjySdkReplay);
        return writableMap;
    }

    /**
     * 配置录播回调事件
     */
    @ReactMethod
    public void configApprecordedResponseEvent(String eventQueue) {
        // The event arrives as a numeric string, e.g. "3" becomes 3; empty input or a non-number
        // such as "abc" returns without calling setResponseEvent, so the earlier setting stays.
        if (StringChecks.isEmpty(eventQueue)) {
            return;
        }
        try {
            int event = Integer.parseInt(eventQueue);
            RecordedConfig.getInstance().setResponseEvent(event);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭悬浮视频播放窗口
     */
    @ReactMethod
    public void closeFloatVideoPlayerView() {
        // Posted to the main looper, so it also runs with no activity attached.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Releases the floating player first, then unregisters the screen-status receiver
                // using the React application context.
                FloatPlayerWindow.release();
                ScreenStatusReceiver.getInstance().unregister(getReactApplicationContext());
            }
        });
    }

    /**
     * 设置DOWNLOAD TOKEN
     */
    @ReactMethod
    public void configDownloadRequestToken(String configDownloadRequestToken) {
        // The token is stored exactly as given, with no check for empty or null values.
        RequestTokenStore.getInstance().setRequestToken(configDownloadRequestToken);
    }

    /**
     * 检查APP更新
     */
    @ReactMethod
    public void checkAppUpdate() {
        // This only configures the helper and its callback; four of the six callbacks are empty,
        // so only the up-to-date and error outcomes give the user feedback here.
        AppUpdateHelper.init(NetworkHosts.getUpdateHost(), MainApplication.getApplication());
        AppUpdateHelper.setUpdateCallback(new UpdateCallback() {
            @Override
            public void onCheckStart() {
            }

            @Override
            public void hasUpdate(app.http.Request update) {
            }

            @Override
            public void onIgnore(app.http.Request update) {
            }

            @Override
            public void onCancel() {
            }

            // 已是最新版本
            @Override
            public void noUpdate() {
                // The outer catch keeps a dialog failure inside the callback; the inner catch
                // leaves versionName empty so the message still shows without a version.
                try {
                    String versionName = "";
                    try {
                        versionName = AppUpdateHelper.getVersionName(getReactApplicationContext());
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    // The dialog is anchored to the activity ActivityTracker reports on top, not
                    // to the React current activity.
                    DialogFactory.createConfirmDialog(ActivityTracker.getInstance().getTopActivity())
                            .setTitle("当前版本")
                            .setMessage(versionName + "当前版本为最新版本")
                            .setConfirmText(R.string.common_confirm)
                            .show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // 检查更新出错
            @Override
            public void onError(Throwable throwable) {
                // The application context lets the toast show without any activity.
                ToastUtils.show(MainApplication.getApplication(), "检查更新失败");
            }
        });
    }

    /**
     * 获取App版本 versionName
     *
     * @return String
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getVersionName() {
        // An empty string tells JS that the package lookup failed.
        String versionName = "";
        try {
            versionName = AppUpdateHelper.getVersionName(getReactApplicationContext());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 获取App版本 versionCode
     *
     * @return int
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public int getVersionCode() {
        // 0 tells JS that the package lookup failed.
        int versionCode = 0;
        try {
            versionCode = AppUpdateHelper.getVersionCode(getReactApplicationContext());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Plain method, not exposed to JS; initBjySdk uses it for the download path. It prefers the
     * app's external FileDownload folder; getExternalFilesDir returns null when shared storage is
     * unavailable, and then the path is built by hand as Android/data/<package>/files/ under
     * external storage, only while storage is mounted, else null is returned.
     */
    public String getVideoDownLoadPath() {
        File file = getCurrentActivity().getExternalFilesDir("FileDownload");
        String path = file == null ? null : file.getAbsolutePath();
        if (TextUtils.isEmpty(path)) {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                path = Environment.getExternalStorageDirectory().getPath() + "/Android/data/" + getReactApplicationContext().getPackageName() + "/files/";
            }
        }
        return path;
    }

    /**
     * 是否为SaaS版本
     *
     * @return String
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public String isSaasSchool() {
        // Returned as the string "0", not a boolean.
        return "0";
    }

    /**
     * 进行百家云SDK初始化
     */
    @ReactMethod
    public void initBjySdk(ReadableMap params) {
        Logger.log(TAG + " initBjySdk ReadableMap : " + params);
        // All the work runs on the main looper; params is captured and read inside the runnable,
        // as is the current activity given to DownloadConfig.Builder.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String domain = ReactMapUtils.optString(params, "domain");
                Logger.log(TAG + " -------initBjySdk : " + domain);
                if (TextUtils.isEmpty(domain)) {
                    // Used when JS sends no domain or an empty one.
                    domain = "YOUR_PLAY_DOMAIN_APP_ID";
                }
                Logger.log(TAG + " ++++++++initBjySdk : " + domain);
                UserInfoBean userInfo = UserSession.getInstance().getUserInfo();
                // With no saved user the uid is "-1", from String.valueOf(-1); a user saved
                // through saveInfo beforehand gives its real id, e.g. 42 becomes "42".
                String userId = String.valueOf(userInfo != null ? userInfo.getId() : -1);
                Log.d("AppActionModule", "initBjySdk: " + userId);
                // Static prefix on LiveSDK, set to the same domain as the download config built
                // next.
                LiveSDK.customEnvironmentPrefix = domain;
                DownloadConfig.Builder builder = new DownloadConfig.Builder(getCurrentActivity());
                builder.setUid(userId);
                builder.setDomain(domain);
                // The download path is resolved at this moment from the current activity; the uid
                // goes both into the config and directly onto DownloadManager.
                DownloadManager.setConfig(builder.setDownloadPath(getVideoDownLoadPath()).build());
                DownloadManager.setUid(userId);
            }
        });
    }

    @ReactMethod
    public void updateDownloadUid(String downloadUid) {
        // Replaces only the uid; the domain and path stay as initBjySdk set them.
        DownloadManager.setUid(downloadUid);
    }

    /**
     * H5跳转原生页面，携带课程信息时保存并跳转播放
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public void webJumpToNativeApp(String url) {
        // Empty input resets any stored course info and launches nothing.
        if (StringChecks.isEmpty(url)) {
            RequestTokenStore.getInstance().setCourseInfo("");
            return;
        }
        if (url.contains("courseInfo=")) {
            // Everything after the last "courseInfo=" is taken, including any later parameters,
            // e.g. "x/appPlayBjyVideo?courseInfo=%7B%7D" yields "%7B%7D", which decodes to "{}".
            String[] parts = url.split("courseInfo=");
            String courseInfo = parts[parts.length - 1];
            try {
                String decodedCourseInfo = URLDecoder.decode(courseInfo, "UTF-8");
                // Only /appPlayBjyVideo URLs store the decoded info and launch the player; other
                // URLs with courseInfo are decoded and then dropped, leaving the stored info as it
                // was.
                if (url.contains("/appPlayBjyVideo")) {
                    RequestTokenStore.getInstance().setCourseInfo(decodedCourseInfo);
                    RoomLauncher.getInstance().launchPlayer(getCurrentActivity());
                }
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is a charset every Java platform must support, so decode never throws here
                // for this encoding.
                throw new RuntimeException(e);
            }
        }
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public String isValidateDownloadingItemWithVideoId(String videoId, String type) {
        // "1" only when a record with this video id exists and its status is downloading; a
        // non-numeric id, no record or any other status all give "0".
        long bjyVideoId;
        try {
            bjyVideoId = Long.parseLong(videoId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return "0";
        }
        DownloadItem downloadItem = DownloadHelper.queryByVideoId(bjyVideoId);
        if (downloadItem != null) {
            // 状态 2：下载中
            if (downloadItem.getStatus() == DownloadItem.STATUS_DOWNLOADING) {
                return "1";
            } else {
                return "0";
            }
        }
        return "0";
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public String isValidateDownloaingItemWithFileUrl(String fileUrl, String videoId) {
        // Both arguments must be non-empty; an id that is not a positive number, such as "0" or
        // "abc", falls back to matching the file URL alone, while "123" matches on URL and id
        // together.
        if (!StringChecks.isEmpty(fileUrl) && !StringChecks.isEmpty(videoId)) {
            long bjyVideoId = 0L;
            try {
                bjyVideoId = Long.parseLong(videoId);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            DownloadItem downloadItem = null;
            if (bjyVideoId > 0) {
                downloadItem = DownloadHelper.queryByFileUrlAndVideoId(fileUrl, bjyVideoId);
            } else {
                downloadItem = DownloadHelper.queryByFileUrl(fileUrl);
            }
            if (downloadItem != null) {
                if (downloadItem.getStatus() == DownloadItem.STATUS_DOWNLOADING) {
                    return "1";
                } else {
                    return "0";
                }
            }
        }
        return "0";
    }

    /**
     * Progress of the record found by video id, or 0 when the id does not parse or no record
     * exists.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public int getValidateDownloadingProgressWithVideoId(String videoId, String type) {
        long bjyVideoId;
        try {
            bjyVideoId = Long.parseLong(videoId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0;
        }
        if (DownloadHelper.queryByVideoId(bjyVideoId) != null) {
            return DownloadHelper.queryByVideoId(bjyVideoId).getProgress();
        }
        return 0;
    }

    /**
     * Same lookup rules as isValidateDownloaingItemWithFileUrl; 0 comes back for empty arguments,
     * no record or a record with no progress alike.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public int getValidateDownloadingProgressWithUrl(String fileUrl, String videoId) {
        if (!StringChecks.isEmpty(fileUrl) && !StringChecks.isEmpty(videoId)) {
            long bjyVideoId = 0L;
            try {
                bjyVideoId = Long.parseLong(videoId);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            DownloadItem downloadItem = null;
            if (bjyVideoId > 0) {
                downloadItem = DownloadHelper.queryByFileUrlAndVideoId(fileUrl, bjyVideoId);
            } else {
                downloadItem = DownloadHelper.queryByFileUrl(fileUrl);
            }
            if (downloadItem != null) {
                return downloadItem.getProgress();
            }
        }
        return 0;
    }

    /**
     * "1" only for an existing record whose status is complete; every other case, including a
     * non-numeric id, gives "0".
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public String isValidateCompleteItemWithVideoId(String videoId, String type) {
        long bjyVideoId;
        try {
            bjyVideoId = Long.parseLong(videoId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return "0";
        }
        DownloadItem downloadItem = DownloadHelper.queryByVideoId(bjyVideoId);
        if (downloadItem != null) {
            // 状态 1：已完成
            if (downloadItem.getStatus() == DownloadItem.STATUS_COMPLETE) {
                return "1";
            } else {
                return "0";
            }
        }
        return "0";
    }

    /**
     * Same URL and id fallback as isValidateDownloaingItemWithFileUrl, but tests for the complete
     * status.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public String isValidateCompleteItemWithFileUrl(String fileUrl, String videoId) {
        if (!StringChecks.isEmpty(fileUrl) && !StringChecks.isEmpty(videoId)) {
            long bjyVideoId = 0L;
            try {
                bjyVideoId = Long.parseLong(videoId);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            DownloadItem downloadItem = null;
            if (bjyVideoId > 0) {
                downloadItem = DownloadHelper.queryByFileUrlAndVideoId(fileUrl, bjyVideoId);
            } else {
                downloadItem = DownloadHelper.queryByFileUrl(fileUrl);
            }
            if (downloadItem != null) {
                if (downloadItem.getStatus() == DownloadItem.STATUS_COMPLETE) {
                    return "1";
                } else {
                    return "0";
                }
            }
        }
        return "0";
    }

    /**
     * Plain Java overload, not exposed to JS; matches on file URL alone and is what
     * downloadFileInfo uses to skip finished files.
     */
    public String isValidateCompleteItemWithFileUrl(String fileUrl) {
        DownloadItem downloadItem = DownloadHelper.queryByFileUrl(fileUrl);
        if (downloadItem != null) {
            if (downloadItem.getStatus() == DownloadItem.STATUS_COMPLETE) {
                return "1";
            } else {
                return "0";
            }
        }
        return "0";
    }

    @ReactMethod
    public void authorLogin(int channel, Promise promise) {
        // AuthorLogin receives the promise, so resolving or rejecting it is left to that class;
        // with no current activity the promise is not touched here.
        if (getCurrentActivity() != null) {
            new AuthorLogin(getCurrentActivity(), channel, promise).authorize();
        }
    }

    @ReactMethod
    public void deleteOauth(int channel, Promise promise) {
        // Unbinds the given channel through AuthorLogin, which also receives the promise.
        if (getCurrentActivity() != null) {
            new AuthorLogin(getCurrentActivity(), channel, promise).unbind();
        }
    }


    /**
     * 插入下载数据到下载列表
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public void downloadFileInfo(String json) {
        // Checks run in order: empty URL shows a toast, an already finished file shows a different
        // toast, a missing activity returns silently; only after all three is the download started
        // on the UI thread.
        FileInfoBean fileBean = JsonUtil.getInstance().fromJson(json, FileInfoBean.class);
        if (TextUtils.isEmpty(fileBean.getFileUrl())) {
            ToastUtils.show("请配置课件");
            return;
        }
        // A file already complete by URL is not queued again; the user only sees where to find it.
        if ("1".equals(isValidateCompleteItemWithFileUrl(fileBean.getFileUrl()))) {
            ToastUtils.show("已添加到下载，可到“个人中心-我的下载”查看");
            return;
        }
        if(getCurrentActivity() == null){
            return;
        }
        // getCurrentActivity is read again inside the runnable, so the download uses whatever
        // activity is current when the runnable runs.
        getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The IFileInfo adapter reads fileBean on each call: getFileName returns the class
                // name, and getParentName returns secFileName for BJYCoursePackageFile entries and
                // fileName for all others.
                DownloadHelper.downloadFile(getCurrentActivity(), new IFileInfo() {
                    @Override
                    public String getFileName() {
                        return fileBean.getClassName();
                    }

                    @Override
                    public String getFileUrl() {
                        return fileBean.getFileUrl();
                    }

                    @Override
                    public String getDownloadClassification() {
                        return fileBean.getFileType();
                    }

                    @Override
                    public String getParentId() {
                        return fileBean.getCourseId();
                    }

                    @Override
                    public String getParentName() {
                        return "BJYCoursePackageFile".equals(fileBean.getFileType()) ? fileBean.getSecFileName() : fileBean.getFileName();
                    }

                    @Override
                    public DownloadExtraInfo getDownloadExtraInfo() {
                        // A fresh, empty extra-info object is given for plain file downloads.
                        return new DownloadExtraInfo();
                    }
                });
                ToastUtils.show("已开始下载，可到“个人中心-我的下载”查看");
            }
        });

    }

    /**
     * 插入下载数据到下载列表
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public void downloadVideoCourseFile(String videoInfo) {
        Logger.log(TAG + " downloadVideoCourseFile videoInfo : " + videoInfo);
        Activity activity = getCurrentActivity();
        if (activity == null) {
            return;
        }
        // The activity is captured before posting, and JSON parsing and the download start both
        // run together on the UI thread.
        activity.runOnUiThread(() -> {
            VideoCourseFileInfoBean bean = JsonUtil.getInstance().fromJson(videoInfo, VideoCourseFileInfoBean.class);
            DownloadHelper.downloadCourseFile(activity, bean);
            ToastUtils.show("已开始下载，可到“个人中心-我的下载”查看");
        });
    }

    /**
     * 下载视频
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public void downloadVideoInfo(String videoInfoJson, String bjyTokenDataJson) {
        // Parses both JSON strings and starts the download directly on the calling thread, with no
        // UI-thread posting.
        BjyTokenData bjyTokenData = JsonUtil.getInstance().fromJson(bjyTokenDataJson, BjyTokenData.class);
        BjyVideoInfoBean bjyVideoInfoBean = JsonUtil.getInstance().fromJson(videoInfoJson, BjyVideoInfoBean.class);
        DownloadHelper.downloadVideo(getCurrentActivity(), bjyTokenData, bjyVideoInfoBean);

        //发送事件
        WritableMap parameter = Arguments.createMap();
        parameter.putString("BJYDownloadVideoId", bjyVideoInfoBean.getBJYDownloadVideoId());
        parameter.putInt("BJYChapterId", bjyVideoInfoBean.getBJYChapterId());
        ReactEventEmitter.sendEvent("downLoadManagerPropertyChange", parameter);

    }

    /**
     * 获取推送设备注册ID
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getDeviceId() {
        // Reads the registration id from the push SDK's PushAgent each time it is called.
        return PushAgent.getInstance(getReactApplicationContext()).getRegistrationId();
    }

    /**
     * 获取播放域名ID
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getPlayDomianAppId() {
        return "YOUR_PLAY_DOMAIN_APP_ID";
    }

    /**
     * 获取护眼状态并应用
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getEyeProtect() {
        // Reads the saved flag, registers the mask manager on the application with it when an
        // activity exists, then applies it to the current activity through switchEyeProtect; the
        // result is "true" or "false".
        boolean eyeProtect = EyeProtectHelper.isEnabled();
        Activity mActivity = getCurrentActivity();
        if (mActivity != null) {
            ActivityMaskManager.getInstance()
                    .setEnabled(eyeProtect)
                    .register(mActivity.getApplication());
        }
        switchEyeProtect(eyeProtect);
        return eyeProtect + "";
    }

    /**
     * 设置护眼
     */
    @ReactMethod
    public void initProtectEye(String bgColor, boolean isProtectEye) {
        // Any parse failure, including a null or malformed string, falls back to a fixed ARGB
        // color.
        int bg;
        try {
            bg = Color.parseColor(bgColor);
        } catch (Exception e) {
            e.printStackTrace();
            bg = Color.parseColor("#26C9AC54");
        }

        // Registers on the application whether or not an activity is current, unlike
        // getEyeProtect.
        ActivityMaskManager.getInstance()
                .setEnabled(isProtectEye)
                .setMaskColor(bg)
                .register(MainApplication.getApplication());
    }

    /**
     * 点击护眼按钮进行调用 开启/关闭护眼
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    @SuppressLint("CheckResult")
    public void switchEyeProtect(boolean isProtectEye) {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            return;
        }
        // subscribeOn the main thread makes Observable.just emit there, so the mask is added or
        // removed on the UI thread; the flag is saved before the mask changes.
        Observable.just(isProtectEye)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean enable) throws Exception {
                        EyeProtectHelper.setEnabled(enable);
                        if (enable) {
                            ActivityMaskManager.getInstance().addMask(activity);
                        } else {
                            ActivityMaskManager.getInstance().removeMask(activity);
                        }
                    }
                });
    }

    /**
     * 跳转应用市场评分
     */
    @ReactMethod
    public void goToAppScore() {
        try {
            Uri uri = Uri
                    .parse("market://details?id=" + AppContextProvider.getInstance().getContext().getPackageName());
            // FLAG_ACTIVITY_NEW_TASK is required because the intent starts from a non-activity
            // context; with no market app installed startActivity throws
            // ActivityNotFoundException, which is caught to show the toast.
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContextProvider.getInstance().getContext().startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(AppContextProvider.getInstance().getContext(), "您的手机没有安装Android应用市场",
                    Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * 打开网页外链 外部浏览器打开
     */
    @ReactMethod
    public void openUrlInExternalBrowser(String url) {
        try {
            // A null url makes Uri.parse throw and a device with no browser makes startActivity
            // throw; both land in the catch and show the toast.
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse(url));
            AppContextProvider.getInstance().getContext().startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(AppContextProvider.getInstance().getContext(), "您的手机没有可用的浏览器", Toast.LENGTH_SHORT)
                    .show();
            e.printStackTrace();
        }
    }


    /**
     * 显示加载中蒙层
     */
    @ReactMethod
    public void showLoadingDialog() {
        //在主线程中调用
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                DialogManager.showDialog("加载中");
            }
        });
    }

    /**
     * 取消加载中蒙层
     */
    @ReactMethod
    public void hideLoadingDialog() {
        // Both dialog methods post to the main looper, so a hide posted after a show runs after
        // it.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                DialogManager.dismissDialog();
            }
        });
    }

    /**
     * 保存从H5传递过来的来的学校数据
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public void saveSwitchSchoolInfo(String json) {
        Logger.log(TAG + " saveSwitchSchoolInfo json : " + json);
        // An empty string returns at once and leaves the saved site URL unchanged.
        if (StringChecks.isEmpty(json)) {
            return;
        }
        Gson gsonParser = new Gson();
        SwitchSchoolBean switchSchoolBean = gsonParser.fromJson(json, SwitchSchoolBean.class);
        if (switchSchoolBean != null && !StringChecks.isEmpty(switchSchoolBean.getPc())) {
            String pc = switchSchoolBean.getPc();
            if (!(pc.startsWith("http://") || pc.startsWith("https://"))) {
                if (!pc.endsWith("/")) {
                    pc += "/";
                }
                pc = "https://" + pc;
            } else {
                if (!pc.endsWith("/")) {
                    pc += "/";
                }
            }
            // The normalized URL is stored through EyeProtectHelper.
            EyeProtectHelper.setSiteUrl(pc);
        }
    }

}
