/*
 * Sends a named event with a map payload to JavaScript through React Native's device event
 * emitter. The send is skipped without error when the context is null or the event name is empty.
 */
package app.player;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import util.StringChecks;

public class ReactEventEmitter {
  public static void sendEvent(ReactContext reactContext,
	  String eventName,
	  WritableMap params) {
    if (reactContext != null && !StringChecks.isEmpty(eventName)) {
      reactContext
	  .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
	  .emit(eventName, params);
    }
  }
}
