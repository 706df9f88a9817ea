/*
 * Registers one React Native view manager, LinearGradientManager, and no native or JavaScript
 * modules, so the package only adds a gradient view.
 */
package rn.gradient;

import com.BV.LinearGradient.LinearGradientManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class GradientPackage implements ReactPackage {

    public List<Class<? extends JavaScriptModule>> getJavaScriptModules() {
        return Collections.emptyList();
    }

    /**
     * Arrays.asList gives a fixed-size list, so callers cannot add to it.
     */
    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // Register the Gradient ViewManager
        return Arrays.asList(new ViewManager[]{new LinearGradientManager()});
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
