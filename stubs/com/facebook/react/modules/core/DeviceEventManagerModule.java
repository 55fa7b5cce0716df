package com.facebook.react.modules.core;

/** Stand-in (stubs/) for React Native's DeviceEventManagerModule: its emitter sends device events to JavaScript. */
public class DeviceEventManagerModule {
    public interface RCTDeviceEventEmitter {
        void emit(String eventName, Object data);
    }
}
