/*
 * Wraps an ad SDK's TTAdNative to load and show banner, feed, interstitial, reward-video and
 * full-screen-video ads, and turns SDK callbacks into small integer codes sent to optional
 * listener fields. init must run first: it stores the context and activity and creates
 * mTTAdNative, which every loader uses. Each loader builds an AdSlot, starts an asynchronous load,
 * keeps the returned ad in a field, and binds interaction, dislike and download listeners. Express
 * ads reach the screen through render() and an onRenderSuccess callback. The two video kinds are
 * shown later by showJiLiAd or showFullVideo, once a cache callback has set their ready flag.
 * mTTAd is shared by the banner, feed and express interstitial paths, and mHasShowDownloadActive
 * is shared by every download listener.
 */
package com.project.movement.ad;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.project.movement.MainActivity;
import com.project.movement.R;
import com.project.movement.util.LogUtils;
import com.project.movement.util.ShowSeqUtils;
import com.project.movement.util.etoast.etoast2.EToastUtils;
import com.project.movement.view.MyDialogLoading;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds one current ad per field; each new load overwrites the field for its kind, and the
 * listener fields decide who hears about it.
 */
public class AdShowUtils {
    /**
     * Shown by initJiLiVideo and intiFullVideo when isshow is true, and dismissed on load error or
     * on the cache callback, not on the earlier load callback, so it stays up until the video can
     * actually play.
     */
    public MyDialogLoading dialogLoading;

    /**
     * All listeners are optional: every call site null-checks them, so an unset listener means the
     * event is only logged. Each receives an int naming the event; the codes are described where
     * they are sent.
     */
    public onChaPingOnclickListener chaPingOnclickListener;
    public onXinXiLiuOnclickListener xinXiLiuOnclickListener;
    public onFullOnclickListener fullOnclickListener;
    public onBannerOnclickListener bannerOnclickListener;
    public onJiLiOnclickListener jiLiOnclickListener;
    public onDrawOnclickListener drawOnclickListener;
    public onCountAdOnclickListener countAdOnclickListener;

    /**
     * Created by init and null until then, so any loader called before init throws
     * NullPointerException.
     */
    public TTAdNative mTTAdNative;
    /**
     * Shared by the banner, feed and express interstitial loads: whichever load finished last owns
     * it, and ShowBannerAd, getMttAd and destroyAdInfo act on that ad.
     */
    private TTNativeExpressAd mTTAd;
    /**
     * Native interstitial from initChaPingAd, kept so its render callback can hand it to showAd.
     */
    private TTNativeAd chapingad;

    /**
     * Set in the load callback and set to null after showing, so each loaded full-screen video can
     * be shown once.
     */
    private TTFullScreenVideoAd mttFullVideoAd;

    /**
     * Same lifecycle as mttFullVideoAd: set on load, cleared by showJiLiAd after one show.
     */
    private TTRewardVideoAd mttRewardVideoAd;

    private Activity myActivtiy;
    private Context mcon;

    private List<AdSizeModel> mBannerAdSizeModelList;
    private long startTime = 0;
    /**
     * Shared by every download listener: the first onDownloadActive sets it and logs once. The
     * reward, full-screen and native interstitial onIdle callbacks reset it, so progress is logged
     * once per download start.
     */
    private boolean mHasShowDownloadActive = false;

    private String mVerticalCodeId;
    private String mHorizontalCodeId;

    /**
     * Views of the custom native interstitial dialog, looked up in showAd and then read by
     * bindCloseAction, bindDislikeAction, bindViewInteraction and loadAdImage; they hold the last
     * dialog built.
     */
    private Dialog mAdDialog;
    private ViewGroup mRootView;
    private ImageView mAdImageView;
    private ImageView mCloseImageView;

    private LinearLayout native_insert_ad_root3;
    private TextView user_native_ok_tv;


    private TextView mDislikeView;
    private TextView titleTv;
    private TextView descriptionTv;

    private RequestManager mRequestManager;

    /**
     * Load sequence for feed ads: adload_seq is read by initXinXiLiuAd and passed to each feed
     * AdSlot, and finished chains pass adload_seq+1 to ssu.writeToFile without changing the
     * in-memory value.
     */
    private ShowSeqUtils ssu = new ShowSeqUtils();
    private int adload_seq;
    private boolean mIsExpress = false;
    /**
     * Ready flags set only by the cache callbacks and checked by showJiLiAd and showFullVideo.
     */
    private boolean mIsLoaded = false;
    private boolean mIsFullLoaded = false;
    private boolean mIsLoading = false;
    private ImageView mIconImageView;

    /**
     * Must be called before any loader. The native loader gets the application context, while the
     * activity passed here is kept for showing ads, dialogs and permission requests. Returns the
     * same instance stored in mTTAdNative.
     */
    public TTAdNative init(Context context, Activity act) {
        this.mcon = context;
        this.myActivtiy = act;
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        mTTAdNative = ttAdManager.createAdNative(context.getApplicationContext());
        return mTTAdNative;
    }

