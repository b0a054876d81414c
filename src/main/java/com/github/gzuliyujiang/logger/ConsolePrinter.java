/*
 * Sends each message to the console at warning level. It tries the orhanobut Logger first, then
 * android.util.Log under the stored tag, then standard output. The constructor must run first,
 * because it registers the pretty-format adapter that Logger.w writes through.
 */
package com.github.gzuliyujiang.logger;

import android.util.Log;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.PrettyFormatStrategy;

/**
 * Prints the output in the console using Logger.<br>
 */
class ConsolePrinter implements IPrinter {
    private final String tag;

    public ConsolePrinter(String tag) {
        this.tag = tag;
        // Catching NoClassDefFoundError lets construction succeed when the Logger library is
        // absent at runtime.
        try {
            PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                    .showThreadInfo(false)
                    .methodCount(2)
                    .methodOffset(2)
                    .tag(tag)
                    .build();
            com.orhanobut.logger.Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
                // Returning true for every priority means Logger never filters these messages out.
                @Override
                public boolean isLoggable(int priority, String ignoredTag) {
                    return true;
                }
            });
        } catch (NoClassDefFoundError ignore) {
            // ignore
        }
    }

    @Override
    public void printLog(String msg) {
        try {
            // 类优先引用
            com.orhanobut.logger.Logger.w(msg);
        } catch (Throwable throwable) {
            // If android.util.Log cannot be loaded, as on a plain JVM, the message goes to
            // standard output as "[tag]msg".
            try {
                // 运行时引用
                Class.forName("android.util.Log");
                Log.w(tag, msg);
            } catch (ClassNotFoundException e) {
                System.out.println("[" + tag + "]" + msg);
            }
        }
    }

}
