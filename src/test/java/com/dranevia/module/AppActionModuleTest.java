/*
 * Drives AppActionModule through JsHost, sending method names and JSON argument arrays as JS
 * would. It checks return values, toasts, started intents, preferences, dialogs and the download
 * shadow's lists. Download storage goes through shadows over the download manager, Realm and
 * DownloadHelper's queries, so stored items are plain objects in one static list. Each test gets a
 * fresh app, main activity and resumed host. RxJava's io work runs on the calling thread, and call
 * idles the main looper so that posted work is done before the assertions. tearDown undoes the
 * scheduler hook and the sign-in answer.
 */
package com.dranevia.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.MainLooper.await;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baijiayun.livecore.LiveSDK;
import com.baijiayun.videoplayer.ui.KitServer;
import com.dranevia.MainActivity;
import com.dranevia.download.ui.MyDownloadActivity;
import com.dranevia.service.ScreenStatusReceiver;
import com.dranevia.start.JsHost;
import com.dranevia.start.ShadowArguments;
import com.dranevia.start.ShadowReactActivityDelegate;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.mask.DialogManager;
import app.mask.DownloadHelper;
import auth.AuthorLogin;
import common.RecordedConfig;
import common.UserSession;
import downloader.DownloadManager;
import downloader.ShadowDatabaseManager;
import downloader.ShadowDownloadManager;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import prefs.EyeProtectHelper;
import realmbean.DownloadItem;
import store.RequestTokenStore;

