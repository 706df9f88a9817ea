/*
 * Application that owns the React Native host and does one-time setup in onCreate: a static
 * reference to itself, native library loading, activity tracking, routing and the image disk
 * cache.
 */
package com.dranevia;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.soloader.SoLoader;

import java.util.Arrays;
import java.util.List;

import app.activity.ActivityTracker;
import imagemanager.ImageManagerFacade;
import rn.gradient.GradientPackage;
import viewpager.ViewPagerPackage;

/**
 * The application: the React Native host with the app's packages, and what the app's code relies on
 * being set up once.
 */
public class MainApplication extends Application implements ReactApplication {

    /**
     * Null until onCreate runs; getApplication returns it.
     */
    private static MainApplication application;

    private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
        @Override
        public boolean getUseDeveloperSupport() {
            // With developer support off, the JS bundle is loaded from the app's assets rather
            // than from a dev server.
            return false;
        }

        @Override
        protected List<ReactPackage> getPackages() {
            // MainReactPackage supplies React Native's core modules and views; the other packages
            // add the app's own and the libraries' ones.
            return Arrays.asList(
                    new MainReactPackage(),
                    new AppPackage(),
                    new GradientPackage(),
                    new ViewPagerPackage());
        }

        @Override
        protected String getJSMainModuleName() {
            return "index";
        }
    };

    public static Application getApplication() {
        return application;
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so getApplication already works during the setup calls below.
        application = this;
        // SoLoader must be set up before React Native loads its native libraries.
        SoLoader.init(this, false);
        ActivityTracker.getInstance().register(this);
        ARouter.init(this);
        ImageManagerFacade.getDiskCache(this);
    }
}
