package com.facebook.react.uimanager;

/** Stand-in (stubs/) for React Native's UIBlock: work run on the native views with the UI operations. */
public interface UIBlock {
    void execute(NativeViewHierarchyManager nativeViewHierarchyManager);
}