/** AppActionModule, called as JS calls it through MainApplication's packages. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowArguments.class, ShadowReactActivityDelegate.class, AppActionModuleTest.ShadowQueries.class,
        ShadowDownloadManager.class, ShadowDatabaseManager.class, ShadowDatabaseManager.ShadowRealm.class,
        ShadowDatabaseManager.ShadowBaseRealm.class}, instrumentedPackages = {"downloader", "io.realm", "app.mask"})
public class AppActionModuleTest {

    /** The download database's look-ups (Realm can't run on the JVM) answer from {@link ShadowDownloadManager#items}. */
    @Implements(DownloadHelper.class)
    public static class ShadowQueries {
        /**
         * Returns the first stored item with this URL, or null; fileUrl must not be null because
         * equals is called on it.
         */
        @Implementation
        protected static DownloadItem queryByFileUrl(String fileUrl) {
            return ShadowDownloadManager.items.stream().filter(i -> fileUrl.equals(i.getFileUrl())).findFirst().orElse(null);
        }

        /**
         * Matches both URL and video id, returning the first match or null.
         */
        @Implementation
        protected static DownloadItem queryByFileUrlAndVideoId(String fileUrl, long videoId) {
            return ShadowDownloadManager.items.stream().filter(i -> fileUrl.equals(i.getFileUrl()) && i.getVideoId() == videoId).findFirst().orElse(null);
        }

        /**
         * Matches on video id alone, returning the first match or null.
         */
        @Implementation
        protected static DownloadItem queryByVideoId(long videoId) {
            return ShadowDownloadManager.items.stream().filter(i -> i.getVideoId() == videoId).findFirst().orElse(null);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private JsHost host;
    private Activity activity;

    @Before
    public void setUp() {
        ShadowDownloadManager.reset();
        // The trampoline scheduler runs io work immediately on the calling thread, so its results
        // exist as soon as the call returns.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        host = new JsHost(app);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        host.resume(activity);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        // The signed-in answer is static, so it is set back to false to keep one test's sign-in
        // from reaching the next.
        AuthorLogin.answerSignedIn(false);
    }

    // Returns what JsHost gives back for the method, after idling the main looper so that any UI
    // work the method posted has run.
    private Object call(String method, String args) throws Exception {
        Object result = host.call("AppActionModule", method, args);
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    // Collects every TextView's text under a view, depth first, each followed by '|'. This lets a
    // test match a dialog's labels without knowing its layout.
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder s = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                s.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return s.toString();
    }

    // Only the fields that the shadow queries and the status checks read are set.
    private static DownloadItem item(String url, long videoId, int status, int progress) {
        DownloadItem item = new DownloadItem();
        item.setFileUrl(url);
        item.setVideoId(videoId);
        item.setStatus(status);
        item.setProgress(progress);
        return item;
    }

    @Test
    public void navigationOpensRoutesAndExternalPagesAndToastsWhenNothingCanOpenThem() throws Exception {
        // ARouter keeps the context of the first app this JVM started; here each test has its own app
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", app);
        // The route opens its activity through the router; the start happens on the app, so the
        // intent is read from the app's shadow.
        call("toPage", "[\"download/my_downloaded\", {}]");
        assertEquals(MyDownloadActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The extras show the argument order: the second argument is the url and the fourth is the
        // schoolId.
        call("toNativeAndroidEBook", "[\"书\", \"https://h/b\", \"t\", \"9\"]");
        Intent book = shadowOf(app).getNextStartedActivity();
        assertEquals("https://h/b", book.getStringExtra("url"));
        assertEquals("9", book.getStringExtra("schoolId"));

        call("openUrlInExternalBrowser", "[\"https://x\"]");
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://x", browser.getDataString());
        // NEW_TASK is needed because the activity is started from the application context, not
        // from an activity.
        assertTrue((browser.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // From here on, starts fail for intents that no activity resolves, so the market intent
        // fails and the module shows its toast instead.
        shadowOf(app).checkActivities(true);
        call("goToAppScore", "[]");
        assertEquals("您的手机没有安装Android应用市场", ShadowToast.getTextOfLatestToast());

        // a play link stores the course info and the course launcher takes it (here: no user signed in)
        call("webJumpToNativeApp", "[\"h/appPlayBjyVideo?courseInfo=%7B%22mobile%22%3A%221%22%7D\"]");
        // The store ends empty even though the link carried a value, because taking the course
        // info clears it.
        assertEquals("", RequestTokenStore.getInstance().getCourseInfo());
        assertEquals("亲，请保持web和移动端的用户一致才能观看~", ShadowToast.getTextOfLatestToast());
        RequestTokenStore.getInstance().setCourseInfo("kept");
        // A path other than the play link leaves the stored info alone, even though it has a
        // courseInfo query.
        call("webJumpToNativeApp", "[\"h/other?courseInfo=a%7Bb\"]");
        assertEquals("kept", RequestTokenStore.getInstance().getCourseInfo());
        // An empty link clears the stored info.
        call("webJumpToNativeApp", "[\"\"]");
        assertEquals("", RequestTokenStore.getInstance().getCourseInfo());
    }

    @Test
    public void appInfoAndOneMethodPerName() throws Exception {
        assertEquals("示例学堂", call("getAppName", "[]"));
        assertEquals(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName, call("getVersionName", "[]"));
        assertEquals("http://localhost/", call("getAppNetworkHost", "[]"));
        ReadableMap versions = (ReadableMap) call("getBjyPlaySDKVersion", "[]");
        assertEquals(5, versions.toHashMap().size());
        assertEquals("4.20.0", versions.getString("on_demand_ui"));
        // The same device id is served by AppInfoModule, and both modules return the same value.
        assertEquals(call("getDeviceId", "[]"), host.call("AppInfoModule", "getDeviceId", "[]"));
        // React Native refuses a module that has two @ReactMethods of one name
        Set<String> names = new HashSet<>();
        // getMethods includes public inherited methods; an annotated name seen twice makes the
        // assertion fail, and the message names that method.
        for (Method m : AppActionModule.class.getMethods()) {
            assertTrue(m.getName(), m.getAnnotation(ReactMethod.class) == null || names.add(m.getName()));
        }
    }

    @Test
    public void clearCacheEmptiesTheCacheAndToasts() throws Exception {
        // 2048 bytes are reported as 2.05 kB: the size is given in decimal units, so 2048 / 1000 =
        // 2.048, which rounds to 2.05.
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "c.bin"))) {
            out.write(new byte[2048]);
        }
        assertEquals("2.05 kB", call("getCacheSize", "[]"));
        call("clearCache", "[]");
        assertEquals(0, app.getCacheDir().listFiles().length);
        assertEquals("已清除缓存", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sessionAndSettings() throws Exception {
        // The user info arrives as a JSON string inside the argument array, which is why the
        // escaping is doubled.
        call("saveInfo", "[\"{\\\"id\\\":42}\"]");
        assertEquals(42, UserSession.getInstance().getUserInfo().getId());
        call("logout", "[]");
        assertNull(UserSession.getInstance().getUserInfo());

        String[][] urls = {{"a.com", "https://a.com/"}, {"http://a.com", "http://a.com/"}, {"https://b.com/", "https://b.com/"}};
        for (String[] u : urls) {
            call("saveSwitchSchoolInfo", "[\"{\\\"pc\\\":\\\"" + u[0] + "\\\"}\"]");
            assertEquals(u[1], app.getSharedPreferences(EyeProtectHelper.PREFS_NAME, Context.MODE_PRIVATE)
                    .getString(EyeProtectHelper.KEY_SITE_URL, null));
        }
        // School info without pc leaves the last saved site URL in place.
        call("saveSwitchSchoolInfo", "[\"{}\"]");
        assertEquals("https://b.com/", app.getSharedPreferences(EyeProtectHelper.PREFS_NAME, Context.MODE_PRIVATE)
                .getString(EyeProtectHelper.KEY_SITE_URL, null));

        call("configApprecordedResponseEvent", "[\"3\"]");
        // A value that is not a number is ignored, so the earlier 3 remains.
        call("configApprecordedResponseEvent", "[\"x\"]");
        assertEquals(3, RecordedConfig.getInstance().getResponseEvent());

        call("configDownloadRequestToken", "[\"tok\"]");
        assertEquals("tok", RequestTokenStore.getInstance().getRequestToken());

        // Each call sends a badge broadcast, and disabling sends a count of 0, so the last two
        // broadcasts carry 5 and then 0.
        call("setBadgerNumber", "[5]");
        call("setBadgerEnable", "[false]");
        List<Intent> badges = shadowOf(app).getBroadcastIntents();
        assertEquals(5, badges.get(badges.size() - 2).getIntExtra("badge_count", -1));
        assertEquals(0, badges.get(badges.size() - 1).getIntExtra("badge_count", -1));
    }

    @Test
    public void downloadsCheckTheFileThenQueueItAndAnswerStatusAndProgress() throws Exception {
        // With storage permission granted, initBjySdk sets the SDK's domain prefix, a user id of
        // "-1" and a download path under the activity's external files.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        call("initBjySdk", "[{\"domain\":\"d1\"}]");
        assertEquals("d1", LiveSDK.customEnvironmentPrefix);
        assertEquals("-1", DownloadManager.getUid());
        assertEquals(activity.getExternalFilesDir("FileDownload").getAbsolutePath(), DownloadManager.getConfig().getDownloadPath());

        // An empty file URL is refused with a toast, and nothing is queued.
        call("downloadFileInfo", "[\"{\\\"fileUrl\\\":\\\"\\\"}\"]");
        assertEquals("请配置课件", ShadowToast.getTextOfLatestToast());
        // A stored item at progress 100 is found by its URL, so asking for it again only toasts
        // and enqueues nothing.
        ShadowDownloadManager.items.add(item("http://h/done.pdf", 0, 1, 100));
        call("downloadFileInfo", "[\"{\\\"fileUrl\\\":\\\"http://h/done.pdf\\\"}\"]");
        assertEquals("已添加到下载，可到“个人中心-我的下载”查看", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ShadowDownloadManager.enqueued.size());
        // An unknown URL is queued, and the toast says the download has started.
        call("downloadFileInfo", "[\"{\\\"fileUrl\\\":\\\"http://h/new.pdf\\\",\\\"className\\\":\\\"讲义\\\"}\"]");
        assertEquals("http://h/new.pdf", ShadowDownloadManager.enqueued.get(0).getFileUrl());
        assertEquals("已开始下载，可到“个人中心-我的下载”查看", ShadowToast.getTextOfLatestToast());

        // The arguments are two JSON strings, the chapter info and the video request; the module
        // emits downLoadManagerPropertyChange carrying both ids.
        call("downloadVideoInfo", "[\"{\\\"BJYChapterId\\\":3,\\\"BJYDownloadVideoId\\\":\\\"778\\\"}\", \"{\\\"type\\\":\\\"2\\\",\\\"video_id\\\":\\\"778\\\",\\\"token\\\":\\\"t\\\"}\"]");
        assertTrue(host.log.toString(), host.log.stream().anyMatch(l -> l.contains("emit [downLoadManagerPropertyChange")
                && l.contains("BJYDownloadVideoId=778") && l.contains("BJYChapterId=3")));

        // With status 2 at progress 40, both downloading checks answer "1", the progress is 40 and
        // the completion check for video 7 answers "0". done.pdf from earlier counts as complete,
        // and the unknown video 8 reports progress 0.
        ShadowDownloadManager.items.add(item("http://h/v.mp4", 7, 2, 40));
        assertEquals("1", call("isValidateDownloadingItemWithVideoId", "[\"7\", \"0\"]"));
        assertEquals("1", call("isValidateDownloaingItemWithFileUrl", "[\"http://h/v.mp4\", \"7\"]"));
        assertEquals(40, call("getValidateDownloadingProgressWithUrl", "[\"http://h/v.mp4\", \"x\"]"));
        assertEquals("0", call("isValidateCompleteItemWithVideoId", "[\"7\", \"0\"]"));
        assertEquals("1", call("isValidateCompleteItemWithFileUrl", "[\"http://h/done.pdf\", \"0\"]"));
        assertEquals(0, call("getValidateDownloadingProgressWithVideoId", "[\"8\", \"0\"]"));
    }

    @Test
    public void videoDownloadFetchesItsPlayUrlThenCompletesWithItsFile() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        call("initBjySdk", "[{\"domain\":\"d1\"}]");
        // KitServer answers the play-info request from a mock server, and the high entry's URL
        // points back at that same server.
        KitServer kit = new KitServer(app);
        try {
            kit.reply("{\"video_id\":778,\"duration\":95,\"play_info\":{\"low\":{\"cdn_list\":[{\"url\":\"x\"}]},"
                    + "\"high\":{\"cdn_list\":[{\"url\":\"" + kit.server.url("/v.mp4") + "\"}]}}}");
            kit.server.enqueue(new MockResponse().setBody("video bytes"));
            // With download set, the shadow manager actually fetches the file, so the item can
            // reach the complete status.
            ShadowDownloadManager.download = true;
            call("downloadVideoInfo", "[\"{\\\"BJYChapterId\\\":3,\\\"BJYDownloadVideoId\\\":\\\"778\\\",\\\"BJYCoursePeriodTitle\\\":\\\"第一节\\\"}\", "
                    + "\"{\\\"type\\\":\\\"2\\\",\\\"video_id\\\":\\\"778\\\",\\\"token\\\":\\\"t\\\"}\"]");

            // Because setUp reset the list, the first item is the one that downloadVideoInfo
            // queued.
            DownloadItem item = ShadowDownloadManager.items.get(0);
            // The assertion fails if await gives up before the item completes.
            assertTrue(await(() -> item.getStatus() == DownloadItem.STATUS_COMPLETE));
            // The first request is the play-info form carrying the video id and token; the second
            // fetches the high entry's URL, not the low one.
            String form = kit.server.takeRequest().getBody().readUtf8();
            assertTrue(form, form.contains("vid=778") && form.contains("token=t"));
            assertEquals("/v.mp4", kit.server.takeRequest().getPath());
            assertEquals("video bytes", new String(Files.readAllBytes(Paths.get(item.getPath()))));
            // 11 is the length of the body "video bytes".
            assertEquals(11, item.getTotalSize());
            assertEquals(100, item.getProgress());
            // The duration of 95 from the play info is kept on the item's download model.
            assertEquals(95, DownloadManager.getDownloadModel(item).getVideoDownloadInfo().videoDuration);
        } finally {
            // Closing in finally stops the mock server even when an assertion fails.
            kit.close();
        }
    }

    @Test
    public void eyeProtectionMasksTheCurrentActivityAndIsKept() throws Exception {
        // JS may set it up with no activity attached; activities started later get the mask
        new JsHost(app).call("AppActionModule", "initProtectEye", "[\"bad\", true]");
        // The host that set the mask was never resumed, yet an activity created afterwards still
        // gets the mask as the last child of its decor view, in the color asserted here.
        ViewGroup later = (ViewGroup) Robolectric.buildActivity(Activity.class).setup().get().getWindow().getDecorView();
        assertEquals(0x26C9AC54, ((ColorDrawable) later.getChildAt(later.getChildCount() - 1).getBackground()).getColor());
        // Switching on masks the current activity in the same color, and getEyeProtect then
        // answers with the string "true".
        call("switchEyeProtect", "[true]");
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View mask = decor.getChildAt(decor.getChildCount() - 1);
        assertEquals(0x26C9AC54, ((ColorDrawable) mask.getBackground()).getColor());
        assertEquals("true", call("getEyeProtect", "[]"));
        // Switching off removes that mask view from the decor and records the disabled state.
        call("switchEyeProtect", "[false]");
        assertEquals(-1, decor.indexOfChild(mask));
        assertEquals(false, EyeProtectHelper.isEnabled());
    }

    @Test
    public void updateCheckShowsTheLatestVersionDialogOrAFailureToast() throws Exception {
        MockWebServer server = new MockWebServer();
        // Two queued responses, one per check: a version code of 0, which produces the up-to-date
        // dialog, and then a server error, which produces the failure toast.
        server.enqueue(new MockResponse().setBody("{\"versionCode\":0}"));
        server.enqueue(new MockResponse().setResponseCode(500));
        server.start();
        try {
            // The update check reads its URL from these preferences, which points it at the mock
            // server.
            app.getSharedPreferences("network_hosts", Context.MODE_PRIVATE).edit()
                    .putString("update_host", server.url("/update").toString()).commit();
            call("checkAppUpdate", "[]");
            // The answer arrives later, so the test waits for the confirm dialog before reading
            // its labels.
            await(() -> ShadowDialog.getLatestDialog() instanceof dialog.ConfirmDialog);
            String shown = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
            assertTrue(shown, shown.contains("当前版本|") && shown.contains("当前版本为最新版本|") && shown.contains("确定|"));
            call("checkAppUpdate", "[]");
            await(() -> "检查更新失败".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("检查更新失败", ShadowToast.getTextOfLatestToast());
        } finally {
            server.shutdown();
        }
    }

    @Test
    public void loadingDialogFloatPlayerAndThirdPartySignIn() throws Exception {
        // The loading dialog is kept in DialogManager's static field, which is how the test
        // reaches it.
        call("showLoadingDialog", "[]");
        Dialog loading = DialogManager.dialog;
        assertTrue(loading.isShowing() && texts(loading.getWindow().getDecorView()).contains("加载中"));
        call("hideLoadingDialog", "[]");
        assertTrue(!loading.isShowing());

        // The receiver is registered first, so the close can be seen unregistering it.
        ScreenStatusReceiver.getInstance().register(app);
        // JS may close it with no activity attached (the app in the background)
        new JsHost(app).call("AppActionModule", "closeFloatVideoPlayerView", "[]");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!ScreenStatusReceiver.registered);

        // While sign-in answers false, channel 1 is rejected with NotSignedIn. Once it answers
        // true, channel 2 resolves with a map containing channel=2, and deleteOauth resolves true.
        call("authorLogin", "[1]");
        AuthorLogin.answerSignedIn(true);
        call("authorLogin", "[2]");
        call("deleteOauth", "[2]");
        String log = host.log.toString();
        assertTrue(log, log.contains("promise AppActionModule.authorLogin reject [NotSignedIn, not signed in]"));
        assertTrue(log, log.contains("promise AppActionModule.authorLogin resolve [{") && log.contains("channel=2"));
        assertTrue(log, log.contains("promise AppActionModule.deleteOauth resolve [true]"));
    }
}
