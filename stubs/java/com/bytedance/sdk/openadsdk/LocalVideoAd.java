// Stand-in for the Pangle ad SDK (not served here): the rewarded and the full-screen video. Nothing is
// played: show posts the listener's callbacks on the main thread one after the other, as a watched
// video would report them. An ad shows once.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

final class LocalVideoAd implements TTRewardVideoAd, TTFullScreenVideoAd {
    /** What a verified reward reports (the app only logs it). */
    private static final int REWARD_AMOUNT = 1;
    private static final String REWARD_NAME = "奖励";
    private static final int FULL_VIDEO_TYPE_ORDINARY = 0;

    private RewardAdInteractionListener rewardListener;
    private FullScreenVideoAdInteractionListener fullListener;
    private boolean shown;

    @Override
    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.rewardListener = listener;
    }

    @Override
    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.fullListener = listener;
    }

    @Override
    public void setDownloadListener(TTAppDownloadListener listener) {
        // Stand-in ads never download an app, so the listener is never called.
    }

    @Override
    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_BROWSER;
    }

    @Override
    public int getFullVideoAdType() {
        return FULL_VIDEO_TYPE_ORDINARY;
    }

    @Override
    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String customScene) {
        if (!startShow(activity)) {
            return;
        }
        final RewardAdInteractionListener listener = rewardListener;
        if (listener == null) {
            return;
        }
        LocalAds.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
            }
        });
        LocalAds.post(new Runnable() {
            @Override
            public void run() {
                listener.onVideoComplete();
            }
        });
        LocalAds.post(new Runnable() {
            @Override
            public void run() {
                listener.onRewardVerify(true, REWARD_AMOUNT, REWARD_NAME, 0, "");
            }
        });
        LocalAds.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdClose();
            }
        });
    }

    @Override
    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String customScene) {
        if (!startShow(activity)) {
            return;
        }
        final FullScreenVideoAdInteractionListener listener = fullListener;
        if (listener == null) {
            return;
        }
        LocalAds.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
            }
        });
        LocalAds.post(new Runnable() {
            @Override
            public void run() {
                listener.onVideoComplete();
            }
        });
        LocalAds.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdClose();
            }
        });
    }

    private boolean startShow(Activity activity) {
        if (shown || activity == null || activity.isFinishing()) {
            return false;
        }
        shown = true;
        return true;
    }
}
