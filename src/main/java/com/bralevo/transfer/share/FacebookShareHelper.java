/*
 * Holds one process-wide Facebook share helper bound to the current Activity and reports outcomes
 * to a React Native callback as BridgeUtils result codes. Dialog shares (shareLink, sharePhoto)
 * show a native ShareDialog; its outcome arrives later through callbackManager and maps to 200,
 * 904 or 905. Intent shares launch WhatsApp or Messenger directly and report only 999 when the app
 * is missing. getInstance must be called first, and it rebuilds the helper whenever the current
 * Activity has changed.
 */
package com.bralevo.transfer.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.bralevo.transfer.utility.BridgeUtils;

import java.io.File;

public class FacebookShareHelper {
    /**
     * Shared singleton; getInstance replaces it whenever the current Activity differs from the one
     * the dialog was built for.
     */
    private static volatile FacebookShareHelper instance = null;

    private ReactApplicationContext context;
    private Activity activity; // 对话框所在的界面
    public CallbackManager callbackManager;
    /**
     * Receives the dialog outcome. Each dialog share overwrites it, so the most recent caller gets
     * the result.
     */
    public Callback callback;
    ShareDialog shareDialog;

    private FacebookShareHelper(ReactApplicationContext reactContext, final Callback callback) {
        activity = reactContext.getCurrentActivity();
        // Without a current Activity, the constructor stops here and leaves every other field,
        // including shareDialog and context, unset.
        if (activity == null) {
            return;
        }

        context = reactContext;
        this.callback = callback;
        callbackManager = CallbackManager.Factory.create(); // Create a callbackManager to handle the share responses.

        shareDialog = new ShareDialog(activity);

        // The outcome of any dialog shown later reaches these handlers through callbackManager.
        // They read the callback field at that moment, not the constructor argument.
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                Log.i("ShareFacebook", "onSuccess: ");
                BridgeUtils.sendResult(FacebookShareHelper.this.callback, 200, "分享成功", null);
            }

            @Override
            public void onCancel() {
                Log.i("ShareFacebook", "onCancel: ");
                BridgeUtils.sendResult(FacebookShareHelper.this.callback, 904, "分享取消", null);
            }

            @Override
            public void onError(FacebookException error) {
                Log.i("ShareFacebook", "onError: ");
                BridgeUtils.sendResult(FacebookShareHelper.this.callback, 905, "分享出错", null);
            }
        });
    }

    public static FacebookShareHelper getInstance(ReactApplicationContext context, final Callback callback) {
        // Returns null only when no helper exists yet and no context was given. With a null
        // context, an existing helper is returned unchanged.
        if(instance == null && context == null) {
            return null;
        }

        // 首次分享时没有界面, 或界面已重建: 对话框换用当前界面
        Activity current = context == null ? null : context.getCurrentActivity();
        // Example: after the Activity is recreated, current is the new Activity. The old helper is
        // then discarded, and the block below builds one with a dialog on the new Activity.
        if (instance != null && current != null && current != instance.activity) {
            instance = null;
        }

        if (instance == null) {
            synchronized (FacebookShareHelper.class) {
                if (instance == null) {
                    instance = new FacebookShareHelper(context, callback);
                }
            }
        }

        return instance;
    }

    public void shareLink(String linkUrl, String quote, final Callback callback) {
        if (linkUrl == null) {
            return;
        }

        this.callback = callback; // the dialog's outcome goes to this share's callback
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(linkUrl))
                .setQuote(quote).build();

        // NATIVE mode is used only when the installed Facebook app can show this content.
        // Otherwise the caller gets 999 and no dialog appears.
        if (shareDialog.canShow(content, ShareDialog.Mode.NATIVE)) {
            shareDialog.show(content, ShareDialog.Mode.NATIVE);
        } else {
            BridgeUtils.sendResult(callback, 999, "应用未安装", null);
        }
    }

    public void shareLinkViaIntent(String target, String linkUrl, String quote, final Callback callback) {
        if (linkUrl == null || context == null) {
            return;
        }

        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        // The text is the quote followed directly by the URL, with no separator; a null quote
        // sends just the URL.
        share.putExtra(Intent.EXTRA_TEXT, (quote == null ? "" : quote) + linkUrl);
        share.setType("text/plain");
        share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Any target other than whatsapp goes to the Messenger package.
        if (target.equals("whatsapp")) {
            share.setPackage("com.whatsapp");
        } else {
            share.setPackage("com.facebook.orca");
        }

        try {
            // Only a missing app is reported; a successful launch produces no callback call.
            context.startActivity(share);
        } catch (ActivityNotFoundException e) {
            BridgeUtils.sendResult(callback, 999, "应用未安装", null);
        }
    }

    public void sharePhoto(String imagePath, String caption, final Callback callback) {
        if (imagePath == null) {
            return;
        }

        // A null bitmap from BridgeUtils.loadBitmap is reported as 906, before the callback field
        // is replaced.
        Bitmap image = BridgeUtils.loadBitmap(imagePath);
        if (image == null) {
            BridgeUtils.sendResult(callback, 906, "path转换bitmap失败", null);
            return;
        }

        this.callback = callback;
        SharePhoto photo = new SharePhoto.Builder()
                .setBitmap(image)
                .setCaption(caption)
                .build();
        SharePhotoContent content = new SharePhotoContent.Builder().addPhoto(photo).build();
        if (shareDialog.canShow(content, ShareDialog.Mode.NATIVE)) {
            shareDialog.show(content, ShareDialog.Mode.NATIVE);
        } else {
            BridgeUtils.sendResult(callback, 999, "应用未安装", null);
        }
    }

    public void sharePhotoViaIntent(String target, String imagePath, String caption, final Callback callback) {
        if (imagePath == null || context == null) {
            return;
        }

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // An empty path shares only the caption as plain text. A non-empty path is exposed through
        // the app's FileProvider authority; getUriForFile throws IllegalArgumentException if the
        // file lies outside the provider's configured paths.
        if (imagePath.length() > 0) {
            Uri uri = FileProvider.getUriForFile(context, "com.bralevo.transfer.provider", new File(imagePath));

            shareIntent.putExtra(Intent.EXTRA_TEXT, caption);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setType("image/*");
        } else {
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, caption);
        }

        if (target.equals("whatsapp")) {
            shareIntent.setPackage("com.whatsapp");
        } else {
            shareIntent.setPackage("com.facebook.orca");
        }

        try {
            context.startActivity(shareIntent);
        } catch (ActivityNotFoundException e) {
            BridgeUtils.sendResult(callback, 999, "应用未安装", null);
        }
    }
}
