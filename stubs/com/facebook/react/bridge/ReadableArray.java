package com.facebook.react.bridge;

import java.util.ArrayList;

/** Stand-in (stubs/) for React Native's ReadableArray: JavaScript array values, held in an ArrayList. */
public class ReadableArray {
    final ArrayList<Object> values = new ArrayList<>();

    public int size() {
        return values.size();
    }

    public ReadableMap getMap(int index) {
        return (ReadableMap) values.get(index);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
