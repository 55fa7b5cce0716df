/*
 * Hands React Native the app's native modules: each time the bridge asks for a context's modules,
 * this builds a fresh list of new Share, UMeng, RNEvent, PermissionsManager and UtilityModule
 * instances, all bound to that same context.
 */
package com.bralevo.transfer;

import com.bralevo.transfer.rnevent.RNEvent;
import com.bralevo.transfer.share.Share;
import com.bralevo.transfer.umeng.UMeng;
import com.bralevo.transfer.utility.PermissionsManager;
import com.bralevo.transfer.utility.UtilityModule;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.Arrays;
import java.util.List;

// The app's native modules, as JavaScript sees them
public class AppPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Arrays.asList gives a fixed-size list, so a new module is added by listing it here.
        return Arrays.asList(
                new Share(reactContext),
                new UMeng(reactContext),
                new RNEvent(reactContext),
                new PermissionsManager(reactContext),
                new UtilityModule(reactContext));
    }
}
