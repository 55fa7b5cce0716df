/*
 * Exposes the Share native module to React Native. Each @ReactMethod validates its arguments and
 * reports early failures through the JavaScript callback as a code and a message via
 * BridgeUtils.sendResult. It then hands off to FacebookShareHelper, WeChatShareHelper or a system
 * intent. The two helpers are process-wide singletons fetched on each call, and they send later
 * outcomes such as 200, 904, 905 or 999 to the same callback. Image paths pass through
 * BridgeUtils.resolveFilePath before use.
 */
package com.bralevo.transfer.share;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.bralevo.transfer.utility.BridgeUtils;

import java.io.File;

public class Share extends ReactContextBaseJavaModule {
    /**
     * Kept from the constructor and used both to start intents and to obtain the share helpers.
     */
    private ReactApplicationContext rnContext = null;

    public Share(ReactApplicationContext reactContext) {
        super(reactContext);

        rnContext = reactContext;
    }

    @Override
    public String getName() {
        return "Share";
    }

    /**
     * @param target    分享目标: messenger / whatsapp, 其他目标走Facebook分享对话框
     * @param imagePath 图片路径
     * @param caption   分享文案
     * @param callback  分享结果[code message]: 200 分享成功 / 999 应用未安装 / 901 分享url不能为null /
     *                  902 context == null / 903 分享文案不能为空 / 904 分享取消 / 905 分享出错
     *                  906 path转换bitmap失败 / 910 分享图片不能为null
     */
    @ReactMethod
    public void shareImageToFacebook(String target, String imagePath, String caption, final Callback callback) {
        // Here the image is checked before the context. With both missing, this method reports
        // 910, while shareImageToWechat reports 902.
        if (imagePath == null) {
            BridgeUtils.sendResult(callback, 910, "分享图片不能为null", null);

            return;
        }

        if (rnContext == null) {
            BridgeUtils.sendResult(callback, 902, "context == null", null);
            return;
        }

        // The helper is fetched before the target is examined. messenger and whatsapp bypass the
        // Facebook dialog and go through an intent; any other target uses the dialog.
        FacebookShareHelper shareHelper = FacebookShareHelper.getInstance(rnContext, callback);

        if (target.equals("messenger") || target.equals("whatsapp")) {
            shareHelper.sharePhotoViaIntent(target, BridgeUtils.resolveFilePath(imagePath, rnContext), caption, callback);
        } else {
            shareHelper.sharePhoto(BridgeUtils.resolveFilePath(imagePath, rnContext), caption, callback);
        }
    }

    /**
     * @param target ：分享目标wechat 或 wechat_timeline
     * @param imagePath ：图片路径
     * @param description ：分享文案
     * @param callback  分享结果[code message]: 200 分享成功 / 999 应用未安装 / 901 分享url不能为null /
     *                  902 context == null / 903 分享文案不能为空 / 904 分享取消 / 905 分享出错
     *                  906 path转换bitmap失败 / 910 分享图片不能为null
     */
    @ReactMethod
    public void shareImageToWechat(String target, String imagePath, String description, final Callback callback) {
        if (rnContext == null) {
            BridgeUtils.sendResult(callback, 902, "context == null", null);
            return;
        }

        if (imagePath == null) {
            BridgeUtils.sendResult(callback, 910, "分享图片不能为null", null);
            return;
        }
        // getInstance cannot return null here, because rnContext was checked above.
        WeChatShareHelper shareHelper = WeChatShareHelper.getInstance(rnContext);
        // wechat_timeline selects the timeline scene; any other value selects the chat session
        // scene.
        shareHelper.sendImage(target, BridgeUtils.resolveFilePath(imagePath, rnContext), description, callback);
    }

    /**
     * @param content 分享内容
     * @param callback  分享结果[code message]: 200 分享成功 / 999 应用未安装 / 901 分享url不能为null /
     *                  902 context == null / 903 分享文案不能为空 / 904 分享取消 / 905 分享出错
     *                  906 path转换bitmap失败 / 910 分享图片不能为null
     */
    @ReactMethod
    public void shareTextToWechat(String target, String content, final Callback callback) {
        if (rnContext == null) {
            BridgeUtils.sendResult(callback, 902, "context == null", null);

            return;
        }

        // Only null is rejected; an empty string passes through to WeChatShareHelper.sendText.
        if (content == null) {
            BridgeUtils.sendResult(callback, 903, "分享文案不能为空", null);

            return;
        }

        WeChatShareHelper shareHelper = WeChatShareHelper.getInstance(rnContext);
        shareHelper.sendText(target, content, callback);
    }

