// Stand-in for the Pangle ad SDK (not served here): hands out ad loaders.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public interface TTAdManager {
    TTAdNative createAdNative(Context context);

    /** The real SDK asks for phone-state/location permissions here; the stand-in needs none. */
    void requestPermissionIfNecessary(Context context);
}
