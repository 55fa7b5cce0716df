/*
 * Gives JavaScript general app services under the module name "UtilityModule": quitting the
 * process, opening URLs, starting the analytics and push SDKs, and handling push data.
 * initialnationApp calls JPushInterface.init and switches analytics to manual page collection, so
 * page statistics come from explicit calls such as those in the UMeng module. Pending push data is
 * shared with MainActivity through its notiExtras field, which checkPushData reads and clears.
 * Replies use the BridgeUtils.sendResult shape.
 */
package com.bralevo.transfer.utility;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import cn.jpush.android.api.JPushInterface;

import com.facebook.internal.BundleJSONConverter;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.bralevo.transfer.MainActivity;
import com.bralevo.transfer.rnevent.RNEvent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class UtilityModule extends ReactContextBaseJavaModule {
    private ReactApplicationContext context;

    public UtilityModule(ReactApplicationContext reactContext) {
        super(reactContext);
        context = reactContext;
    }

    @ReactMethod
    public void exitApp() {
        // Terminates the whole process with status 0 rather than closing an activity.
        System.exit(0);
    }

    //==========================================================================================
    // 通用功能
    //==========================================================================================
    @ReactMethod
    public void openUrl(String url) {
        if (url == null) {
            return;
        }

        Uri uri = Uri.parse(url);
        // ACTION_VIEW lets the system pick the handler from the URI scheme, for example a browser
        // for https links.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // With no foreground activity, or no app that can handle the URI, the URL is ignored.
        if(getCurrentActivity() == null){
            return;
        }

        try {
            getCurrentActivity().startActivity(intent);
        } catch (ActivityNotFoundException e) {

        }
    }

    //==========================================================================================
    // 初始化方法
    //==========================================================================================
    @ReactMethod
    public void initialnationApp() {
        if (context == null) {
            return;
        }

        // Initializes the analytics SDK with the channel from AppChannel and a phone device type.
        UMConfigure.init(context, "YOUR_UMENG_APP_KEY", AppChannel.getChannelName(), UMConfigure.DEVICE_TYPE_PHONE, null);
        // 把统计事件放到自定义里面，不自动收集

        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);

    // 初始化极光推送
        JPushInterface.init(context);
    }

    //==========================================================================================
    // 消息推送
    //==========================================================================================
    // 推送通知跳转
    @ReactMethod
    public void checkPushData() {
        // Returns quietly when nothing is in front, and the pending data then stays in place for a
        // later call.
        if(getCurrentActivity() == null){
            return;
        }

        // 有待处理的推送数据时，通过事件通知RN跳转页面
        JSONObject json = ((MainActivity) getCurrentActivity()).notiExtras;
        // The extras are cleared after the attempt even when conversion throws JSONException, so
        // the same extras are not sent twice.
        if (json != null) {
            try {
                // JSON is converted to a Bundle and then to a WritableMap so it can travel as the
                // jumpPage event payload.
                WritableMap data = Arguments.fromBundle(BundleJSONConverter.convertToBundle(json));
                RNEvent.sendRNEvent("jumpPage", data);
            } catch (JSONException e) {

            }

            ((MainActivity) getCurrentActivity()).notiExtras = null;
        }
    }

    // 获取设备的推送注册ID
    @ReactMethod
    public void getPushRegistrationId(Callback callback) {
        if (context == null || callback == null) {
            return;
        }

        String rid = JPushInterface.getRegistrationID(context);
        // A null or empty ID is answered with code 600 and no result map.
        if (rid != null && rid.length() > 0) {
            WritableMap map = Arguments.createMap();
            map.putString("id", rid);
            BridgeUtils.sendResult(callback, 200, "OK", map);
        } else {
            BridgeUtils.sendResult(callback, 600, "推送未注册成功", null);
        }
    }

    // 注册别名
    @ReactMethod
    public void registerPushAlias(String alias) {
        if (alias == null || context == null || alias.length() == 0) {
            return;
        }

        Random random = new Random();
        // nextInt(10000) gives 0 to 9999, so the sequence number runs from 1 to 10000. It is
        // passed to JPush with the alias request.
        int sequence = random.nextInt(10000) + 1;
        JPushInterface.setAlias(context, sequence, alias);
    }

    // 注销别名（移除别名）
    @ReactMethod
    public void removePushAlias() {
        if (context == null) {
            return;
        }

        Random random = new Random();
        // Uses the same 1 to 10000 sequence range as registerPushAlias.
        int sequence = random.nextInt(10000) + 1;
        JPushInterface.deleteAlias(context, sequence);
    }

    @Override
    public String getName() {
        return "UtilityModule";
    }
}
