/*
 * Lets native code send named events to JavaScript through the device event emitter. It uses the
 * React context captured by the most recently constructed module instance.
 */
package com.bralevo.transfer.rnevent;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

// Native给RN发送事件模块
public class RNEvent extends ReactContextBaseJavaModule {
    private static ReactApplicationContext context = null;

    public RNEvent(ReactApplicationContext context) {
        super(context);
        RNEvent.context = context;
    }

    // name
    @Override
    public String getName() {
        return "RNEvent";
    }

    // 发送事件给RN
    public static void sendRNEvent(String eventName, ReadableMap params) {
        // Events are silently dropped until a module instance exists, and whenever the name is
        // null or empty.
        if (context != null && eventName != null && eventName.length() != 0) {
            context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit(eventName, params);
        }
    }
}
