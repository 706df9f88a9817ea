/*
 * One shared holder for a React context: setReactContext stores it, and getReactContext returns
 * it, or null until it has been set.
 */
package app.config;

import com.facebook.react.bridge.ReactContext;

/**
 * Holds the React context the app's package was created with, for code that sends events to JS
 * without one of its own.
 */
public class ReactContextHolder {
    private static final ReactContextHolder INSTANCE = new ReactContextHolder();

    private ReactContext reactContext;

    public static ReactContextHolder getInstance() {
        return INSTANCE;
    }

    public ReactContext getReactContext() {
        return reactContext;
    }

    public void setReactContext(ReactContext reactContext) {
        this.reactContext = reactContext;
    }
}
