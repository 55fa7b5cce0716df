package com.facebook.react.bridge;

/** Stand-in (stubs/) for React Native's NativeModule: JavaScript finds a module by its name. */
public interface NativeModule {
    String getName();
}
