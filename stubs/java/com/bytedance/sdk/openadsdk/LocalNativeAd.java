// Stand-in for the Pangle ad SDK (not served here): a native ad that always renders as a template, a
// plain "广告" view shown in a dialog by showInteractionExpressAd. It carries no image addresses.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class LocalNativeAd implements TTNativeAd {
    /** Large single image, the only mode the stand-in has. */
    private static final int IMAGE_MODE_LARGE_IMG = 3;

    private final Context context;
    private final AdSlot slot;
    private final DislikeInfo dislikeInfo = DislikeInfo.standard();
    private ExpressRenderListener renderListener;
    private AdInteractionListener interactionListener;
    private TTDislikeDialogAbstract customDislike;
    private View adView;

    LocalNativeAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    @Override
    public void setExpressRenderListener(ExpressRenderListener listener) {
        this.renderListener = listener;
    }

    @Override
    public void render() {
        if (adView == null) {
            adView = LocalAds.adView(context, slot.getExpressViewAcceptedWidth(), slot.getExpressViewAcceptedHeight());
            adView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (interactionListener != null) {
                        interactionListener.onAdClicked(v, LocalNativeAd.this);
                    }
                }
            });
            adView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (customDislike == null) {
                        return false;
                    }
                    customDislike.show();
                    return true;
                }
            });
        }
        final View view = adView;
        LocalAds.post(new Runnable() {
            @Override
            public void run() {
                if (renderListener != null) {
                    renderListener.onRenderSuccess(view, slot.getExpressViewAcceptedWidth(), slot.getExpressViewAcceptedHeight(), true);
                }
            }
        });
    }

    @Override
    public void showInteractionExpressAd(Activity activity) {
        if (adView == null || activity == null || activity.isFinishing()) {
            return;
        }
        LocalAds.removeFromParent(adView);
        final Dialog dialog = new Dialog(activity);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(adView);
        LocalAds.onFirstAttach(adView, new Runnable() {
            @Override
            public void run() {
                if (interactionListener != null) {
                    interactionListener.onAdShow(LocalNativeAd.this);
                }
            }
        });
        dialog.show();
    }

    @Override
    public Bitmap getAdLogo() {
        // The stub returns a fixed 24 x 12 light-gray bitmap, whereas the SDK returns the logo of
        // the network that served the ad.
        Bitmap logo = Bitmap.createBitmap(24, 12, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.LTGRAY);
        return logo;
    }

    @Override
    public List<TTImage> getImageList() {
        List<TTImage> images = new ArrayList<>();
        images.add(new TTImage(slot.getImgAcceptedWidth(), slot.getImgAcceptedHeight(), null));
        return images;
    }

    @Override
    public TTImage getIcon() {
        // The stub returns a zero-sized image with no address, where the SDK gives the served ad's
        // icon.
        return new TTImage(0, 0, null);
    }

    @Override
    public String getTitle() {
        return LocalAds.AD_LABEL;
    }

    @Override
    public String getDescription() {
        return LocalAds.AD_LABEL + " " + slot.getCodeId();
    }

    @Override
    public String getSource() {
        TTAdConfig config = TTAdSdk.getConfig();
        return config == null ? "" : config.getAppName();
    }

    @Override
    public int getImageMode() {
        // The stub always reports large-image mode, whereas the SDK reports the mode of each
        // served ad.
        return IMAGE_MODE_LARGE_IMG;
    }

    @Override
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           List<View> imageViews, View dislikeView, AdInteractionListener listener) {
        this.interactionListener = listener;
        for (View v : nonNull(clickViews)) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (interactionListener != null) {
                        interactionListener.onAdClicked(view, LocalNativeAd.this);
                    }
                }
            });
        }
        for (View v : nonNull(creativeViews)) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (interactionListener != null) {
                        interactionListener.onAdCreativeClick(view, LocalNativeAd.this);
                    }
                }
            });
        }
        // The app's own container counts as shown when it reaches a window.
        if (container != null) {
            LocalAds.onFirstAttach(container, new Runnable() {
                @Override
                public void run() {
                    if (interactionListener != null) {
                        interactionListener.onAdShow(LocalNativeAd.this);
                    }
                }
            });
        }
    }

    private static List<View> nonNull(List<View> views) {
        if (views == null) {
            return Collections.emptyList();
        }
        List<View> result = new ArrayList<>();
        for (View v : views) {
            if (v != null) {
                result.add(v);
            }
        }
        return result;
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
    public TTAdDislike getDislikeDialog(Activity activity) {
        return new LocalDislike(activity, dislikeInfo);
    }
}
