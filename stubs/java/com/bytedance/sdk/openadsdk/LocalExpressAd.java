// Stand-in for the Pangle ad SDK (not served here): a template ad whose creative is a plain "广告" view.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

final class LocalExpressAd implements TTNativeExpressAd {
    private final Context context;
    private final AdSlot slot;
    private final DislikeInfo dislikeInfo = DislikeInfo.standard();
    private ExpressAdInteractionListener listener;
    private TTDislikeDialogAbstract customDislike;
    private Activity dislikeActivity;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private View adView;
    private int slideIntervalTime;
    private boolean destroyed;

    LocalExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    @Override
    public void render() {
        if (destroyed) {
            LocalAds.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onRenderFail(null, "ad destroyed", -1);
                    }
                }
            });
            return;
        }
        if (adView == null) {
            adView = createView();
        }
        final View view = adView;
        LocalAds.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && !destroyed) {
                    listener.onRenderSuccess(view, slot.getExpressViewAcceptedWidth(), slot.getExpressViewAcceptedHeight());
                }
            }
        });
    }

    private View createView() {
        final View view = LocalAds.adView(context, slot.getExpressViewAcceptedWidth(), slot.getExpressViewAcceptedHeight());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && !destroyed) {
                    listener.onAdClicked(v, getInteractionType());
                }
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return showDislike();
            }
        });
        LocalAds.onFirstAttach(view, new Runnable() {
            @Override
            public void run() {
                if (listener != null && !destroyed) {
                    listener.onAdShow(view, getInteractionType());
                }
            }
        });
        return view;
    }

    private boolean showDislike() {
        if (customDislike != null) {
            customDislike.show();
            return true;
        }
        if (dislikeCallback != null) {
            LocalDislike dislike = new LocalDislike(dislikeActivity, dislikeInfo);
            dislike.setDislikeInteractionCallback(dislikeCallback);
            dislike.showDislikeDialog();
            return true;
        }
        return false;
    }

    @Override
    public void setSlideIntervalTime(int intervalTime) {
        // The interval is stored but never read in this stub, so a banner never rotates, unlike
        // the SDK, which cycles its banner ads at this interval.
        this.slideIntervalTime = intervalTime;
    }

    @Override
    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_BROWSER;
    }

    @Override
    public void setDownloadListener(TTAppDownloadListener listener) {
        // Stand-in ads never download an app, so the listener is never called.
    }

    @Override
    public DislikeInfo getDislikeInfo() {
        return dislikeInfo;
    }

    @Override
    public void setDislikeDialog(TTDislikeDialogAbstract dialog) {
        this.customDislike = dialog;
    }

    @Override
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislikeActivity = activity;
        this.dislikeCallback = callback;
    }

    @Override
    public void showInteractionExpressAd(Activity activity) {
        if (adView == null || destroyed || activity == null || activity.isFinishing()) {
            return;
        }
        LocalAds.removeFromParent(adView);
        Dialog dialog = new Dialog(activity);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(adView);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                LocalAds.removeFromParent(adView);
                if (listener instanceof AdInteractionListener) {
                    ((AdInteractionListener) listener).onAdDismiss();
                }
            }
        });
        dialog.show();
    }

    @Override
    public void destroy() {
        destroyed = true;
        LocalAds.removeFromParent(adView);
        adView = null;
        listener = null;
    }
}
