/*
 * main packs the command-line calls into a JSON array in a system property, because JUnitCore runs
 * run() with no arguments; run() reads them back. For each call, run() splits the text into
 * module, method and argument list and hands them to the React context. It then lets the main
 * looper run what was posted, prints what came back and clears it, so each call's output appears
 * under that call.
 */
package com.bralevo.transfer;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.facebook.react.bridge.ReadableMap;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import java.util.Arrays;

/**
 * The start command (README, ./start): starts the app under Robolectric as a launch from the home screen does, then
 * plays JavaScript's part, running each call given on the command line, such as Share.shareSMS("hello"), and
 * printing what it handed back. Not a test: the test command does not run it.
 */
public class AppStart extends StartedApp {
    public static void main(String[] args) {
        System.setProperty("app.calls", new JSONArray(Arrays.asList(args)).toString());
        // Runs only this one method, under the Robolectric runner that StartedApp declares, so
        // startFromHomeScreen still runs before it.
        Result result = new JUnitCore().run(Request.method(AppStart.class, "run"));
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // Status 0 only when run() passed; a call that throws does not fail it, because run()
        // catches and prints the exception.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        JSONArray calls = new JSONArray(System.getProperty("app.calls"));
        for (int i = 0; i < calls.length(); i++) {
            String call = calls.getString(i);
            System.out.println("> " + call);
            try {
                // E.g. Share.shareSMS("hello") gives the name Share.shareSMS and the args "hello",
                // sent as the JSON array ["hello"]; a call with no parenthesis sends []. A name
                // with no dot, or a missing ')', makes substring throw, and the catch below prints
                // that.
                int open = call.indexOf('(');
                String name = open < 0 ? call : call.substring(0, open);
                String args = open < 0 ? "" : call.substring(open + 1, call.lastIndexOf(')'));
                int dot = name.indexOf('.');
                reactContext.callNativeModule(name.substring(0, dot), name.substring(dot + 1), new JSONArray("[" + args + "]"));
            } catch (Throwable e) {
                System.out.println("  exception: " + e);
            }
            // Runs the work posted to the main thread, so the callbacks, events and started
            // activities from this call are in before printing.
            shadowOf(Looper.getMainLooper()).idle();
            for (ReadableMap result : results) {
                System.out.println("  callback: " + result);
            }
            for (String event : events) {
                System.out.println("  event: " + event);
            }
            // getNextStartedActivity removes what it returns, so this loop empties the queue
            // before the next call.
            for (Intent started = nextStartedActivity(); started != null; started = nextStartedActivity()) {
                System.out.println("  started: " + describe(started));
            }
            // Cleared for each call, so the next call prints only its own output.
            results.clear();
            events.clear();
        }
    }

    /**
     * Renders an Intent as one line: its action, optional package, type and data, then each extra.
     * An extra that is itself an Intent, such as a chooser's target, is rendered the same way
     * inside the braces.
     */
    private static String describe(Intent intent) {
        StringBuilder text = new StringBuilder("{action=" + intent.getAction());
        if (intent.getPackage() != null) {
            text.append(", package=").append(intent.getPackage());
        }
        if (intent.getType() != null) {
            text.append(", type=").append(intent.getType());
        }
        if (intent.getData() != null) {
            text.append(", data=").append(intent.getDataString());
        }
        Bundle extras = intent.getExtras();
        for (String key : extras == null ? new String[0] : extras.keySet().toArray(new String[0])) {
            Object value = extras.get(key);
            text.append(", ").append(key).append('=').append(value instanceof Intent ? describe((Intent) value) : value);
        }
        return text.append('}').toString();
    }
}
