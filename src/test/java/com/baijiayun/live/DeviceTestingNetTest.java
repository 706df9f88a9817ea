/*
 * Drives the device network check screen under Robolectric against a MockWebServer. Before each
 * test, the server's base URL is written into LPWebServer.host. start installs a dispatcher that
 * either fails every request with 500, or answers the detection upload path with a JSON IP and
 * every other path with a 4096-byte body. It then builds the activity and waits on the main looper
 * until the next-step button is visible. network sets the shadow ConnectivityManager's active
 * network, so each test calls it before building the activity. The view model comes from the
 * activity's ViewModelProvider, so it is the same instance the screen writes to.
 */
package com.baijiayun.live;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.MainLooper.await;

import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.baijiayun.livecore.network.LPWebServer;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.devicetesting.DeviceTestingActivity;
import com.baijiayun.liveuibase.devicetesting.DeviceTestingViewModel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * The device network test against a local server: OS, version, network type, IP and speeds,
 * and what it shows when the server fails or there is no network.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceTestingNetTest {
    /**
     * As a JUnit rule, the server is started before and shut down after each test, so each test
     * starts with a request count of zero.
     */
    @Rule
    public final MockWebServer server = new MockWebServer();
    private DeviceTestingActivity activity;

    @Before
    public void setUp() throws Exception {
        // Runs before any activity is built, so that the screen's requests go to this test's
        // server.
        LPWebServer.host = server.url("/").toString();
    }

    private void network(boolean connected) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A connected Wi-Fi NetworkInfo makes the screen show "WIFI", while null leaves no active
        // network, which the offline test relies on.
        shadowOf(cm).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    private TextView text(int id) {
        return activity.findViewById(id);
    }

    private void start(boolean serverWorks) {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // serverWorks is captured when start is called; false answers every path with 500,
                // including the IP upload.
                if (!serverWorks) {
                    return new MockResponse().setResponseCode(500);
                }
                // The match uses startsWith, so a query string on the upload path still matches;
                // data carries the IP that the IP field must show.
                if (request.getPath().startsWith("/appapi/detection/upload")) {
                    return new MockResponse().setBody("{\"code\":0,\"data\":\"10.0.0.7\"}");
                }
                // Every other request gets 4096 zero bytes, which is enough for the download speed
                // to come out above zero.
                return new MockResponse().setBody(new Buffer().write(new byte[4096]));
            }
        });
        activity = Robolectric.buildActivity(DeviceTestingActivity.class).setup().get();
        // start returns only once the next-step button is visible, and the tests treat that as the
        // sign that the checks are done.
        await(() -> activity.findViewById(R.id.bjy_base_fragment_device_testing_net_next_step_btn).getVisibility() == View.VISIBLE);
    }

    private DeviceTestingViewModel viewModel() {
        // Scoped to the activity, so this returns the screen's own instance rather than a new one.
        return new ViewModelProvider(activity).get(DeviceTestingViewModel.class);
    }

    @Test
    public void measuresSpeedsAndIp() throws Exception {
        network(true);
        start(true);
        assertEquals("Android " + Build.VERSION.RELEASE, text(R.id.bjy_base_fragment_device_testing_operating_system_tv).getText().toString());
        assertEquals("V 1.0.0", text(R.id.bjy_base_fragment_device_testing_client_tv).getText().toString());
        assertEquals("WIFI", text(R.id.bjy_base_fragment_device_testing_net_type_tv).getText().toString());
        assertEquals("10.0.0.7", text(R.id.bjy_base_fragment_device_testing_net_ip_tv).getText().toString());
        String upload = text(R.id.bjy_base_fragment_device_testing_upload_tv).getText().toString();
        // The text must be "<number> Mbps": "3.2 Mbps" splits to "3.2", which must parse above
        // zero. The text is also the failure message, so a failure shows the actual value.
        assertTrue(upload, upload.endsWith(" Mbps") && Float.parseFloat(upload.split(" ")[0]) > 0);
        assertTrue(viewModel().getDownloadSpeed().getValue() > 0);
        // The check leaves a file in the cache dir of exactly 10485760 bytes, which is 10 × 1024 ×
        // 1024.
        assertEquals(10485760, new File(activity.getCacheDir(), "upload_net_test.txt").length());
        assertEquals(activity.getString(R.string.bjy_base_device_testing_net_check_done), text(R.id.bjy_base_fragment_device_testing_net_description_tv).getText().toString());
        // Clicking next stores a true net result in the view model and finishes the activity.
        activity.findViewById(R.id.bjy_base_fragment_device_testing_net_next_step_btn).performClick();
        assertTrue(viewModel().getNetResult());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void serverFailureShowsFailedValues() throws Exception {
        network(true);
        start(false);
        TextView upload = text(R.id.bjy_base_fragment_device_testing_upload_tv);
        // With every request failing, the upload shows "0.0 Mbps" in red, and the IP falls back to
        // the unknown string.
        assertEquals("0.0 Mbps", upload.getText().toString());
        assertEquals(Color.RED, upload.getCurrentTextColor());
        assertEquals(activity.getString(R.string.bjy_base_device_testing_ip_unknown), text(R.id.bjy_base_fragment_device_testing_net_ip_tv).getText().toString());
        activity.findViewById(R.id.bjy_base_fragment_device_testing_net_next_step_btn).performClick();
        // After the failed run, the stored net result is false.
        assertFalse(viewModel().getNetResult());
    }

    @Test
    public void earphoneCheckWithoutBluetoothFindsNone() {
        // With Bluetooth unsupported, the earphone check reports false; the model is built
        // directly, with no activity.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        DeviceTestingViewModel model = new DeviceTestingViewModel();
        model.getEarphoneStatus(RuntimeEnvironment.getApplication());
        assertFalse(model.getEarphoneState().getValue());
    }

    @Test
    public void offlineAsksToReconnectAndShowsTheNetworkWhenItComesBack() throws Exception {
        network(false);
        activity = Robolectric.buildActivity(DeviceTestingActivity.class).setup().get();
        assertEquals(activity.getString(R.string.bjy_base_device_testing_net_reconnect), text(R.id.bjy_base_fragment_device_testing_net_description_tv).getText().toString());
        assertFalse(activity.findViewById(R.id.bjy_base_fragment_device_testing_net_next_step_btn).isEnabled());
        // While offline, the screen sends no request at all to the server.
        assertEquals(0, server.getRequestCount());

        network(true);
        // The connectivity broadcast, sent after the network is restored, makes the screen pick
        // the network up; idling the looper delivers it before the asserts.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(getMainLooper()).idle();
        assertEquals("WIFI", text(R.id.bjy_base_fragment_device_testing_net_type_tv).getText().toString());
        // Once online, the reconnect description is hidden.
        assertEquals(View.INVISIBLE, text(R.id.bjy_base_fragment_device_testing_net_description_tv).getVisibility());
    }
}
