/*
 * Runs the app's UtilityModule, UMeng and PermissionsManager modules, taken by name from the
 * started app, and checks what reaches their far ends. Those ends are the UMeng SDK's log lines,
 * the codes and statuses handed to the shared callback, the activity started for a URL, and the
 * "jpush" preferences that registration and aliases write. Callback results are read by index in
 * call order, so a call added before others moves every later index. UMeng checks wait on
 * awaitUMengLog rather than reading ShadowLog once.
 */
package com.bralevo.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;

import com.bralevo.transfer.umeng.UMeng;
import com.bralevo.transfer.utility.PermissionsManager;
import com.bralevo.transfer.utility.UtilityModule;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.umeng.commonsdk.UMConfigure;

import cn.jpush.android.api.JPushInterface;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class UtilityTest extends StartedApp {
    @Test
    public void statisticsReachTheUMengSdk() throws Exception {
        // Turned on before anything else runs, so the SDK writes the log lines that the checks
        // below wait for.
        UMConfigure.setLogEnabled(true);
        UtilityModule utility = module("UtilityModule");
        utility.initialnationApp();
        UMeng umeng = module("UMeng");
        umeng.beginPageView("home");
        umeng.endPageView("home");
        umeng.endPageView("other");
        umeng.beginPageView(null);
        umeng.event("tap");
        // The count map should reach the log as the text "{count=2}" under the key "buy", as
        // asserted below.
        umeng.eventAttributes("buy", (ReadableMap) Arguments.fromJson(new JSONObject("{\"count\": 2}")));
        umeng.eventLabel("open", "menu");
        // Both "drop" calls carry null, and the log must hold no "drop" at all, so a null label or
        // null attributes must send no event.
        umeng.eventLabel("drop", null);
        umeng.eventAttributes("drop", null);
        umeng.profileSignInWithPUIDAndProvider("user1", "wechat");

        // The returned text is the whole log at the moment the search text first appears, and all
        // four event checks read that one snapshot.
        String recorded = awaitUMengLog("事件:");
        assertTrue(recorded, recorded.contains("\"id\":\"tap\""));
        assertTrue(recorded, recorded.contains("\"buy\":\"{count=2}\""));
        assertTrue(recorded, recorded.contains("\"open\":\"menu\""));
        assertFalse(recorded, recorded.contains("drop"));
        assertTrue(awaitUMengLog("本次启动账号").contains("{\"provider\":\"wechat\",\"puid\":\"user1\"}"));
        // The SDK warns of a page that ends without having begun: only "other" did
        String logs = awaitUMengLog("对于页面");
        assertTrue(logs.contains("对于页面other"));
        assertFalse(logs.contains("对于页面home"));

        umeng.profileSignOff();
        // Signing off ends the session that the account signed in to
        assertTrue(awaitUMengLog("MobclickAgent: 会话:").contains("end_time"));
    }

    // Every log line of the UMeng SDK so far, once one holds the text; it records on its own threads
    private static String awaitUMengLog(String text) throws InterruptedException {
        // 200 tries, 100 ms apart: a search waits about 20 seconds at most before failing.
        for (int i = 0; i < 200; i++) {
            StringBuilder logs = new StringBuilder();
            for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
                // The tag goes into each line, so a search such as "MobclickAgent: 会話:" can match
                // a tag and its message together.
                logs.append(item.tag).append(": ").append(item.msg).append('\n');
            }
            if (logs.indexOf(text) >= 0) {
                return logs.toString();
            }
            Thread.sleep(100);
        }
        throw new AssertionError("UMeng logged no " + text);
    }

    @Test
    public void permissionsAreGrantedDeniedOrNeverToBeAskedAgain() {
        PermissionsManager permissions = module("PermissionsManager");
        // Neither granted nor with a rationale to show, so both calls report never_ask_again.
        permissions.cameraPermission(callback);
        permissions.writeExternalStoragePermission(callback);
        // Once a rationale would be shown, the same refused permissions report denied.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        permissions.cameraPermission(callback);
        permissions.writeExternalStoragePermission(callback);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissions.cameraPermission(callback);
        permissions.writeExternalStoragePermission(callback);
        String[] statuses = {"never_ask_again", "never_ask_again", "denied", "denied", "granted", "granted"};
        for (int i = 0; i < statuses.length; i++) {
            // Every outcome, a refusal included, comes back with code 200; only the status tells
            // them apart.
            assertEquals(200, results.get(i).getInt("code"));
            assertEquals("{status=" + statuses[i] + "}", results.get(i).toHashMap().get("result").toString());
        }
    }

    @Test
    public void openUrlViewsIt() {
        UtilityModule utility = module("UtilityModule");
        utility.openUrl("https://example.com/page");
        Intent intent = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/page", intent.getDataString());
        shadowOf(activity.getApplication()).checkActivities(true); // no app here handles the scheme
        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent
        // nothing resolves; the test passes only if openUrl lets no exception out and nothing is
        // started.
        utility.openUrl("nothing-handles-this://x");
        assertNull(nextStartedActivity());
    }

    @Test
    public void initialisationStartsAnalyticsAndPush() {
        UtilityModule utility = module("UtilityModule");
        utility.initialnationApp();
        assertTrue(UMConfigure.getInitStatus());
        // JPushInterface here gives an empty ID until init has stored one, so a non-empty ID shows
        // that JPush init ran.
        assertFalse(JPushInterface.getRegistrationID(activity).isEmpty());
    }

    @Test
    public void pushRegistrationIdAndAlias() {
        UtilityModule utility = module("UtilityModule");
        utility.getPushRegistrationId(callback);
        // Before initialisation there is no registration ID, and the module answers 600.
        assertEquals(600, lastCode());
        utility.initialnationApp();
        utility.getPushRegistrationId(callback);
        assertEquals(200, lastCode());
        // Index 1 is the second callback, the one after initialisation; its result map holds the
        // ID under "id".
        assertEquals("{id=" + JPushInterface.getRegistrationID(activity) + "}",
                results.get(1).toHashMap().get("result").toString());

        SharedPreferences push = activity.getSharedPreferences("jpush", 0);
        utility.registerPushAlias("user1");
        assertEquals("user1", push.getString("alias", null));
        // An empty alias leaves "user1" in place, so the module never hands it on to setAlias,
        // which would store it.
        utility.registerPushAlias("");
        assertEquals("user1", push.getString("alias", null));
        utility.removePushAlias();
        assertFalse(push.contains("alias"));
    }
}
