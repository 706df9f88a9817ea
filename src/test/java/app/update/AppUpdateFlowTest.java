/*
 * Drives the app update flow against a MockWebServer. setUp saves the server's /update URL as
 * update_host, passes it to AppUpdateHelper.init, and starts an activity so ActivityTracker has a
 * top activity for dialogs. Each setUpdateCallback call starts a check, and the shared callback
 * appends one word per event to events. Tests wait on that list with await, and responses are
 * queued in the order the flow requests them: check JSON first, then the archive body. The later
 * cases build the progress, install and verifier pieces directly.
 */
package app.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.MainLooper.await;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;

import com.dranevia.helper.update.AppUpdateHelper;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.activity.ActivityTracker;
import app.activity.ConfigStore;
import app.http.Request;
import listener.DownloadListener;
import listener.UpdateCallback;
import network.NetworkHosts;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

/** The update flow against a local update server; the installed app is versionCode 1. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateFlowTest {
    /**
     * As a JUnit rule, the server starts before each test and shuts down after it.
     */
    @Rule
    public final MockWebServer server = new MockWebServer();
    /**
     * Callback events are kept in arrival order. Tests compare the list as a string or clear it
     * between steps.
     */
    private final List<String> events = new ArrayList<>();
    private final UpdateCallback callback = new UpdateCallback() {
        public void onCheckStart() { events.add("start"); }
        public void hasUpdate(Request update) { events.add("has " + update.getVersionCode()); }
        public void onIgnore(Request update) { events.add("ignore " + update.getVersionCode()); }
        public void onCancel() { events.add("cancel"); }
        public void noUpdate() { events.add("none"); }
        public void onError(Throwable t) { events.add("error"); }
    };
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The preference is written with commit rather than apply, so the host is stored before
        // getUpdateHost reads it.
        app.getSharedPreferences("network_hosts", Context.MODE_PRIVATE).edit()
                .putString("update_host", server.url("/update").toString()).commit();
        AppUpdateHelper.init(NetworkHosts.getUpdateHost(), app);
        Robolectric.buildActivity(Activity.class).setup();
    }

    @Test
    public void checkReportsNoNewerVersionAndServerFailure() {
        // versionCode 1 equals the installed code, so it isn't newer and the check ends in none.
        server.enqueue(new MockResponse().setBody("{\"versionCode\":1,\"versionName\":\"1.0.0\"}"));
        AppUpdateHelper.setUpdateCallback(callback);
        assertTrue(await(() -> events.contains("none")));
        // An HTTP 500 reaches onError.
        server.enqueue(new MockResponse().setResponseCode(500));
        AppUpdateHelper.setUpdateCallback(callback);
        assertTrue(await(() -> events.contains("error")));
        // Each check reports start before its outcome.
        assertEquals("[start, none, start, error]", events.toString());
    }

    @Test
    public void newerVersionAsksAndIgnoredVersionIsSkippedUnlessForced() {
        // The brace is left open so a case can append forced before closing it.
        String offer = "{\"versionCode\":2,\"versionName\":\"2.0\",\"updateContent\":\"notes\",\"ignorable\":true";
        server.enqueue(new MockResponse().setBody(offer + "}"));
        // An ignorable offer shows the negative button. The message is a label with versionName,
        // three newlines, then updateContent.
        AlertDialog dialog = checkForDialog("has 2");
        assertEquals("发现新版本", shadowOf(dialog).getTitle().toString());
        assertEquals("版本号: 2.0\n\n\nnotes", shadowOf(dialog).getMessage().toString());
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        // Neutral is the ignore choice: it reports onIgnore and stores "2" among the ignored
        // versions.
        click(dialog, DialogInterface.BUTTON_NEUTRAL);
        assertTrue(events.contains("ignore 2"));
        assertTrue(ConfigStore.getIgnoredVersions().contains("2"));

        server.enqueue(new MockResponse().setBody(offer + "}"));
        AppUpdateHelper.setUpdateCallback(callback);
        // The same offer is now ignored, so the check reports none.
        assertTrue(await(() -> events.contains("none")));

        // forced overrides the ignored list, and the forced dialog hides both the neutral and
        // negative buttons.
        server.enqueue(new MockResponse().setBody(offer + ",\"forced\":true}"));
        dialog = checkForDialog("has 2");
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
    }

    @Test
    public void updateDownloadsWithProgressThenInstallsCheckedApk() {
        // 512 of 2048 bytes shows as 512 * 100 / 2048 = 25 percent.
        DownloadListener progress = new ProgressDialogCreator().createListener(update(2, false), activity());
        progress.onProgress(512, 2048);
        assertEquals(25, ((ProgressDialog) ShadowDialog.getLatestDialog()).getProgress());

        // The cache file is named from versionName. The archive info must be registered at the
        // path the download will write to.
        File apk = new CacheFileResolver().resolve("2.0");
        // The archive uses version 2 and the same signature the installed app gets in setArchive.
        setArchive(apk, 2, "0a0b");
        server.enqueue(new MockResponse().setBody("{\"versionCode\":2,\"versionName\":\"2.0\",\"updateUrl\":\""
                + server.url("/app.apk") + "\"}"));
        // The second response is the 2048-byte body fetched from updateUrl.
        server.enqueue(new MockResponse().setBody(new Buffer().write(new byte[2048])));
        AlertDialog updateDialog = checkForDialog("has 2");
        click(updateDialog, DialogInterface.BUTTON_POSITIVE);
        // The test waits until the latest alert carries the downloaded title.
        assertTrue(await(() -> shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString().equals("新版本已下载")));
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // The dialog shown just before that alert is the progress dialog, which must already be
        // dismissed.
        assertTrue(shown.get(shown.size() - 2) instanceof ProgressDialog);
        assertFalse(shown.get(shown.size() - 2).isShowing());
        // The whole body was written to the cache file.
        assertEquals(2048, apk.length());
        AlertDialog install = ShadowAlertDialog.getLatestAlertDialog();
        click(install, DialogInterface.BUTTON_POSITIVE);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The install intent is typed as an Android package archive.
        assertEquals("application/vnd.android.package-archive", intent.getType());
        // events was cleared in checkForDialog, and nothing more is reported after that.
        assertTrue(events.isEmpty());
    }

    @Test
    public void apkCheckRefusesEveryTapOfForcedUpdateEvenWithoutCallback() {
        File apk = new CacheFileResolver().resolve("3.0");
        setArchive(apk, 3, "0c0d");
        // matchesVersion compares the archive's versionCode with the update's: 3 matches and 4
        // does not.
        assertTrue(new PackageVerifier().matchesVersion(update(3, true), apk.getPath()));
        assertFalse(new PackageVerifier().matchesVersion(update(4, true), apk.getPath()));

        InstallDialogCreator creator = new InstallDialogCreator();
        creator.setApkChecker(new PackageVerifier());
        creator.setUpdateInfo(update(3, true));
        // The versions match, but the archive is signed "0c0d" while the installed app is "0a0b",
        // and both taps below are refused.
        AlertDialog dialog = (AlertDialog) creator.createDialog(update(3, true), apk.getPath(), activity());
        dialog.show();
        // The main looper is idled so work posted by show has run before the buttons are tapped.
        shadowOf(Looper.getMainLooper()).idle();
        // This first tap happens with no callback set, so it is refused and nothing is recorded.
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        creator.setCallback(callback);
        // With the callback set, the second refused tap reports exactly one error.
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        // The forced dialog stays open and no install activity starts.
        assertTrue(dialog.isShowing());
        assertEquals("[error]", events.toString());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void cacheFileIsInTheUpdateDirectory() {
        File file = new CacheFileResolver().resolve("2.1.0");
        // The path is the external cache dir, then update, then update_v_ followed by versionName.
        assertEquals(new File(app.getExternalCacheDir(), "update/update_v_2.1.0"), file);
        // resolve also creates the parent directory.
        assertTrue(file.getParentFile().isDirectory());
    }

    private static Request update(int versionCode, boolean forced) {
        // Only versionCode and forced are set; every other field keeps its Gson default.
        return new Gson().fromJson("{\"versionCode\":" + versionCode + ",\"forced\":" + forced + "}", Request.class);
    }

    /** The OS's view of the downloaded archive; the installed app is signed with "0a0b". */
    private void setArchive(File apk, int versionCode, String signature) {
        // This registers what the package manager reports for the archive path: this app's package
        // name, the given version and the given signature.
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        archive.versionCode = versionCode;
        archive.signatures = new Signature[]{new Signature(signature)};
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getPath(), archive);
        // The installed package gets a fixed signature so the verifier has something to compare
        // against.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("0a0b")};
    }

    private AlertDialog checkForDialog(String event) {
        AppUpdateHelper.setUpdateCallback(callback);
        assertTrue(await(() -> events.contains(event)));
        // events is cleared after the event arrives, so later assertions see only what follows.
        events.clear();
        // The latest alert is taken to be the dialog the check just opened.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static Activity activity() {
        // This is the top activity recorded by ActivityTracker, normally the one started in setUp.
        return ActivityTracker.getInstance().getTopActivity();
    }

    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // The main looper is idled so work posted by the click handler finishes before anything is
        // asserted.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
