package com.facebook.react.uimanager;

import android.app.Activity;
import android.view.View;

/** Stand-in (stubs/) for React Native's NativeViewHierarchyManager: React Native gives each view its tag as id. */
public class NativeViewHierarchyManager {
    private final Activity activity;

    NativeViewHierarchyManager(Activity activity) {
        this.activity = activity;
    }

    public View resolveView(int tag) {
        // Searches view ids; React Native keeps its own tag-to-view registry instead.
        View view = activity == null ? null : activity.findViewById(tag);
        if (view == null) {
            throw new IllegalViewOperationException("Trying to resolve view with tag " + tag + " which doesn't exist");
        }
        return view;
    }
}
