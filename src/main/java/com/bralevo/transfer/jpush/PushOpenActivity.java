/*
 * Handles a tap on a push notification. It reads the message JSON from the launch intent and
 * forwards the n_extras object to React Native as a jumpPage event through RNEvent. It then
 * reports the open to JPush and closes itself.
 */
package com.bralevo.transfer.jpush;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.facebook.internal.BundleJSONConverter;
import com.facebook.react.bridge.Arguments;
import com.bralevo.transfer.R;
import com.bralevo.transfer.rnevent.RNEvent;

import org.json.JSONException;
import org.json.JSONObject;

/*
  处理JPush通知点击的页面
 */
public class PushOpenActivity extends Activity {
    // 处理JPush通知点击
    private void handleNotificationOpened() {
        // The JSON is read from the intent's data URI first. The JMessageExtra string extra is
        // used only when that URI is missing or empty.
        String action = null;

        if (getIntent().getData() != null) {
            action = getIntent().getData().toString();
        }
        if (TextUtils.isEmpty(action)) {
            // 从extra中读取JPush消息内容
            if (getIntent().getExtras() != null) {
                action = getIntent().getExtras().getString("JMessageExtra");
            }
        }

        if (TextUtils.isEmpty(action)) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(action);

            String msgId = jsonObject.optString("msg_id");
            // Missing keys do not throw: msg_id becomes an empty string and rom_type becomes 0.
            byte romType = (byte) jsonObject.optInt("rom_type");

            JSONObject extras = jsonObject.optJSONObject("n_extras");

            if (extras != null) {
                RNEvent.sendRNEvent("jumpPage", Arguments.fromBundle(BundleJSONConverter.convertToBundle(extras)));
            }

            JPushInterface.reportNotificationOpened(this, msgId, romType);
        } catch (JSONException e) {
            // 消息内容无法解析时忽略
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_open);
        // finish follows directly, so the activity never stays on screen. If RNEvent has no React
        // context yet, the jumpPage event is dropped.
        handleNotificationOpened();
        finish();
    }
}
