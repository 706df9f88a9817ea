/*
 * Drives the app's native modules and npm view packages through JsHost, which builds them from the
 * application's package list and writes every promise, callback and JS event as a line of text in
 * host.log. The tests check those log lines rather than return values, except for getDeviceId,
 * whose value comes back directly. The pay test first makes an activity current with resume. The
 * no-activity test relies on a fresh host that never had one.
 */
package com.dranevia.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.BV.LinearGradient.LinearGradientManager;
import com.alipay.sdk.app.PayTask;
import com.dranevia.MainActivity;
import com.dranevia.start.JsHost;
import com.dranevia.start.ShadowArguments;
import com.dranevia.start.ShadowReactActivityDelegate;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.reactnativecommunity.viewpager.ReactViewPagerManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import viewpager.PageScrollEvent;
import viewpager.PageScrollStateEvent;
import viewpager.PageSelectedEvent;

/** AppInfoModule, AliPayModule and the two npm packages, reached as JS reaches them through MainApplication. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowArguments.class, ShadowReactActivityDelegate.class})
public class RnModulesTest {

    // Rebuilt before each test, so modules, cached managers and log lines never carry over from
    // one test to the next.
    private JsHost host;

    @Before
    public void setUp() {
        host = new JsHost(RuntimeEnvironment.getApplication());
    }

    @Test
    public void deviceIdIsAStablePushRegistrationId() throws Exception {
        Object id = host.call("AppInfoModule", "getDeviceId", "[]");
        assertFalse(id.toString().isEmpty());
        // host.call builds the module again from its package on every call, so equality here means
        // the id survives a new module instance.
        assertEquals(id, host.call("AppInfoModule", "getDeviceId", "[]"));
    }

    @Test
    public void payResolvesEveryResultEntryAsString() throws Exception {
        // setup() takes the activity through create, start and resume; host.resume then makes it
        // the React context's current activity.
        host.resume(Robolectric.buildActivity(MainActivity.class).setup().get());
        // Switched on only around this call and back off in finally, so a failing call can't leave
        // it set for later tests.
        PayTask.answerPaid(true);
        // Any AsyncTask started from here runs its background work inline on this thread, so its
        // result is already posted when the looper is idled below.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        try {
            host.call("AliPayModule", "pay", "[\"app_id=1&biz_content=x\", true]");
            // Idling the main looper delivers what was posted back to it, including the promise's
            // resolve.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            PayTask.answerPaid(false);
        }
        // The check uses a prefix and a substring, so the other entries in the resolved value may
        // appear in any order; the whole log becomes the failure message.
        assertTrue(host.log.toString(), host.log.stream().anyMatch(l ->
                l.startsWith("promise AliPayModule.pay resolve") && l.contains("resultStatus=9000")));
    }

    @Test
    public void payWithoutActivityIsRejected() throws Exception {
        // No resume was called on this host, so the context has no current activity.
        host.call("AliPayModule", "pay", "[\"app_id=1\", false]");
        assertTrue(host.log.toString(), host.log.contains(
                "promise AliPayModule.pay reject [NoActivity, Cannot get current activity.]"));
    }

    @Test
    public void npmPackagesReachTheHostAndViewPagerEventsCarryTheirPayloads() {
        assertTrue(host.manager("BVLinearGradient") instanceof LinearGradientManager);
        assertTrue(host.manager("RNCViewPager") instanceof ReactViewPagerManager);
        // The proxy catalyst answers with a JS module that logs each receiveEvent call instead of
        // sending it anywhere.
        RCTEventEmitter js = host.reactContext.getJSModule(RCTEventEmitter.class);
        // View tag 7; the pattern below expects the NaN offset to appear as 0.0.
        new PageScrollEvent(7, 1, Float.NaN).dispatch(js);
        new PageScrollStateEvent(7, "dragging").dispatch(js);
        new PageSelectedEvent(7, 2).dispatch(js);
        // Both key orders are accepted because the event map's iteration order is not fixed.
        assertTrue(host.log.get(0), host.log.get(0).matches(
                "event RCTEventEmitter.receiveEvent \\[7, topPageScroll, \\{(position=1.0, offset=0.0|offset=0.0, position=1.0)}]"));
        assertEquals("event RCTEventEmitter.receiveEvent [7, topPageScrollStateChanged, {pageScrollState=dragging}]", host.log.get(1));
        assertEquals("event RCTEventEmitter.receiveEvent [7, topPageSelected, {position=2.0}]", host.log.get(2));
    }
}
