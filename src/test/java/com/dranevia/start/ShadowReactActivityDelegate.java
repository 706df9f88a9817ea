/*
 * Replaces ReactActivityDelegate.loadApp so the activity shows an empty ReactRootView instead of
 * loading a JS app. The appKey is ignored, and the delegate's activity is reached with
 * ReflectionHelpers through getPlainActivity.
 */
package com.dranevia.start;

import android.app.Activity;

import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactRootView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/**
 * React Native's JS engine (JSC/Hermes, native code) can't run on the JVM: the activity gets the
 * empty root view that the engine would fill with the JS app.
 */
@Implements(ReactActivityDelegate.class)
public class ShadowReactActivityDelegate {

    @RealObject
    private ReactActivityDelegate realDelegate;

    @Implementation
    protected void loadApp(String appKey) {
        Activity activity = ReflectionHelpers.callInstanceMethod(realDelegate, "getPlainActivity");
        activity.setContentView(new ReactRootView(activity));
    }
}
