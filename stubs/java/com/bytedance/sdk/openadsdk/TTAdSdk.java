// Stand-in for the Pangle ad SDK (not served here): entry point; init keeps the config, getAdManager hands
// out the one TTAdManager (usable before init too, as nothing here needs the network or an app id).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static final TTAdManager MANAGER = new LocalAdManager();
    private static volatile TTAdConfig sConfig;

    private TTAdSdk() {
    }

    public static TTAdManager init(Context context, TTAdConfig config) {
        if (context == null || config == null) {
            throw new IllegalArgumentException("context and config must not be null");
        }
        sConfig = config;
        return MANAGER;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    static TTAdConfig getConfig() {
        return sConfig;
    }
}
