/*
 * The React Native screen, which also catches two things that arrive outside JavaScript. Push data
 * on the launching intent is parsed once in onCreate and kept in notiExtras for later pick-up.
 * Activity results are passed on to the Facebook share helper, so a share dialog's outcome can
 * reach its caller.
 */
package com.bralevo.transfer;

import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.bralevo.transfer.share.FacebookShareHelper;
import com.facebook.react.ReactActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends ReactActivity {
    // 启动应用的推送所带的数据, 由UtilityModule.checkPushData交给RN
    public JSONObject notiExtras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null for a launch with no push data, such as one from the home screen; notiExtras then
        // stays null.
        String extras = getIntent().getStringExtra(JPushInterface.EXTRA_EXTRA);
        if (extras != null) {
            try {
                notiExtras = new JSONObject(extras);
            } catch (JSONException e) {
                // 推送数据无法解析时忽略
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Facebook分享对话框的结果
        FacebookShareHelper shareHelper = FacebookShareHelper.getInstance(null, null);
        // With no helper, the result goes no further than the superclass.
        if (shareHelper != null) {
            shareHelper.callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }
}
