/*
 * Reads playback settings from the playback_settings preferences through the context held by
 * AppContextProvider. The preferences are looked up on every call, and that provider must already
 * have its context before the first read.
 */
package common;

import android.content.Context;
import android.content.SharedPreferences;

import provider.AppContextProvider;

/**
 * The user's playback settings, kept in the app's preferences.
 */
public class PlaybackSettings {
    private static final String PREFS = "playback_settings";
    private static final String KEY_LOOPING = "looping";
    private static final PlaybackSettings INSTANCE = new PlaybackSettings();

    public static PlaybackSettings getInstance() {
        return INSTANCE;
    }

    /**
     * Whether a video starts again when it ends; off until set.
     */
    public boolean isLooping() {
        return prefs().getBoolean(KEY_LOOPING, false);
    }

    private SharedPreferences prefs() {
        return AppContextProvider.getInstance().getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
