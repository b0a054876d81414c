package com.project.movement.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.project.movement.appconfig.MyAppliaction;

/**
 * Context-free key/value store over the app's SharedPreferences. MyAppliaction calls init; a
 * missing key reads as null.
 */
public class SharedPrefsUtils {

    private static final String PREFS_NAME = "movement_prefs";
    private static SharedPreferences sPrefs;

    public static void init(Context context) {
        sPrefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences getPrefs() {
        // Falls back to the application context if init has not run yet.
        if (sPrefs == null && MyAppliaction.mContext != null) {
            init(MyAppliaction.mContext);
        }
        return sPrefs;
    }

    public static String getValue(String key) {
        SharedPreferences prefs = getPrefs();
        if (prefs == null) {
            return null;
        }
        return prefs.getString(key, null);
    }

    public static void putValue(String key, String value) {
        SharedPreferences prefs = getPrefs();
        if (prefs == null) {
            LogUtils.logd("SharedPrefsUtils 未初始化，丢弃：" + key);
            return;
        }
        prefs.edit().putString(key, value).apply();
    }
}