    /**
     * @param target 分享目标: messenger / whatsapp, 其他目标走Facebook分享对话框
     * @param linkUrl       分享链接
     * @param quote 分享文案
     * @param callback  分享结果[code message]: 200 分享成功 / 999 应用未安装 / 901 分享url不能为null /
     *                  902 context == null / 903 分享文案不能为空 / 904 分享取消 / 905 分享出错
     *                  906 path转换bitmap失败 / 910 分享图片不能为null
     */
    @ReactMethod
    public void shareUrlToFacebook(String target, String linkUrl, String quote, final Callback callback) {
        if (linkUrl == null) {
            BridgeUtils.sendResult(callback, 901, "分享url不能为null", null);
            return;
        }

        if (rnContext == null) {
            BridgeUtils.sendResult(callback, 902, "context == null", null);
            return;
        }

        FacebookShareHelper shareHelper = FacebookShareHelper.getInstance(rnContext, callback);

        // As with images, messenger and whatsapp use an intent that reports only a missing app.
        // Other targets go through the Facebook dialog and its asynchronous result.
        if (target.equals("messenger") || target.equals("whatsapp")) {
            shareHelper.shareLinkViaIntent(target, linkUrl, quote, callback);
        } else {
            shareHelper.shareLink(linkUrl, quote, callback);
        }
    }

    /**
     * @param target 分享目标 wechat wechat_timeline 微信好友或微信朋友圈
     * @param content 分享链接
     * @param title 标题
     * @param description : 描述
     * @param callback  分享结果[code message]: 200 分享成功 / 999 应用未安装 / 901 分享url不能为null /
     *                  902 context == null / 903 分享文案不能为空 / 904 分享取消 / 905 分享出错
     *                  906 path转换bitmap失败 / 910 分享图片不能为null
     */
    @ReactMethod
    public void shareUrlToWechat(String target, String content, String title, String description, final Callback callback) {
        if (rnContext == null) {
            BridgeUtils.sendResult(callback, 902, "context == null", null);
            return;
        }

        // Here content is the page URL. An empty URL passes this check, but
        // WeChatShareHelper.sendWebpage then returns without calling the callback.
        if (content == null) {
            BridgeUtils.sendResult(callback, 901, "分享url不能为null", null);
            return;
        }

        WeChatShareHelper shareHelper = WeChatShareHelper.getInstance(rnContext);
        shareHelper.sendWebpage(target, content, title, description, callback);
    }

    @ReactMethod
    @SuppressLint("IntentReset")
    public void shareSMS(String content, final Callback callback) {
        // Code 911 is used only by this method.
        if (content == null) {
            BridgeUtils.sendResult(callback, 911, "分享内容不能为null", null);

            return;
        }


        if (rnContext == null) {
            BridgeUtils.sendResult(callback, 902, "context == null", null);
            return;
        }
        Uri uri = Uri.parse("smsto:");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK is needed because the activity is started from the React application context,
        // not from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("sms_body", content);
        // Intent.setType clears the smsto: data URI set by the constructor, so the intent is
        // matched by action and MIME type. The IntentReset lint suppression covers this ordering.
        intent.setType("vnd.android-dir/mms-sms");

        // Only a missing handler is reported; a successful launch gives no callback result.
        try {
            rnContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            BridgeUtils.sendResult(callback, 999, "应用未安装", null);
        }
    }

    @ReactMethod
    public void shareSMSTextAndImage(String content, String filePath, final Callback callback) {
        if (rnContext == null) {
            BridgeUtils.sendResult(callback, 902, "context == null", null);
            return;
        }

        // Here the callback is used only for the missing-context case. The chooser lets the user
        // pick any app that accepts the content, not only SMS.
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // A null or empty path sends content as plain text. Otherwise the resolved file is shared
        // as an image through the FileProvider with a read grant, and content goes along as text.
        if (filePath != null && filePath.length() > 0) {
            Uri uri = FileProvider.getUriForFile(rnContext, "com.bralevo.transfer.provider", new File(BridgeUtils.resolveFilePath(filePath, rnContext)));

            shareIntent.putExtra(Intent.EXTRA_TEXT, content);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setType("image/*");
        } else {
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, content);
        }

        // The chooser gets an empty title and its own NEW_TASK flag, because the flag on the inner
        // intent does not apply to launching the chooser.
        Intent chooserIntent = Intent.createChooser(shareIntent, "");
        chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        rnContext.startActivity(chooserIntent);
    }
}
