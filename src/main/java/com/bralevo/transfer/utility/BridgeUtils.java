/*
 * Static helpers shared by the native modules: they encode and load bitmaps, send the standard
 * callback reply, and turn a file or content URI into a filesystem path. sendResult defines the
 * reply shape that PermissionsManager and UtilityModule return to JavaScript.
 */
package com.bralevo.transfer.utility;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class BridgeUtils {
    /**
     * Encodes the bitmap as PNG and then recycles it, so the caller must not draw or reuse the
     * bitmap after this call.
     */
    public static byte[] toPngBytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] bytes = baos.toByteArray();
        bitmap.recycle();
        return bytes;
    }


    /**
     * Returns null for a null path, a path with no file, or data that BitmapFactory cannot decode.
     * An IOException is printed and also yields null.
     */
    public static Bitmap loadBitmap(String path) {
        if (path == null) {
            return null;
        }

        File f = new File(path);
        if (!f.exists()) {
            return null;
        }

        Bitmap bmp = null;
        try {
            BufferedInputStream bis = new BufferedInputStream(new FileInputStream(path));
            bmp = BitmapFactory.decodeStream(bis);
            bis.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bmp;
    }


    /**
     * Builds a reply such as {code: 200, message: "ok", result: {status: "granted"}}. The result
     * key is left out when result is null, and a null callback makes the call a no-op.
     */
    public static void sendResult(Callback callback, int code, String message, ReadableMap result) {
        if (callback == null) {
            return;
        }

        // 原生发号旨意
        WritableMap map = Arguments.createMap();
        map.putInt("code", code);
        map.putString("message", message);
        if (result != null) {
            map.putMap("result", result);
        }

        callback.invoke(map);
    }

    /**
     * The uri must not be null. Any string that contains neither prefix is returned unchanged.
     */
    public static String resolveFilePath(String uri, ReactApplicationContext rnContext) {
        String filePath = uri;
        if (filePath.contains("file:///")) {
            filePath = filePath.substring(7);
        } else if (filePath.contains("content://")) {
            // Content URIs resolve through the DATA column of the first row. The path stays null
            // when the query returns no cursor or no row.
            String[] columns = {MediaStore.Images.Media.DATA};
            Uri contentUri = Uri.parse(uri);
            filePath = null;
            Cursor cur = rnContext.getContentResolver().query(contentUri, columns, null, null, null);
            if (cur != null) {
                if (cur.moveToFirst()) {
                    filePath = cur.getString(cur.getColumnIndex(columns[0]));
                }
                cur.close();
            }
        }

        return filePath;
    }
}
