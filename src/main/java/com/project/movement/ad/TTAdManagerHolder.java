/*
 * Starts the ad SDK with a config of AdUtils.AppId and the app's label, then sets a static flag so
 * later init calls skip the work; get returns the SDK's manager.
 */
package com.project.movement.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.project.movement.util.LogUtils;

/**
 * Starts the Pangle ad SDK once (from MyAppliaction) and hands out its manager.
 */
public class TTAdManagerHolder {

    /**
     * Set only after TTAdSdk.init returns, so if init throws, the flag stays false and the next
     * call tries again.
     */
    private static boolean sInit;

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context) {
        doInit(context);
    }

    private static void doInit(Context context) {
        if (!sInit) {
            TTAdSdk.init(context, buildConfig(context));
            sInit = true;
            LogUtils.logd("穿山甲SDK初始化：" + AdUtils.AppId);
        }
    }

    private static TTAdConfig buildConfig(Context context) {
        return new TTAdConfig.Builder()
                .appId(AdUtils.AppId)
                .appName(getAppName(context))
                .build();
    }

    private static String getAppName(Context context) {
        CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
        // A missing label becomes an empty app name.
        return label == null ? "" : label.toString();
    }
}
