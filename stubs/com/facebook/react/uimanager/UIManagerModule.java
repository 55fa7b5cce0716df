package com.facebook.react.uimanager;

import com.facebook.react.bridge.ReactApplicationContext;

import java.util.LinkedList;

/**
 * Stand-in (stubs/) for React Native's UIManagerModule: queues UI operations and runs them on the current
 * activity's views when a batch of JavaScript calls completes.
 */
public class UIManagerModule {
    private final ReactApplicationContext reactContext;
    private final LinkedList<UIBlock> operations = new LinkedList<>();

    public UIManagerModule(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
    }

    public void prependUIBlock(UIBlock block) {
        operations.addFirst(block);
    }

    public void onBatchComplete() {
        NativeViewHierarchyManager manager = new NativeViewHierarchyManager(reactContext.getCurrentActivity());
        while (!operations.isEmpty()) {
            // Runs blocks on the caller's thread; React Native runs them on its UI thread.
            operations.removeFirst().execute(manager);
        }
    }
}
