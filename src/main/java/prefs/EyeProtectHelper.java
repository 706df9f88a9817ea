/*
 * Reads and writes the eye-protection flag and the site URL as strings through PrefsStore. A new
 * store on the application context is opened for every call, and each single write is committed at
 * once.
 */
package prefs;

import app.prefs.PrefsStore;
import provider.AppContextProvider;

/**
 * Persisted settings of the eye-protection switch and the school site it was set for.
 */
public class EyeProtectHelper {
    public static final String PREFS_NAME = "eye_protect";
    public static final String KEY_ENABLED = "enabled";
    public static final String KEY_SITE_URL = "site_url";

    public static boolean isEnabled() {
        // Parses the stored string, so a missing value or anything other than "true" (ignoring
        // case) yields false.
        return Boolean.parseBoolean(store().getValue(KEY_ENABLED));
    }

    public static void setEnabled(boolean enabled) {
        save(KEY_ENABLED, String.valueOf(enabled));
    }

    public static void setSiteUrl(String siteUrl) {
        save(KEY_SITE_URL, siteUrl);
    }

    private static void save(String key, String value) {
        PrefsStore store = store();
        store.putValue(key, value);
        store.commit();
    }

    private static PrefsStore store() {
        return new PrefsStore(AppContextProvider.getInstance().getContext(), null, PREFS_NAME, false, false);
    }
}
