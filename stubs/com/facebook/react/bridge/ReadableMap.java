/*
 * A missing key makes getInt or getBoolean throw NullPointerException here; React Native throws
 * NoSuchKeyException.
 */
package com.facebook.react.bridge;

import java.util.HashMap;

/** Stand-in (stubs/) for React Native's ReadableMap: JavaScript object values, held in a HashMap. */
public class ReadableMap {
    final HashMap<String, Object> values = new HashMap<>();

    public boolean hasKey(String name) {
        return values.containsKey(name);
    }

    public String getString(String name) {
        return (String) values.get(name);
    }

    public boolean getBoolean(String name) {
        return (Boolean) values.get(name);
    }

    public int getInt(String name) {
        return ((Number) values.get(name)).intValue();
    }

    public ReadableArray getArray(String name) {
        return (ReadableArray) values.get(name);
    }

    public HashMap<String, Object> toHashMap() {
        return new HashMap<>(values);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
