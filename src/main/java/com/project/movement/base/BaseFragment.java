/*
 * A base class for Fragments that inflates its layout once and keeps that view for the life of the
 * fragment, while subclasses supply the layout, the injection step, the view setup and a one-time
 * updateViews(false) call that runs when the page first becomes visible. It also bundles shared
 * helpers: navigation by ARouter path or by class with a slide animation, toasts, status-bar
 * tinting, an AgentWeb page loader and paging for BaseQuickAdapter lists. Ad loading goes through
 * one AdShowUtils instance that initAd must create first. Each ad callback reports show, close or
 * click events to the statistics API through statisticsAd, which is bound to this fragment's
 * lifecycle.
 */
package com.project.movement.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.project.movement.R;
import com.project.movement.ad.AdShowUtils;
import com.project.movement.api.Api;
import com.project.movement.rx.IBasePresenter;
import com.project.movement.rx.IBaseView;
import com.project.movement.rx.MyRxSubscriber;
import com.project.movement.rx.RxManager;
import com.project.movement.rx.RxSchedulers;
import com.project.movement.util.AppUtils;
import com.project.movement.util.LogUtils;
import com.project.movement.util.ScreenUtils;
import com.project.movement.util.SharedPrefsUtils;
import com.project.movement.util.StatusBarCompat;
import com.project.movement.util.ToastUitl;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.components.support.RxFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.TreeMap;

import javax.inject.Inject;

/**
 * Fragment的基类
 */
public abstract class BaseFragment<T extends IBasePresenter> extends RxFragment implements IBaseView {

    /**
     * The host activity, set in onCreate; null before that.
     */
    protected Context mContext;
    /**
     * Cached root view, kept across onDestroyView so a fragment returning from the back stack
     * reuses it instead of inflating and initialising again.
     */
    private View mRootView;
    /**
     * Set to true after the first updateViews(false), and never reset in this class, so that call
     * happens at most once per fragment instance.
     */
    private boolean mIsMulti = false;
    /**
     * Created anew on every onCreateView and cleared in onDestroyView, so each view lifetime has
     * its own subscription holder.
     */
    public RxManager mRxManager;
    /**
     * Filled by member injection (see BaseFragment_MembersInjector).
     */
    @Inject
    protected T mPresenter;

    /**
     * Called once, after view binding and before initView and initData.
     */
    protected abstract void initInjector();

    /**
     * This class only calls it with false, from the visibility checks below.
     */
    protected abstract void updateViews(boolean isRefresh);

    protected abstract void initView();

    protected abstract void initData();

    /**
     * Layout resource inflated once, on the first onCreateView.
     */
    protected abstract int getLayoutResource();

