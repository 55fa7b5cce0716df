package com.facebook.react;

/** Stand-in (stubs/) for React Native's ReactApplication: the application that holds the React Native host. */
public interface ReactApplication {
    ReactNativeHost getReactNativeHost();
}
