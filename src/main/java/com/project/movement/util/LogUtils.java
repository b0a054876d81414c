package com.project.movement.util;

import android.util.Log;

/**
 * 日志
 */
public class LogUtils {

    private static final String TAG = "movement";

    public static void logd(String message) {
        // Log.d rejects a null message, so it is shown as "null".
        Log.d(TAG, String.valueOf(message));
    }
}
