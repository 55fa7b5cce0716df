/*
 * Application that owns the single ReactNativeHost, which builds the bridge from AppPackage alone.
 * It also starts the Facebook SDK once when the process comes up, before any share dialog can be
 * shown.
 */
package com.bralevo.transfer;

import android.app.Application;

import com.facebook.FacebookSdk;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;

import java.util.Collections;
import java.util.List;

public class MainApplication extends Application implements ReactApplication {
    /**
     * One host per application; StartedApp fetches the live React context through it.
     */
    private final ReactNativeHost reactNativeHost = new ReactNativeHost(this) {
        @Override
        protected List<ReactPackage> getPackages() {
            return Collections.singletonList(new AppPackage());
        }
    };

    @Override
    public ReactNativeHost getReactNativeHost() {
        return reactNativeHost;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The share dialog needs the Facebook SDK initialised
        FacebookSdk.sdkInitialize(this);
    }
}
