/*
 * Base for the app's dialogs: it fixes the inflate-and-bind order, applies back-key and cancel
 * rules taken from the arguments, loads ads and reports ad events. newInstance creates a subclass
 * by reflection and attaches the argument bundle. onCreate reads three flags from that bundle.
 * onCreateView inflates the subclass layout and calls initView, setSubView, the dialog setup and
 * initEvent in that order. The ad methods share adShowUtils, which initAds creates. statisticsAd
 * sends each exposure, click or close through one rxManager, which onDestroy clears.
 */
package com.project.movement.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.project.movement.R;
import com.project.movement.ad.AdShowUtils;
import com.project.movement.api.Api;
import com.project.movement.appconfig.MyAppliaction;
import com.project.movement.base.BaseRespose;
import com.project.movement.rx.MyRxSubscriber;
import com.project.movement.rx.RxManager;
import com.project.movement.rx.RxSchedulers;
import com.project.movement.util.AppUtils;
import com.project.movement.util.LogUtils;
import com.project.movement.util.SharedPrefsUtils;

import java.util.TreeMap;

/**
 * DialogFragment基类
 */
public abstract class BaseDialogFragment extends DialogFragment {
    /**
     * Holds the simple name of the runtime subclass, not BaseDialogFragment.
     */
    protected String TAG = getClass().getSimpleName();

    /**
     * is display support back press
     */
    public static final String DIALOG_BACK = "dialog_back";

    /**
     * is cancelable
     */
    public static final String DIALOG_CANCELABLE = "dialog_cancelable";

    /**
     * is cancelable when touch out side
     */
    public static final String DIALOG_CANCELABLE_TOUCH_OUT_SIDE = "dialog_cancelable_touch_out_side";

    protected Activity activity;
    protected boolean isBack;
    protected boolean isCancelable;
    protected boolean isCancelableTouchOutSide;
    /**
     * Holds the argument bundle. Subclasses read their own keys from it after calling
     * super.onCreate.
     */
    protected Bundle bundle;

    /**
     * initAds creates this anew on each bottom-ad load. The full-screen and reward loaders use it
     * without creating it, so initBottomBannerOrXxLAd or initAds must run first.
     */
    public AdShowUtils adShowUtils;
    private RxManager rxManager;
    private String adid;
    /**
     * Starts as "0" and is replaced by initJiLiOrFullAdBydDg or setAdId2.
     */
    private String adid2 = "0";

