package network;

import android.content.Context;
import android.content.SharedPreferences;

import provider.AppContextProvider;

/**
 * The servers the app talks to. They are settings (shared preferences "network_hosts"), so a run
 * points them at the server to use; unset, they name this machine.
 */
public class NetworkHosts {
    private static final String PREFS = "network_hosts";
    private static final String DEFAULT_HOST = "http://localhost/";

    /**
     * The address the update info is fetched from.
     */
    public static String getUpdateHost() {
        return get("update_host", DEFAULT_HOST + "update");
    }

    public static String getAppHost() {
        return get("app_host", DEFAULT_HOST);
    }

    public static String getSiteHost() {
        return get("site_host", DEFAULT_HOST);
    }

    private static String get(String key, String defaultValue) {
        // Nothing is cached here: every call opens the preferences and looks the key up again.
        SharedPreferences prefs = AppContextProvider.getInstance().getContext()
                .getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return prefs.getString(key, defaultValue);
    }
}