    /**
     * Loads one banner express ad into mTTAd but does not render it. ShowBannerAd must be called
     * afterwards, and the rendered view then replaces the container's contents through
     * bindAdListener's onRenderSuccess. width and hight are the accepted express view size; the
     * image size is fixed at 600 by 257.
     */
    public void initBannerAd(String adcodeid, int width, int hight, FrameLayout mExpressContainer,int myIndex){

        mBannerAdSizeModelList = new ArrayList<>();

        // Clearing at once removes the old banner while the new one loads.
        mExpressContainer.removeAllViews();
        AdSlot adSlot = new AdSlot.Builder()

                .setCodeId(adcodeid)
                .setAdCount(1)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .supportRenderControl()
                .setExpressViewAcceptedSize(width, hight)
                .build();

        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.logd("load error : " + code + ", " + message);
                // Cleared again so nothing stale shows after a failed load; code 2 then tells the
                // listener the load failed.
                mExpressContainer.removeAllViews();
                if(bannerOnclickListener!=null){
                    bannerOnclickListener.onBannerClick(2);
                }

            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result returns silently: neither code 1 nor code 2 is sent.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                mTTAd = ads.get(0);
                // Sets the carousel interval to 30 * 1000 ms, which is 30 seconds.
                mTTAd.setSlideIntervalTime(30 * 1000);

                bindAdListener(mTTAd,mExpressContainer,myIndex);
                startTime = System.currentTimeMillis();
                LogUtils.logd("banner load success!");
                // Code 1 means loaded, not shown; the banner appears only after ShowBannerAd
                // renders it.
                if(bannerOnclickListener!=null){
                    bannerOnclickListener.onBannerClick(1);
                }
            }
        });
    }
    /**
     * Renders whatever express ad mTTAd holds, which may be a feed or express interstitial if one
     * of those loaded later; with nothing loaded it shows a toast instead.
     */
    public void ShowBannerAd(){
        if(mTTAd!=null){
            mTTAd.render();
        }else {
            EToastUtils.show("\u8bf7\u5148\u52a0\u8f7d\u5e7f\u544a..");
        }
    }
    /**
     * Must run before showXinXiLiuAd, otherwise adload_seq stays at its default 0. Example: if
     * loadShowSeq returns 4, every feed slot is built with 4 and every finished chain writes 5,
     * until this is called again.
     */
    public void initXinXiLiuAd(){
        adload_seq=ssu.loadShowSeq();
    }
    /**
     * Returns the shared mTTAd, whichever kind loaded last, or null.
     */
    public TTNativeExpressAd getMttAd(){
         return mTTAd;
    }
    // On failure the next code id in codeIds is tried, up to index 2
    public void showXinXiLiuAd(final String[] codeIds, int width, int hight, String prime_rit, int codeIndex,FrameLayout mExpressContainer,int myIndex){
        // codeIds needs an entry at every index the fallback can reach, which is 0 to 2 when
        // starting at 0. A width or height of 0 or less keeps the defaults 350 and 0. Every failed
        // attempt sends code 2, so a chain that fails at 0 and 1 and then succeeds at 2 sends 2,
        // 2, then 1.
        mExpressContainer.removeAllViews();
        float expressWidth = 350.0f;
        float expressHeight = 0;
        if(width>0)expressWidth = width;
        if(hight>0)expressHeight = hight;
        AdSlot adSlot = new AdSlot.Builder()

                .setCodeId(codeIds[codeIndex])
                .setAdCount(1)
                .setSupportDeepLink(true)

                .setExpressViewAcceptedSize(expressWidth, expressHeight)
                .setAdloadSeq(adload_seq)
                .setPrimeRit(prime_rit)
                .build();

        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.logd("\u5e7f\u544a\u5931\u8d25");
                LogUtils.logd("\u5e7f\u544a\u5931\u8d25"+code+"  "+message);
                mExpressContainer.removeAllViews();
                // Indexes 0 and 1 retry with the next code id; index 2 is the last attempt and
                // advances the stored sequence instead. The code 2 below is still sent for each
                // attempt.
                if(codeIndex<2){
                    showXinXiLiuAd(codeIds,width,hight, prime_rit,codeIndex+1,mExpressContainer,myIndex);
                }
                if(codeIndex==2){
                    ssu.writeToFile(adload_seq+1);
                }
                if(xinXiLiuOnclickListener!=null){
                    xinXiLiuOnclickListener.onXinXiLiuClick(2);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                LogUtils.logd("\u6210\u529f");
                // An empty list counts as failure: it retries like onError, but sends no code to
                // the listener, even on the last attempt.
                if (ads == null || ads.size() == 0) {
                    if(codeIndex>=2){
                        ssu.writeToFile(adload_seq+1);
                        return;
                    }
                    showXinXiLiuAd(codeIds,width,hight, prime_rit,codeIndex+1,mExpressContainer,myIndex);
                    return;
                }
                // The interaction listener is set before render() so the onRenderSuccess callback
                // that puts the view into the container is already in place.
                mTTAd = ads.get(0);
                bindAdListener(mTTAd,mExpressContainer,myIndex);
                startTime = System.currentTimeMillis();
                // Writing adload_seq+1 on success, and on the last failure, moves the sequence on
                // once per finished chain.
                ssu.writeToFile(adload_seq+1);
                mTTAd.render();
                if(xinXiLiuOnclickListener!=null){
                    xinXiLiuOnclickListener.onXinXiLiuClick(1);
                }
            }
        });


    }

    /**
     * Despite sharing its name with the overload below, this only asks TTAdManagerHolder to
     * request permissions for the stored activity; it binds no listener.
     */
    public void bindAdListener(){

        TTAdManagerHolder.get().requestPermissionIfNecessary(myActivtiy);
    }
    public TTRewardVideoAd getJiLiTTRewardVideoAd(){
        return mttRewardVideoAd;
    }
    /**
     * Returns 0 when the reward video was shown and 1 otherwise, after a toast. It needs both a
     * loaded ad and mIsLoaded, set by onRewardVideoCached. The field is cleared after showing so
     * the same ad can't be shown twice; initJiLiVideo must run again for the next one.
     */
    public int showJiLiAd() {
        if (mttRewardVideoAd != null&&mIsLoaded) {
            mttRewardVideoAd.showRewardVideoAd(myActivtiy, TTAdConstant.RitScenes.CUSTOMIZE_SCENES , "scenes_test");
            mttRewardVideoAd = null;
            return 0;
        } else {
            EToastUtils.show("\u5e7f\u544a\u6b63\u5728\u51c6\u5907\u4e2d\uff0c\u8bf7\u7a0d\u7b49");
            return 1;
        }

    }

    /**
     * Starts loading a reward video into mttRewardVideoAd. jiLiOnclickListener gets 1 on load, 2
     * on cache, 3 on close and 4 on playback error; a load error is only logged and dismisses the
     * dialog.
     */
    public void initJiLiVideo(String codeid, int size,int height,boolean isshow) {
        if(isshow){
            dialogLoading = new MyDialogLoading(myActivtiy);
            dialogLoading.show();
        }

        AdSlot adSlot = null;
        if (mIsExpress) {
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeid)

                    .setExpressViewAcceptedSize(500,500)
                    .build();
        } else {
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeid)
                    .build();
        }
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Dismissing here keeps the dialog from staying up after a failed load; no
                // listener code is sent for this error.
                if(dialogLoading!=null)dialogLoading.dismiss();

                LogUtils.logd("Callback --> onError: " + code + ", " + message);
                LogUtils.logd(message);
            }

            @Override
            public void onRewardVideoCached() {
                // Only now can the video play; showJiLiAd checks this flag.
                mIsLoaded = true;
                LogUtils.logd("Callback --> rewardVideoAd video cached");
                if(dialogLoading!=null)dialogLoading.dismiss();
                if(jiLiOnclickListener!=null){
                    jiLiOnclickListener.onJiLiClick(2);
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // Reset for each new ad so a flag left true by an earlier cached ad can't make
                // this one showable before its own cache callback.
                mIsLoaded = false;
                mttRewardVideoAd = ad;

                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        LogUtils.logd("rewardVideoAd show");
                        // Code 6 marks a video ad being shown; the full-screen path sends the same
                        // code.
                        if(countAdOnclickListener!=null){
                            countAdOnclickListener.onCountAdClick(6);
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogUtils.logd("rewardVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        // Code 3 is sent on every close, whether or not the video completed.
                        if(jiLiOnclickListener!=null){
                            jiLiOnclickListener.onJiLiClick(3);
                        }
                        LogUtils.logd("rewardVideoAd close");
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtils.logd("rewardVideoAd complete");
                    }

                    @Override
                    public void onVideoError() {
                        if(jiLiOnclickListener!=null){
                            jiLiOnclickListener.onJiLiClick(4);
                        }
                        LogUtils.logd("rewardVideoAd error");
                    }

                    // The reward verification result is only logged; no listener is told.
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName,int errorCode, String errorMsg) {
                        LogUtils.logd("verify:" + rewardVerify + " amount:" + rewardAmount +
                                " name:" + rewardName + " errorCode:" + errorCode + " errorMsg:" + errorMsg);
                    }

                    @Override
                    public void onSkippedVideo() {
                        LogUtils.logd("rewardVideoAd has onSkippedVideo");
                    }
                });
                // Only the finished download is reported, as countAdOnclickListener code 5; the
                // other events are logged.
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        mHasShowDownloadActive = false;
                        LogUtils.logd("\u70b9\u51fb\u5f00\u59cb\u4e0b\u8f7d66");
                    }
                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        // Logs only the first progress callback; onIdle resets the shared flag for
                        // the next download.
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                            LogUtils.logd("\u4e0b\u8f7d\u4e2d\uff0c\u70b9\u51fb\u4e0b\u8f7d\u533a\u57df\u6682\u505c");
                        }
                    }
                    @Override public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        LogUtils.logd("\u4e0b\u8f7d\u6682\u505c\uff0c\u70b9\u51fb\u4e0b\u8f7d\u533a\u57df\u7ee7\u7eed");
                    }
                    @Override public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        LogUtils.logd("\u4e0b\u8f7d\u5931\u8d25\uff0c\u70b9\u51fb\u4e0b\u8f7d\u533a\u57df\u91cd\u65b0\u4e0b\u8f7d");
                    }
                    @Override public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        LogUtils.logd("\u4e0b\u8f7d\u5b8c\u6210\uff0c\u70b9\u51fb\u4e0b\u8f7d\u533a\u57df\u91cd\u65b0\u4e0b\u8f7d");
                        if(countAdOnclickListener!=null){
                            countAdOnclickListener.onCountAdClick(5);
                        }
                    }
                    @Override public void onInstalled(String fileName, String appName) {
                        LogUtils.logd("\u5b89\u88c5\u5b8c\u6210\uff0c\u70b9\u51fb\u4e0b\u8f7d\u533a\u57df\u6253\u5f00");
                    }
                });

                if(jiLiOnclickListener!=null){
                    jiLiOnclickListener.onJiLiClick(1);
                }
            }
        });
    }


        /**
         * Returns 0 when shown and 1 when not ready. Like the reward path, it needs both a loaded
         * ad and its mIsFullLoaded flag set by a cache event.
         */
        public int  showFullVideo(){
        if (mttFullVideoAd!=null&&mIsFullLoaded) {
            // Shown with the GAME_GIFT_BONUS scene and no custom scene name.
            mttFullVideoAd.showFullScreenVideoAd((myActivtiy), TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
            // Cleared after showing so each loaded full-screen video plays once; intiFullVideo
            // must run again for another.
            mttFullVideoAd = null;
            return 0;
        } else {
            EToastUtils.show("\u5e7f\u544a\u8fd8\u6ca1\u51c6\u5907\u597d,\u8bf7\u7a0d\u540e");
            return 1;
        }

    }

    /**
     * Loads a full-screen video in orientation ori. fullOnclickListener receives 1 on load, 4 on
     * cache, 2 on close, 3 on completion and 8 on load error; the loading dialog, if shown, is
     * dismissed on error or cache.
     */
    public void intiFullVideo(String code_id,int ori,int height,boolean isshow) {
        if(isshow){
            dialogLoading = new MyDialogLoading(myActivtiy);
            dialogLoading.show();
        }
            AdSlot adSlot = null;
            if (mIsExpress) {
                adSlot = new AdSlot.Builder()
                        .setCodeId(code_id)
                        .setSupportDeepLink(true)
                        .setOrientation(ori)
                        .setExpressViewAcceptedSize(500, 500)
                        .build();
            } else {
                adSlot = new AdSlot.Builder()
                        .setCodeId(code_id)
                        .setSupportDeepLink(true)
                        .setOrientation(ori)
                        .build();
            }

            mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    if(dialogLoading!=null)dialogLoading.dismiss();
                    if(fullOnclickListener!=null){
                        // The SDK's error code and message are not passed on; the listener only
                        // sees 8.
                        fullOnclickListener.onFullClick(8);
                    }
                }

                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                    LogUtils.logd("Callback --> onFullScreenVideoAdLoad");

                    // getAdType turns the reported type into a label for this log line only.
                    LogUtils.logd("FullVideoAd loaded  \u5e7f\u544a\u7c7b\u578b\uff1a" + getAdType(ad.getFullVideoAdType()));
                    mttFullVideoAd = ad;
                    // Cleared here and set again in onFullScreenVideoCached, so showFullVideo
                    // waits for this ad's own cache event.
                    mIsFullLoaded = false;
                    mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                        @Override
                        public void onAdShow() {
                            LogUtils.logd("FullVideoAd show");
                            if(countAdOnclickListener!=null){
                                countAdOnclickListener.onCountAdClick(6);
                            }
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            LogUtils.logd("FullVideoAd bar click");
                        }

                        @Override
                        public void onAdClose() {
                            LogUtils.logd("FullVideoAd close");
                            if (fullOnclickListener != null) {
                                fullOnclickListener.onFullClick(2);
                            }
                        }

                        @Override
                        public void onVideoComplete() {
                            if (fullOnclickListener != null) {
                                fullOnclickListener.onFullClick(3);
                            }
                            LogUtils.logd("FullVideoAd complete");
                        }

                        @Override
                        public void onSkippedVideo() {
                            LogUtils.logd("FullVideoAd skipped");
                        }
                    });
                        // ad and mttFullVideoAd are the same object here, so this listener belongs
                        // to the stored ad.
                        ad.setDownloadListener(new TTAppDownloadListener() {
                        @Override public void onIdle() {
                            LogUtils.logd("\u70b9\u51fb\u5f00\u59cb\u4e0b\u8f7d99");
                            mHasShowDownloadActive = false;
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!mHasShowDownloadActive) {
                                mHasShowDownloadActive = true;
                                LogUtils.logd("\u4e0b\u8f7d\u4e2d\uff0c\u70b9\u51fb\u4e0b\u8f7d\u533a\u57df\u6682\u505c");
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            LogUtils.logd("\u4e0b\u8f7d\u6682\u505c\uff0c\u70b9\u51fb\u4e0b\u8f7d\u533a\u57df\u7ee7\u7eed");
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            LogUtils.logd("\u4e0b\u8f7d\u5931\u8d25\uff0c\u70b9\u51fb\u4e0b\u8f7d\u533a\u57df\u91cd\u65b0\u4e0b\u8f7d");
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            LogUtils.logd("\u4e0b\u8f7d\u5b8c\u6210\uff0c\u70b9\u51fb\u4e0b\u8f7d\u533a\u57df\u91cd\u65b0\u4e0b\u8f7d");
                            // A finished download is counted as code 5, as on the reward path.
                            if(countAdOnclickListener!=null){
                                countAdOnclickListener.onCountAdClick(5);
                            }
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            LogUtils.logd("\u5b89\u88c5\u5b8c\u6210\uff0c\u70b9\u51fb\u4e0b\u8f7d\u533a\u57df\u6253\u5f00");
                        }
                    });
                    if (fullOnclickListener != null) {
                        // Code 1 only means the ad object exists; showFullVideo still returns 1
                        // until code 4 arrives.
                        fullOnclickListener.onFullClick(1);
                    }
                }

                @Override
                public void onFullScreenVideoCached() {
                    LogUtils.logd("Callback --> onFullScreenVideoCached");
                    mIsFullLoaded = true;
                    LogUtils.logd("FullVideoAd video cached");
                    if(dialogLoading!=null)dialogLoading.dismiss();
                    if (fullOnclickListener != null) {
                        fullOnclickListener.onFullClick(4);
                    }
                }
            });
    }


    /**
     * Loads an express interstitial into mTTAd, replacing any banner or feed ad held there. The ad
     * is shown from bindChaPingAdListener once rendering succeeds.
     */
    public void showChaPing(String adcodeid, int w, int h, MainActivity myat) {
        // Only code id, count and express size are set; unlike the other slots there is no
        // deep-link or image-size setting.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adcodeid)
                .setAdCount(1)

                .setExpressViewAcceptedSize(w, h)
                .build();
        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                // Load errors are only logged; chaPingOnclickListener is not told.
                LogUtils.logd("\u63d2\u5c4f\u52a0\u8f7d\u5931\u8d25");
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                LogUtils.logd("\u63d2\u5c4f\u52a0\u8f7d\u6210\u529f");
                if (ads == null || ads.size() == 0) {
                    return;
                }
                LogUtils.logd("\u63d2\u5c4f\u52a0\u8f7d\u6210\u529f2");
                // Overwrites the shared mTTAd, so a banner or feed ad held there can no longer be
                // reached through getMttAd or destroyAdInfo.
                mTTAd = ads.get(0);
                bindChaPingAdListener(mTTAd, myat);
                LogUtils.logd("\u63d2\u5c4f\u52a0\u8f7d\u6210\u529f3");
                startTime = System.currentTimeMillis();
            }
        });

    }
    /**
     * Loads a native interstitial and renders it; onRenderSuccess passes it to showAd, which
     * either lets the SDK show the express form or builds the custom dialog. mRequestManager is
     * created here, so showAd and loadAdImage depend on this method having run.
     */
    public void initChaPingAd(String adcodeid, int type) {
        float expressViewWidth = 900;
        float expressViewHeight = 600;
        mRequestManager= Glide.with(mcon);
        // Marks a request in flight; both callbacks clear it.
        mIsLoading = true;
        AdSlot adSlot = new AdSlot.Builder()

                .setCodeId(adcodeid)
                .setAdCount(1)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)

                .supportRenderControl()
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
         .setNativeAdType(AdSlot.TYPE_INTERACTION_AD)


                .build();

        mTTAdNative.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {

                mIsLoading = false;
                LogUtils.logd("\u63d2\u5c4f\u5931\u8d25 : " + code);
                LogUtils.logd("\u63d2\u5c4f\u5931\u8d252 : " + message);

            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {

                mIsLoading = false;
                LogUtils.logd("\u63d2\u5c4f\u6210\u529f ");
                // A null first entry stops here, so the ad is neither rendered nor shown.
                if (ads.get(0) == null) {
                    return;
                }
                chapingad = ads.get(0);
                // The render listener is set before render() so the success callback, which hands
                // the ad to showAd, is already in place.
                chapingad.setExpressRenderListener(new TTNativeAd.ExpressRenderListener() {
                    @Override
                    public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                        // isExpress from the SDK decides which display path showAd takes.
                        showAd(chapingad, isExpress);
                    }
                });
                chapingad.render();

            }
        });
    }

    /**
     * For express ads it binds dislike and interaction and lets the SDK show the ad on the stored
     * activity. Otherwise it builds the custom dialog, finds its views, sizes it to the screen
     * width, loads the logo, binds close, dislike and interaction, and leaves showing to
     * loadAdImage's image callback.
     */
    private void showAd(TTNativeAd ad, boolean isInteractionExpress) {
        LogUtils.logd("\u5f00\u517311\uff1a" + isInteractionExpress);
        if (isInteractionExpress) {

            bindDislikeAction(ad, false);
            bindViewInteraction(ad);
            // The SDK shows the express interstitial itself, so no dialog is built.
            ad.showInteractionExpressAd(myActivtiy);
            return;
        }

        // setCancelable(false) means back presses and outside touches don't close it; only the
        // close icon listener from bindCloseAction does.
        mAdDialog = new Dialog(mcon, R.style.native_insert_dialog);
        mAdDialog.setCancelable(false);

        // The layout must contain every id looked up below; a missing one makes findViewById
        // return null and a later call on that field throws.
        mAdDialog.setContentView(R.layout.native_insert_ad_layout);
        mRootView = mAdDialog.findViewById(R.id.native_insert_ad_root);

        mAdImageView = mAdDialog.findViewById(R.id.native_insert_ad_img);

        LinearLayout ll_root = mAdDialog.findViewById(R.id.native_insert_ad_root2);
        native_insert_ad_root3=mAdDialog.findViewById(R.id.native_insert_ad_root3);
        user_native_ok_tv=mAdDialog.findViewById(R.id.user_native_ok_tv);
        // Example: on a 1080-pixel-wide screen the root is 1080 wide with wrap-content height, and
        // the image is at least 360 by 360 and at most 1080 wide. If the metrics were null,
        // screenWidth stays 0 and so does minSize.
        DisplayMetrics dm = myActivtiy.getResources().getDisplayMetrics();
        int screenWidth = 0;
        if (dm != null) {
            screenWidth = dm.widthPixels;
        }
        int DEFAULT_WRAP = ViewGroup.LayoutParams.WRAP_CONTENT;
        int minSize = screenWidth / 3;
        mAdImageView.setMaxWidth(screenWidth);
        mAdImageView.setMinimumWidth(minSize);
        ViewGroup.LayoutParams rootParams = new FrameLayout.LayoutParams(screenWidth,DEFAULT_WRAP);
        mRootView.setLayoutParams(rootParams);
        mAdImageView.setMinimumHeight(minSize);

        mCloseImageView = mAdDialog.findViewById(R.id.native_insert_close_icon_img);
        mDislikeView = mAdDialog.findViewById(R.id.native_insert_dislike_text);
        titleTv = mAdDialog.findViewById(R.id.native_insert_close_icon_title);
        descriptionTv = mAdDialog.findViewById(R.id.native_insert_close_icon_title66);
        ImageView ad_logo = mAdDialog.findViewById(R.id.native_insert_ad_logo);
        mIconImageView = mAdDialog.findViewById(R.id.native_insert_ad_logo22);

        // Any failure, such as a null logo, is swallowed so the dialog still builds with an empty
        // logo view; the stream is closed in finally either way.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        try {

            // The ad logo bitmap is encoded as PNG and loaded through Glide
            ad.getAdLogo().compress(Bitmap.CompressFormat.PNG, 100, baos);

            mRequestManager.load(baos.toByteArray()).into(ad_logo);

        } catch (Exception e) {
        } finally {
            try {
                baos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // These read the view fields assigned above, so they must come after the lookups.
        bindCloseAction();
        bindDislikeAction(ad, false);
        bindViewInteraction(ad);
        loadAdImage(ad);
    }

    /**
     * The close icon is the only way to dismiss this non-cancelable dialog.
     */
    private void bindCloseAction() {
        mCloseImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdDialog.dismiss();
            }
        });
    }

    /**
     * The first image is loaded twice: straight into mAdImageView when valid, and again into a
     * target whose callback sets the same drawable and calls showAd().
     */
    private void loadAdImage(final TTNativeAd ad) {
        if (ad.getImageList() != null && !ad.getImageList().isEmpty()) {
            TTImage image = ad.getImageList().get(0);
            if (image != null && image.isValid()) {
                mRequestManager.load(image.getImageUrl()).into(mAdImageView);
            }
        } else {
            // Without an image there is nothing to show the dialog with.
            return;
        }

        TTImage ttImage= ad.getImageList().get(0);
        int width = ttImage.getWidth();
        String url=ttImage.getImageUrl();
        // The dialog is shown once the main image has loaded
        mRequestManager.load(url).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                if(mAdImageView!=null){
                    mAdImageView.setImageDrawable(resource);
                    showAd();
                }

            }
        });
        // String concatenation turns a null title or description into the text null instead of
        // throwing.
        titleTv.setText(""+ad.getTitle());
        descriptionTv.setText(""+ad.getDescription());
        String iconUrl=ad.getIcon().getImageUrl();
        mRequestManager.load(iconUrl).into(mIconImageView);

        LogUtils.logd("imageMode:" + ad.getImageMode());
        LogUtils.logd("image\u6765\u6e90:" + ad.getSource());
        LogUtils.logd("image\u63cf\u8ff0:" + ad.getDescription());
        LogUtils.logd("image\u5927\u5c0f:" + ad.getImageList().size());

    }

    /**
     * Skips showing when the activity is finishing, since the dialog's window belongs to it.
     * Called from a background thread it logs and throws IllegalStateException instead of touching
     * the dialog.
     */
    private void showAd() {
        if (myActivtiy.isFinishing()) {
            return;
        }
        if (Looper.getMainLooper() != Looper.myLooper()) {
            LogUtils.logd("\u4e0d\u80fd\u5728\u5b50\u7ebf\u7a0b\u8c03\u7528 TTInteractionAd.showInteractionAd");
            throw new IllegalStateException("\u4e0d\u80fd\u5728\u5b50\u7ebf\u7a0b\u8c03\u7528 TTInteractionAd.showInteractionAd");
        }
        mAdDialog.show();
    }

    /**
     * Registers the dialog views with the SDK: mRootView as the container, mAdImageView as both a
     * click and a creative view, the root3 layout and the ok text as extra click views, and
     * mDislikeView for dislike. chaPingOnclickListener gets 1 on click, 2 on creative click, 3 on
     * show and, from the download listener, 4 when a download finishes.
     */
    private void bindViewInteraction(TTNativeAd ad) {
        List<View> extraClickViews = new ArrayList<>();
        extraClickViews.add(native_insert_ad_root3);
        extraClickViews.add(user_native_ok_tv);
        List<View> creativeViews = new ArrayList<>();
        creativeViews.add(mAdImageView);

        List<View> clickViews = new ArrayList<>();
        clickViews.add(mAdImageView);
        ad.registerViewForInteraction(mRootView, clickViews, extraClickViews,
                creativeViews, mDislikeView, new TTNativeAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, TTNativeAd ad) {
                        // Codes are sent only when the SDK passes a non-null ad.
                        if (ad != null) {
                            LogUtils.logd("\u5e7f\u544a" + ad.getTitle() + "\u88ab\u70b9\u51fb");
                            if (chaPingOnclickListener != null) {
                                chaPingOnclickListener.onChaPingClick(1);
                            }
                        }
                    }

                    @Override
                    public void onAdCreativeClick(View view, TTNativeAd ad) {
                        if (ad != null) {
                            LogUtils.logd("\u5e7f\u544a" + ad.getTitle() + "\u88ab\u521b\u610f\u6309\u94ae\u88ab\u70b9\u51fb");
                            if (chaPingOnclickListener != null) {
                                chaPingOnclickListener.onChaPingClick(2);
                            }
                        }
                    }

                    @Override
                    public void onAdShow(TTNativeAd ad) {
                        if (ad != null) {
                            LogUtils.logd("\u5e7f\u544a" + ad.getTitle() + "\u5c55\u793a");
                            if (chaPingOnclickListener != null) {
                                chaPingOnclickListener.onChaPingClick(3);
                            }
                        }
                    }
                });
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                mHasShowDownloadActive = false;

            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // Progress is also written to the Android log under the DML tag.
                Log.d("DML", "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    LogUtils.logd("\u4e0b\u8f7d\u4e2d\uff0c\u70b9\u51fb\u4e0b\u8f7d\u533a\u57df\u6682\u505c");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                Log.d("DML", "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
            LogUtils.logd("\u4e0b\u8f7d\u6682\u505c\uff0c\u70b9\u51fb\u4e0b\u8f7d\u533a\u57df\u7ee7\u7eed");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                Log.d("DML", "onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

                LogUtils.logd("\u4e0b\u8f7d\u5931\u8d25\uff0c\u70b9\u51fb\u4e0b\u8f7d\u533a\u57df\u91cd\u65b0\u4e0b\u8f7d");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                LogUtils.logd("\u4e0b\u8f7d\u5b8c\u6210\uff0c\u70b9\u51fb\u4e0b\u8f7d\u533a\u57df\u91cd\u65b0\u4e0b\u8f7d");
                if(chaPingOnclickListener!=null){
                    chaPingOnclickListener.onChaPingClick(4);
                }
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                Log.d("DML", "onInstalled==" + ",fileName=" + fileName + ",appName=" + appName);

                LogUtils.logd("\u5b89\u88c5\u5b8c\u6210\uff0c\u70b9\u51fb\u4e0b\u8f7d\u533a\u57df\u6253\u5f00");
            }
        });

    }

    /**
     * @param isCustomStyle true for the custom dislike dialog, false for the SDK's dislike dialog
     */
    private void bindDislikeAction(TTNativeAd ad, boolean isCustomStyle) {
        // Both callers pass false, so the SDK dislike dialog is used. The custom branch needs
        // non-empty filter words and returns early without them; both branches wire the click only
        // when mDislikeView exists.
        if (isCustomStyle) {
            DislikeInfo dislikeInfo = ad.getDislikeInfo();
            if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()) {
                return;
            }
            final DislikeDialog dislikeDialog = new DislikeDialog(myActivtiy, dislikeInfo);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    LogUtils.logd("\t\t\t\t\t\t\t\u611f\u8c22\u60a8\u7684\u53cd\u9988!\t\t\t\t\t\t\n\u6211\u4eec\u5c06\u4e3a\u60a8\u5e26\u6765\u66f4\u4f18\u8d28\u7684\u5e7f\u544a\u4f53\u9a8c");
                }
            });
            dislikeDialog.setOnPersonalizationPromptClick(new DislikeDialog.OnPersonalizationPromptClick() {
                @Override
                public void onClick(PersonalizationPrompt personalizationPrompt) {
                    LogUtils.logd("\u70b9\u51fb\u4e86\u4e3a\u4ec0\u4e48\u770b\u5230\u6b64\u5e7f\u544a");
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            if (mDislikeView == null) {
                return;
            }
            mDislikeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dislikeDialog.show();
                }
            });
        } else {
            // getDislikeDialog may return null; the click listener below checks it again, so a tap
            // then does nothing.
            TTAdDislike ttAdDislike = ad.getDislikeDialog(myActivtiy);
            if (ttAdDislike != null) {
                ttAdDislike.setDislikeInteractionCallback(new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int position, String value) {
                        LogUtils.logd("\t\t\t\t\t\t\t\u611f\u8c22\u60a8\u7684\u53cd\u9988!\t\t\t\t\t\t\n\u6211\u4eec\u5c06\u4e3a\u60a8\u5e26\u6765\u66f4\u4f18\u8d28\u7684\u5e7f\u544a\u4f53\u9a8c");
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onRefuse() {

                    }

                    @Override
                    public void onShow() {

                    }
                });
            }
            if (mDislikeView == null) {
                return;
            }
            mDislikeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ttAdDislike != null) {
                        ttAdDislike.showDislikeDialog();
                    }
                }
            });
        }
    }

    /**
     * Used by the banner and feed paths. onRenderSuccess swaps the rendered view into
     * mExpressContainer, so the container fills only after render(). countAdOnclickListener gets 1
     * on click, 3 on show and 2 when a download finishes.
     */
    public void bindAdListener(TTNativeExpressAd ad,FrameLayout mExpressContainer,int myIndex) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                LogUtils.logd( "\u5e7f\u544a\u88ab\u70b9\u51fb");
                if(countAdOnclickListener!=null){
                    countAdOnclickListener.onCountAdClick(1);
                }
            }

            @Override
            public void onAdShow(View view, int type) {
                LogUtils.logd( "\u5e7f\u544a\u5c55\u793a");
                if(countAdOnclickListener!=null){
                    countAdOnclickListener.onCountAdClick(3);
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                LogUtils.logd(" \u5931\u6557\u4e86:");
                LogUtils.logd(msg + " code:" + code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                LogUtils.logd( "\u6e32\u67d3\u6210\u529f");
                 // Removing first keeps a single ad view in the container when a new render
                 // arrives.
                 mExpressContainer.removeAllViews();
                 mExpressContainer.addView(view);


            }
        });
        bindDislike(ad, false,mExpressContainer);
        // Ads that are not download-type stop here and get no download listener.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    LogUtils.logd( "\u4e0b\u8f7d\u4e2d\uff0c\u70b9\u51fb\u6682\u505c");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                LogUtils.logd( "\u4e0b\u8f7d\u6682\u505c\uff0c\u70b9\u51fb\u7ee7\u7eed");

            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                LogUtils.logd( "\u4e0b\u8f7d\u5931\u8d25\uff0c\u70b9\u51fb\u91cd\u65b0\u4e0b\u8f7d");

            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                LogUtils.logd( "\u70b9\u51fb\u5b89\u88c5");
                if(countAdOnclickListener!=null){
                    countAdOnclickListener.onCountAdClick(2);
                }

            }

            @Override
            public void onInstalled(String fileName, String appName) {
                LogUtils.logd( "\u5b89\u88c5\u5b8c\u6210\uff0c\u70b9\u51fb\u56fe\u7247\u6253\u5f00");

            }
        });
    }
    /**
     * The one caller passes false, so setDislikeCallback on the stored activity is used, and
     * choosing a reason empties the container, removing the ad. The custom branch does the same
     * through DislikeDialog.
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle,FrameLayout mExpressContainer) {
        if (customStyle) {
            DislikeInfo dislikeInfo = ad.getDislikeInfo();
            if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()) {
                return;
            }
            final DislikeDialog dislikeDialog = new DislikeDialog(myActivtiy, dislikeInfo);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    LogUtils.logd( "\u70b9\u51fb " + filterWord.getName());
                    mExpressContainer.removeAllViews();
                }
            });
            dislikeDialog.setOnPersonalizationPromptClick(new DislikeDialog.OnPersonalizationPromptClick() {
                @Override
                public void onClick(PersonalizationPrompt personalizationPrompt) {
                    LogUtils.logd( "\u70b9\u51fb\u4e86\u4e3a\u4ec0\u4e48\u770b\u5230\u6b64\u5e7f\u544a");
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        ad.setDislikeCallback(myActivtiy, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                LogUtils.logd( "\u70b9\u51fb " + value);
                mExpressContainer.removeAllViews();
            }

            @Override
            public void onCancel() {
                LogUtils.logd( "\u70b9\u51fb\u53d6\u6d88 ");
            }

            @Override
            public void onRefuse() {

            }

            @Override
            public void onShow() {

            }
        });
    }

    /**
     * Only mTTAd gets the SDK's destroy(); the video and native interstitial fields are just set
     * to null.
     */
    public void destroyAdInfo(){
        if(mTTAd!=null)mTTAd.destroy();
        if(mttFullVideoAd!=null)mttFullVideoAd=null;
        if(mttRewardVideoAd!=null)mttRewardVideoAd=null;
        if(chapingad!=null)chapingad=null;
    }


    /**
     * Each registration method replaces any listener set before; passing null turns those events
     * off, since every call site null-checks.
     */
    public void onChaPingOnclickListener(onChaPingOnclickListener chaPingOnclickListener) {
        this.chaPingOnclickListener = chaPingOnclickListener;
    }

    public void onXinXiLiuOnclickListener(onXinXiLiuOnclickListener xinXiLiuOnclickListener) {
        this.xinXiLiuOnclickListener = xinXiLiuOnclickListener;
    }

    public void onFullOnclickListener(onFullOnclickListener fullOnclickListener) {
        this.fullOnclickListener = fullOnclickListener;
    }

    public void onBannerOnclickListener(onBannerOnclickListener bannerOnclickListener) {
        this.bannerOnclickListener = bannerOnclickListener;
    }

    public void onJiLiOnclickListener(onJiLiOnclickListener jiLiOnclickListener) {
        this.jiLiOnclickListener = jiLiOnclickListener;
    }

    public void onDrawOnclickListener(onDrawOnclickListener drawOnclickListener) {
        this.drawOnclickListener = drawOnclickListener;
    }

    public void onCountAdOnclickListener(onCountAdOnclickListener countAdOnclickListener) {
        this.countAdOnclickListener = countAdOnclickListener;
    }

    /**
     * Each listener receives one int naming the event; the codes are described at the places that
     * send them.
     */
    public interface onChaPingOnclickListener {
        void onChaPingClick(int type);
    }

    public interface onXinXiLiuOnclickListener {
        void onXinXiLiuClick(int type);
    }

    public interface onFullOnclickListener {
        void onFullClick(int type);
    }

    public interface onBannerOnclickListener {
        void onBannerClick(int type);
    }

    public interface onJiLiOnclickListener {
        void onJiLiClick(int type);
    }

    public interface onDrawOnclickListener {
        void onDrawClick(int type);
    }

    public interface onCountAdOnclickListener {
        void onCountAdClick(int type);
    }

    /**
     * Gives labels for full-screen video types 0, 1 and 2 and a fallback for any other value; each
     * label includes the number. Used only for logging.
     */
    private String getAdType(int type) {
        switch (type) {
            case 0:
                return "\u666e\u901a\u5168\u5c4f\u89c6\u9891\uff0ctype=" + type;
            case 1:
                return "Playable\u5168\u5c4f\u89c6\u9891\uff0ctype=" + type;
            case 2:
                return "\u7eafPlayable\uff0ctype=" + type;
            default:
                return "\u672a\u77e5\u7c7b\u578b+type=" + type;
        }
    }

    /**
     * Plain holder pairing a size name and pixel size with a code id; its fields are public and
     * mutable.
     */
    public static class AdSizeModel {
        public String adSizeName;
        public int width;
        public int height;
        public String codeId;

        public AdSizeModel(String adSizeName, int width, int height, String codeId) {
            this.adSizeName = adSizeName;
            this.width = width;
            this.height = height;
            this.codeId = codeId;
        }
    }

    /**
     * chaPingOnclickListener gets 11 on dismiss, 1 on click, 3 on show and 4 when a download
     * finishes; render failures are only logged. Dislike uses the SDK dialog on myat, and
     * downloads are watched only for download-type ads.
     */
    private void bindChaPingAdListener(TTNativeExpressAd ad, MainActivity myat) {
        LogUtils.logd("\u63d2\u5c4f\u52a0\u8f7d\u6210\u529f998");
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                  @Override
                         public void onAdDismiss() {
                             if(chaPingOnclickListener !=null){
                                 chaPingOnclickListener.onChaPingClick(11);

                             }

                       }
                         @Override
                         public void onAdClicked(View view, int type) {
                               if(chaPingOnclickListener !=null){
                                 chaPingOnclickListener.onChaPingClick(1);

                               }
                           }
                            @Override
                             public void onAdShow(View view, int type) {
                                     if(chaPingOnclickListener !=null){
                                        chaPingOnclickListener.onChaPingClick(3);
                                    }
                          }

           @Override
          public void onRenderFail(View view, String msg, int code) {
                 LogUtils.logd("\u6e32\u67d3\u5931\u8d25  ");
                 LogUtils.logd( "\u6e32\u67d3\u5931\u8d25  "+code );
                 LogUtils.logd( "\u6e32\u67d3\u5931\u8d25  "+msg+code );
           }
                    @Override
                     public void onRenderSuccess(View view, float width, float height) {
                           LogUtils.logd("\u6e32\u67d3\u6210\u529f");
                           // Shows the interstitial that rendered, on the given activity.
                           ad.showInteractionExpressAd(myat);
                     }

                });
        LogUtils.logd("\u63d2\u5c4f\u52a0\u8f7d\u6210\u529f97");
        bindChaPingDislike(ad, false , myat);
        LogUtils.logd("\u63d2\u5c4f\u52a0\u8f7d\u6210\u529f971");
        // Interstitials that are not download-type return here.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {

            @Override
            public void onIdle() {

            }
            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // Sets the shared flag without logging; this listener's onIdle does not reset it.
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;

                }
            }
            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

            }
            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

            }
            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                if(chaPingOnclickListener !=null){
                    chaPingOnclickListener.onChaPingClick(4);
                }
            }
            @Override
            public void onInstalled(String fileName, String appName) {

            }
        });
    }

    /**
     * Its one caller passes false, so only setDislikeCallback with myat runs, and its callbacks do
     * nothing. The custom branch builds DislikeDialog from the application context rather than an
     * activity.
     */
    private void bindChaPingDislike(TTNativeExpressAd ad, boolean customStyle, MainActivity myat) {
        if (customStyle) {
            DislikeInfo dislikeInfo = ad.getDislikeInfo();
            if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()) {
                return;
            }
            final DislikeDialog dislikeDialog = new DislikeDialog(mcon.getApplicationContext(), dislikeInfo);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                }
            });
            dislikeDialog.setOnPersonalizationPromptClick(new DislikeDialog.OnPersonalizationPromptClick() {
                @Override
                public void onClick(PersonalizationPrompt personalizationPrompt) {
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        ad.setDislikeCallback(myat, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onRefuse() {

            }

            @Override
            public void onShow() {

            }
        });
    }
}
