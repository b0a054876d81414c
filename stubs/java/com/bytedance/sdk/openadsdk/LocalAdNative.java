// Stand-in for the Pangle ad SDK (not served here): loads ads without any network: every request with a
// placement id gets its ad(s) at once, reported on the main thread; a request without one gets onError.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

final class LocalAdNative implements TTAdNative {
    private static final String NO_CODE_ID = "code id is empty";

    private final Context context;

    LocalAdNative(Context context) {
        this.context = context;
    }

    /**
     * Banner, feed and interstitial template requests all yield the same plain LocalExpressAd in
     * this stub, whereas the SDK serves a creative of each kind.
     */
    @Override
    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpress(adSlot, listener);
    }

    @Override
    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpress(adSlot, listener);
    }

    @Override
    public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpress(adSlot, listener);
    }

    private void loadExpress(final AdSlot adSlot, final NativeExpressAdListener listener) {
        if (listener == null) {
            return;
        }
        LocalAds.post(new Runnable() {
            @Override
            public void run() {
                if (!LocalAds.hasCodeId(adSlot)) {
                    listener.onError(LocalAds.ERROR_NO_CODE_ID, NO_CODE_ID);
                    return;
                }
                List<TTNativeExpressAd> ads = new ArrayList<>();
                // The stub always delivers exactly getAdCount() ads, where the SDK may fill fewer
                // than asked.
                for (int i = 0; i < adSlot.getAdCount(); i++) {
                    ads.add(new LocalExpressAd(context, adSlot));
                }
                listener.onNativeExpressAdLoad(ads);
            }
        });
    }

    @Override
    public void loadNativeAd(final AdSlot adSlot, final NativeAdListener listener) {
        if (listener == null) {
            return;
        }
        LocalAds.post(new Runnable() {
            @Override
            public void run() {
                if (!LocalAds.hasCodeId(adSlot)) {
                    listener.onError(LocalAds.ERROR_NO_CODE_ID, NO_CODE_ID);
                    return;
                }
                List<TTNativeAd> ads = new ArrayList<>();
                for (int i = 0; i < adSlot.getAdCount(); i++) {
                    ads.add(new LocalNativeAd(context, adSlot));
                }
                listener.onNativeAdLoad(ads);
            }
        });
    }

    @Override
    public void loadRewardVideoAd(final AdSlot adSlot, final RewardVideoAdListener listener) {
        if (listener == null) {
            return;
        }
        LocalAds.post(new Runnable() {
            @Override
            public void run() {
                if (!LocalAds.hasCodeId(adSlot)) {
                    listener.onError(LocalAds.ERROR_NO_CODE_ID, NO_CODE_ID);
                    return;
                }
                listener.onRewardVideoAdLoad(new LocalVideoAd());
                // The "video" is at hand at once, so it counts as cached right after the load.
                LocalAds.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onRewardVideoCached();
                    }
                });
            }
        });
    }

    @Override
    public void loadFullScreenVideoAd(final AdSlot adSlot, final FullScreenVideoAdListener listener) {
        if (listener == null) {
            return;
        }
        LocalAds.post(new Runnable() {
            @Override
            public void run() {
                if (!LocalAds.hasCodeId(adSlot)) {
                    listener.onError(LocalAds.ERROR_NO_CODE_ID, NO_CODE_ID);
                    return;
                }
                listener.onFullScreenVideoAdLoad(new LocalVideoAd());
                LocalAds.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFullScreenVideoCached();
                    }
                });
            }
        });
    }

    @Override
    public void loadSplashAd(final AdSlot adSlot, final SplashAdListener listener, int timeout) {
        if (listener == null) {
            return;
        }
        // Nothing is fetched, so the ad is always there before the timeout.
        LocalAds.post(new Runnable() {
            @Override
            public void run() {
                if (!LocalAds.hasCodeId(adSlot)) {
                    listener.onError(LocalAds.ERROR_NO_CODE_ID, NO_CODE_ID);
                    return;
                }
                listener.onSplashAdLoad(new LocalSplashAd(context));
            }
        });
    }
}
