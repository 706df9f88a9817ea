/*
 * Keeps a set of ignored update version codes in private preferences. saveIgnoreVersion reads the
 * set, adds one code and writes the whole set back.
 */
package app.activity;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

import provider.AppContextProvider;

/**
 * The update versions the user chose to ignore, kept as version-code strings.
 */
public class ConfigStore {
    private static final String PREFS = "update_config";
    private static final String KEY_IGNORED = "ignored_versions";

    public static void saveIgnoreVersion(int versionCode) {
        Set<String> ignored = getIgnoredVersions();
        ignored.add(String.valueOf(versionCode));
        prefs().edit().putStringSet(KEY_IGNORED, ignored).apply();
    }

    public static Set<String> getIgnoredVersions() {
        // A copy is returned because the set from SharedPreferences must not be changed in place.
        // Saving 42 twice still stores the single entry "42".
        return new HashSet<>(prefs().getStringSet(KEY_IGNORED, new HashSet<String>()));
    }

    private static SharedPreferences prefs() {
        return AppContextProvider.getInstance().getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
