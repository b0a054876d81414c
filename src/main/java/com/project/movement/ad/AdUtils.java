/*
 * Holds the ad slot id strings for the ad SDK and builds an ad loader from the shared
 * TTAdManagerHolder manager.
 */
package com.project.movement.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;

public class AdUtils {

    public static String AppId = "YOUR_APP_ID";
    //开屏
    public static String KaiPingVideoId = "YOUR_SPLASH_AD_ID";
    //激励视频
    public static String RewardVideoId = "YOUR_REWARD_VIDEO_AD_ID";

    //信息流
    public static String XinXiLiuVideoId = "YOUR_FEED_AD_ID";
    //插屏
    public static String ChaPingAdId = "YOUR_INTERSTITIAL_AD_ID";
    //全屏
    public static String FullVideoId = "YOUR_FULL_VIDEO_AD_ID";
    //Banner
    public static String BannerVideoId = "YOUR_BANNER_AD_ID";

    /**
     * Gets the shared manager and asks it to request permissions if needed with the given context.
     * It then creates a TTAdNative loader for that same context.
     */
    public static TTAdNative initAdInfo(Context context){
        // 步骤1:初始化sdk
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        // 步骤2:申请权限
        TTAdManagerHolder.get().requestPermissionIfNecessary(context);
        // 步骤3:创建TTAdNative对象
        return ttAdManager.createAdNative(context);
    }
}
