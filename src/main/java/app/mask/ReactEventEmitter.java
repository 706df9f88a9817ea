/*
 * Sends a named event with a payload to React Native JavaScript listeners, through the device
 * event emitter of the held React context.
 */
package app.mask;

import app.config.ReactContextHolder;

import com.facebook.react.modules.core.DeviceEventManagerModule;

public class ReactEventEmitter {

    public static void sendEvent(String eventName, Object params) {
        ReactContextHolder.getInstance().getReactContext()
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, params);
    }
}
