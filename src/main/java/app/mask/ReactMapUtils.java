/*
 * Reads typed values from a React Native ReadableMap without failing on a null map or a missing
 * key. In either case it returns null, 0, false or 0.0 according to the type. toWritableMap copies
 * a String map into a new WritableMap, writing every value as a string. For a null input it
 * returns an empty map.
 */
package app.mask;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;

import java.util.Map;

public class ReactMapUtils {
    public static String optString(ReadableMap data, String key) {
        if (null != data && data.hasKey(key)) {
            return data.getString(key);
        }

        return null;
    }

    public static int optInt(ReadableMap data, String key) {
        if (null != data && data.hasKey(key)) {
            return data.getInt(key);
        }

        return 0;
    }

    public static boolean optBoolean(ReadableMap data, String key) {
        if (null != data && data.hasKey(key)) {
            return data.getBoolean(key);
        }

        return false;
    }

    /**
     * Returns a boxed Double, so a missing key yields 0.0 rather than null.
     */
    public static Double optDouble(ReadableMap data, String key) {
        if (null != data && data.hasKey(key)) {
            return data.getDouble(key);
        }

        return 0.0d;
    }

    public static WritableMap toWritableMap(Map<String, String> data) {
        WritableMap params = Arguments.createMap();
        if (null == data) return params;
        for (String key : data.keySet()) {
            params.putString(key, data.get(key));
        }
        return params;
    }
}
