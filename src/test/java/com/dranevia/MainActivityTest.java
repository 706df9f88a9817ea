/*
 * Starts the main activity under Robolectric, with shadows for the React Native start-up. It
 * checks that the static application is Robolectric's own, that the activity tracker has the new
 * activity on top, and that the splash dialog stays open until hideSplashDialog closes it.
 */
package com.dranevia;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.dranevia.start.ShadowArguments;
import com.dranevia.start.ShadowReactActivityDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.activity.ActivityTracker;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowArguments.class, ShadowReactActivityDelegate.class})
public class MainActivityTest {

    @Test
    public void launcherShowsSplashUntilJsHidesIt() {
        assertSame(RuntimeEnvironment.getApplication(), MainApplication.getApplication());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertSame(activity, ActivityTracker.getInstance().getTopActivity());
        // The splash is the latest dialog shown while the activity was being set up.
        Dialog splash = ShadowDialog.getLatestDialog();
        assertTrue(splash.isShowing());
        activity.hideSplashDialog();
        assertFalse(splash.isShowing());
    }
}
