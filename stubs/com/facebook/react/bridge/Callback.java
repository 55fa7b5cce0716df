package com.facebook.react.bridge;

/** Stand-in (stubs/) for React Native's Callback: hands its arguments back to JavaScript. */
public interface Callback {
    void invoke(Object... args);
}
