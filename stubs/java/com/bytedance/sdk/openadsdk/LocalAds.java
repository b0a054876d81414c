// Stand-in for the Pangle ad SDK (not served here): what all stand-in ads share: callbacks posted on the
// main thread, and the plain view that stands for an ad's creative.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

final class LocalAds {
    /** Text (and content description) of every stand-in ad view. */
    static final String AD_LABEL = "广告";
    /** Error code of a request without a placement id. */
    static final int ERROR_NO_CODE_ID = 40006;

    private LocalAds() {
    }

    /** Runs r on the main thread after the current work, as a real SDK's callbacks arrive. */
    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static void postDelayed(Runnable r, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delayMillis);
    }

    static boolean hasCodeId(AdSlot slot) {
        return slot != null && slot.getCodeId() != null && slot.getCodeId().trim().length() > 0;
    }

    /**
     * A plain view marked as an ad. widthDp/heightDp as in AdSlot.setExpressViewAcceptedSize:
     * a value of 0 or less lets the view fill the width / wrap its text.
     */
    static TextView adView(Context context, float widthDp, float heightDp) {
        TextView view = new TextView(context);
        view.setText(AD_LABEL);
        view.setContentDescription(AD_LABEL);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.DKGRAY);
        view.setBackgroundColor(Color.parseColor("#EEEEEE"));
        int pad = dp2px(context, 8);
        view.setPadding(pad, pad, pad, pad);
        int width = widthDp > 0 ? dp2px(context, widthDp) : ViewGroup.LayoutParams.MATCH_PARENT;
        int height = heightDp > 0 ? dp2px(context, heightDp) : ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        return view;
    }

    static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** Calls onShown once, on the main thread, after the view first gets into a window. */
    static void onFirstAttach(final View view, final Runnable onShown) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                post(onShown);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}
