/*
 * Creates the banner and refresh views through JsHost, by manager name and JSON props, the way
 * React Native's UI manager would. The tests then check the events these views send back by
 * searching host.log, where emitted events are recorded as text. Before each test the main
 * activity is built and the host is resumed on it. show attaches a view at 1080x600, lays it out
 * and idles for two seconds so that animations and posted work finish. The last test drives the
 * refresh wrapper directly, without the host.
 */
package com.dranevia.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.dranevia.MainActivity;
import com.dranevia.start.JsHost;
import com.dranevia.start.ShadowArguments;
import com.dranevia.start.ShadowReactActivityDelegate;
import com.scwang.smart.refresh.header.WaterDropHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhpan.bannerview.BannerViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import refresh.RefreshLayoutInitializer;
import refresh.RefreshLayoutWrapper;
import refresher.RefreshListener;
import refresher.Refresher;

/** The banner and pull-to-refresh views, made by their managers as React Native's UI manager makes them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowArguments.class, ShadowReactActivityDelegate.class})
public class RnViewsTest {

    private JsHost host;
    private Activity activity;

    @Before
    public void setUp() {
        host = new JsHost(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        host.resume(activity);
    }

    private void show(View view) {
        // addContentView keeps the activity's own content and adds the view over it.
        activity.addContentView(view, new ViewGroup.LayoutParams(1080, 600));
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 600);
        // Two seconds of simulated time lets auto-scrolling, refresh animations and posted
        // callbacks run to completion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void bannerShowsTheDataPagesAndSendsPageClicks() throws Exception {
        // The data prop is the JSON array passed as a string, so it is quoted inside the props
        // object.
        String json = "[{\"title\":\"a\"},{\"title\":\"b\"}]";
        BannerViewPager pager = (BannerViewPager) host.createView("RCTBannerManager", activity,
                "{\"data\":" + org.json.JSONObject.quote(json) + "}");
        // The pager parses two pages from the array and keeps the raw string as its tag.
        assertEquals(2, pager.getData().size());
        assertEquals(json, pager.getTag());
        show(pager);
        // The pager's first child holds the page container. Clicking page 0 sends topClickPosition
        // to view tag 1, with the position as the double 0.0.
        ViewGroup pages = (ViewGroup) ((ViewGroup) pager.getChildAt(0)).getChildAt(0);
        pages.getChildAt(0).performClick();
        assertTrue(host.log.toString(), host.log.contains(
                "event RCTEventEmitter.receiveEvent [1, topClickPosition, {position=0.0}]"));
    }

    @Test
    public void refreshSendsOnRefreshAndOnLoadMoreAndFinishLoadingSetsLoadMore() throws Exception {
        SmartRefreshLayout layout = (SmartRefreshLayout) host.createView("RCTRefreshManager", activity, "{}");
        layout.addView(new View(activity));
        show(layout);
        // autoRefresh with no delay starts a refresh, and the layout reports it to JS as
        // onRefresh.
        assertTrue(layout.autoRefresh(0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(host.log.toString(), host.log.contains("event RCTEventEmitter.receiveEvent [1, onRefresh, {}]"));
        // FINISH_LOADING with true ends the refresh and leaves load-more on, so the next
        // autoLoadMore succeeds and sends onLoadMore.
        host.command("RCTRefreshManager", layout, "FINISH_LOADING", "[true]");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(layout.autoLoadMore(0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(host.log.toString(), host.log.contains("event RCTEventEmitter.receiveEvent [1, onLoadMore, {}]"));
        // An unknown command changes nothing. FINISH_LOADING with false closes the load and turns
        // load-more off, so the layout is no longer opening and autoLoadMore returns false.
        host.command("RCTRefreshManager", layout, "OTHER", "[]");
        host.command("RCTRefreshManager", layout, "FINISH_LOADING", "[false]");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(layout.getState().isOpening);
        assertFalse(layout.autoLoadMore());
    }

    @Test
    public void wrapperHandsItsRefresherToTheListener() {
        SmartRefreshLayout layout = new SmartRefreshLayout(activity);
        // The initializer installs the water-drop header on the layout.
        new RefreshLayoutInitializer().initialize(layout);
        assertTrue(layout.getRefreshHeader() instanceof WaterDropHeader);
        layout.addView(new View(activity));
        List<String> calls = new ArrayList<>();
        // The inner wrapper has no refresher of its own; the outer wrapper passes the one it was
        // built with to the listener, not itself.
        Refresher refresher = new RefreshLayoutWrapper(null, layout);
        RefreshLayoutWrapper wrapper = new RefreshLayoutWrapper(refresher, layout);
        wrapper.setOnRefreshLoadMoreListener(new RefreshListener() {
            @Override
            public void onRefresh(Refresher r) {
                calls.add("refresh " + (r == refresher));
            }

            @Override
            public void onLoadMore(Refresher r) {
                calls.add("loadMore " + (r == refresher));
            }
        });
        show(layout);
        layout.autoRefresh(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Ending the refresh through the wrapper lets the following autoLoadMore start.
        wrapper.finishRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        layout.autoLoadMore(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Each callback fires once, in order, and both receive the refresher given to the outer
        // wrapper's constructor.
        assertEquals("[refresh true, loadMore true]", calls.toString());
    }
}
