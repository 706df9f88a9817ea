/*
 * Checks small device helpers and data beans: a timer that runs its action only after five minutes
 * off the charger, a light sensor controller that reports dark or bright, the screen on/off
 * receiver that posts to EventBus, the folding ExpandLongTextView, and the JSON and Parcel
 * handling of two beans. Time, broadcasts and posted work advance only when the main looper is
 * idled, so each check follows an idle call. Native graphics mode gives real text measurement,
 * which the folding tests depend on.
 */
package device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.dranevia.bean.BjyVideoInfoBean;
import com.dranevia.bean.DownloadExtraInfoBean;
import com.dranevia.service.ScreenStatusReceiver;
import com.dranevia.view.ExpandLongTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.mask.JsonUtil;
import event.ScreenStateEvent;

/** Charge timer, light sensor, screen on/off receiver, ExpandLongTextView and the beans. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceAndBeansTest {

    /**
     * A battery-changed broadcast with the plugged extra: 0 is on battery, 1 is plugged in, as the
     * tests use them.
     */
    private static Intent battery(int plugged) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PLUGGED, plugged);
    }

    @Test
    public void chargeTimerRunsAfterFiveMinutesOnBatteryOnly() {
        Application app = RuntimeEnvironment.getApplication();
        // A one-element array so that the lambda can count runs.
        int[] runs = {0};
        ChargeStateTimer timer = new ChargeStateTimer(app, () -> runs[0]++);
        timer.start();
        // Plugged in for six minutes, nothing runs; once unplugged, nothing has run at four
        // minutes and one run has happened by six, so the action fires at the five-minute mark.
        app.sendBroadcast(battery(1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6));
        assertEquals(0, runs[0]);
        app.sendBroadcast(battery(0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
        assertEquals(0, runs[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertEquals(1, runs[0]);
        // unplugged and plugged again before either update is handled: plugged wins
        app.sendBroadcast(battery(0));
        app.sendBroadcast(battery(1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6));
        assertEquals(1, runs[0]);
        // stop unregisters the battery receiver.
        timer.stop();
        assertFalse(timer.registered);
    }

    @Test
    public void lightSensorReportsDarkAndBrightOutsideTheBand() {
        Application app = RuntimeEnvironment.getApplication();
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor light = ShadowSensor.newInstance(Sensor.TYPE_LIGHT);
        shadowOf(sensors).addSensor(light);
        List<Boolean> dark = new ArrayList<>();
        // Readings of 10, 100 and 500 lux report dark, then bright; 100 lies inside the band and
        // reports nothing.
        LightSensorController controller = new LightSensorController(app, dark::add, () -> true);
        controller.start();
        // start registers the controller itself as the sensor listener, and stop removes it.
        assertTrue(shadowOf(sensors).hasListener(controller));
        for (float lux : new float[]{10, 100, 500}) {
            controller.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(light)
                    .setValues(new float[]{lux}).build());
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(true, false), dark);
        controller.stop();
        assertFalse(shadowOf(sensors).hasListener(controller));
    }

    /**
     * EventBus subscriber; the class and method are public so that the bus can find and call them.
     */
    public static class ScreenEvents {
        final List<Boolean> screenOn = new ArrayList<>();

        @Subscribe
        public void onScreen(ScreenStateEvent event) {
            screenOn.add(event.isScreenOn());
        }
    }

    /**
     * Only the screen-off broadcast sent while the receiver is registered reaches the bus; after
     * unregister, the screen-on broadcast posts nothing.
     */
    @Test
    public void screenOffIsPostedOnTheBus() {
        Application app = RuntimeEnvironment.getApplication();
        ScreenEvents events = new ScreenEvents();
        EventBus.getDefault().register(events);
        try {
            ScreenStatusReceiver.getInstance().register(app);
            app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
            shadowOf(Looper.getMainLooper()).idle();
            ScreenStatusReceiver.getInstance().unregister(app);
            app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            EventBus.getDefault().unregister(events);
        }
        assertEquals(Arrays.asList(false), events.screenOn);
        assertFalse(ScreenStatusReceiver.registered);
    }

    @Test
    public void longTextIsFoldedUntilMoreIsClicked() {
        Application app = RuntimeEnvironment.getApplication();
        ExpandLongTextView text = new ExpandLongTextView(app);
        View more = new View(app);
        text.setLayoutParams(new ViewGroup.LayoutParams(300, 200));
        text.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        text.layout(0, 0, 300, 200);
        text.setMaxLines(2);
        text.setMoreView(more);
        text.setExpandWidth(40);
        // Forty copies of the phrase, 640 characters, far more than two lines of a 300-pixel view
        // can hold.
        String source = new String(new char[40]).replace("\0", "long words here ");
        // Too long to fit, the text is cut to a strict prefix and the more view is shown; clicking
        // the more view restores the full text and hides it.
        text.setExpandText(source);
        assertEquals(View.VISIBLE, more.getVisibility());
        String folded = text.getText().toString();
        assertTrue(folded.length() < source.length() && source.startsWith(folded));
        more.performClick();
        assertEquals(source, text.getText().toString());
        assertEquals(View.GONE, more.getVisibility());
    }

    @Test
    public void textSetTwiceBeforeLayoutShowsTheLastOnly() {
        Application app = RuntimeEnvironment.getApplication();
        ExpandLongTextView text = new ExpandLongTextView(app);
        View more = new View(app);
        text.setLayoutParams(new ViewGroup.LayoutParams(300, 200));
        text.setMaxLines(2);
        text.setMoreView(more);
        text.setExpandWidth(40);
        // a quick rebind: long text, then short text that fits
        text.setExpandText(new String(new char[40]).replace("\0", "long words here "));
        text.setExpandText("short");
        text.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        text.layout(0, 0, 300, 200);
        // The first pre-draw lets the view handle its pending text, and the second must not cancel
        // drawing; only the last text, short enough to fit, remains, with the more view hidden.
        ViewTreeObserver observer = text.getViewTreeObserver();
        observer.dispatchOnPreDraw();
        assertFalse(observer.dispatchOnPreDraw());
        assertEquals("short", text.getText().toString());
        assertEquals(View.GONE, more.getVisibility());
    }

    @Test
    public void beansReadTheirJsonKeysAndSurviveAParcel() {
        BjyVideoInfoBean bean = JsonUtil.getInstance().fromJson(
                "{\"BJYChapterId\":3,\"BJYDownloadVideoId\":\"v9\",\"BJYCourseType\":7,"
                        + "\"BJYCourseValiabeTime\":100,\"BJYCoursePackageFileName\":\"pkg\"}",
                BjyVideoInfoBean.class);
        // Rewinding to position 0 lets the creator read what was just written, and the copy must
        // keep every field taken from the BJY JSON keys.
        Parcel parcel = Parcel.obtain();
        bean.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        BjyVideoInfoBean copy = BjyVideoInfoBean.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(3, copy.getBJYChapterId());
        assertEquals("v9", copy.getBJYDownloadVideoId());
        assertEquals(7, copy.getBJYCourseType());
        assertEquals(100, copy.getBJYCourseValiabeTime());
        assertEquals("pkg", copy.getbJYCoursePackageFileName());

        // Types 1 and -1 each get their own bracketed tag; 7 gets an empty tag.
        assertEquals("[小教室]", new DownloadExtraInfoBean(1, true).getShowTag());
        assertEquals("[大教室]", new DownloadExtraInfoBean(-1, false).getShowTag());
        assertEquals("", new DownloadExtraInfoBean(7, true).getShowTag());
    }
}
