/*
 * Exposes analytics calls to JavaScript as the native module "UMeng" and forwards each one to
 * MobclickAgent. Page views are bracketed by beginPageView and endPageView. Custom events go
 * through one of three event methods, and account sign-in and sign-off tag the statistics that
 * follow. Every method does nothing when a required argument is null, and JavaScript gets no reply
 * either way.
 */
package com.bralevo.transfer.umeng;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.umeng.analytics.MobclickAgent;

//U-MENG统计
public class UMeng extends ReactContextBaseJavaModule {
    /**
     * Kept from the constructor because the event overloads of MobclickAgent need a Context.
     */
    private ReactApplicationContext rnContext = null;

    public UMeng(ReactApplicationContext reactContext) {
        super(reactContext);
        rnContext = reactContext;
    }

    //==========================================================================================
    // 页面(页卡)访问统计
    //==========================================================================================
    @ReactMethod
    public void beginPageView(String pageName) {
        if (pageName != null) {
            MobclickAgent.onPageStart(pageName);
        }
    }

    /**
     * Pass the same name given to beginPageView so the two calls pair up into one page visit.
     */
    @ReactMethod
    public void endPageView(String pageName) {
        if (pageName != null) {
            MobclickAgent.onPageEnd(pageName);
        }
    }

    //==========================================================================================
    // 自定义事件统计
    //==========================================================================================
    @ReactMethod
    public void event(String eventId) {
        if (eventId != null && rnContext != null) {
            MobclickAgent.onEvent(rnContext, eventId);
        }
    }

    @ReactMethod
    public void eventAttributes(String eventId, ReadableMap attributes) {
        if (eventId != null && attributes != null && rnContext != null) {
            // The attribute map is flattened to one string, the HashMap toString form such as
            // {color=red}, and sent through the same label overload that eventLabel uses.
            MobclickAgent.onEvent(rnContext, eventId, String.valueOf(attributes.toHashMap()));
        }
    }

    @ReactMethod
    public void eventLabel(String eventId, String label) {
        if (eventId != null && label != null && rnContext != null) {
            MobclickAgent.onEvent(rnContext, eventId, label);
        }
    }

    //==========================================================================================
    // 多账户统计
    //==========================================================================================
    @ReactMethod
    public void profileSignInWithPUID(String PUID) {
        if (PUID != null) {
            MobclickAgent.onProfileSignIn(PUID);
        }
    }

    @ReactMethod
    public void profileSignInWithPUIDAndProvider(String PUID, String provider) {
        if (PUID != null && provider != null) {
            // The SDK takes the provider first and the account ID second, which is the reverse of
            // this method's parameter order.
            MobclickAgent.onProfileSignIn(provider, PUID);
        }
    }

    @ReactMethod
    public void profileSignOff() {
        MobclickAgent.onProfileSignOff();
    }

    @Override
    public String getName() {
        // JavaScript reaches these methods under this name, as NativeModules.UMeng.
        return "UMeng";
    }
}