    /**
     * Activity onAttach to Fragment
     *
     * @param context
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host context is not an Activity.
        activity = (Activity) context;
    }

    /**
     * 创建DialogFragment
     * 创建DialogFragment建议使用此方法
     *
     * @param dialogFragment T
     * @param bundle         参数
     * @param <T>
     * @return T
     */
    public static <T extends BaseDialogFragment> T newInstance(Class dialogFragment, Bundle bundle) {
        BaseDialogFragment fragment = null;
        try {
            // The class needs a public no-argument constructor. If reflection fails, the exception
            // is only printed, fragment stays null and setArguments below throws
            // NullPointerException.
            fragment = (BaseDialogFragment) dialogFragment.newInstance();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        fragment.setArguments(bundle);
        return (T) fragment;
    }

    /**
     * 获取Arguments
     *
     * @param savedInstanceState Bundle
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set before the dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog);
        // Needs non-null arguments. Each flag defaults to false, so by default the dialog ignores
        // back presses and outside touches and cannot be cancelled.
        bundle = getArguments();
        isBack = bundle.getBoolean(DIALOG_BACK, false);
        isCancelable = bundle.getBoolean(DIALOG_CANCELABLE, false);
        isCancelableTouchOutSide = bundle.getBoolean(DIALOG_CANCELABLE_TOUCH_OUT_SIDE, false);
    }

    /**
     * 创建View
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The dialog already exists here because DialogFragment builds it before calling
        // onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(getLayoutResId(), container, false);
        // Hook order: views are bound before setSubView and the dialog setup, and click listeners
        // are attached last, once every view exists.
        initView(view);
        setSubView();
        onBackPressed();
        initEvent();
        return view;
    }

    /**
     * 屏蔽返回键
     */
    private void onBackPressed() {
        // A transparent window background lets the layout's own shape show, and the two cancel
        // flags are applied to the dialog itself.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCancelable(isCancelable);
        getDialog().setCanceledOnTouchOutside(isCancelableTouchOutSide);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // On back key down with isBack true, onCancel runs and false is returned, so the
                // dialog's own back handling continues and closes it only if it is cancelable.
                // With isBack false the event is consumed and back does nothing. Other keys and
                // the key-up pass through.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (isBack) onCancel();
                    return !isBack;
                }
                return false;
            }
        });
    }

    /**
     * 获取layoutId
     *
     * @return
     */
    protected abstract int getLayoutResId();

    /**
     * 初始化View
     *
     * @param view
     */
    protected abstract void initView(View view);

    /**
     * 设置子view
     */
    protected abstract void setSubView();

    /**
     * 初始化事件
     */
    protected abstract void initEvent();

    /**
     * cancel回调
     */
    protected abstract void onCancel();

    @Override
    public void show(FragmentManager manager, String tag) {
        // Adds the fragment directly and commits allowing state loss. Showing after the host has
        // saved its state therefore does not throw, though the dialog may be missing when that
        // state is restored.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }


    public void initBottomBannerOrXxLAd(FrameLayout flbanner, final int statisticType) {
        // Each call replaces adShowUtils with a new instance bound to this fragment's context and
        // activity.
        initAds();
        LogUtils.logd("checkStatus:" + SharedPrefsUtils.getValue("checkStatus"));
        // When the stored checkStatus is "1", no ad is loaded and no statistics listener is set.
        // TextUtils.equals also accepts a missing value.
        if (!TextUtils.equals(SharedPrefsUtils.getValue("checkStatus"), "1")) {

            String bottomAdType = SharedPrefsUtils.getValue("DefaultBottomAdType");
            final String bcode = SharedPrefsUtils.getValue("DefaultBottomAd");
            final String bcodeId = SharedPrefsUtils.getValue("DefaultBottomAdId");
            this.adid = bcodeId;
            LogUtils.logd("bottomAdType:" + bottomAdType);
            LogUtils.logd("bcode:" + bcode);
            LogUtils.logd("bcodeId:" + bcodeId);

            //获取手机屏幕宽度
            int margin = 90;
            int mScreenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
            // Ad width is the full screen width minus 90 pixels, so 1080 becomes 990, before it is
            // converted to dp for the ad calls.
            mScreenWidth = mScreenWidth - margin;
            int mScreendp = AppUtils.px2dipAd(activity, mScreenWidth);
            LogUtils.logd("屏幕宽度：" + (mScreenWidth + margin) + "   实际宽度：" + mScreenWidth + "   dp:" + mScreendp);

            // An unset DefaultBottomAdType switches as "null". Values other than "1" and "2" load
            // no ad, but the statistics listener below is still registered.
            switch (bottomAdType + "") {
                case "1":
                    // The info-flow call takes an array of three codes, but only the first is
                    // filled, with the bottom ad code.
                    String[] codes = new String[3];
                    codes[0] = bcode;
                    adShowUtils.initXinXiLiuAd();
                    adShowUtils.showXinXiLiuAd(codes, mScreendp, 0, bcode + "", 0, flbanner, 104);
                    break;
                case "2":
                    // Banner mode anchors the ad at the top-left of the container.
                    adShowUtils.initBannerAd(bcode + "", mScreendp, 0, flbanner, Gravity.TOP | Gravity.LEFT);
                    break;
            }

            //广告事件统计回调
            adShowUtils.onCountAdOnclickListener(new AdShowUtils.onCountAdOnclickListener() {
                @Override
                public void onCountAdClick(int type) {
                    // Callback type 1 is reported as an exposure and type 2 as a click, both with
                    // ad type 1 and the stored bottom ad id. Other types are ignored.
                    switch (type) {
                        case 1:
                            statisticsAd(1, 0, 0, statisticType, 1, bcodeId);
                            break;
                        case 2:
                            statisticsAd(0, 1, 0, statisticType, 1, bcodeId);
                            break;
                    }
                }
            });
        }
    }

    public void initAds() {
        adShowUtils = new AdShowUtils();
        adShowUtils.init(getContext(), activity);
    }

    /**
     * 初始化全屏或者激励
     */
    public void initJiLiOrFullAdBydDg(final String code, final int type, final boolean isOrientation, final int statisticType, String adId2) {
        // Does nothing when checkStatus is "1". Otherwise it records adId2, and type 6 loads a
        // reward video, type 4 a full-screen video, and any other type loads nothing.
        if (!TextUtils.equals(SharedPrefsUtils.getValue("checkStatus"), "1")) {

            this.adid2 = adId2;
            switch (type) {
                //激励广告
                case 6:
                    initJiLIAdInfoOnShow(code, isOrientation, statisticType, adId2);
                    break;
                //全屏广告
                case 4:
                    initFullAdInfo(code, isOrientation, statisticType, adId2);
                    break;
            }
        }
    }

       //全屏广告
    private void initFullAdInfo(String code, boolean isOrientation, final int statisticType, final String adId2) {
        adShowUtils.intiFullVideo(code + "", 1, 102, isOrientation);

        adShowUtils.onCountAdOnclickListener(new AdShowUtils.onCountAdOnclickListener() {
            @Override
            public void onCountAdClick(final int type) {
                // Callback type 5 is reported as a click and type 6 as a close, both with ad type
                // 2. Other types are ignored.
                switch (type) {
                    case 5:
                        statisticsAd(0, 1, 0, statisticType, 2, adId2);
                        break;
                    case 6:
                        statisticsAd(0, 0, 1, statisticType, 2, adId2);
                        break;
                }
            }
        });
    }


    /**
     * 奖励广告
     */
    private void initJiLIAdInfoOnShow(final String videoid, boolean isOrientation, final int statisticType, final String adId2) {

        adShowUtils.initJiLiVideo(videoid + "", 1, 101, isOrientation);
        adShowUtils.onCountAdOnclickListener(new AdShowUtils.onCountAdOnclickListener() {
            @Override
            public void onCountAdClick(final int type) {
                // Reports the same way as the full-screen loader: type 5 as a click and type 6 as
                // a close, with ad type 2.
                switch (type) {
                    case 5:
                        statisticsAd(0, 1, 0, statisticType, 2, adId2);
                        break;
                    case 6:
                        statisticsAd(0, 0, 1, statisticType, 2, adId2);
                        break;
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the current ad and clears the statistics requests held by rxManager.
        if (adShowUtils != null) {
            adShowUtils.destroyAdInfo();
        }
        if (rxManager != null) {
            rxManager.clear();
        }
    }

    public void setAdId(String adId) {
        this.adid = adId;
    }

    public void setAdId2(String adId) {
        this.adid2 = adId;
    }

    /**
     * 统计广告行为
     */
    public void statisticsAd(final int isExposure, final int isClick, final int isClose, int statisticType, int adType, String adId) {
        // One rxManager holds every call's request, so onDestroy clears them all.
        if (rxManager == null) rxManager = new RxManager();
        int eventType = -1;
        TreeMap<String, String> treeMap = new TreeMap<>();
        // A null adId is sent as the text "null".
        treeMap.put("adId", adId + "");
        // Close takes priority over click, and click over exposure. So (1,0,0) gives 2, (0,1,0)
        // gives 3, (0,0,1) gives 1 and (1,1,0) gives 3. All zeros gives -1, which is still sent.
        eventType = isClose == 1 ? 1 : isClick == 1 ? 3 : isExposure == 1 ? 2 : -1;
        treeMap.put("eventType", eventType + "");
        treeMap.put("statisticType", statisticType + "");
        LogUtils.logd("参数：" + treeMap);
        // The response and any error are ignored; the call only records the event.
        rxManager.add(Api.getDefault(Api.HOST_MOVEMENT)
                .requestStatisticsAd(Api.getCacheControl(), treeMap)
                .compose(RxSchedulers.<BaseRespose>io_main())
                .subscribe(new MyRxSubscriber<BaseRespose>(MyAppliaction.mContext, "加载中", false) {
                    @Override
                    protected void _onNext(BaseRespose respose) {
                    }

                    @Override
                    protected void _onError(String message) {
                    }
                }));
    }
}
