package com.facebook.react.bridge;

/** Stand-in (stubs/) for React Native's WritableMap: a ReadableMap that native code fills. */
public class WritableMap extends ReadableMap {
    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public void putMap(String key, ReadableMap value) {
        values.put(key, value);
    }
}
