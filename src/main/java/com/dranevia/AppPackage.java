/*
 * React Native package that gives JS three of the app's native modules and three view managers. As
 * a side step of module creation, it records the React context in ReactContextHolder for code
 * outside the bridge.
 */
package com.dranevia;

import com.dranevia.manager.BannerManager;
import com.dranevia.manager.RefreshManager;
import com.dranevia.module.AliPayModule;
import com.dranevia.module.AppActionModule;
import com.dranevia.module.AppInfoModule;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.List;

import app.config.ReactContextHolder;

/**
 * The app's own native modules and view managers, as React Native's host hands them to JS.
 */
public class AppPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Stored before any module is built, so the modules created below and any other code
        // reading the holder see the current context.
        ReactContextHolder.getInstance().setReactContext(reactContext);
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new AppInfoModule(reactContext));
        modules.add(new AliPayModule(reactContext));
        modules.add(new AppActionModule(reactContext));
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        List<ViewManager> managers = new ArrayList<>();
        managers.add(new BannerManager());
        managers.add(new RefreshManager());
        // The video view manager is the only one built with the context.
        managers.add(new com.dranevia.view.BjyVideoView(reactContext));
        return managers;
    }
}
