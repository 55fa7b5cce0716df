package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in (stubs/) for the JPush SDK's JPushMessageReceiver, the base of the app's push receiver. The SDK
 * dispatches its messages to callbacks that the app may override; this app overrides none, so nothing is dispatched.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
