/*
 * Base activity for the app's screens. onCreate runs a fixed setup: window and status-bar setup,
 * layout inflation, view binding, route injection, then the subclass hooks initInjector, initView
 * and initData. onDestroy reverses it by clearing the RxManager, unbinding views, releasing
 * adShowUtils and removing the activity from AppManager. Navigation helpers wrap ARouter paths and
 * explicit Intents with fixed slide animations. The ad helpers need initAd to have created
 * adShowUtils first; they pick a banner, XinXiLiu, full-video or JiLi loader by ad-source code,
 * and that loader's counting callbacks feed statisticsAd, which posts an event bound to this
 * activity's lifecycle.
 */
package com.project.movement.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.project.movement.R;
import com.project.movement.ad.AdShowUtils;
import com.project.movement.api.Api;
import com.project.movement.rx.AppManager;
import com.project.movement.rx.IBasePresenter;
import com.project.movement.rx.IBaseView;
import com.project.movement.rx.MyRxSubscriber;
import com.project.movement.rx.RxManager;
import com.project.movement.rx.RxSchedulers;
import com.project.movement.util.AppUtils;
import com.project.movement.util.LogUtils;
import com.project.movement.util.ScreenUtils;
import com.project.movement.util.SharedPrefsUtils;
import com.project.movement.util.etoast.etoast2.EToastUtils;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.TreeMap;

import javax.inject.Inject;

/**
 * mPresenter stays null until member injection runs. onCreate calls initInjector after binding
 * views and before initView, so initView and initData can use the presenter when initInjector
 * performs that injection.
 */
public abstract class BaseActivity<T extends IBasePresenter> extends RxAppCompatActivity implements IBaseView {


    /**
     * Created at the start of onCreate so subclass init code can register with it, and cleared in
     * onDestroy.
     */
    public RxManager mRxManager;
    /**
     * Always this activity once onCreate has run; the ad loaders and the statisticsAd subscriber
     * receive it as their context.
     */
    public Context mContext;

    @Inject
    protected T mPresenter;
    private String ToaskVal = "";

    /**
     * Holds the ButterKnife binding made right after setContentView; onDestroy releases it, and
     * the null check there covers a destroy before binding happened.
     */
    public Unbinder unbinder;
    /**
     * Null until initAd runs. Every ad method below dereferences it without a check, so initAd
     * must come first or they throw NullPointerException.
     */
    public AdShowUtils adShowUtils;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before the subclass hooks run, because they may add subscriptions to it.
        mRxManager = new RxManager();

