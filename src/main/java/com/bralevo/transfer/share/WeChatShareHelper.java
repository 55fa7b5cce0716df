/*
 * Wraps the WeChat OpenSDK for sharing text, images and web pages. A single process-wide instance
 * registers the app with WeChat once, when it is created. Each send method checks that WeChat is
 * installed, builds a WXMediaMessage and dispatches it with sendReq to either the chat session or
 * the timeline scene. Callers receive 999 or 906 on local failures; otherwise the callback is not
 * called here.
 */
package com.bralevo.transfer.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.bralevo.transfer.R;
import com.bralevo.transfer.utility.BridgeUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatShareHelper {
    /**
     * Created on the first getInstance call with a non-null context, then reused; it keeps that
     * first context for its lifetime.
     */
    private static volatile WeChatShareHelper instance = null;

    private ReactApplicationContext context;
    private IWXAPI api;

    private WeChatShareHelper(ReactApplicationContext reactContext) {
        context = reactContext;

        initApi();
    }

    /**
     * The id is the type prefix followed by the current milliseconds, for example img followed by
     * the clock value. Two requests of the same type within one millisecond get equal ids.
     */
    private String generateTransactionId(String type) {
        if (type == null) {
            return String.valueOf(System.currentTimeMillis());
        }

        return type + System.currentTimeMillis();
    }

    public static WeChatShareHelper getInstance(ReactApplicationContext context) {
        // A null context yields null, even when an instance already exists.
        if (context == null) {
            return null;
        }

        if (instance == null) {
            synchronized (WeChatShareHelper.class) {
                if (instance == null) {
                    instance = new WeChatShareHelper(context);
                }
            }
        }

        return instance;
    }

    private boolean isAppInstalled() {
        return api != null && api.isWXAppInstalled();
    }

    /**
     * registerApp runs once here, before any send method can call sendReq, because the constructor
     * calls initApi.
     */
    private void initApi() {
        String APP_ID = "YOUR_WECHAT_APP_ID";
        api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        api.registerApp(APP_ID);
    }

    public void sendImage(String destination, String path, String description, final Callback callback) {
        // A null path returns without using the callback; Share checks for null before calling
        // this.
        if (path == null) {
            return;
        }

        if (!isAppInstalled()) {
            BridgeUtils.sendResult(callback, 999, "应用未安装", null);
            return;
        }
        // 初始化 WXImageObject 和 WXMediaMessage 对象
        Bitmap bmp = BridgeUtils.loadBitmap(path);
        if (bmp == null) {
            BridgeUtils.sendResult(callback, 906, "path转换bitmap失败", null);
            return;
        }
        WXImageObject imgObj = new WXImageObject(bmp);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        msg.description = description;

        // 设置缩略图
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 100, 100 * bmp.getHeight() / bmp.getWidth(), true);
        msg.thumbData = BridgeUtils.toPngBytes(thumbBmp);
        bmp.recycle(); // 图片宽为100时缩略图就是原图

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = generateTransactionId("img"); // 构造一个唯一的事务ID
        req.message = msg;
        // Only wechat_timeline selects the timeline. Every other destination, including unexpected
        // values, goes to the chat session.
        if (destination.equals("wechat_timeline")) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline; // 设置分享到
        } else {
            req.scene = SendMessageToWX.Req.WXSceneSession; // 设置分享到
        }

        api.sendReq(req);
    }

    public void sendText(String destination, String content, final Callback callback) {
        if (content == null) {
            return;
        }

        if (!isAppInstalled()) {
            BridgeUtils.sendResult(callback, 999, "应用未安装", null);
            return;
        }

        WXTextObject textObj = new WXTextObject();
        textObj.text = content;

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        // The text also serves as the message description.
        msg.description = content;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = generateTransactionId("text"); // 构造一个唯一的事务ID
        req.message = msg;
        if (destination.equals("wechat_timeline")) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline; // 设置分享到
        } else {
            req.scene = SendMessageToWX.Req.WXSceneSession; // 设置分享到
        }
        api.sendReq(req);
    }

    public void sendWebpage(String destination, String webpageUrl, String title, String description, final Callback callback) {
        if (context == null) {
            return;
        }

        // A null or empty URL returns silently, without a callback.
        if (webpageUrl == null || webpageUrl.length() == 0) {
            return;
        }

        if (!isAppInstalled()) {
            BridgeUtils.sendResult(callback, 999, "应用未安装", null);
            return;
        }

        WXWebpageObject pageObj = new WXWebpageObject();
        pageObj.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(pageObj);
        msg.title = title;
        msg.description = description;

        // The thumbnail is always the bundled logo drawable, never an image from the page.
        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo);
        msg.thumbData = BridgeUtils.toPngBytes(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = generateTransactionId("webpage"); // 构造一个唯一的事务ID
        req.message = msg;
        if (destination.equals("wechat_timeline")) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline; // 设置分享到
        } else {
            req.scene = SendMessageToWX.Req.WXSceneSession; // 设置分享到
        }
        api.sendReq(req);
    }
}