    /**
     * Released in onDestroy, not onDestroyView, because the bound root view outlives the view
     * lifecycle.
     */
    public Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new manager is needed even for a reused view, since onDestroyView cleared the previous
        // one.
        mRxManager = new RxManager();
        // Only the first call inflates, binds and runs initInjector, initView and initData, in
        // that order, so views are bound before setup code touches them.
        if (mRootView == null) {
            // Inflated with a null parent, so the layout's root attributes are not resolved
            // against any container.
            mRootView = inflater.inflate(getLayoutResource(), null);
            unbinder = ButterKnife.bind(this, mRootView);
            initInjector();
            initView();
            initData();
        }
        // A cached view may still sit in the container of an earlier view lifetime; returning a
        // view that already has a parent makes the fragment manager throw IllegalStateException
        // when it adds it.
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        return mRootView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 当前 ViewPager 场景 setUserVisibleHint 会比 onCreateView 先调用，这时候界面没准备好
        // 在这里面判断是否在 ViewPager 中，若在则不调用 updateViews（第一个fragment除外）
        if (getUserVisibleHint()) {
            // 标记多fragment场景且mRootView已准备好
            if (mRootView != null && !mIsMulti) {
                mIsMulti = true;
                updateViews(false);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // 标记多fragment场景且mRootView已准备好
        if (isVisibleToUser && isVisible() && mRootView != null && !mIsMulti) {
            // The hint is passed to super in both branches; only the side effects differ. Before
            // the view is attached, isVisible() is false, so the first page falls through to
            // onActivityCreated instead.
            super.setUserVisibleHint(isVisibleToUser);
            mIsMulti = true;
            updateViews(false);
        } else {
            super.setUserVisibleHint(isVisibleToUser);
        }
    }

    /**
     * Tints the status bar with R.color.main_color through StatusBarCompat.
     */
    public void SetStatusBarColor() {
        StatusBarCompat.setStatusBarColor(getActivity(), ContextCompat.getColor(getActivity(), R.color.main_color));
    }


    @Override
    public <T> LifecycleTransformer<T> bindToLife() {
        return this.bindToLifecycle();
    }


    /**
     * Empty defaults for the IBaseView callbacks; subclasses override the ones they need.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showNetError() {
    }

    /**
     * Navigates through ARouter with the push-left enter and exit animations.
     */
    public void startActivity(String path) {
        ARouter.getInstance()
                .build(path)
                .withTransition(R.anim.push_left_in, R.anim.push_left_out)
                .navigation();
    }


    /**
     * Delegates with no extras to the two-argument version below.
     */
    public void startActivity(Class<?> pClass) {
        startActivity(pClass, null);
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Unlike startActivity, the result variants set no transition animation.
     */
    public void startActivityForResult(Class<?> pClass, int requestCode) {
        startActivityForResult(pClass, null, requestCode);
    }

    public void startActivity(String router, Bundle pBundle) {
        ARouter.getInstance()
                .build(router)
                .with(pBundle)
                .withTransition(R.anim.push_left_in, R.anim.push_left_out)
                .navigation();
    }

    /**
     * Extras are copied only when a bundle is given, and the result goes to this fragment's
     * onActivityResult.
     */
    public void startActivityForResult(Class<?> pClass, Bundle pBundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), pClass);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * The transition is applied after startActivity so it affects the launch that was just made.
     */
    public void startActivity(Class<?> pClass, Bundle pBundle) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), pClass);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    public void showShortToast(String msg) {
        ToastUitl.showShort(msg);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The same fixed page name is used for every fragment built on this base unless a subclass
        // overrides onResume and onPause.
        MobclickAgent.onPageStart("FragmentonResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FragmentonPause");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when no view was ever created; clearing here drops the subscriptions tied to this
        // view lifetime.
        if (mRxManager != null) {
            mRxManager.clear();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // adShowUtils exists only if initAd was called.
        if (adShowUtils != null){
            adShowUtils.destroyAdInfo();
        }
    }

    //-----------------------------------------------WebView------------------------------------------------------------
    public WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {

        }

        // Loads the link in this same WebView and returns true, so navigation stays inside the
        // page instead of going to an outside app.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                view.loadUrl(request.getUrl().toString());
            } else {
                view.loadUrl(request.toString());
            }
            return true;
        }
    };
    /**
     * Empty subclass, so AgentWeb uses default chrome behaviour.
     */
    public WebChromeClient mWebChromeClient = new WebChromeClient() {

    };


    /**
     * Makes the status bar transparent and lays the content under it, then paints a strip of the
     * status-bar height with the given drawable or color resource id. A raw color int will not
     * work here.
     */
    public void setTitleColorsinfoMainmy(int color) {

        Window window = this.getActivity().getWindow();

        ViewGroup mContentView = this.getActivity().findViewById(android.R.id.content);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and above, drops the translucent flags, lays the decor out under the
            // system bars and lets the window draw a transparent status bar background.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        int statusBarHeight = ScreenUtils.getStatusHeight(this.getActivity());

        View mChildView = mContentView.getChildAt(0);
        if (mChildView != null) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mChildView.getLayoutParams();
            // The height check skips the child when it is the strip this method inserted earlier.
            // For a 72-pixel status bar and a top margin of 0, the margin becomes 72. A second
            // call sees 72, which is not less than 72, and does not add it again.
            if (lp != null && lp.topMargin < statusBarHeight && lp.height != statusBarHeight) {
                //注意不是设置 ContentView 的 FitsSystemWindows, 而是设置 ContentView 的第一个子 View . 使其不为系统 View 预留空间.
                ViewCompat.setFitsSystemWindows(mChildView, false);
                lp.topMargin += statusBarHeight; //非 fitsSystemWindows 的 布局 marginTop + 状态栏高度,避免状态栏遮挡布局
                mChildView.setLayoutParams(lp);
            }
        }
        // Read again because child 0 may be the strip added by an earlier call; if so, it is only
        // recoloured and no second strip is added.
        mChildView = mContentView.getChildAt(0);
        if (mChildView != null && mChildView.getLayoutParams() != null) {
            if (mChildView.getLayoutParams().height == statusBarHeight) {     //避免重复设置高度
                mChildView.setBackgroundResource(color);
                return;
            }
        }
        View statusBarAlphaView = new View(getActivity());
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        statusBarAlphaView.setBackgroundResource(color);
        // Inserted at index 0 so the strip sits above the existing content at the top of the
        // content frame.
        mContentView.addView(statusBarAlphaView, 0, lp);
    }

    /**
     * This builds an AgentWeb filling mainLl in both directions, loads url
     * and turns off the over-scroll effect. A null url becomes the string "null" through the
     * concatenation.
     */
    public void setMyWebInfo(String url, LinearLayout mainLl) {
        // Installs mWebViewClient and mWebChromeClient from above, shows a default progress bar 3
        // dp high, and uses agentweb_error_page when the main frame fails to load.
        AgentWeb.with(this)
                //传入AgentWeb 的父控件 ，如果父控件为 RelativeLayout ， 那么第二参数需要传入 RelativeLayout.LayoutParams
                .setAgentWebParent(mainLl, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                //设置进度条颜色与高度，-1为默认值，高度为3，单位为dp。
                .useDefaultIndicator(-1, 3)
                .setWebViewClient(mWebViewClient)
                .setWebChromeClient(mWebChromeClient)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
                .interceptUnkownUrl() //拦截找不到相关页面的Scheme
                .createAgentWeb()
                .ready()
                .go("" + url).getWebCreator().getWebView().setOverScrollMode(WebView.OVER_SCROLL_NEVER);
    }


    /**
     * This applies one page of results; pageSize is the expected size. For pageSize 10, a page
     * of 10 calls loadMoreComplete. A page of 7, or a null or empty page, calls loadMoreEnd. An
     * empty page during load-more adds nothing.
     */
    public void setData(boolean isRefresh, List data, BaseQuickAdapter adapter, int pageSize) {
        // A null list counts as zero items, so it is treated like an empty page.
        int count = 0;
        if (data == null) {
            count = 0;
        } else {
            count = data.size();
        }
        if (isRefresh) {
            // On refresh the adapter gets the given list as its new content, even when that list
            // is null or empty.
            adapter.setNewInstance(data);
        } else {
            if (count > 0) {
                adapter.addData(data);
            }
        }

        // With pageSize 0 the count is never smaller, so loadMoreComplete is always called.
        if (count < pageSize) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    //--------------------------------------------------广告位的时候用--------------------------------------------------------------------

    private static String adid = "0";
    /**
     * Static, so a value set through setAdId2 is shared by every fragment on this base.
     */
    private static String adid2 = "0";
    /**
     * Null until initAd runs; every ad loader below dereferences it, so initAd must be called
     * first.
     */
    public AdShowUtils adShowUtils;

    public interface onAdOnclickListener {
        void onAdClick(int secondCount);
    }

    public onAdOnclickListener adOnclickListener;

    /**
     * Stores the listener in adOnclickListener.
     */
    public void onAdOnclickListener(onAdOnclickListener listener) {
        this.adOnclickListener = listener;
    }

    /**
     * Uses mContext, so it must run after onCreate.
     */
    public void initAd() {
        adShowUtils = new AdShowUtils();
        adShowUtils.init(mContext, getActivity());

    }

    /**
     * Forwards unchanged to the int overload of initJiLiOrFullAdOnShow.
     */
    public void initJiLiOrFullAd(String bottomAdTypeCode, int bottomAdType, boolean showLoadingDialog, int statisticType, String adIDnew) {
        initJiLiOrFullAdOnShow(bottomAdTypeCode, bottomAdType,showLoadingDialog , statisticType, adIDnew);
    }

    public void initJiLiOrFullAdOnShow(String bottomAdTypeCode, int bottomAdType, boolean showLoadingDialog, int statisticType, String adIDnew) {//激励视频加全屏

        LogUtils.logd("广告类型87：" + bottomAdType);
        LogUtils.logd("广告类型codes：" + bottomAdTypeCode);
        // A checkStatus value of "1" skips ad loading entirely; any other stored value lets it
        // proceed.
        String showAd = SharedPrefsUtils.getValue("checkStatus");
        if (TextUtils.equals(showAd, "1")) {

        } else {
            // Type codes other than 4 and 6 load nothing.
            if (bottomAdType == 4) { //全屏
                initFullAdInfoOnShow(bottomAdTypeCode, showLoadingDialog, statisticType,adIDnew);  //初始化全屏广告
            } else if (bottomAdType == 6) {//激励视频
                initJiLIAdInfoOnShow(bottomAdTypeCode, showLoadingDialog, statisticType,adIDnew);  //初始化激励视频广告
            }
        }
    }

    public void initJiLiOrFullAdOnShow(String bottomAdTypeCode, String bottomAdType, boolean showLoadingDialog, int statisticType, String adIDnew) {//激励视频加全屏


        String showAd = SharedPrefsUtils.getValue("checkStatus");
        if (TextUtils.equals(showAd, "1")) {

        } else {
            // Same dispatch as the int overload, on strings; a null bottomAdType makes the switch
            // throw NullPointerException.
            switch (bottomAdType) {
                case "6":
                    initJiLIAdInfoOnShow(bottomAdTypeCode, showLoadingDialog, statisticType,adIDnew);  //初始化激励视频广告
                    break;
                case "4":
                    initFullAdInfoOnShow(bottomAdTypeCode, showLoadingDialog, statisticType,adIDnew);  //初始化全屏广告
                    break;
            }
        }
    }

    /**
     * Callback code 5 reports close (eventType 3) and code 6 reports a click (eventType 1), both
     * with type 2.
     */
    private void initFullAdInfoOnShow(String bottomAdTypeCode, boolean showLoadingDialog, int statisticType, String adIDnew) {
        adShowUtils.intiFullVideo("" + bottomAdTypeCode, 1, 102, showLoadingDialog);
        adShowUtils.onCountAdOnclickListener(new AdShowUtils.onCountAdOnclickListener() {
            @Override
            public void onCountAdClick(int Type) {
                switch (Type) {
                    case 5:
                        statisticsAd(0, 1, 0, statisticType, 2, adIDnew);
                        break;
                    case 6:
                        statisticsAd(0, 0, 1, statisticType, 2, adIDnew);
                        break;
                }
            }
        });
    }

    /**
     * Same statistics mapping as the full-screen loader: code 5 reports close and code 6 reports a
     * click.
     */
    private void initJiLIAdInfoOnShow(String bottomAdTypeCode, boolean showLoadingDialog, int statisticType, String adIDnew) {
        adShowUtils.initJiLiVideo("" + bottomAdTypeCode, 1, 101, showLoadingDialog);
        adShowUtils.onCountAdOnclickListener(new AdShowUtils.onCountAdOnclickListener() {
            @Override
            public void onCountAdClick(int Type) {
                switch (Type) {
                    case 5:
                        statisticsAd(0, 1, 0, statisticType, 2, adIDnew);
                        break;
                    case 6:
                        statisticsAd(0, 0, 1, statisticType, 2, adIDnew);
                        break;
                }
            }
        });
    }

    /**
     * bottomAdType carries the ad code given to the loaders; type picks the loader, and values
     * other than 1 and 2 do nothing.
     */
    public void initBannerOrXinXiLiuAd(String bottomAdType, int type, int statisticType, FrameLayout fl_adcontainer_information, String adIDnew) {

        LogUtils.logd("bottomAdType:" + type);
        LogUtils.logd("bottomAdTypeCode:" + bottomAdType);
        LogUtils.logd("bottomAdTypeAdid:" + adIDnew);

        String showAd = SharedPrefsUtils.getValue("checkStatus");
        if (TextUtils.equals(showAd, "1")) {

        } else {
            switch (type) {
                case 1://信息流
                    initXinXiLiu(fl_adcontainer_information, statisticType, bottomAdType, adIDnew);
                    break;
                case 2://Banner
                    initBanner(fl_adcontainer_information, statisticType, bottomAdType, adIDnew);
                    break;
            }
        }
    }


    private void initBanner(FrameLayout fl_adcontainer_information, int statisticType, String bottomAdType, String adIDnew) {
        // Screen width minus 90 pixels, converted to dp by AppUtils.px2dipAd; a 1080-pixel screen
        // gives 990 pixels before conversion.
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;

        int realwidth = width - 90;

        int dp = AppUtils.px2dipAd(mContext, realwidth);

        adShowUtils.initBannerAd("" + bottomAdType, dp, 0, fl_adcontainer_information, 103);
        adShowUtils.onBannerOnclickListener(new AdShowUtils.onBannerOnclickListener() {
            @Override
            public void onBannerClick(int type) {
                // Banner callback type 1 shows the loaded banner; other types are ignored.
                switch (type) {
                    case 1:
                        adShowUtils.ShowBannerAd();
                        break;
                }
            }
        });
        adShowUtils.onCountAdOnclickListener(new AdShowUtils.onCountAdOnclickListener() {
            @Override
            public void onCountAdClick(int Type) {
                // Callback code 1 reports a show (eventType 2) and code 2 reports a close
                // (eventType 3), both with type 1.
                switch (Type) {
                    case 1:
                        statisticsAd(1, 0, 0, statisticType, 1, adIDnew);
                        break;
                    case 2:
                        statisticsAd(0, 1, 0, statisticType, 1, adIDnew);
                        break;
                }
            }
        });
    }

    /**
     * Writes a static, so the value is shared by every fragment on this base.
     */
    public void setAdId(String setAdId) {
        adid = setAdId;
    }

    public void setAdId2(String setAdId2) {
        adid2 = setAdId2;
    }

    private void initXinXiLiu(FrameLayout fl_adcontainer_information, int statisticType, String bottomAdType, String adIDnew) {
        // Three slots, of which only the first is filled, with the ad code.
        String[] codeIds = new String[3];
        codeIds[0] = bottomAdType;
        adShowUtils.initXinXiLiuAd();

        LogUtils.logd("bbb:" + bottomAdType);
        LogUtils.logd("bbb22:" + bottomAdType);

        // The same width calculation as initBanner: screen pixels minus 90, then converted to dp.
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;

        int realwidth = width - 90;

        int dp = AppUtils.px2dipAd(mContext, realwidth);
        LogUtils.logd("屏幕宽度：" + width+"   实际宽度："+realwidth+"   dp:"+dp);
        adShowUtils.showXinXiLiuAd(codeIds, dp, 0, "" + bottomAdType, 0, fl_adcontainer_information, 104);

        adShowUtils.onXinXiLiuOnclickListener(new AdShowUtils.onXinXiLiuOnclickListener() {
            @Override
            public void onXinXiLiuClick(int Type) {
            }
        });

        // Same statistics mapping as the banner: code 1 reports a show and code 2 reports a close.
        adShowUtils.onCountAdOnclickListener(new AdShowUtils.onCountAdOnclickListener() {
            @Override
            public void onCountAdClick(int Type) {
                switch (Type) {
                    case 1:
                        statisticsAd(1, 0, 0, statisticType, 1, adIDnew);
                        break;
                    case 2:
                        statisticsAd(0, 1, 0, statisticType, 1, adIDnew);
                        break;
                }
            }
        });
    }

    /**
     * Only the value 1 counts for show, close or clicks. For example, show=1 with clicks=1 sends
     * eventType 1, and all zeros send -1.
     */
    public void statisticsAd(int show, int close, int clicks, int statisticType, int type, String adIDnew) {

        LogUtils.logd("mmmmAdid:" + adIDnew);
        // A TreeMap sends the parameters in key order: adId, eventType, statisticType. A null
        // adIDnew becomes the string "null".
        TreeMap<String, String> maps = new TreeMap<String, String>();
        maps.put("adId", "" + adIDnew);

        // clicks takes precedence over close, close over show
        int eventType = -1;
        if (show == 1) {
            eventType = 2;
        }
        if (close == 1) {
            eventType = 3;
        }
        if (clicks == 1) {
            eventType = 1;
        }
        maps.put("eventType", "" + eventType);
        maps.put("statisticType", "" + statisticType);
        LogUtils.logd("打点参数：" + maps);
        // The request is composed with RxSchedulers.io_main and bound to this fragment's
        // lifecycle. Both callbacks are empty, so the response and any error are discarded.
        Api.getDefault(Api.HOST_MOVEMENT)
                .requestStatisticsAd(Api.getCacheControl(), maps)
                .compose(RxSchedulers.io_main())
                .compose(this.bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "加载中", false) {
                    @Override
                    protected void _onError(String message) {
                    }

                    @Override
                    protected void _onNext(BaseRespose baseRespose) {
                    }
                });
    }

}
