/*
 * Builds map and array values from Android bundles and JSON by recursive conversion.
 */
package com.facebook.react.bridge;

import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Array;
import java.util.Iterator;

/** Stand-in (stubs/) for React Native's Arguments: makes the maps and arrays that JavaScript gets and gives. */
public class Arguments {
    public static WritableMap createMap() {
        return new WritableMap();
    }

    public static WritableMap fromBundle(Bundle bundle) {
        WritableMap map = new WritableMap();
        for (String key : bundle.keySet()) {
            map.values.put(key, fromJava(bundle.get(key)));
        }
        return map;
    }

    /** A JSON value as JavaScript hands it to native code: objects as ReadableMap, arrays as ReadableArray. */
    public static Object fromJson(Object json) {
        if (json instanceof JSONObject) {
            WritableMap map = new WritableMap();
            for (Iterator<String> keys = ((JSONObject) json).keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.values.put(key, fromJson(((JSONObject) json).opt(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            ReadableArray array = new ReadableArray();
            for (int i = 0; i < ((JSONArray) json).length(); i++) {
                array.values.add(fromJson(((JSONArray) json).opt(i)));
            }
            return array;
        }
        return json == JSONObject.NULL ? null : json;
    }

    private static Object fromJava(Object value) {
        if (value instanceof Bundle) {
            return fromBundle((Bundle) value);
        }
        if (value != null && value.getClass().isArray()) {
            ReadableArray array = new ReadableArray();
            for (int i = 0; i < Array.getLength(value); i++) {
                array.values.add(fromJava(Array.get(value, i)));
            }
            return array;
        }
        // Other values are stored unchanged here, whereas React Native's fromBundle throws
        // IllegalArgumentException for types it cannot convert.
        return value;
    }
}
