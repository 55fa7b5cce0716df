package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;

/** Stand-in (stubs/) for React Native's ReactActivity: starts the React instance and tells it when it is in front. */
public class ReactActivity extends Activity {
    protected ReactInstanceManager getReactInstanceManager() {
        return ((ReactApplication) getApplication()).getReactNativeHost().getReactInstanceManager();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets no root view; React Native's ReactActivity starts the JavaScript app's view here.
        getReactInstanceManager();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getReactInstanceManager().onHostResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getReactInstanceManager().onHostDestroy(this);
    }
}
