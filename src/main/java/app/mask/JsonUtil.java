/*
 * Hands out one shared Gson instance, created once when the class loads.
 */
package app.mask;

import com.google.gson.Gson;

/**
 * The app's one Gson.
 */
public class JsonUtil {
    private static final Gson GSON = new Gson();

    public static Gson getInstance() {
        return GSON;
    }
}
