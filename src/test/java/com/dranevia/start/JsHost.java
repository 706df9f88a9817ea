/*
 * Runs the JVM side of React Native's bridge for the app. The constructor attaches the React
 * context to a proxy CatalystInstance whose queues run work inline and whose JS modules log each
 * call. It then reads the app's package list through ReactNativeHost's getPackages by reflection.
 * module and manager find entries in those packages by name; call, createView and command turn
 * JSON text into the types and Readable collections that methods and managers expect. Each of
 * those calls, and every promise and callback handed to a method, adds a line to log, which
 * callers read and clear.
 */
package com.dranevia.start;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.TurboReactPackage;
import com.facebook.react.ViewManagerOnDemandReactPackage;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.queue.MessageQueueThread;
import com.facebook.react.bridge.queue.ReactQueueConfiguration;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * The part of React Native's host that the JVM can run: the app's packages as MainApplication lists
 * them, native methods called by module and method name with JSON arguments as JS would call them,
 * views made by their managers, and what the native side sends back to JS written to {@link #log}.
 */
public class JsHost {

    /**
     * Public so callers can reach JS modules; getJSModule on it goes through the proxy catalyst
     * set in the constructor.
     */
    public final ReactApplicationContext reactContext;
    /**
     * Calls, views, commands, promises, callbacks and JS events each append one line; nothing in
     * this class clears it.
     */
    public final List<String> log = new ArrayList<>();
    private final List<ReactPackage> packages;
    /**
     * Keyed by manager name, so createView and command for one name reach the same manager
     * instance.
     */
    private final java.util.Map<String, ViewManager> managers = new java.util.HashMap<>();

    @SuppressWarnings("unchecked")
    public JsHost(Application app) {
        reactContext = new ReactApplicationContext(app);
        // Done before any package is asked for modules, so every module created later finds a
        // catalyst instance behind the context.
        reactContext.initializeWithInstance(catalyst());
        try {
            // The application must implement ReactApplication, or this cast throws
            // ClassCastException.
            ReactNativeHost host = ((ReactApplication) app).getReactNativeHost();
            // getPackages is looked up on the base class and opened with setAccessible; invoke
            // still dispatches to the app's override.
            Method getPackages = ReactNativeHost.class.getDeclaredMethod("getPackages");
            getPackages.setAccessible(true);
            packages = (List<ReactPackage>) getPackages.invoke(host);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** React Native makes the activity in front the current one. */
    public void resume(Activity activity) {
        reactContext.onHostResume(activity);
    }

    /**
     * Every lookup asks the packages for their modules again and returns a new instance, so state
     * kept in a module does not carry over between lookups; with duplicate names, the first in
     * package order wins.
     */
    public NativeModule module(String name) {
        for (ReactPackage p : packages) {
            if (p instanceof TurboReactPackage) {
                continue; // React Native's own modules: none of them is this app's
            }
            for (NativeModule m : p.createNativeModules(reactContext)) {
                if (m.getName().equals(name)) {
                    // Only the returned module is initialized; the package's other modules from
                    // this pass are dropped.
                    m.initialize();
                    return m;
                }
            }
        }
        throw new IllegalArgumentException("no native module " + name);
    }

    /** React Native makes each view manager once; a view's commands go to the manager that made it. */
    public ViewManager manager(String name) {
        if (managers.containsKey(name)) {
            return managers.get(name);
        }
        for (ReactPackage p : packages) {
            if (p instanceof ViewManagerOnDemandReactPackage) {
                continue; // React Native's own views: they need Fresco and the JS engine
            }
            for (ViewManager m : p.createViewManagers(reactContext)) {
                if (m.getName().equals(name)) {
                    managers.put(name, m);
                    return m;
                }
            }
        }
        throw new IllegalArgumentException("no view manager " + name);
    }

    /** Calls {@code module.method(args)} as the bridge would; returns what a synchronous method returns. */
    public Object call(String module, String method, String jsonArgs) throws Exception {
        NativeModule m = module(module);
        // Null or empty text means no arguments.
        JSONArray args = new JSONArray(jsonArgs == null || jsonArgs.isEmpty() ? "[]" : jsonArgs);
        // getMethods includes inherited public methods; the first one named method with
        // @ReactMethod is used, and reflection gives no fixed order among overloads.
        for (Method candidate : m.getClass().getMethods()) {
            if (!candidate.getName().equals(method) || candidate.getAnnotation(ReactMethod.class) == null) {
                continue;
            }
            Class<?>[] types = candidate.getParameterTypes();
            Object[] values = new Object[types.length];
            // j walks the JSON values apart from the parameter index i: a Promise takes no value,
            // a Callback skips one, and any other parameter takes the next one; for (String,
            // boolean, Promise) and ["a", true], values become "a", true, then a logging promise.
            int j = 0;
            for (int i = 0; i < types.length; i++) {
                if (types[i] == Promise.class) {
                    values[i] = promise(module + "." + method);
                } else if (types[i] == Callback.class) {
                    values[i] = callback(module + "." + method);
                    j++;
                } else {
                    // opt returns null past the end of the array, so missing trailing arguments
                    // become 0, false or null through convert.
                    values[i] = convert(types[i], args.opt(j++));
                }
            }
            // An exception thrown by the method arrives wrapped in InvocationTargetException.
            Object result = candidate.invoke(m, values);
            // A void method logs its result as null.
            log.add("call " + module + "." + method + " -> " + result);
            return result;
        }
        throw new IllegalArgumentException("no @ReactMethod " + module + "." + method);
    }

    /** Makes a view as the UI manager would, with the given props. */
    @SuppressWarnings("unchecked")
    public View createView(String name, Activity activity, String jsonProps) throws Exception {
        ViewManager manager = manager(name);
        ThemedReactContext context = new ThemedReactContext(reactContext, activity);
        ReactStylesDiffMap props = new ReactStylesDiffMap(map(new JSONObject(
                jsonProps == null || jsonProps.isEmpty() ? "{}" : jsonProps)));
        // Every view made here gets tag 1; the last two arguments are passed as null.
        View view = manager.createView(1, context, props, null, null);
        log.add("view " + name + " -> " + view.getClass().getName());
        return view;
    }

    /** Sends a command to a view as JS's UIManager.dispatchViewManagerCommand would. */
    @SuppressWarnings("unchecked")
    public void command(String name, View view, String command, String jsonArgs) throws Exception {
        ViewManager manager = manager(name);
        manager.receiveCommand(view, command, array(new JSONArray(
                jsonArgs == null || jsonArgs.isEmpty() ? "[]" : jsonArgs)));
        // The raw argument text is logged, which is "null" when none was given.
        log.add("command " + name + "." + command + " " + jsonArgs);
    }

    /**
     * A missing or JSON-null value becomes 0, 0d, 0f or false for those primitives, else null.
     * Numbers are narrowed through Number, so 2.7 becomes int 2. String.valueOf turns a number 5
     * into "5". A value of the wrong kind for a numeric or map type, such as a string for an int,
     * throws ClassCastException; other types get the raw org.json value.
     */
    static Object convert(Class<?> type, Object v) throws Exception {
        if (v == null || v == JSONObject.NULL) {
            return type == int.class ? 0 : type == double.class ? 0d : type == float.class ? 0f
                    : type == boolean.class ? false : null;
        }
        if (type == int.class || type == Integer.class) return ((Number) v).intValue();
        if (type == double.class || type == Double.class) return ((Number) v).doubleValue();
        if (type == float.class || type == Float.class) return ((Number) v).floatValue();
        if (type == boolean.class || type == Boolean.class) return v;
        if (type == String.class) return String.valueOf(v);
        if (type == ReadableMap.class) return map((JSONObject) v);
        if (type == ReadableArray.class) return array((JSONArray) v);
        return v;
    }

    static JavaOnlyMap map(JSONObject o) throws Exception {
        JavaOnlyMap map = new JavaOnlyMap();
        for (Iterator<String> it = o.keys(); it.hasNext(); ) {
            String k = it.next();
            // The key is first put as null and then overwritten for known kinds, so
            // JSONObject.NULL and anything else stays null.
            map.putNull(k);
            Object v = o.get(k);
            // Every number is stored as a double, so {"a":1} gives a=1.0.
            if (v instanceof JSONObject) map.putMap(k, map((JSONObject) v));
            else if (v instanceof JSONArray) map.putArray(k, array((JSONArray) v));
            else if (v instanceof Number) map.putDouble(k, ((Number) v).doubleValue());
            else if (v instanceof Boolean) map.putBoolean(k, (Boolean) v);
            else if (v instanceof String) map.putString(k, (String) v);
        }
        return map;
    }

    static JavaOnlyArray array(JSONArray a) throws Exception {
        JavaOnlyArray array = new JavaOnlyArray();
        for (int i = 0; i < a.length(); i++) {
            Object v = a.get(i);
            // Same conversion as map; JSONObject.NULL and any other kind are pushed as null.
            if (v instanceof JSONObject) array.pushMap(map((JSONObject) v));
            else if (v instanceof JSONArray) array.pushArray(array((JSONArray) v));
            else if (v instanceof Number) array.pushDouble(((Number) v).doubleValue());
            else if (v instanceof Boolean) array.pushBoolean((Boolean) v);
            else if (v instanceof String) array.pushString((String) v);
            else array.pushNull();
        }
        return array;
    }

    /**
     * Every Promise method, whatever the overload, logs "promise name method [args]" and returns
     * null; nothing stops a second resolve or reject, and each one logs.
     */
    private Promise promise(String name) {
        return (Promise) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{Promise.class},
                (proxy, method, args) -> {
                    log.add("promise " + name + " " + method.getName() + " " + Arrays.toString(args));
                    return null;
                });
    }

    private Callback callback(String name) {
        // Each invoke logs its arguments, so a callback invoked twice gives two lines.
        return args -> log.add("callback " + name + " " + Arrays.toString(args));
    }

    /** The JS side: modules it exposes record the calls native code makes on them. */
    private CatalystInstance catalyst() {
        // runOnQueue runs the runnable at once on the calling thread and reports true; other
        // boolean methods answer true, so a check that the caller is on this queue succeeds, and
        // the rest return null.
        MessageQueueThread inline = (MessageQueueThread) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{MessageQueueThread.class}, (proxy, method, args) -> {
                    if (method.getName().equals("runOnQueue")) {
                        ((Runnable) args[0]).run();
                        return true;
                    }
                    return method.getReturnType() == boolean.class ? true : null;
                });
        // Every getter except destroy returns the same inline queue, so UI, native-module and JS
        // work all run on the caller's thread.
        ReactQueueConfiguration queues = (ReactQueueConfiguration) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[]{ReactQueueConfiguration.class},
                (proxy, method, args) -> method.getName().equals("destroy") ? null : inline);
        // getJSModule returns a new logging proxy of the requested interface on each call;
        // hashCode and equals go by identity; every other method returns false or null.
        return (CatalystInstance) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{CatalystInstance.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getReactQueueConfiguration":
                            return queues;
                        case "getJSModule":
                            Class<?> js = (Class<?>) args[0];
                            return Proxy.newProxyInstance(js.getClassLoader(), new Class[]{js},
                                    (p, m, a) -> {
                                        // The line reads "event Interface.method [args]", which
                                        // RnModulesTest matches for receiveEvent.
                                        log.add("event " + js.getSimpleName() + "." + m.getName() + " "
                                                + Arrays.toString(a));
                                        return null;
                                    });
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        case "equals":
                            return proxy == args[0];
                        default:
                            return method.getReturnType() == boolean.class ? false : null;
                    }
                });
    }
}