        mContext = this;
        // Window features must be requested before any content is set, so this step has to stay
        // ahead of setContentView.
        doBeforeSetcontentView();
        setContentView(getLayoutId());
        // Binding only finds views after the layout has been inflated by the line above.
        unbinder = ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        // Runs before initView and initData so both can use the injected presenter.
        initInjector();
        initView();
        initData();

    }


    /**
     * 主题
     */
    private void initTheme() {

    }


    /**
     * 初始化依赖注入的Component
     */
    protected abstract void initInjector();

    /**
     * 设置layout的id
     *
     * @return XMLId
     */
    public abstract int getLayoutId();

    /**
     * 初始化view
     */
    public abstract void initView();

    /**
     * 初始化数据
     */
    public abstract void initData();


    /**
     * Registers the activity with AppManager (onDestroy removes it again), drops the title feature
     * and applies the default status-bar styling, all before the layout is set.
     */
    private void doBeforeSetcontentView() {
        initTheme();
        //add activity into queue.
        AppManager.getAppManager().addActivity(this);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        //默认着色状态栏
        SetStatusBarColor();
    }


    /**
     * Delegates to RxLifecycle's bindToLifecycle, so a stream composed with it stops at the
     * lifecycle event that mirrors the one in which it was subscribed; statisticsAd relies on this
     * to drop requests for a destroyed screen.
     */
    @Override
    public <T> LifecycleTransformer<T> bindToLife() {
        return bindToLifecycle();
    }

    /**
     * These IBaseView callbacks do nothing here; subclasses override the ones their presenter
     * triggers.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetError() {

    }

    /**
     * 刷新
     */
    @Override
    public void finishRefresh() {

    }

    /**
     * Plays the reverse of the push_left slide used when opening screens, so back navigation
     * slides the other way.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    /**
     * 关闭当前界面
     *
     * @param context
     */
    public void closeActivity(Activity context) {
        // Finishes the activity passed in, which need not be this one; the exit animation is
        // applied to that activity.
        context.finish();
        context.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);

    }

    /**
     * startActivity by arouter.
     *
     * @param path
     */
    public void startActivity(String path) {
        // ARouter resolves the path to a registered destination and applies the push_left pair as
        // its transition.
        ARouter.getInstance()
                .build(path)
                .withTransition(R.anim.push_left_in, R.anim.push_left_out)
                .navigation();
    }

    /**
     * startActivity by arouter.
     *
     * @param path
     */
    public void startActivity(String path, boolean isCloseCurrent) {
        ARouter.getInstance()
                .build(path)
                .withTransition(R.anim.push_left_in, R.anim.push_left_out)
                .navigation();
        // Finishing after navigation is requested removes the current screen from the back stack,
        // so back skips it.
        if (isCloseCurrent)
            finish();
    }

    /**
     * startActivity by arouter.
     *
     * @param path
     * @param bundle
     */
    public void startActivity(String path, Bundle bundle) {
        ARouter.getInstance()
                .build(path)
                .with(bundle)
                .withTransition(R.anim.push_left_in, R.anim.push_left_out)
                .navigation();
    }

    /**
     * 开启界面
     */
    public void startActivity(Class<?> forwardActivity) {
        // Delegates to the Class-and-Bundle overload with no extras; that overload already sets
        // the same transition, and this call applies it again.
        startActivity(forwardActivity, null);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * 开启有返回值得界面
     */
    public void startActivityForResult(Class<?> forwardActivity, int requestCode) {
        startActivityForResult(forwardActivity, null, requestCode);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * 开启有返回值并带值的界面
     */
    public void startActivityForResult(Class<?> forwardActivity, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, forwardActivity);
        // A null bundle just launches without extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * 开启界面并带值
     */
    public void startActivity(Class<?> forwardActivity, Bundle bundle) {
        // Same as the result variant, without a request code, so no onActivityResult follows.
        Intent intent = new Intent();
        intent.setClass(this, forwardActivity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * 通过Intent开启界面
     */
    public void startActivityByIntent(Intent intent) {
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }


    /**
     * 短时间显示Toast
     */
    public void showShortToast(String msg) {
        // Concatenating with "" turns a null message into the text "null" instead of passing null
        // on.
        EToastUtils.show("" + msg);

    }

    /**
     * 长时间显示Toast
     */
    public void showLongToast(String msg) {
        EToastUtils.showLong("" + msg);
    }

    /**
     * Adds on top of whatever the container holds and records a back-stack entry named
     * fragmentName, so pressing back removes this fragment.
     */
    protected void addFragment(int containID, Fragment fragment, String fragmentName) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(containID, fragment, fragmentName);
        transaction.addToBackStack(fragmentName);
        transaction.commit();
    }


    protected void replaceFragment(int containID, Fragment fragment, String fragmentName) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // When a fragment already carries this tag, the passed fragment is discarded and the back
        // stack is popped to the entry named fragmentName; flag 0 keeps that entry, so it becomes
        // visible again.
        if (fragmentManager.findFragmentByTag(fragmentName) == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(containID, fragment, fragmentName);
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.addToBackStack(fragmentName);
            transaction.commit();
        } else {
            fragmentManager.popBackStack(fragmentName, 0);
        }
    }

    /**
     * Called from doBeforeSetcontentView for every subclass; statusBarDarkFont(false) asks for
     * light status-bar icons. Subclasses can override it to change the default.
     */
    protected void SetStatusBarColor() {
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking needs onResume and onPause paired per activity, so both live in
        // the base class.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the RxManager drops subscriptions registered through it, so their callbacks
        // stop reaching this destroyed screen.
        if (mRxManager != null) {
            mRxManager.clear();
        }
        if (unbinder != null) {
            this.unbinder.unbind();
        }

        // Only set when initAd ran, so screens without ads skip this.
        if (adShowUtils != null) {
            adShowUtils.destroyAdInfo();
        }

        //remove activity from queue.
        AppManager.getAppManager().finishActivity(this);
    }


    //修改头部布局信息
    public void setTitleColorsinfoMainmy(Activity context, int colorRes) {
        // On Lollipop and later, makes the status bar transparent and lets content draw under it.
        // The first content child is then pushed down by the status-bar height, and a view of that
        // height, tinted with colorRes, is kept at index 0. Example with a height of 72: on the
        // first call the child has topMargin 0 and is not 72 high, so its margin becomes 72 and a
        // new 72 px view is inserted; on a second call child 0 is that view, so the margin is left
        // alone and only the colour changes.
        Window window = context.getWindow();
        ViewGroup contentView = context.findViewById(android.R.id.content);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        int statusHeight = ScreenUtils.getStatusHeight(this);
        View view = contentView.getChildAt(0);
        if (view != null) {
            // The cast holds because android.R.id.content is a FrameLayout, so its children carry
            // FrameLayout params.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
            // Comparing with statusHeight keeps repeated calls from adding the margin twice, and
            // the height test skips a view that is already the status-bar strip.
            if (lp != null && lp.topMargin < statusHeight && lp.height != statusHeight) {
                ViewCompat.setFitsSystemWindows(view, false);
                lp.topMargin += statusHeight;
                view.setLayoutParams(lp);
            }
        }
        // After the block above this is still child 0; reusing it when it is statusHeight tall
        // avoids stacking a new strip on every call.
        View statusBarView = contentView.getChildAt(0);
        if (statusBarView != null && (statusBarView.getLayoutParams() != null) && statusBarView.getLayoutParams().height == statusHeight) {
            statusBarView.setBackgroundResource(colorRes);
        } else {
            statusBarView = new View(this);
            ViewGroup.LayoutParams rLparams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusHeight);
            statusBarView.setBackgroundResource(colorRes);
            contentView.addView(statusBarView, 0, rLparams);

        }
    }


    /**
     * Builds an AgentWeb that fills myWeb. It uses the default progress indicator, the two clients
     * below and the agentweb_error_page layout for main-frame errors. Opening other apps is
     * disallowed and unknown URL schemes are intercepted. Url + "" turns null into the literal
     * "null". Overscroll glow on the resulting WebView is disabled.
     */
    public void setMyWebInfoByUrl(String Url, LinearLayout myWeb) {
        AgentWeb.with(this).setAgentWebParent(myWeb, new LinearLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT)).useDefaultIndicator(-1, 3)
                .setWebViewClient(mWebViewClient)
                .setWebChromeClient(mWebChromeClient)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go(Url + "")
                .getWebCreator()
                .getWebView()
                .setOverScrollMode(WebView.OVER_SCROLL_NEVER);
    }

    /**
     * Shared by every page this activity opens through setMyWebInfoByUrl.
     */
    public WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Returning true after loadUrl keeps every followed link inside this WebView instead
            // of handing it to an external browser.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                view.loadUrl(request.getUrl().toString());//获取webView 下一个页面的url
            } else {
                view.loadUrl(request.toString());//获取webView 下一个页面的url
            }
            return true;//返回值是true的时候控制去webView打开，为false调用系统浏览器或第三方浏览器，
        }
    };

    /**
     * Empty subclass, so all chrome events keep AgentWeb's default handling.
     */
    public WebChromeClient mWebChromeClient = new WebChromeClient() {
    };


    /**
     * Feeds one page of results into a load-more adapter. A refresh replaces the list, while a
     * later page is appended only when it is non-empty. A page shorter than defaultPage ends
     * paging. Example with defaultPage 10: 10 items calls loadMoreComplete, so more can load; 4
     * items or a null list calls loadMoreEnd.
     */
    public void setData(boolean isRefresh, List data, BaseQuickAdapter adapter, int defaultPage) {
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            //第一次进入更新数据
            adapter.setNewInstance(data);
        } else {
            if (size > 0) {
                //执行正常的添加数据
                adapter.addData(data);
            }
        }

        if (size < defaultPage) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    /**
     * 下拉刷新加载动画
     */
    private void initSwipeRefresh() {

    }


    /**
     * Must run before any initBannerOrXinXiLiuAd or initJiLiOrFullAd call, since those use
     * adShowUtils directly; this activity is passed in as the second argument.
     */
    public void initAd() {
        adShowUtils = new AdShowUtils();
        adShowUtils.init(mContext, this);
    }

    private String adid = "0";

    public void setAdId(String adid) {
        this.adid = adid;
    }

    private String adid2 = "0";

    public void setAdId2(String adid) {
        this.adid2 = adid;
    }

    /**
     * Does nothing when the stored "checkStatus" value equals "1". Otherwise AdSource 1 loads a
     * XinXiLiu ad and 2 loads a banner into adLayout, and any other code is ignored. AdId goes to
     * the loader; RealAdId and statisticType go only into the statistics calls.
     */
    public void initBannerOrXinXiLiuAd(String AdId, int AdSource, int statisticType, FrameLayout adLayout, String RealAdId) {
        if (!TextUtils.equals(SharedPrefsUtils.getValue("checkStatus"), "1")) {
            switch (AdSource) {
                case 1:
                    initXinXiLiu(adLayout, statisticType, AdId, RealAdId);
                    break;
                case 2:
                    initBanner(adLayout, statisticType, AdId, RealAdId);
                    break;
            }
        }
    }

    /**
     * Same "checkStatus" gate; AdSource 4 starts a full video and 6 a JiLi video, and other codes
     * are ignored.
     */
    public void initJiLiOrFullAd(String AdId, int AdSource, boolean showLoadingDialog, int statisticType, String RealAdId) {
        if (!TextUtils.equals(SharedPrefsUtils.getValue("checkStatus"), "1")) {
            switch (AdSource) {
                case 4:
                    initFullAdInfo(AdId, showLoadingDialog, statisticType, RealAdId);
                    break;
                case 6:
                    initJiLIAdInfo(AdId, showLoadingDialog, statisticType, RealAdId);
                    break;
            }
        }
    }

    /**
     * Same mapping as initJiLiOrFullAd. Because initFullAdInfo and initJiLIAdInfo only delegate to
     * the OnShow methods, both entry points currently behave the same.
     */
    public void initJiLiOrFullAdOnShow(String AdId, int AdSource, boolean showLoadingDialog, int statisticType, String RealAdId) {
        if (!TextUtils.equals(SharedPrefsUtils.getValue("checkStatus"), "1")) {
            switch (AdSource) {
                case 4:
                    initFullAdInfoOnShow(AdId, showLoadingDialog, statisticType, RealAdId);
                    break;
                case 6:
                    initJiLIAdInfoOnShow(AdId, showLoadingDialog, statisticType, RealAdId);
                    break;
            }
        }
    }

    private void initBanner(FrameLayout bannerLauout, int statisticType, String adCode, String RealAdId) {
        // Uses the system display metrics, i.e. the full screen width rather than this window's
        // width.
        int myWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
/**
 * 这里的宽度进行了计算
 */
        int MyADWidth = myWidth - 80;
        int AdWidth = AppUtils.px2dipAd(mContext, MyADWidth);
        LogUtils.logd("屏幕宽度：" + myWidth + "   实际宽度：" + MyADWidth + "   dp:" + AdWidth);
        adShowUtils.initBannerAd("" + adCode, AdWidth, 0, bannerLauout, 103);
        adShowUtils.onBannerOnclickListener(new AdShowUtils.onBannerOnclickListener() {
            @Override
            public void onBannerClick(int postion) {
                // Callback position 1 from the banner listener tells the loader to display the
                // banner.
                switch (postion) {
                    case 1:
                        adShowUtils.ShowBannerAd();
                        break;
                }
            }
        });
        // Callback 1 reports event type "2", callback 2 event type "3".
        adShowUtils.onCountAdOnclickListener(new AdShowUtils.onCountAdOnclickListener() {
            @Override
            public void onCountAdClick(int postion) {
                switch (postion) {
                    case 1:
                        statisticsAd(1, 0, 0, statisticType, 1, RealAdId);
                        break;
                    case 2:
                        statisticsAd(0, 1, 0, statisticType, 1, RealAdId);
                        break;
                }
            }
        });
    }

    /**
     * Only the first slot of codeIds is filled; the other two stay null when passed to
     * showXinXiLiuAd.
     */
    private void initXinXiLiu(FrameLayout bannerLauout, int statisticType, String adCode, String RealAdId) {
        String[] codeIds = new String[3];
        codeIds[0] = adCode;
        adShowUtils.initXinXiLiuAd();

        int myWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        int myHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
        int MyADWidth = myWidth - 80;
        int AdWidth = AppUtils.px2dipAd(mContext, MyADWidth);
        LogUtils.logd("屏幕宽度：" + myWidth + "   实际宽度：" + MyADWidth + "   dp:" + AdWidth);
        adShowUtils.showXinXiLiuAd(codeIds, AdWidth, 0, "" + adCode, 0, bannerLauout, 104);
        adShowUtils.onXinXiLiuOnclickListener(new AdShowUtils.onXinXiLiuOnclickListener() {
            @Override
            public void onXinXiLiuClick(int postion) {
                // Position 1 re-runs initXinXiLiuAd.
                switch (postion) {
                    case 1:
                        adShowUtils.initXinXiLiuAd();
                        break;
                }
            }
        });
        // Same counting mapping as the banner: position 1 records a show event and 2 a close
        // event, both with type 1.
        adShowUtils.onCountAdOnclickListener(new AdShowUtils.onCountAdOnclickListener() {
            @Override
            public void onCountAdClick(int postion) {
                switch (postion) {
                    case 1:
                        statisticsAd(1, 0, 0, statisticType, 1, RealAdId);
                        break;
                    case 2:
                        statisticsAd(0, 1, 0, statisticType, 1, RealAdId);
                        break;
                }
            }
        });
    }


    private void initFullAdInfo(String adCode, boolean showLoadingDialog, int statisticType, String RealAdId) {
        // Only forwards to initFullAdInfoOnShow.
        initFullAdInfoOnShow(adCode, showLoadingDialog, statisticType, RealAdId);
    }

    private void initJiLIAdInfo(String adCode, boolean showLoadingDialog, int statisticType, String RealAdId) {
        // Only forwards to initJiLIAdInfoOnShow.
        initJiLIAdInfoOnShow(adCode, showLoadingDialog, statisticType, RealAdId);
    }

    private void initFullAdInfoOnShow(String adCode, boolean showLoadingDialog, int statisticType, String RealAdId) {
        adShowUtils.intiFullVideo("" + adCode, 1, 102, showLoadingDialog);
        adShowUtils.onCountAdOnclickListener(new AdShowUtils.onCountAdOnclickListener() {
            @Override
            public void onCountAdClick(int postion) {
                // For video ads, counting position 5 records a close event ("3") and 6 a click
                // event ("1"), with type 2; other positions record nothing.
                switch (postion) {
                    case 5:
                        statisticsAd(0, 1, 0, statisticType, 2, RealAdId);
                        break;
                    case 6:
                        statisticsAd(0, 0, 1, statisticType, 2, RealAdId);
                        break;
                }
            }
        });
    }

    private void initJiLIAdInfoOnShow(String adCode, boolean showLoadingDialog, int statisticType, String RealAdId) {
        adShowUtils.initJiLiVideo("" + adCode, 1, 101, showLoadingDialog);
        adShowUtils.onCountAdOnclickListener(new AdShowUtils.onCountAdOnclickListener() {
            @Override
            public void onCountAdClick(int postion) {
                // Same position mapping as the full-video loader: 5 counts a close, 6 a click.
                switch (postion) {
                    case 5:
                        statisticsAd(0, 1, 0, statisticType, 2, RealAdId);
                        break;
                    case 6:
                        statisticsAd(0, 0, 1, statisticType, 2, RealAdId);
                        break;
                }
            }
        });
    }

    /**
     * Flags are checked in order clicks, close, show, so the first set wins: clicks gives "1",
     * close gives "3", show gives "2", none gives "-1".
     */
    public void statisticsAd(int show, int close, int clicks, int statisticType, int type, String RealAdId) {
        // TreeMap keeps the keys in sorted order (adId, eventType, statisticType). Example: show 1
        // with statisticType 7 and RealAdId "a" gives {adId=a, eventType=2, statisticType=7}.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("adId", "" + RealAdId);
        String eventType = "-1";
        if (clicks == 1) {
            eventType = "1";
        } else {
            if (close == 1) {
                eventType = "3";
            } else {
                if (show == 1) {
                    eventType = "2";
                }
            }
        }
        params.put("eventType", "" + eventType);
        params.put("statisticType", "" + statisticType);
        LogUtils.logd("参数：" + params);
        // The request runs on an IO thread with results on the main thread, and bindToLife cuts it
        // off with the activity. Both handlers are empty, so a failed report is dropped without a
        // retry or a message.
        Api.getDefault(Api.HOST_MOVEMENT).requestStatisticsAd(Api.getCacheControl(), params)
                .compose(RxSchedulers.io_main())
                .compose(this.bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "加载中", false) {
                    @Override
                    protected void _onNext(BaseRespose entity) {

                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }


}
