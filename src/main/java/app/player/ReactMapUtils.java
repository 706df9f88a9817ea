/*
 * Converts React Native bridge maps into query strings, native writable maps and arrays, and
 * Android Bundles. It also emits events to JavaScript through the context held by
 * ReactContextHolder. toWritableMap and toWritableArray call each other to walk nested lists and
 * maps. toBundle accepts only flat string, integer, boolean and double values.
 */
package app.player;

import android.os.Bundle;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.config.ReactContextHolder;

import kotlin.NotImplementedError;

public class ReactMapUtils {
  public static final String TAG = "Utils";

  /**
   * Joins key=value pairs with "&" and does not URL-encode keys or values. Whole doubles print as
   * longs, so {page: 2.0, q: "a"} becomes "page=2&q=a", with entries in the order the map's
   * iterator gives them.
   */
  public static String toQueryString(ReadableMap params) {
    if (params == null) {
      return "";
    }
    StringBuilder queryString = new StringBuilder();
    Iterator<Map.Entry<String, Object>> iterator = params.getEntryIterator();
    while (iterator.hasNext()) {
      Map.Entry<String, Object> entry = iterator.next();
      Object entryValue = entry.getValue();
      queryString.append("&");
      queryString.append(entry.getKey());
      queryString.append("=");
      // Bridge numbers can arrive as Double, and without this step a page number of 2 would be
      // appended as "2.0".
      if (entryValue instanceof Double) {
	Double doubleValue = ((Double) entryValue).doubleValue();
	if (isWholeNumber(doubleValue)) {
	  queryString.append(doubleValue.longValue());
	} else {
	  queryString.append(entry.getValue());
	}
      } else {
	queryString.append(entry.getValue());
      }
    }
    // drop the leading "&"
    return queryString.length() > 0 ? queryString.substring(1) : "";
  }

  public static boolean isWholeNumber(double value) {
    // Compares the distance above the floor against 1e-10. So 3.0 and 3.00000000001 count as
    // whole, while 2.5 does not. A value just below an integer, such as 2.9999999999, is about 1.0
    // above its floor and counts as not whole.
    return value - Math.floor(value) < 0.0000000001;
  }

  public static WritableArray toWritableArray(List<Object> list) {
    WritableNativeArray array = new WritableNativeArray();
    // Values of any other type, including null, are skipped without error, so the array can be
    // shorter than the list. Iterating a null list throws NullPointerException.
    for (Object value : list) {
      if (value instanceof String) {
	array.pushString((String) value);
      } else if (value instanceof Integer) {
	array.pushInt((int) value);
      } else if (value instanceof Boolean) {
	array.pushBoolean((boolean) value);
      } else if (value instanceof Double) {
	array.pushDouble((double) value);
      } else if (value instanceof List) {
	// Nested lists and maps are converted recursively, so nesting depth is limited only by the
	// stack.
	array.pushArray(toWritableArray((List<Object>) value));
      } else if (value instanceof Map) {
	array.pushMap(toWritableMap((Map<String, Object>) value));
      }
    }
    return array;
  }

  public static WritableMap toWritableMap(Map<String, Object> map) {
    // Null input returns null rather than an empty map, whereas toBundle returns an empty Bundle
    // for null.
    if (map == null) {
      return null;
    }
    WritableMap writableMap = new WritableNativeMap();
    for (Map.Entry<String, Object> entry : map.entrySet()) {
      Object value = entry.getValue();
      String key = entry.getKey();
      // Uses the same type dispatch as toWritableArray. Entries whose value has any other type,
      // including null, are left out of the result.
      if (value instanceof String) {
	writableMap.putString(key, (String) value);
      } else if (value instanceof Integer) {
	writableMap.putInt(key, (int) value);
      } else if (value instanceof Boolean) {
	writableMap.putBoolean(key, (boolean) value);
      } else if (value instanceof Double) {
	writableMap.putDouble(key, (double) value);
      } else if (value instanceof List) {
	writableMap.putArray(key, toWritableArray((List<Object>) value));
      } else if (value instanceof Map) {
	writableMap.putMap(key, toWritableMap((Map<String, Object>) value));
      }
    }
    return writableMap;
  }

  /**
   * Any value that is not a string, integer, boolean or double throws NotImplementedError, and
   * that includes nested maps, arrays and null. So a partly filled Bundle is never returned.
   */
  public static Bundle toBundle(ReadableMap params) {
    Bundle bundle = new Bundle();
    if (params == null) return bundle;
    Iterator<Map.Entry<String, Object>> it = params.getEntryIterator();
    while (it.hasNext()) {
      Map.Entry<String, Object> entry = it.next();
      Object value = entry.getValue();
      String key = entry.getKey();
      if (value instanceof String) {
	bundle.putString(key, (String) value);
      } else if (value instanceof Integer) {
	bundle.putInt(key, (int) value);
      } else if (value instanceof Boolean) {
	bundle.putBoolean(key, (boolean) value);
      } else if (value instanceof Double) {
	bundle.putDouble(key, (double) value);
      } else {
	throw new NotImplementedError("not implement complex params");
      }
    }
    return bundle;
  }

  /**
   * Shorthand that emits the data under the fixed event name "componentChange".
   */
  public static void sendComponentChange(Object data) {
    emitEvent("componentChange", data);
  }

  /**
   * Unlike ReactEventEmitter.sendEvent, this does not check for null, so ReactContextHolder must
   * already hold a context when it is called.
   */
  public static void emitEvent(String eventName, Object data) {
    ReactContextHolder.getInstance()
	    .getReactContext()
	    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
	    .emit(eventName, data);
  }
}
