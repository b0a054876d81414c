// Stand-in for the Pangle ad SDK (not served here): a template ad (banner, feed or interstitial) that
// render() turns into a view, reported through onRenderSuccess.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

public interface TTNativeExpressAd {

    void render();

    /** Banner carousel interval in milliseconds. */
    void setSlideIntervalTime(int intervalTime);

    /** An AdInteractionListener (interstitials) also hears when the ad's dialog goes away. */
    void setExpressInteractionListener(ExpressAdInteractionListener listener);

    int getInteractionType();

    void setDownloadListener(TTAppDownloadListener listener);

    DislikeInfo getDislikeInfo();

    /** An app-made dislike dialog, shown instead of the SDK's own one. */
    void setDislikeDialog(TTDislikeDialogAbstract dialog);

    /** The SDK's own dislike dialog (opened by a long press on the ad) reports to callback. */
    void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback);

    /** Shows a rendered interstitial in a dialog over activity. */
    void showInteractionExpressAd(Activity activity);

    void destroy();

    interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }
}
