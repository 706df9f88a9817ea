/*
 * A stateless singleton whose getContext returns the application object from MainApplication, so
 * static helpers get a context that lives as long as the process.
 */
package provider;

import android.content.Context;

import com.dranevia.MainApplication;

/**
 * Gives code without a context of its own the application's context.
 */
public class AppContextProvider {
    private static final AppContextProvider INSTANCE = new AppContextProvider();

    public static AppContextProvider getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return MainApplication.getApplication();
    }
}
