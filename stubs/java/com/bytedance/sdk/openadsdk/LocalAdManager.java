// Stand-in for the Pangle ad SDK (not served here): the TTAdManager that TTAdSdk hands out.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

final class LocalAdManager implements TTAdManager {

    @Override
    public TTAdNative createAdNative(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context must not be null");
        }
        return new LocalAdNative(context);
    }

    @Override
    public void requestPermissionIfNecessary(Context context) {
        // Nothing to ask for: the stand-in reads no device ids and uses no network.
    }
}
