/*
 * Base for the Robolectric tests and for AppStart. Before each test it clears the share helpers'
 * singletons and launches MainActivity. It then takes the React context from the application's
 * host and installs a ReactApplicationContext.JavaScript whose callbacks go to callback and whose
 * events go to events. Subclasses call modules through module and read the answers through
 * lastCode, results, events and nextStartedActivity.
 */
package com.bralevo.transfer;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bralevo.transfer.share.FacebookShareHelper;
import com.bralevo.transfer.share.WeChatShareHelper;
import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Starts the app as a launch from the home screen does, and stands for JavaScript: keeps what reaches it. */
@RunWith(RobolectricTestRunner.class)
public abstract class StartedApp {
    protected MainActivity activity;
    protected ReactApplicationContext reactContext;
    /**
     * Grows over a whole test unless cleared, so lastCode reads the newest answer.
     */
    protected final List<ReadableMap> results = new ArrayList<>();
    protected final List<String> events = new ArrayList<>();
    /**
     * Expects the first argument to be a ReadableMap; any other first argument throws
     * ClassCastException here.
     */
    protected final Callback callback = args -> results.add((ReadableMap) args[0]);

    @Before
    public void startFromHomeScreen() throws Exception {
        // Each test has a new app, but Robolectric keeps the share helpers' singletons from the last one.
        for (Class<?> helper : new Class<?>[] {FacebookShareHelper.class, WeChatShareHelper.class}) {
            Field instance = helper.getDeclaredField("instance");
            instance.setAccessible(true);
            // Static fields, so null is set with a null receiver; a renamed field makes
            // getDeclaredField throw and every test fail at setup.
            instance.set(null, null);
        }
        start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    protected void start(Intent launch) {
        // setup() runs create, start and resume, so onCreate has read any push data and the
        // activity is resumed.
        activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        reactContext = ((ReactApplication) activity.getApplication()).getReactNativeHost()
                .getReactInstanceManager().getCurrentReactContext();
        reactContext.setJavaScript(new ReactApplicationContext.JavaScript() {
            @Override
            public void callback(Object... args) {
                callback.invoke(args);
            }

            // E.g. the event jumpPage with data {page=news} is kept as "jumpPage {page=news}".
            @Override
            public void event(String name, Object data) {
                events.add(name + " " + data);
            }
        });
    }

    @SuppressWarnings("unchecked")
    protected <T> T module(String name) {
        return (T) reactContext.getNativeModule(name);
    }

    protected int lastCode() {
        // Throws IndexOutOfBoundsException if nothing has answered yet.
        return results.get(results.size() - 1).getInt("code");
    }

    protected Intent nextStartedActivity() {
        // Removes and returns the oldest started Intent, and returns null once none are left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
