package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in (stubs/) for the JPush Android SDK's JPushInterface, which no registry reachable here serves: the
 * members that the app calls, kept in the app's SharedPreferences "jpush". init registers this install once with
 * a new registration ID; the alias is kept and removed; opened notifications are recorded. No push server is asked.
 */
public class JPushInterface {
    /** The launch intent's extra that holds a push's extras as a JSON object text. */
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static SharedPreferences store(Context context) {
        return context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        if (!store(context).contains("registration_id")) {
            // The ID is made locally and at once; the JPush SDK gets it from its server after
            // init, so there getRegistrationID can give an empty string for a while.
            store(context).edit().putString("registration_id", UUID.randomUUID().toString()).apply();
        }
    }

    public static String getRegistrationID(Context context) {
        return store(context).getString("registration_id", "");
    }

    public static void setAlias(Context context, int sequence, String alias) {
        store(context).edit().putString("alias", alias).apply();
    }

    public static void deleteAlias(Context context, int sequence) {
        store(context).edit().remove("alias").apply();
    }

    public static void reportNotificationOpened(Context context, String msgId, byte whichPushSDK) {
        Set<String> opened = new HashSet<>(store(context).getStringSet("opened", new HashSet<>()));
        opened.add(msgId);
        store(context).edit().putStringSet("opened", opened).apply();
    }
}
