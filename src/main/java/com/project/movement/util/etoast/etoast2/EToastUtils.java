/*
 * Each message is logged first, then dropped if the application context is not set yet. On the
 * main thread the toast shows at once; from any other thread it is posted to one shared Handler on
 * the main looper.
 */
package com.project.movement.util.etoast.etoast2;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.project.movement.appconfig.MyAppliaction;
import com.project.movement.util.LogUtils;

/**
 * Context-free toast: shown with the application context, always on the main thread.
 */
public class EToastUtils {

    private static Handler sHandler;

    public static void show(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(final String msg, final int duration) {
        LogUtils.logd("toast: " + msg);
        if (MyAppliaction.mContext == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // String.valueOf turns a null message into the text "null" instead of failing.
            Toast.makeText(MyAppliaction.mContext, String.valueOf(msg), duration).show();
        } else {
            // Locking on the class stops two background threads from each creating their own
            // Handler on their first call.
            synchronized (EToastUtils.class) {
                if (sHandler == null) {
                    sHandler = new Handler(Looper.getMainLooper());
                }
            }
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MyAppliaction.mContext, String.valueOf(msg), duration).show();
                }
            });
        }
    }
}
