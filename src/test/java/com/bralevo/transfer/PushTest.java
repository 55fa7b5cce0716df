/*
 * Checks the push paths against the started app: push data on the launching intent reaching
 * JavaScript through UtilityModule.checkPushData, notification taps handled by PushOpenActivity,
 * and the manifest entries the push SDK looks up. The tests read StartedApp's events list, where
 * each event JavaScript would receive lands as "name data".
 */
package com.bralevo.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.bralevo.transfer.jpush.PushMessageReceiver;
import com.bralevo.transfer.jpush.PushOpenActivity;
import com.bralevo.transfer.jpush.PushService;
import com.bralevo.transfer.utility.UtilityModule;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

public class PushTest extends StartedApp {
    @Test
    public void aPushThatLaunchedTheAppReachesJavaScriptOnceWhenItAsks() {
        UtilityModule utility = module("UtilityModule");
        // A home-screen launch carries no push data, so asking yields no event.
        utility.checkPushData();
        assertEquals(Collections.emptyList(), events);

        start(new Intent(Intent.ACTION_MAIN).putExtra(JPushInterface.EXTRA_EXTRA, "{\"page\":\"news\"}"));
        // Asked twice after a launch with push data, yet only one jumpPage event is expected, so
        // the data is handed over once.
        utility.checkPushData();
        utility.checkPushData();
        assertEquals(Collections.singletonList("jumpPage {page=news}"), events);
    }

    @Test
    public void aTappedNotificationSendsItsExtrasAndIsReportedOpened() {
        // Three taps: extras inside the JMessageExtra extra, a message in the intent's data URI
        // with no n_extras, and text that is not JSON.
        String[] messages = {
                "{\"msg_id\":\"1\",\"rom_type\":1,\"n_title\":\"News\",\"n_extras\":{\"page\":\"news\",\"id\":7}}",
                "{\"msg_id\":\"2\",\"rom_type\":1,\"n_title\":\"Hello\"}",
                "not json"};
        PushOpenActivity opened = Robolectric.buildActivity(PushOpenActivity.class,
                new Intent().putExtra("JMessageExtra", messages[0])).setup().get();
        assertTrue(opened.isFinishing());
        Robolectric.buildActivity(PushOpenActivity.class, new Intent().setData(Uri.parse(messages[1]))).setup();
        Robolectric.buildActivity(PushOpenActivity.class, new Intent().putExtra("JMessageExtra", messages[2])).setup();

        // Only the first message has n_extras, so only it sends jumpPage; the unparsable one must
        // not throw.
        assertEquals(Collections.singletonList("jumpPage {id=7, page=news}"), events);
        SharedPreferences push = activity.getSharedPreferences("jpush", 0);
        // Both parsable messages are recorded as opened by msg_id in the "jpush" preferences,
        // whether or not they had extras; the unparsable one leaves no entry.
        assertEquals(new HashSet<>(Arrays.asList("1", "2")), push.getStringSet("opened", null));
    }

    @Test
    public void thePushReceiverAndServiceAreRegisteredForThePushSdk() {
        PackageManager packageManager = activity.getPackageManager();
        Intent message = new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").addCategory(activity.getPackageName());
        assertEquals(PushMessageReceiver.class.getName(),
                packageManager.queryBroadcastReceivers(message, 0).get(0).activityInfo.name);
        Intent service = new Intent("cn.jiguang.user.service.action").setPackage(activity.getPackageName());
        assertEquals(PushService.class.getName(),
                packageManager.queryIntentServices(service, 0).get(0).serviceInfo.name);
    }
}
