/*
 * Checks that events reach the JavaScript device-event emitter through both emitter classes, and
 * that the map helpers convert values and fall back to defaults. setUp builds a JsHost on the
 * Robolectric application and registers AppPackage's native modules on its React context before
 * each test. Every emit is recorded as text in host.log, which the event test compares in order.
 */
package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.dranevia.AppPackage;
import com.dranevia.start.JsHost;
import com.dranevia.start.ShadowArguments;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.WritableMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.NotImplementedError;

/** Events to JS through both emitters and the map helpers of app.mask and app.player. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowArguments.class)
public class ReactHelpersTest {

    private JsHost host;

    @Before
    public void setUp() {
        host = new JsHost(RuntimeEnvironment.getApplication());
        // The mask emitter and sendComponentChange take no context argument. This setup is the
        // only place the test hands a context to the modules.
        new AppPackage().createNativeModules(host.reactContext);
    }

    @Test
    public void eventsReachJsThroughBothEmitters() {
        app.mask.ReactEventEmitter.sendEvent("maskEvent", "a");
        ReactMapUtils.sendComponentChange("b");
        // An empty event name and a null context are both expected to be dropped silently. The log
        // assertion below lists only three emits, none for these two calls.
        ReactEventEmitter.sendEvent(host.reactContext, "", null);
        ReactEventEmitter.sendEvent(null, "dropped", null);
        WritableMap params = new JavaOnlyMap();
        // An empty WritableMap is logged as {}.
        ReactEventEmitter.sendEvent(host.reactContext, "playerEvent", params);
        assertEquals(Arrays.asList(
                "event RCTDeviceEventEmitter.emit [maskEvent, a]",
                "event RCTDeviceEventEmitter.emit [componentChange, b]",
                "event RCTDeviceEventEmitter.emit [playerEvent, {}]"), host.log);
    }

    @Test
    public void mapHelpersConvertAndDefault() {
        // Whole doubles are expected without a fraction: 2.0 gives page=2 and 1700000000000.0
        // gives ts=1700000000000, well past int range. 2.5 keeps its fraction, and the space in "a
        // b" is left unencoded.
        JavaOnlyMap query = JavaOnlyMap.of("page", 2.0, "q", "a b", "ratio", 2.5, "ts", 1700000000000.0);
        // The order of the pairs isn't fixed, so the split result is compared as a set.
        assertEquals(new HashSet<>(Arrays.asList("page=2", "q=a b", "ratio=2.5", "ts=1700000000000")),
                new HashSet<>(Arrays.asList(ReactMapUtils.toQueryString(query).split("&"))));

        Bundle bundle = ReactMapUtils.toBundle(JavaOnlyMap.of("n", 3.0, "s", "x"));
        assertEquals(3.0, bundle.getDouble("n"), 0);
        assertEquals("x", bundle.getString("s"));
        try {
            // A nested map must throw Kotlin's NotImplementedError. The AssertionError is reached
            // only if nothing is thrown.
            ReactMapUtils.toBundle(JavaOnlyMap.of("nested", new JavaOnlyMap()));
            throw new AssertionError("nested map accepted");
        } catch (NotImplementedError expected) {
        }

        // A null map gives null for a string, and a missing key gives 0 for an int.
        assertNull(app.mask.ReactMapUtils.optString(null, "k"));
        assertEquals(0, app.mask.ReactMapUtils.optInt(new JavaOnlyMap(), "k"));
        assertTrue(app.mask.ReactMapUtils.optBoolean(JavaOnlyMap.of("k", true), "k"));
        Map<String, String> data = new LinkedHashMap<>();
        data.put("id", "7");
        assertEquals("7", app.mask.ReactMapUtils.toWritableMap(data).getString("id"));
    }
}
