/*
 * When listed in @Config, Robolectric routes Arguments.createMap and createArray here, which
 * return Java-only collections. Each call gives a new, empty instance, so native code that builds
 * its results through Arguments runs on the JVM.
 */
package com.dranevia.start;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * React Native's native maps need libreactnativejni, which the JVM doesn't have: the host hands out
 * the Java-only maps that the bridge would have carried.
 */
@Implements(Arguments.class)
public class ShadowArguments {

    @Implementation
    public static WritableMap createMap() {
        return new JavaOnlyMap();
    }

    @Implementation
    public static WritableArray createArray() {
        return new JavaOnlyArray();
    }
}
