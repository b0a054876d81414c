/*
 * Shows toast messages through one cached Toast that is rebuilt from the application context on
 * each call with a context. When no Toast exists, the message is logged instead.
 */
package com.project.movement.ad;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * Toast工具类
 */
public final class TToast {

    private static Toast sToast;

    /**
     * 显示短时间的 Toast
     */
    public static void show(final Context context, final String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    /**
     * 显示指定时长的 Toast
     */
    public static void show(final Context context, final String msg, int duration) {
        final Toast toast = getToast(context);
        if (toast != null) {
            toast.setDuration(duration);
            // String.valueOf turns a null message into the text "null" instead of failing.
            toast.setText(String.valueOf(msg));
            toast.show();
        } else {
            Log.i("TToast", "toast msg: " + msg);
        }
    }


    private static Toast getToast(final Context context) {
        if (context == null) {
            // A null context reuses the last cached toast; that is null before the first call or
            // after reset, so the message is logged.
            return sToast;
        }
        // Each call with a context replaces the cache with a new Toast built from the application
        // context, which does not hold on to the activity.
        return sToast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
    }

    public static void reset() {
        sToast = null;
    }
}
