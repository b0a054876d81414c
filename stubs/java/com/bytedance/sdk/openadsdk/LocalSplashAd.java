// Stand-in for the Pangle ad SDK (not served here): a splash ad whose view is a full-size "广告" text with
// a "跳过 n" button; once the view is in a window it counts SHOW_SECONDS down, then reports onAdTimeOver.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

final class LocalSplashAd implements TTSplashAd {
    static final int SHOW_SECONDS = 3;

    private final Context context;
    private AdInteractionListener listener;
    private FrameLayout splashView;
    private TextView skipView;
    private int secondsLeft = SHOW_SECONDS;
    /** True once the ad was skipped, timed out or left the window: no more callbacks. */
    private boolean finished;
    private boolean started;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (finished) {
                return;
            }
            secondsLeft--;
            if (secondsLeft <= 0) {
                finished = true;
                if (listener != null) {
                    listener.onAdTimeOver();
                }
                return;
            }
            skipView.setText(skipText());
            LocalAds.postDelayed(this, 1000);
        }
    };

    LocalSplashAd(Context context) {
        this.context = context;
    }

    @Override
    public View getSplashView() {
        if (splashView == null) {
            splashView = createView();
        }
        return splashView;
    }

    private FrameLayout createView() {
        final FrameLayout root = new FrameLayout(context);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.setBackgroundColor(Color.WHITE);

        TextView label = new TextView(context);
        label.setText(LocalAds.AD_LABEL);
        label.setContentDescription(LocalAds.AD_LABEL);
        label.setTextSize(24);
        label.setGravity(Gravity.CENTER);
        label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap only reports onAdClicked to the listener here; the real Pangle SDK also
                // opens the ad's landing page itself, which this stub never does.
                if (listener != null && !finished) {
                    listener.onAdClicked(v, getInteractionType());
                }
            }
        });
        root.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        skipView = new TextView(context);
        skipView.setText(skipText());
        int pad = LocalAds.dp2px(context, 8);
        skipView.setPadding(pad, pad / 2, pad, pad / 2);
        skipView.setBackgroundColor(Color.parseColor("#66000000"));
        skipView.setTextColor(Color.WHITE);
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finished) {
                    return;
                }
                finished = true;
                if (listener != null) {
                    listener.onAdSkip();
                }
            }
        });
        FrameLayout.LayoutParams skipParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        skipParams.setMargins(pad * 2, pad * 2, pad * 2, pad * 2);
        root.addView(skipView, skipParams);

        root.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (started) {
                    return;
                }
                started = true;
                // Posted: the app sets its interaction listener right after adding the view.
                LocalAds.post(new Runnable() {
                    @Override
                    public void run() {
                        if (finished) {
                            return;
                        }
                        if (listener != null) {
                            listener.onAdShow(root, getInteractionType());
                        }
                        LocalAds.postDelayed(tick, 1000);
                    }
                });
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                finished = true;
            }
        });
        return root;
    }

    private String skipText() {
        return "跳过 " + secondsLeft;
    }

    @Override
    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getInteractionType() {
        // This stub gives the browser type for every splash ad. The real SDK returns the
        // interaction type of the ad it loaded, and that can also be the download type.
        return TTAdConstant.INTERACTION_TYPE_BROWSER;
    }

    @Override
    public void setDownloadListener(TTAppDownloadListener listener) {
        // Stand-in ads never download an app, so the listener is never called.
    }
}
