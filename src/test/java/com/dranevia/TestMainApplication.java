/*
 * Subclasses the app's Application only to change start-up order: test mode is set before the
 * parent's onCreate runs.
 */
package com.dranevia;

import com.facebook.soloader.SoLoader;

/**
 * Robolectric runs the manifest's application under this name when it exists: the JVM has none of
 * the native libraries SoLoader would unpack, so SoLoader goes into its test mode first.
 */
public class TestMainApplication extends MainApplication {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
