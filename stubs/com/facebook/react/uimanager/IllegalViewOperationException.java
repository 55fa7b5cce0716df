package com.facebook.react.uimanager;

/** Stand-in (stubs/) for React Native's IllegalViewOperationException. */
public class IllegalViewOperationException extends RuntimeException {
    public IllegalViewOperationException(String message) {
        super(message);
    }
}
