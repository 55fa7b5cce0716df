package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.facebook.react.modules.core.DeviceEventManagerModule;

import org.json.JSONArray;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in (stubs/) for React Native's ReactApplicationContext, the context that the app's modules get. It also
 * plays React Native's bridge, which needs Android-only native libraries: callNativeModule calls a module's
 * {@link ReactMethod} as JavaScript does, and what JavaScript would receive (callback arguments, device events)
 * goes to the {@link JavaScript} set here.
 */
public class ReactApplicationContext extends ContextWrapper {
    /** Whoever stands for JavaScript. */
    public interface JavaScript {
        void callback(Object... args);

        void event(String name, Object data);
    }

    private final Map<String, NativeModule> modules = new LinkedHashMap<>();
    private Activity currentActivity;
    private JavaScript javaScript;

    public ReactApplicationContext(Context base) {
        super(base);
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void onHostResume(Activity activity) {
        currentActivity = activity;
    }

    public void onHostDestroy() {
        currentActivity = null;
    }

    public void setJavaScript(JavaScript javaScript) {
        this.javaScript = javaScript;
    }

    public void addNativeModule(NativeModule module) {
        modules.put(module.getName(), module);
    }

    public NativeModule getNativeModule(String name) {
        return modules.get(name);
    }

    public <T> T getJSModule(Class<T> type) {
        // Every requested type gets this one device-event emitter, so asking for any other
        // JavaScript module fails the cast; React Native gives a proxy for each JavaScriptModule
        // interface.
        DeviceEventManagerModule.RCTDeviceEventEmitter emitter = (name, data) -> {
            if (javaScript != null) {
                javaScript.event(name, data);
            }
        };
        return type.cast(emitter);
    }

    /**
     * Calls the module's @ReactMethod with JSON arguments, in order: strings, numbers, null, objects as ReadableMap.
     * Each Callback parameter is filled in here and hands what it receives to JavaScript.
     */
    public void callNativeModule(String moduleName, String methodName, JSONArray args) throws Throwable {
        NativeModule module = modules.get(moduleName);
        if (module == null) {
            throw new IllegalArgumentException("No native module " + moduleName);
        }
        for (Method method : module.getClass().getMethods()) {
            if (!method.getName().equals(methodName) || !method.isAnnotationPresent(ReactMethod.class)) {
                continue;
            }
            Class<?>[] types = method.getParameterTypes();
            Object[] values = new Object[types.length];
            int next = 0;
            for (int i = 0; i < types.length; i++) {
                if (types[i] == Callback.class) {
                    // May be invoked any number of times; React Native's native callbacks allow
                    // one invocation and throw on a second.
                    values[i] = (Callback) result -> {
                        if (javaScript != null) {
                            javaScript.callback(result);
                        }
                    };
                    continue;
                }
                Object value = Arguments.fromJson(args.opt(next++));
                if (value instanceof Number) {
                    value = types[i] == int.class ? ((Number) value).intValue() : ((Number) value).doubleValue();
                }
                values[i] = value;
            }
            try {
                method.invoke(module, values);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            return;
        }
        throw new IllegalArgumentException("No @ReactMethod " + moduleName + "." + methodName);
    }
}
