/*
 * Shows a launch ad before the main screen. initView creates the ad loader through TTAdSdk, and
 * initData requests a splash ad with a 3000 ms timeout while a loading dialog is on screen. A load
 * error, a timeout, an ad view that cannot be placed, a skip or the end of the countdown each call
 * goToMainActivity, which routes to /main/mainActivity and finishes this screen. Coming back to
 * this screen after it was stopped also goes straight there. Ad clicks and download-idle events
 * are reported through statisticsAd.
 */
package com.project.movement;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.MainThread;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.project.movement.ad.AdUtils;
import com.project.movement.ad.UIUtils;
import com.project.movement.base.BaseActivity;
import com.project.movement.util.LogUtils;
import com.project.movement.view.MyDialogLoading;

/**
 * Description：app启动页广告
 */

@Route(path = "/movement/SpAdActivity")
public class SpAdActivity extends BaseActivity {



    /**
     * Milliseconds the SDK waits for a splash ad before it calls onTimeout instead.
     */
    private static final int AD_TIME_OUT = 3000;
    private String mCodeId = "" + AdUtils.KaiPingVideoId; //开屏广告位id
    /**
     * false selects the plain image slot; true adds an express view size in dp to the request.
     */
    private boolean mIsExpress = false; //是否请求模板广告
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;
    //是否强制跳转到主页面
    private boolean mForceGoMain;
    private TTAdNative mTTAdNative;




    @Override
    protected void initInjector() {

    }

    @Override
    public void initView() {
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
    }

    @Override
    public void initData() {
        loadSplashAd();
    }


    /**
     * 离开页面后再回来时直接跳转主页面
     */
    @Override
    protected void onResume() {
        // onStop sets this flag, so a return after leaving the screen skips waiting on the ad.
        if (mForceGoMain) {
            goToMainActivity();
        }
        super.onResume();
    }

    /**
     * 标记返回时需强制跳转主页面
     */
    @Override
    protected void onStop() {
        super.onStop();
        // Set on every stop; it matters only if this activity is resumed again.
        mForceGoMain = true;
    }


    /**
     * 加载开屏广告
     */
    private void loadSplashAd() {
        // The dialog is dismissed in each of the three load callbacks, including when the ad
        // object is null.
        MyDialogLoading dialogLoading = new MyDialogLoading(mContext);
        dialogLoading.setDialogLabel("加载中");
        dialogLoading.show();

        //创建开屏广告请求参数AdSlot
        AdSlot adSlot = null;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int mWidth = dm.widthPixels;
        int mHeight = dm.heightPixels;
        if (mIsExpress) {
            //个性化模板广告需要传入期望广告view的宽、高，单位dp
            float expressViewWidth = UIUtils.getScreenWidthDp(this);
            float expressViewHeight = UIUtils.getHeight(this);
            // Both branches ask for 1080×1920 pixel creatives and allow deep links; only this one
            // adds the express view size.
            adSlot = new AdSlot.Builder()
                    .setCodeId(mCodeId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                    .build();
        } else {
            adSlot = new AdSlot.Builder()
                    .setCodeId(mCodeId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .build();
        }
        //请求广告
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            @MainThread
            public void onError(int code, String message) {
                // Loading failed: close the dialog, log the SDK message and continue to the main
                // screen.
                if (dialogLoading != null) {
                    dialogLoading.dismiss();
                }
                LogUtils.logd( message);
                goToMainActivity();
            }

            @Override
            @MainThread
            public void onTimeout() {
                LogUtils.logd("开屏广告加载超时");
                if (dialogLoading != null) {
                    dialogLoading.dismiss();
                }
                goToMainActivity();
            }

            @Override
            @MainThread
            public void onSplashAdLoad(TTSplashAd ad) {
                if (dialogLoading != null) {
                    dialogLoading.dismiss();
                }
                // A null ad returns here, before any listener is set.
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                // The ad view is attached only when the container is bound and the activity is not
                // finishing. Otherwise the main screen opens, though the listeners below are still
                // set.
                if (view != null && mSplashContainer != null && !SpAdActivity.this.isFinishing()) {
                    mSplashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    mSplashContainer.addView(view);
                } else {
                    goToMainActivity();
                }

                // Skip and the end of the countdown leave for the main screen. A click sets the ad
                // ID to "0" and reports through statisticsAd, but does not leave this screen by
                // itself.
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        LogUtils.logd("开屏广告点击");
                        setAdId("0");
                        statisticsAd(1, 0, 0, 13, 1,"0" );


                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        LogUtils.logd("开屏广告展示");
                    }

                    @Override
                    public void onAdSkip() {
                        LogUtils.logd("开屏广告跳过");
                        goToMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        LogUtils.logd("开屏广告倒计时结束");
                        goToMainActivity();
                    }
                });
                // The download listener is attached only to ads whose interaction is an app
                // download.
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        // Makes the downloading message log once per ad rather than on every
                        // progress callback.
                        boolean hasShow = false;

                        @Override
                        public void onIdle() {
                            setAdId("0");
                            statisticsAd(0, 1, 0, 13, 1,"0" );
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                LogUtils.logd("下载中...");
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            LogUtils.logd("下载暂停...");
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            LogUtils.logd("下载失败...");
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            LogUtils.logd("下载完成...");
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            LogUtils.logd("安装完成...");
                        }
                    });
                }
            }
        }, AD_TIME_OUT);

    }

    /**
     * 跳转到主页面
     */
    private void goToMainActivity() {
        // The path matches MainActivity's @Route. Finishing takes the splash screen off the back
        // stack, so Back does not return to it.
        startActivity("/main/mainActivity");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a container that was never bound or was already cleared.
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.sp_ad_activity;
    }
}
