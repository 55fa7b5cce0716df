/*
 * Lets JavaScript query the state of the camera and external-storage write permissions without
 * requesting them, through the native module "PermissionsManager". Each check answers through
 * BridgeUtils.sendResult. It sends code 902 when no context is held, and otherwise code 200 with a
 * status of granted, denied or never_ask_again. Granted is decided from the application context.
 * The other two states need the current activity's rationale flag, so those paths require a
 * foreground activity.
 */
package com.bralevo.transfer.utility;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;

import java.util.Objects;

// [React Native] 权限管理
public class PermissionsManager extends ReactContextBaseJavaModule {
    /**
     * Checked before every query, and a null value yields the 902 reply.
     */
    private ReactApplicationContext rnContext = null;

    public PermissionsManager(ReactApplicationContext reactContext) {
        super(reactContext);
        rnContext = reactContext;
    }

    // 检测相机权限
    @ReactMethod
    public void cameraPermission(Callback callback) {
        if (rnContext == null) {
            BridgeUtils.sendResult(callback, 902, "context == null", null);
            return;
        }

        // 检查相机权限
        if (ContextCompat.checkSelfPermission(rnContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            WritableMap map = Arguments.createMap();
            map.putString("status", "granted");
            BridgeUtils.sendResult(callback, 200, "ok", map);
            return;
        }

        // 检测相机权限，是否提示过，包括只在使用期间，拒绝按钮后都属于true
        Activity currentActivity = getCurrentActivity();
        // With no current activity this throws NullPointerException before any reply is sent, so
        // the JavaScript callback is never invoked.
        Objects.requireNonNull(currentActivity);
        boolean showRationale = currentActivity.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA);

        // A false flag is reported as never_ask_again and a true flag as denied. Both still reply
        // with code 200, so JavaScript must read status rather than code.
        if (!showRationale) {
            WritableMap map = Arguments.createMap();
            map.putString("status", "never_ask_again");
            BridgeUtils.sendResult(callback, 200, "ok", map);
            return;
        } else {
            WritableMap map = Arguments.createMap();
            map.putString("status", "denied");
            BridgeUtils.sendResult(callback, 200, "ok", map);
            return;
        }
    }

    /**
     * Follows the same decision sequence and replies as cameraPermission, applied to
     * WRITE_EXTERNAL_STORAGE.
     */
    @ReactMethod
    public void writeExternalStoragePermission(Callback callback) {
        if (rnContext == null) {
            BridgeUtils.sendResult(callback, 902, "context == null", null);
            return;
        }

        // 检查存储权限
        if (ContextCompat.checkSelfPermission(rnContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            WritableMap map = Arguments.createMap();
            map.putString("status", "granted");
            BridgeUtils.sendResult(callback, 200, "ok", map);
            return;
        }

        // 检测存储权限，是否提示过，包括只在使用期间，拒绝按钮后都属于true
        Activity currentActivity = getCurrentActivity();
        // Throws here too when no activity is in front, which leaves the callback uncalled.
        Objects.requireNonNull(currentActivity);
        boolean showRationale = currentActivity.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (!showRationale) {
            WritableMap map = Arguments.createMap();
            map.putString("status", "never_ask_again");
            BridgeUtils.sendResult(callback, 200, "ok", map);
            return;
        } else {
            WritableMap map = Arguments.createMap();
            map.putString("status", "denied");
            BridgeUtils.sendResult(callback, 200, "ok", map);
            return;
        }
    }

    @Override
    public String getName() {
        // Registered name for NativeModules.PermissionsManager.
        return "PermissionsManager";
    }
}
