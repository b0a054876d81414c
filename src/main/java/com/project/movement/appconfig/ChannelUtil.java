/*
 * Reads the UMENG_CHANNEL meta-data from the application's manifest. setChannidInfo caches the
 * first non-null result in a static field and logs it. getChannel asks the package manager on
 * every call and returns null when the context, the meta-data bundle or the key is absent, or when
 * the package lookup fails.
 */
package com.project.movement.appconfig;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.project.movement.util.LogUtils;

/**
 * 渠道：the application's UMENG_CHANNEL meta-data from the manifest.
 */
public class ChannelUtil {

    private static final String CHANNEL_KEY = "UMENG_CHANNEL";
    private static String mChannel;

    /**
     * Reads the channel once and keeps it.
     */
    public static void setChannidInfo(Context context) {
        // A null result leaves the cache empty, so the next call reads the manifest again.
        if (mChannel == null) {
            mChannel = getChannel(context);
            LogUtils.logd("渠道：" + mChannel);
        }
    }

    /**
     * The UMENG_CHANNEL meta-data value of the application, null when absent.
     */
    public static String getChannel(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = appInfo.metaData;
            if (metaData == null) {
                return null;
            }
            Object value = metaData.get(CHANNEL_KEY);
            // Manifest values that parse as numbers are stored as Integer, so get and
            // String.valueOf are used instead of getString: a value of 1001 becomes "1001".
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.logd("读取渠道失败：" + e.getMessage());
            return null;
        }
    }
}
