/*
 * Runs the home tab of a step-reward screen: it shows today's steps with derived distance and
 * calories, the gold balance, four reward bubbles, a chest countdown and a sign-in entry. When
 * there is no saved UserId it first logs the device in, and getInfo runs only after that login
 * succeeds; with a saved UserId it updates the user record and loads at once. getInfo,
 * pull-to-refresh and showing the tab again all reload bubbles, gold and sign status. Rewards that
 * need an ad share two fields: the caller sets adReward and showAdWhenLoaded, and the listeners
 * registered in initFullOrJiLiAdInfo use them to show the ad and then call the matching claim
 * request. Every successful claim ends in showGoldResult, which also reloads the balance.
 */
package com.project.movement.ui.kezi;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.project.movement.R;
import com.project.movement.ad.AdShowUtils;
import com.project.movement.api.Api;
import com.project.movement.appconfig.ChannelUtil;
import com.project.movement.base.BaseActivity;
import com.project.movement.base.BaseFragment;
import com.project.movement.entity.BubbleInfoEntity;
import com.project.movement.entity.ClickBoxEntity;
import com.project.movement.entity.DefaultAdEntity;
import com.project.movement.entity.DouableMoneyEntity;
import com.project.movement.entity.LoginEntity;
import com.project.movement.entity.MineEntity;
import com.project.movement.entity.MoneyInfoEntity;
import com.project.movement.entity.OperationAdEntity;
import com.project.movement.entity.PaoPaoEntity;
import com.project.movement.entity.SignEntity;
import com.project.movement.entity.SignStatusEntity;
import com.project.movement.entity.UppUserEntity;
import com.project.movement.entity.mainAddGoldEntity;
import com.project.movement.rx.MyRxSubscriber;
import com.project.movement.rx.RxSchedulers;
import com.project.movement.util.AppUtils;
import com.project.movement.util.LogUtils;
import com.project.movement.util.MyOneIdHelper;
import com.project.movement.util.SharedPrefsUtils;
import com.project.movement.util.pedometerUtils;
import com.project.movement.view.dialog.GoldRusultDialog;
import com.project.movement.view.dialog.InRusult2Dialog;
import com.project.movement.view.dialog.InRusultDialog;
import com.project.movement.view.dialog.NewUserResultDialog;
import com.project.movement.view.dialog.RedEnvelopeDialog;
import com.project.movement.view.dialog.RedEnvelopeXianJinDialog;
import com.project.movement.view.dialog.RedEnvelopeXianJinResultDialog;
import com.project.movement.view.dialog.RuleDialog;
import com.project.movement.view.dialog.SignInDialog;
import com.project.movement.view.dialog.SignInRusultDialog;
import com.project.movement.view.myview.Water;
import com.project.movement.view.myview.WaterView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import pl.droidsonroids.gif.GifImageView;

import rx.functions.Action1;

/**
 * Holds all screen state in plain fields that the Rx subscribers, click handlers and ad listeners
 * share. The ad ids and codes used by the chest, bubble and handler paths are only filled in once
 * getCountAdInfo succeeds.
 */
public class MainTwoFragment extends BaseFragment {
    //bar
    @BindView(R.id.main_cons)
    ConstraintLayout mainConsLayout;
    //广告
    //广告容器
    @BindView(R.id.express_container)
    FrameLayout mExpressContainer;
    private TTNativeExpressAd mTTAd;
    /**
     * Id of the index bottom ad from the latest getCountAdInfo reply. It is passed to setAdId and
     * to the banner or feed ad request.
     */
    private int bottomAdId;
    /**
     * Id of the convert ad from getCountAdInfo. The chest ad, the bubble type 6 ad and the message
     * handled by MyHandler all send it as their ad id.
     */
    private int topCenterId;
    @BindView(R.id.main_fg_header_swf)
    SmartRefreshLayout topSwf;
    @BindView(R.id.main_fg_gold_tv)
    TextView moneyGoldTv;
    @BindView(R.id.mian_fg_go)
    GifImageView goImg;
    @BindView(R.id.main_fg_bx_guang)
    ImageView bxGuangImg;
    @BindView(R.id.main_fg_chest)
    LinearLayout chestLayout;
    @BindView(R.id.mian_ctime)
    CountdownView remainTime;
    @BindView(R.id.mian_ctime_tv)
    TextView remainTimeTvs;
    @BindView(R.id.main_water_view)
    WaterView mWaterView;
    @BindView(R.id.main_water_view2)
    WaterView mWaterView2;
    @BindView(R.id.main_water_view3)
    WaterView mWaterView3;
    @BindView(R.id.main_water_view4)
    WaterView mWaterView4;
    //动画
    private Animation animation;
    private AnimationDrawable animationDrawable;
    @BindView(R.id.main_num_tv)
    TextView mNumTv;
    private int mStepDetector = 0;
    private int mStepCounter = 0;
    //数据变量
    private String buShuTrim;
    private boolean mHasShowDownloadActive = false;
    /**
     * Copied from pedometerUtils.isBind right after setupService. onDestroy unbinds
     * pedometerUtils.conn only when it is true, so an unbind is never sent for a service that was
     * never bound.
     */
    private boolean isBind = false;
    private SensorManager mSensorManager;
    @BindView(R.id.main_fg_b_layout1)
    RelativeLayout xianjin_fg_relayout;
    @BindView(R.id.mian_two_tv1)
    TextView distanceTv;
    @BindView(R.id.mian_two_tv2)
    TextView stepsTv;
    @BindView(R.id.mian_two_tv3)
    TextView caloriesTv;
    /**
     * Built when the field is set up, with the looper of the thread that constructs the fragment.
     * showJiFenDialog's Timer thread posts through this handler so that the ad request runs on
     * that looper's thread and not on the timer thread.
     */
    private Handler handler = new MyHandler(Looper.myLooper(), this);
    /**
     * Keeps the fragment only through a WeakReference, so a queued message does not keep a
     * finished fragment alive. If the fragment has been collected, the message is dropped.
     */
    static class MyHandler extends Handler {
        WeakReference<MainTwoFragment> fragmentRef;

        public MyHandler(Looper myLooper, MainTwoFragment fragment) {
            super(myLooper);
            fragmentRef = new WeakReference<MainTwoFragment>(fragment);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            MainTwoFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            if (msg.what == 0) {
                // Reads jifenAdCode1, jifenAdType1 and topCenterId when the message is handled,
                // not when it was sent. Before getCountAdInfo succeeds, the string concatenation
                // turns the null code into the text "null". The number 188 is passed through as it
                // stands.
                fragment.initJiLiOrFullAd("" + fragment.jifenAdCode1, fragment.jifenAdType1, true, 188, "" + fragment.topCenterId);
            }
        }
    }

    //广告类型***************************************************************************************************************************************************
    private int adReward = -1;
    //机型
    private String imeiId = "";
    private String subscriptionOperatorType = "";
    private String networkState = "";
    private String myOaid = "";

    /**
     * Record id from the latest successful getBubbleInfo reply. clickBox and claimPaoPao both send
     * it as "id"; until a reply arrives, the concatenation sends the text "null".
     */
    private Integer bubbleId;
    /**
     * Chest type from the latest bubble reply. It stays null until then, and mainOnClick then
     * skips the chest click.
     */
    private Integer boxType;
    private Integer boxTime;
    private Double boxAmount;
    /**
     * Marks which first dialog may appear: -1 for none, 1 when the login reply claims it, 2 when
     * getSignStatus claims it. Each path sets its value only if the other has not already set its
     * own.
     */
    private int firstRunDialog = -1;
    /**
     * Cleared by getSignStatus while today is still unsigned, and set back to true when the
     * sign-in dialog is confirmed.
     */
    private boolean canAutoShowSignIn = true;
    /**
     * Lets a login reply claim dialog slot 1 once. The login reply clears it, and confirming
     * NewUserResultDialog sets it back to true.
     */
    private boolean isHongbao = true;
    /**
     * True while a login request is in flight. It is reset on both reply and error, so a later
     * call can try again if no UserId was saved.
     */
    private boolean isLogin;
    /**
     * Code and type of the convert ad from getCountAdInfo, used by the chest ad, the bubble type 6
     * ad and the handler message.
     */
    private String jifenAdCode1;
    /**
     * Record id from the latest successful UserSign. The ad listeners send it to douableJin when
     * adReward is 2.
     */
    private String fbId;
    private int jifenAdType1;
    /**
     * Latest sign status. The sign button opens the dialog only when this is non-null and its
     * signStatus is 1, and the same object is passed to SignInDialog.
     */
    private SignStatusEntity.DataBean signData;
    /**
     * The first four bubbles of the latest reply with at least four entries. The WaterView
     * listeners read them at click time, so a click always uses the newest bubble type.
     */
    private BubbleInfoEntity.DataBean.BubbleDTOListBean bubbleDTOListBean0;
    private BubbleInfoEntity.DataBean.BubbleDTOListBean bubbleDTOListBean1;
    private BubbleInfoEntity.DataBean.BubbleDTOListBean bubbleDTOListBean2;
    private BubbleInfoEntity.DataBean.BubbleDTOListBean bubbleDTOListBean3;
    /**
     * Bubble type saved by clickPaoPao for case "6", so that adReward 9 can claim the same type
     * once the ad ends.
     */
    private String myPpType;

    /**
     * Set to true by each caller just before it requests an ad.
     */
    private boolean showAdWhenLoaded;

    @Override
    protected int getLayoutResource() {
        return R.layout.main_two_fragment;
    }


    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void initInjector() {
        // Sets the channel info before initAd and the pedometer service are started.
        ChannelUtil.setChannidInfo(mContext);
        initAd();
        // The pedometer writes the step count into mNumTv. setInfos and getAddGold later read that
        // text back as the step number.
        pedometerUtils.setupService((BaseActivity) getActivity(), mNumTv);
        isBind = pedometerUtils.isBind;
        //下拉刷新
        topSwf.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getInfo();
            }
        });

        // Without a saved UserId the login path runs, and getInfo waits for a successful login
        // reply. With one, the user record is updated and getInfo runs at once, without waiting
        // for that update.
        if (TextUtils.isEmpty(SharedPrefsUtils.getValue("UserId"))) {
            initLoginInfo(false);
        } else {
            initLoginInfo(true);
            getInfo();
        }
    }

    @Override
    protected void initView() {
        // Sets up the feed ad in the shared adShowUtils before the ad info requests below return.
        adShowUtils.initXinXiLiuAd();

        // When the chest countdown reaches zero, the text view takes its place. This is the same
        // state a reply with boxTime 0 or less produces, and the chest click then reads 00:00:00.
        remainTime.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                AppUtils.setMyViewIsVisibity(remainTimeTvs);
                AppUtils.setMyViewIsGone(remainTime);
            }
        });
        //动画
        setChestAnimation();
        // The ad info request fills jifenAdCode1, jifenAdType1 and topCenterId. The default ad
        // request fills the preferences that initGuangao22 reads later.
        getCountAdInfo();
        getDefatltAd();
    }

    //登录
    private void initLoginInfo(boolean updateExistingUser) {
        // On Android 10 and above, the OAID lookup runs beside the permission request below, so
        // both can reach loginMyUser. The isLogin flag lets only the first of them start a login,
        // and whichever runs first sends the OAID known at that moment, which may still be empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            new MyOneIdHelper(new MyOneIdHelper.AppIdsUpdater() {
                @Override
                public void OnIdsAvalid(@NonNull String oaid, String vaid, String aaid) {
                    //oaid 信息获取成功
                    myOaid = oaid;
                    LogUtils.logd("获取到的oaid:  " + myOaid + "     vaid:" + vaid + "     aaid:" + aaid);
                    // The OAID callback can arrive off the main thread, so the login or update
                    // call is moved onto the UI thread.
                    // The fragment may have been detached meanwhile.
                    if (getActivity() == null) {
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The UserId is checked again inside the callback, because the other
                            // path may already have logged in and saved one.
                            if (TextUtils.isEmpty(SharedPrefsUtils.getValue("UserId"))) {
                                loginMyUser(imeiId, myOaid + "", subscriptionOperatorType, networkState);
                            } else {
                                if (updateExistingUser) {
                                    uppMyUser(imeiId, myOaid + "", subscriptionOperatorType, networkState);
                                }
                            }
                        }
                    });
                }
            }).getDeviceIds(getActivity());
        }
        // Asks for phone-state and fine-location access together. RxPermissions emits true only
        // when every requested permission is granted.
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions.request(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                    // The device fields are read only after permission is granted. They are kept
                    // in fields so that a later OAID callback sends the same values.
                    imeiId = AppUtils.getIMEI(mContext);
                    LogUtils.logd("获取到的imeiId:  " + imeiId);
                    subscriptionOperatorType = AppUtils.getSubscriptionOperatorType(mContext);
                    networkState = AppUtils.getNetworkState(mContext);
                    // Normalizes a null or empty IMEI to "", so the login sends an empty imei and
                    // not the text "null".
                    if (TextUtils.isEmpty(imeiId)) {
                        imeiId = "";
                    }
                    if (TextUtils.isEmpty(SharedPrefsUtils.getValue("UserId"))) {
                        loginMyUser(imeiId, myOaid + "", subscriptionOperatorType, networkState);
                    } else {
                        if (updateExistingUser) {
                            uppMyUser(imeiId, myOaid + "", subscriptionOperatorType, networkState);
                        }
                    }
                } else {
                    // When permission is refused, login or update still runs with empty device
                    // fields, with only the OAID filled in.
                    if (TextUtils.isEmpty(SharedPrefsUtils.getValue("UserId"))) {
                        loginMyUser("", myOaid + "", "", "");
                    } else {
                        if (updateExistingUser) {
                            uppMyUser("", myOaid + "", "", "");
                        }
                    }
                }
            }
        });
    }

    /**
     * Sends a first login with the device fields and an empty userId. A successful reply saves the
     * token, the UserId and the user name to preferences, and may take dialog slot 1.
     */
    private void loginMyUser(String imeiId, String oaid, String subscriptionOperatorType, String networkState) {
        // The device-id callback and the permission result can both get here before the reply:
        // one first login at a time, so no second account is made.
        if (isLogin) {
            return;
        }
        // Set before the request goes out and cleared in both callbacks, so a second caller that
        // arrives while the login is in flight returns at once.
        isLogin = true;
        String systemModel = AppUtils.getSystemModel();
        Map<String, String> params = new HashMap<>();
        params.put("adModel", "");
        params.put("imei", "" + imeiId);
        params.put("location", "");
        params.put("mobileModel", "" + systemModel);
        params.put("network", "" + networkState);
        params.put("oaid", "" + oaid);
        params.put("operator", "" + subscriptionOperatorType);
        params.put("sysType", "1");
        params.put("sysVersion", "" + AppUtils.getVersionNameInfo(mContext));
        params.put("userId", "");
        LogUtils.logd("登录：" + params);
        Api.getDefault(Api.HOST_MOVEMENT)
                .requestLogin(Api.getCacheControl(), params)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<LoginEntity>(mContext, "加载中", false) {
                    @Override
                    protected void _onNext(LoginEntity entity) {
                        isLogin = false;
                        if (entity!=null) {
                            if (entity.getCode() == 1) {
                                LoginEntity.DataBean data = entity.getData();
                                if (data != null) {
                                    LoginEntity.DataBean.UserBean user = data.getUser();
                                    // The token is saved before the user object is checked, so it
                                    // is kept even when the reply carries no user.
                                    String token = data.getToken() + "";
                                    SharedPrefsUtils.putValue("USERTOKEN", "" + token);
                                    if (user != null) {
                                        //用户id
                                        String userId = user.getUserId() + "";
                                        LogUtils.logd("用户id:" + userId);
                                        if (!TextUtils.isEmpty(userId)) {
                                            SharedPrefsUtils.putValue("UserId", userId + "");
                                        }
                                        //用户userName
                                        String userName = user.getNickName();
                                        LogUtils.logd("用户userName:" + userName);
                                        if (!TextUtils.isEmpty(userName)) {
                                            SharedPrefsUtils.putValue("MyUserName", userName + "");
                                        }
                                        //弹窗顺序
                                        if (firstRunDialog != 2) {
                                            if (isHongbao) {
                                                firstRunDialog = 1;
                                                isHongbao = false;
                                            }
                                        }
                                    }
                                    // Runs for any code-1 reply that has data, even one without a
                                    // user, and loads bubbles, gold and sign status for the new
                                    // session.
                                    getInfo();
                                }
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        isLogin = false;
                        showShortToast(message);
                    }
                });
    }

    /**
     * Sends the same device fields as loginMyUser, but with the saved UserId. It has no in-flight
     * flag, and both its reply and its error are ignored.
     */
    private void uppMyUser(String imeiId, String oaid, String subscriptionOperatorType, String networkState) {
        String systemModel = AppUtils.getSystemModel();
        Map<String, String> params = new HashMap<>();
        params.put("adModel", "");
        params.put("imei", "" + imeiId);
        params.put("location", "");
        params.put("mobileModel", "" + systemModel);
        params.put("network", "" + networkState);
        params.put("oaid", "" + oaid);
        params.put("operator", "" + subscriptionOperatorType);
        params.put("sysType", "1");
        params.put("sysVersion", "" + AppUtils.getVersionNameInfo(mContext));

        params.put("userId", "" + SharedPrefsUtils.getValue("UserId"));
        LogUtils.logd("更新登录：" + params);
        Api.getDefault(Api.HOST_MOVEMENT)
                .requestUppLogin(Api.getCacheControl(), params)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<UppUserEntity>(mContext, "加载中", false) {
                    @Override
                    protected void _onNext(UppUserEntity entity) {

                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    //开宝箱动画
    private void setChestAnimation() {
        // Starts the light animation on bxGuangImg with a linear interpolator, so it runs at an
        // even rate.
        animation = AnimationUtils.loadAnimation(getActivity(), R.anim.img_animation);
        animation.setInterpolator(new LinearInterpolator());
        bxGuangImg.startAnimation(animation);
        setTimerAmation();
    }

    private Timer timer;
    /**
     * Reuses the single Timer if one exists. The shake task runs at once and then every 6000 ms,
     * until onDestroy cancels the timer and sets it to null.
     */
    private void setTimerAmation(){
        if(timer == null){
            timer = new Timer();
        }
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                AppUtils.startShakeByViewAnim(chestLayout, 0.9f, 1.1f, 10, 1000);
            }
        }, 0, (long) 6*1000);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecked on each resume, so the notification banner hides itself once notifications
        // have been turned on in system settings.
        if (!AppUtils.isNotificationEnabled(getActivity())) {
            AppUtils.setMyViewIsVisibity(mainConsLayout);
        } else {
            AppUtils.setMyViewIsGone(mainConsLayout);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads only when the tab becomes visible and a UserId is saved. Hiding the tab loads
        // nothing.
        if (!hidden) {
            if (!TextUtils.isEmpty(SharedPrefsUtils.getValue("UserId"))) {
                getInfo();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds the pedometer service, stops any running frame animation, drops queued handler
        // messages so that no delayed ad request fires after destruction, and stops the shake
        // timer.
        if (isBind) {
            getActivity().unbindService(pedometerUtils.conn);
        }
        if (animationDrawable != null) {
            if (animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    @OnClick({R.id.mian_fg_sign, R.id.tz_open_tv,R.id.tz_close_img, R.id.main_fg_guize_layout,
            R.id.main_lingqu_layout,R.id.main_fg_b_layout1, R.id.main_lj_btn0,R.id.main_fg_b_layout0,
            R.id.main_lj_btn1,R.id.main_fg_b_layout2, R.id.main_lj_btn2,R.id.main_fg_b_layout3,
            R.id.main_lj_btn3,R.id.main_fg_chest,R.id.main_two_botm_layout})
    public void mainOnClick(View view) {
        // Handles the notification banner, the rules dialog, sign-in, the chest and the four entry
        // pages. Each entry page has a button and a layout that open the same route.
        switch (view.getId()) {
            //打开应用详情设置
            case R.id.tz_open_tv:
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // On API 9 and above the standard app-details settings action is used with a
                // package URI. The FROYO branch builds the older explicit settings component with
                // the package name as an extra.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                    intent.putExtra("com.android.settings.ApplicationPkgName", getActivity().getPackageName());
                }
                startActivity(intent);
                break;
            case R.id.tz_close_img:
                AppUtils.setMyViewIsGone(mainConsLayout);
                break;
            //获取步数信息
            case R.id.main_lingqu_layout:
                buShuTrim = mNumTv.getText().toString().trim();
                break;
            //设置说明
            case R.id.main_fg_guize_layout:
                showRuleDialog();
                break;
            //签到
            case R.id.mian_fg_sign:
                // Opens the sign-in dialog only when sign status has loaded and signStatus is 1.
                // Otherwise the click does nothing.
                if (signData!=null) {
                    if (signData.getSignStatus()==1) {
                        showSignInDialog();
                    }
                }
                break;
            //宝箱
            case R.id.main_fg_chest:
                // The chest is claimable only at 00:00:00, which is also the state after the
                // countdown ends or when a reply has boxTime 0 or less.
                int hour = remainTime.getHour();
                int minute = remainTime.getMinute();
                int second = remainTime.getSecond();
                // The chest can be claimed only when the countdown shows 00:00:00. boxType 2 is
                // claimed directly. boxType 3 first shows an ad, and adReward 8 makes the ad callback
                // call clickBox. Any other type does nothing.
                if (minute == 0 && second == 0 && hour == 0) {
                    LogUtils.logd("宝箱类型："+boxType);
                    //宝箱信息未加载
                    if (boxType == null) {
                        break;
                    }
                    if (boxType==2){
                        clickBox();
                    }else if (boxType==3){
                        // adReward 8 and showAdWhenLoaded are set before the request, so the load
                        // callback shows the ad and its completion callback calls clickBox.
                        adReward = 8;
                        showAdWhenLoaded = true;
                        initJiLiOrFullAdOnShow(jifenAdCode1, jifenAdType1, true, 2, "" + topCenterId);
                    }
                } else {
                    showShortToast("时间未到,暂无法领取");
                }
                break;
            //入口
            case R.id.main_lj_btn0:
            // Bubble type "0" in clickPaoPao opens this same lottery route.
            case R.id.main_fg_b_layout0:
                startActivity("/main/LotteryActivity");
                break;
            case R.id.main_lj_btn1:
            case R.id.main_fg_b_layout1:
                startActivity("/main/RedEnvelopActivity");
                break;
            case R.id.main_lj_btn2:
            case R.id.main_fg_b_layout2:
                startActivity("/main/LotteryPhoneActivity");
                break;
            case R.id.main_lj_btn3:
            case R.id.main_fg_b_layout3:
                startActivity("/main/ScratchCardActivity");
                break;
            case R.id.main_two_botm_layout:
                startActivity("/mine/HealthZhiShiActivity");
                break;
            default:
                break;
        }
    }

    /**
     * Passes the fixed rule text to RuleDialog in remarkVal, with dialog_back and
     * dialog_cancelable_touch_out_side both set to true.
     */
    private void showRuleDialog() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("dialog_back", true);
        bundle.putBoolean("dialog_cancelable_touch_out_side", true);
        bundle.putString("remarkVal", "" +
                "1、每小时会随机产生限时金币奖励.\n" +
                "2、气泡可以直接开出随机金币，或者需要看广告才可领取的金币.\n" +
                "3、气泡不领取不会消失.\n" +
                "4、所有的气泡有上限为4个.\n" +
                "5、步数奖励每天产生的金币上限为：1000个，50步：1金币，可以多次领取，超过后不再产生.");
        RuleDialog cdialog = RuleDialog.newInstance(RuleDialog.class, bundle);
        cdialog.show(getFragmentManager(), RuleDialog.class.getName());
    }

    /**
     * Loads gold only for a saved UserId. The reward dialogs and getAddGold call this after a
     * claim so that the balance animates to the new value.
     */
    private void getGoldVal() {
        if (!TextUtils.isEmpty(SharedPrefsUtils.getValue("UserId"))) {
            getGoldInfo();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Registers the ad listeners that every ad-backed reward depends on, then fills the step
     * statistics once from the current mNumTv text.
     */
    @Override
    protected void initData() {
        //全屏或激励视频
        initFullOrJiLiAdInfo();
        setInfos();
    }

    /**
     * The mNumTv text must parse as a number, or parseDouble throws. An empty text changes
     * nothing, and 0 steps sets only the step count, leaving distance and calories untouched.
     */
    private void setInfos() {
        String trim = mNumTv.getText().toString().trim();
        LogUtils.logd("厘米trim：" + trim);
        if (!TextUtils.isEmpty(trim)) {
            double bushu = Double.parseDouble(trim);
            stepsTv.setText(trim + "");
            if (bushu > 0) {
                // Distance is steps / 1333, rounded half-up to 2 places. For example, 2666 steps
                // gives 2.0 and 1000 steps gives 0.750187… which becomes 0.75.
                double num = new BigDecimal(bushu / 1333f).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                LogUtils.logd("厘米：" + num);
                distanceTv.setText(num + "公里");

                // Calories are steps / 20 / 1000, rounded half-up to 2 places. For example, 20000
                // steps gives 1000 / 1000 = 1.0, and 5000 steps gives 0.25.
                double relVal = new BigDecimal((bushu / 20) / 1000).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                caloriesTv.setText(relVal + "千卡");
            }
        }
    }

    /**
     * Loads the bubbles and chest, gold and then sign status. The requests run at the same time,
     * and each handles its own reply.
     */
    private void getInfo() {
        // Both flags are true, so the chest countdown and the four bubble views are updated
        // together.
        getBubbleInfo(true, true);
        //金货币信息
        getGoldVal();
        //获取签到状态
        getSignStatus();
    }

    /**
     * Ends the pull-to-refresh animation after a 1000 ms delay. The null check covers calls that
     * arrive when the view is not bound.
     */
    private void closeRef() {
        if (topSwf != null) {
            topSwf.finishRefresh(1000);
        }
    }


    //新用户  回调成功---------------------------------------------------------------------------------------------------------------------------
    private void showNewUserInfo() {
        // The dialog is shown with both back and outside-touch dismissal turned off. Confirming it
        // sets isHongbao back to true, so a later login reply can claim dialog slot 1 again.
        Bundle bundle = new Bundle();
        bundle.putBoolean("dialog_back", false);
        bundle.putBoolean("dialog_cancelable_touch_out_side", false);
        NewUserResultDialog cdialog = NewUserResultDialog.newInstance(NewUserResultDialog.class, bundle);
        cdialog.show(getFragmentManager(), NewUserResultDialog.class.getName());
        cdialog.setYesOnclickListener(new NewUserResultDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                isHongbao = true;
            }
        });
    }

    //提交极分成功----------------------------------------------------------------------------------------------------
    private void showJiFenDialog() {
        // Shows the result dialog for 3000 ms. Then, on the one-shot Timer's thread, it queues the
        // ad through showVideos, dismisses the dialog and cancels the timer so that its thread
        // ends.
        Bundle bundle = new Bundle();
        bundle.putBoolean("dialog_back", false);
        bundle.putBoolean("dialog_cancelable_touch_out_side", false);
        InRusult2Dialog cdialog = InRusult2Dialog.newInstance(InRusult2Dialog.class, bundle);
        cdialog.show(getFragmentManager(), InRusult2Dialog.class.getName());
        Timer t = new Timer();
        t.schedule(new TimerTask() {
            @Override
            public void run() {
                showVideos();
                cdialog.dismiss();
                t.cancel();
            }
        }, 3000);
    }

    private void showVideos() {
        // adReward 6 has no branch in the ad listeners in initFullOrJiLiAdInfo, so the ad started here
        // claims nothing when it finishes.
        adReward = 6;
        // The message goes through MyHandler, so the ad request itself runs on the handler's
        // looper and not on the timer thread that calls this method.
        Message message = new Message();
        message.what = 0;
        handler.sendMessage(message);
    }

    //新用户  签到  极分成功---------------------------------------------------------------------------------------------------------------------------
    private void showGoldTwoDialog() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("dialog_back", false);
        bundle.putBoolean("dialog_cancelable_touch_out_side", false);
        InRusultDialog cdialog = InRusultDialog.newInstance(InRusultDialog.class, bundle);
        // The dialog can only be closed with its confirm button, which just dismisses it.
        cdialog.show(getFragmentManager(), InRusultDialog.class.getName());
        cdialog.setYesOnclickListener(new InRusultDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                cdialog.dismiss();
            }
        });
    }

    //签到
    private void showSignInDialog() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("dialog_back", true);
        bundle.putBoolean("dialog_cancelable_touch_out_side", true);
        // Passes the current signData into the dialog. Confirming with index 0 sends UserSign,
        // while any other index only dismisses the dialog and re-enables automatic sign-in
        // showing.
        bundle.putSerializable("mySignData", signData);
        SignInDialog cdialog = SignInDialog.newInstance(SignInDialog.class, bundle);
        cdialog.show(getFragmentManager(), SignInDialog.class.getName());
        cdialog.setYesOnclickListener(new SignInDialog.onYesOnclickListener() {
            @Override
            public void onYesClick(int i) {
                cdialog.dismiss();
                canAutoShowSignIn = true;
                if (i == 0) {
                    UserSign();
                }
            }
        });
    }

    //签到得现金
    private void showXianJin(String money) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("dialog_back", false);
        bundle.putBoolean("dialog_cancelable_touch_out_side", false);
        // Shows a cash sign-in reward with flag "1". Confirming it opens the red envelope route,
        // the same page as entry button 1.
        bundle.putString("goldMoney", "" + money);
        bundle.putString("flag", "1");
        RedEnvelopeXianJinResultDialog cdialog = RedEnvelopeXianJinResultDialog.newInstance(RedEnvelopeXianJinResultDialog.class, bundle);
        cdialog.show(getFragmentManager(), RedEnvelopeXianJinResultDialog.class.getName());
        cdialog.setYesOnclickListener(new RedEnvelopeXianJinResultDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                cdialog.dismiss();
                startActivity("/main/RedEnvelopActivity");
            }
        });
    }

    //签到多少
    private void showSignInResultDialog(String gold) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("dialog_back", false);
        bundle.putBoolean("dialog_cancelable_touch_out_side", false);
        // Shows a gold sign-in reward. Confirming offers the doubling ad through the default ad
        // preferences, unless checkStatus is "1", in which case only a toast appears.
        bundle.putString("signGold", "" + gold);
        SignInRusultDialog cdialog = SignInRusultDialog.newInstance(SignInRusultDialog.class, bundle);
        cdialog.show(getFragmentManager(), SignInRusultDialog.class.getName());
        cdialog.setYesOnclickListener(new SignInRusultDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                cdialog.dismiss();
                if (!TextUtils.equals(SharedPrefsUtils.getValue("checkStatus"), "1")) {
                    initGuangao22("" + SharedPrefsUtils.getValue("DefaultJiOrXiliuAdType"), "" + SharedPrefsUtils.getValue("DefaultJiOrXiliuAdCode"));
                } else {
                    showShortToast("暂无翻倍机会");
                }
            }
        });
    }

    /**
     * adReward 2 makes the ad callback call douableJin with the fbId saved by the most recent
     * UserSign.
     */
    private void initGuangao22(String types, String codes) {
        adReward = 2;
        showAdWhenLoaded = true;
        // fbId2 is the default double-ad id saved by getDefatltAd. It is used only as the ad id,
        // while the claim after the ad sends the sign record id held in fbId.
        String fbId2 = SharedPrefsUtils.getValue("DefaultJiOrXiliuAdId");
        setAdId2("" + fbId2);
        initJiLiOrFullAdOnShow(codes, types, true, 19, "" + fbId2);
    }

    //公共信息
    private void getCountAdInfo() {
        // Sends no parameters. The bottom ad is shown only when checkStatus is not "1", but the
        // convert ad and screen ad values are stored in every case.
        Map<String, String> params = new TreeMap<>();
        LogUtils.logd("参数：" + params);
        Api.getDefault(Api.HOST_MOVEMENT)
                .requestAdInfos(Api.getCacheControl(), params)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<OperationAdEntity>(mContext, "加载中", false) {
                    @Override
                    protected void _onNext(OperationAdEntity entity) {
                        // Called on reply and on error alike, so a refresh indicator never stays
                        // open waiting for this request.
                        closeRef();
                        if (entity!=null) {
                            if (entity.getCode() == 1) {
                                OperationAdEntity.DataBean.IndexBottomAdBean indexBottomAd = entity.getData().getIndexBottomAd();
                                String adCode = indexBottomAd.getAdCode();
                                int adType = indexBottomAd.getAdType();
                                bottomAdId = indexBottomAd.getId();
                                if (!TextUtils.equals(SharedPrefsUtils.getValue("checkStatus"), "1")) {
                                    setAdId("" + bottomAdId);
                                    initBannerOrXinXiLiuAd(adCode, adType, 14, mExpressContainer, ""+bottomAdId);
                                }
                                OperationAdEntity.DataBean.ConvertAdBean convertAd = entity.getData().getConvertAd();
                                // These three fields are read later by the chest ad, the bubble
                                // type 6 ad and MyHandler, so those ads carry no code until this
                                // reply has arrived.
                                jifenAdCode1 = convertAd.getAdCode();
                                jifenAdType1 = convertAd.getAdType();
                                topCenterId = convertAd.getId();
                                //插屏
                                OperationAdEntity.DataBean.ScreenAdBean screenAd = entity.getData().getScreenAd();
                                String adCode1 = screenAd.getAdCode();
                                Integer adType1 = screenAd.getAdType();
                                Integer id = screenAd.getId();
                                // The screen ad is kept in preferences and not in fields, so it
                                // can be read outside this fragment.
                                SharedPrefsUtils.putValue("ChaPingCode", "" + adCode1);
                                SharedPrefsUtils.putValue("ChaPingType", "" + adType1);
                                SharedPrefsUtils.putValue("ChaPingId", "" + id);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        closeRef();
                    }
                });
    }

    //激励或全屏信息************************************************************************************************************************************
    private void initFullOrJiLiAdInfo() {
        // adReward chooses what is claimed after an ad: 1 adds step gold, 2 doubles the sign-in
        // reward, 8 opens the chest, and 9 claims the bubble stored in myPpType. Every other value
        // claims nothing. From the full-screen listener, falg 2 runs that claim and falg 4 shows
        // the ad.
        adShowUtils.onFullOnclickListener(new AdShowUtils.onFullOnclickListener() {
            @Override
            public void onFullClick(int falg) {
                if (falg == 2) {
                    //领取金币
                    if (adReward == 1) {
                        getAddGold();
                    } else if (adReward == 2) {
                        // Sends fbId from the latest UserSign, not the ad id that initGuangao22
                        // passes to the ad request.
                        douableJin("" + fbId, 1);
                    } else if (adReward == 8) {
                        clickBox();
                    }else if(adReward == 9){
                        claimPaoPao(myPpType);
                    }
                } else if (falg == 4) {
                    if (showAdWhenLoaded) {
                        adShowUtils.showFullVideo();
                        showAdWhenLoaded = false;
                    }
                }
            }
        });
        // From the reward listener, falg 2 shows the ad and falg 3 runs the claim chosen by adReward.
        // In both listeners showAdWhenLoaded is cleared after the first show, so one request leads to one
        // show. Callers set showAdWhenLoaded to true before they request an ad.
        adShowUtils.onJiLiOnclickListener(new AdShowUtils.onJiLiOnclickListener() {
            @Override
            public void onJiLiClick(int falg) {
                if (falg == 2) {
                    if (showAdWhenLoaded) {
                        adShowUtils.showJiLiAd();
                        showAdWhenLoaded = false;
                    }
                } else if (falg == 3) {
                    //领取金币
                    if (adReward == 1) {
                        getAddGold();
                    } else if (adReward == 2) {
                        douableJin("" + fbId, 1);
                    }  else if (adReward == 8) {
                        clickBox();
                    }else if(adReward == 9){
                        claimPaoPao(myPpType);
                    }
                }
            }
        });
    }

    //翻倍接口
    private void douableJin(String fbId, int types) {
        Map<String, String> params = new TreeMap<>();
        params.put("id", "" + fbId);
        LogUtils.logd("参数：" + params);
        Api.getDefault(Api.HOST_MOVEMENT)
                .requestDouableMoney(Api.getCacheControl(), params)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<DouableMoneyEntity>(mContext, "加载中", false) {
                    @Override
                    protected void _onNext(DouableMoneyEntity entity) {
                        if (entity!=null) {
                            if (entity.getCode() == 1) {
                                int amount = entity.getData().getAmount();
                                showGoldResult("" + amount);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    private void getAddGold() {
        // Sends the step text exactly as mNumTv shows it. A code-1 reply shows the amount and
        // reloads gold, while any other code shows the server message.
        String trim = mNumTv.getText().toString().trim();
        Map<String, String> params = new TreeMap<>();
        params.put("stepNumber", "" + trim);
        LogUtils.logd("获取金币参数：" + params);
        Api.getDefault(Api.HOST_MOVEMENT)
                .requestMainAddGold(Api.getCacheControl(), params)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<mainAddGoldEntity>(mContext, "加载中", true) {
                    @Override
                    protected void _onNext(mainAddGoldEntity entity) {
                        if (entity!=null) {
                            if (entity.getCode() == 1) {
                                showGoldResult(entity.getData().getAmount() + "");
                                getGoldVal();
                            } else {
                                showShortToast(entity.getMsg() + "");
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                    }
                });
    }

    /**
     * Every successful claim path ends here. The dialog can only be closed with its button, and
     * the balance reload starts at once without waiting for that close.
     */
    private void showGoldResult(String gold) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("dialog_back", false);
        bundle.putBoolean("dialog_cancelable_touch_out_side", false);
        bundle.putString("goldMoney", "" + gold);
        GoldRusultDialog cdialog = GoldRusultDialog.newInstance(GoldRusultDialog.class, bundle);
        cdialog.show(getFragmentManager(), GoldRusultDialog.class.getName());
        cdialog.setYesOnclickListener(new GoldRusultDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                cdialog.dismiss();
            }
        });
        getGoldVal();
    }

    /**
     * Reads the user's coin value for the balance view. An error leaves the display as it is.
     */
    private void getGoldInfo() {
        Map<String, String> params = new TreeMap<>();
        LogUtils.logd("参数：" + params);
        Api.getDefault(Api.HOST_MOVEMENT)
                .requestMineInfo(Api.getCacheControl(), params)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<MineEntity>(mContext, "加载中", false) {
                    @Override
                    protected void _onNext(MineEntity entity) {
                        if (entity!=null) {
                            MineEntity.DataBean data = entity.getData();
                            if (data!=null) {
                                double coin = data.getCoin();
                                data.getFormatCoin();
                                // A negative coin value leaves the display unchanged. The
                                // count animates from the number shown now to the new coin value:
                                // 1000 ms when the display is above 0, or from 0 over 1500 ms
                                // otherwise. If the text is empty, nothing is animated. The coin
                                // value is cut down to an int, and the text must parse as an int.
                                if(coin>=0){
                                    // For example, a display of 120 and a coin value of 180.7
                                    // count from 120 to 180 over 1000 ms, while a display of 0
                                    // counts from 0 to 180 over 1500 ms.
                                    String trim = moneyGoldTv.getText().toString().trim();
                                    int moneyVal = 0;
                                    if (!TextUtils.isEmpty(trim)) {
                                        moneyVal = Integer.parseInt(trim);
                                        if (moneyVal > 0) {
                                            AppUtils.autoIncrement(moneyGoldTv, moneyVal, (int) coin, 1000);
                                        } else {
                                            AppUtils.autoIncrement(moneyGoldTv, 0, (int) coin, 1500);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }


    //获取签到状态
    private void getSignStatus() {
        // closeRef runs on reply and on error, so a pull-to-refresh always ends here.
        Map<String, String> params = new TreeMap<>();
        LogUtils.logd("参数：" + params);
        Api.getDefault(Api.HOST_MOVEMENT)
                .requestSignStatus(Api.getCacheControl(), params)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<SignStatusEntity>(mContext, "加载中", false) {
                    @Override
                    protected void _onNext(SignStatusEntity entity) {
                        closeRef();
                        if (entity!=null) {
                            if (entity.getCode() == 1) {
                                // A code-1 reply replaces signData even when its data is null, and
                                // the sign button then stops opening the dialog.
                                signData = entity.getData();
                                if (signData!=null) {
                                    if (signData.getSignStatus()==1) {
                                        // Sets firstRunDialog to 2 only if the login path has not already
                                        // taken the slot with 1. canAutoShowSignIn is cleared only while
                                        // today is still unsigned.
                                        if (firstRunDialog != 1) {
                                            firstRunDialog = 2;
                                            if (signData.getTodayStatus()==0) {
                                                if (canAutoShowSignIn) {
                                                    canAutoShowSignIn = false;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        closeRef();
                    }
                });
    }

    //签到
    private void UserSign() {
        // Sends no parameters. On code 1 it saves the record id in fbId for a later doubling,
        // shows the gold dialog for record type 1 or the cash dialog for type 2, and then reloads
        // sign status.
        Map<String, String> params = new TreeMap<>();
        LogUtils.logd("参数：" + params);
        Api.getDefault(Api.HOST_MOVEMENT)
                .requestSign(Api.getCacheControl(), params)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<SignEntity>(mContext, "签到中", true) {
                    @Override
                    protected void _onNext(SignEntity entity) {
                        if (entity!=null) {
                            if (entity.getCode() == 1) {
                                fbId = entity.getData().getUserRecord().getId()+"";
                                int goldCoin = entity.getData().getUserRecord().getAmount();
                                int type = entity.getData().getUserRecord().getRecordType();
                                // Only the gold result (type 1) offers the doubling ad. Record
                                // types other than 1 and 2 show no dialog, but sign status is
                                // still reloaded.
                                if (type == 1) {
                                    showSignInResultDialog(goldCoin + "");
                                } else if (type == 2) {
                                    showXianJin("" + goldCoin);
                                }
                                getSignStatus();
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    //获取默认广告位
    private void getDefatltAd() {
        // Saves the default bottom ad and the default double ad to preferences. initGuangao22
        // reads the double ad's code, type and id when the sign reward is doubled.
        Map<String, String> params = new TreeMap<>();
        LogUtils.logd("参数：" + params);
        Api.getDefault(Api.HOST_MOVEMENT)
                .requestDefaultAd(Api.getCacheControl(), params)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<DefaultAdEntity>(mContext, "加载中", false) {
                    @Override
                    protected void _onNext(DefaultAdEntity entity) {
                        closeRef();
                        if (entity!=null) {
                            if (entity.getCode() == 1) {
                                //底部广告
                                DefaultAdEntity.DataBean.BottomAdBean bottomAd = entity.getData().getBottomAd();
                                int adType = bottomAd.getAdType();
                                String adCode = bottomAd.getAdCode();
                                String id = bottomAd.getId() + "";
                                // Each value is concatenated with "", so a null code or id is
                                // stored as the text "null".
                                SharedPrefsUtils.putValue("DefaultBottomAd", "" + adCode);
                                SharedPrefsUtils.putValue("DefaultBottomAdType", "" + adType);
                                SharedPrefsUtils.putValue("DefaultBottomAdId", "" + id);
                                DefaultAdEntity.DataBean.DoubleAdBean doubleAd = entity.getData().getDoubleAd();
                                int adType1 = doubleAd.getAdType();
                                String adCode1 = doubleAd.getAdCode();
                                Integer id1 = doubleAd.getId();
                                SharedPrefsUtils.putValue("DefaultJiOrXiliuAdCode", "" + adCode1);
                                SharedPrefsUtils.putValue("DefaultJiOrXiliuAdType", "" + adType1);
                                SharedPrefsUtils.putValue("DefaultJiOrXiliuAdId", "" + id1);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        closeRef();
                    }
                });
    }

    /**
     * Loads the bubble set and chest state in one request. isOnLoadBox updates the chest
     * countdown, and isOnloading updates the four bubble views.
     */
    private void getBubbleInfo(boolean isOnloading,boolean isOnLoadBox) {
        Map<String, String> params = new TreeMap<>();
        LogUtils.logd("参数：" + params);
        Api.getDefault(Api.HOST_MOVEMENT)
                .requestBubbleInfo(Api.getCacheControl(), params)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<BubbleInfoEntity>(mContext, "加载中", false) {
                    @Override
                    protected void _onNext(BubbleInfoEntity entity) {
                        if (entity!=null) {
                            if (entity.getCode() == 1) {
                                // bubbleId is refreshed on every successful reply, and clickBox
                                // and claimPaoPao send it as the claim id. The two flags choose whether
                                // the chest countdown and the bubble views are updated.
                                bubbleId = entity.getData().getId();
                                //开宝箱
                                if (isOnLoadBox) {
                                    boxTime = entity.getData().getBubbleBox().getBoxTime();
                                    boxType = entity.getData().getBubbleBox().getBoxType();
                                    boxAmount = entity.getData().getBubbleBox().getBoxAmount();
                                    // A positive boxTime is passed straight to the countdown as
                                    // its length and hides the ready text. Zero or less shows the
                                    // ready text, so the chest can be clicked at once.
                                    if (boxTime > 0) {
                                        AppUtils.setMyViewIsGone(remainTimeTvs);
                                        AppUtils.setMyViewIsVisibity(remainTime);
                                        remainTime.start(boxTime);
                                    } else {
                                        AppUtils.setMyViewIsVisibity(remainTimeTvs);
                                        AppUtils.setMyViewIsGone(remainTime);
                                    }
                                }
                                if (isOnloading) {
                                    List<BubbleInfoEntity.DataBean.BubbleDTOListBean> bubbleLists = entity.getData().getBubbleDTOList();
                                    // A reply without a bubble list keeps the old beans and views.
                                    if (bubbleLists!=null) {
                                        setMainBubble(bubbleLists);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    private void setMainBubble(List<BubbleInfoEntity.DataBean.BubbleDTOListBean> bubbleLists) {
        // With fewer than four bubbles, the beans and views from the last full reply stay in
        // place, and only the click listeners are attached again.
        if (bubbleLists.size() >= 4) {
            bubbleDTOListBean0 = bubbleLists.get(0);
            bubbleDTOListBean1 = bubbleLists.get(1);
            bubbleDTOListBean2 = bubbleLists.get(2);
            bubbleDTOListBean3 = bubbleLists.get(3);
            Integer bubbleType0 = bubbleDTOListBean0.getBubbleType();
            String typeName0 = AppUtils.getTypes(bubbleType0);
            Double bubbleAmount0 = bubbleDTOListBean0.getBubbleAmount();

            Integer bubbleType1 = bubbleDTOListBean1.getBubbleType();
            String typeName1 = AppUtils.getTypes(bubbleType1);
            Double bubbleAmount1 = bubbleDTOListBean1.getBubbleAmount();

            Integer bubbleType2 = bubbleDTOListBean2.getBubbleType();
            String typeName2 = AppUtils.getTypes(bubbleType2);
            Double bubbleAmount2 = bubbleDTOListBean2.getBubbleAmount();

            Integer bubbleType3 = bubbleDTOListBean3.getBubbleType();
            String typeName3 = AppUtils.getTypes(bubbleType3);
            Double bubbleAmount3 = bubbleDTOListBean3.getBubbleAmount();
            // Only type 5 shows its amount, and every other type shows "?". For example, a type 5
            // bubble with amount 12.5 shows "12.5", while a type 6 bubble shows "?".
            if (bubbleType0 != 5) {
                mWaterView.setWaters(getNumVal("?", "" + typeName0));
            } else {
                mWaterView.setWaters(getNumVal("" + bubbleAmount0, "" + typeName0));
            }
            if (bubbleType1 != 5) {
                mWaterView2.setWaters(getNumVal("?", "" + typeName1));
            } else {
                mWaterView2.setWaters(getNumVal("" + bubbleAmount1, typeName1));
            }
            if (bubbleType2 != 5) {
                mWaterView3.setWaters(getNumVal("?", typeName2));
            } else {
                mWaterView3.setWaters(getNumVal("" + bubbleAmount2, typeName2));
            }
            if (bubbleType3 != 5) {
                mWaterView4.setWaters(getNumVal("?", typeName3));
            } else {
                mWaterView4.setWaters(getNumVal("" + bubbleAmount3, typeName3));
            }
        }

        // Each listener reads its bean at click time, so later replies change the action without
        // the listener being attached again.
        mWaterView.setYesOnclickListener(new WaterView.onYesOnclickListener() {
            @Override
            public void onYesClick(String num, int typeType) {
                if (bubbleDTOListBean0 != null) {
                    Integer bubbleType0 = bubbleDTOListBean0.getBubbleType();
                    clickPaoPao("" + bubbleType0);
                }
            }
        });
        mWaterView2.setYesOnclickListener(new WaterView.onYesOnclickListener() {
            @Override
            public void onYesClick(String num, int typeType) {
                if (bubbleDTOListBean1 != null) {
                    Integer bubbleType1 = bubbleDTOListBean1.getBubbleType();
                    clickPaoPao("" + bubbleType1);
                }
            }
        });
        mWaterView3.setYesOnclickListener(new WaterView.onYesOnclickListener() {
            @Override
            public void onYesClick(String num, int typeType) {
                if (bubbleDTOListBean2 != null) {
                    Integer bubbleType2 = bubbleDTOListBean2.getBubbleType();
                    clickPaoPao("" + bubbleType2);
                }
            }
        });
        mWaterView4.setYesOnclickListener(new WaterView.onYesOnclickListener() {
            @Override
            public void onYesClick(String num, int typeType) {
                if (bubbleDTOListBean3 != null) {
                    Integer bubbleType3 = bubbleDTOListBean3.getBubbleType();
                    clickPaoPao("" + bubbleType3);
                }
            }
        });
    }

    /**
     * The loop runs once, so each view gets a list holding one Water with index 0.
     */
    private List<Water> getNumVal(String num,String typeName) {
        List<Water> nums = new ArrayList<>();
        for (int i = 0; i < 1; i++) {
            Water water = new Water(i, num,typeName);
            nums.add(water);
        }
        return nums;
    }
    //领取宝箱
    private void clickBox() {
        // Sends bubbleId, the record id of the latest bubble reply, as the chest claim id. A
        // code-1 reply with data shows the amount and reloads the balance.
        Map<String, String> params = new TreeMap<>();
        params.put("id", "" + bubbleId);
        LogUtils.logd("参数：" + params);
        Api.getDefault(Api.HOST_MOVEMENT)
                .requestClickBox(Api.getCacheControl(), params)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<ClickBoxEntity>(mContext, "领取中", true) {
                    @Override
                    protected void _onNext(ClickBoxEntity entity) {
                        if (entity!=null) {
                            if (entity.getCode() == 1) {
                                ClickBoxEntity.DataBean data = entity.getData();
                                if(data!=null){
                                    Double amount = data.getAmount();
                                    showGoldResult(amount+"");
                                }
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    //领取泡泡
    private void clickPaoPao(String bubbleType) {
        LogUtils.logd("类型99："+bubbleType);
        // The bubble type chooses what happens. Types 5 and 7 are claimed through claimPaoPao, 0 to 3
        // open the same pages as the entry buttons, 4 switches tabs in the host, and 6 needs an ad
        // first. Any other value is ignored.
        switch (bubbleType){
            case "5":
                claimPaoPao(bubbleType);
                break;
            case "0":
                startActivity("/main/LotteryActivity");
                break;
            case "1":
                startActivity("/main/RedEnvelopActivity");
                break;
            case "2":
                startActivity("/main/LotteryPhoneActivity");
                break;
            case "3":
                startActivity("/main/ScratchCardActivity");
                break;
            case "4":
                ((MainTwoActivity)getActivity()).toGameFg();
                break;
            //看广告领取
            case "6":
                // When checkStatus is "1", no ad is shown and the bubble is claimed directly.
                if (!TextUtils.equals(SharedPrefsUtils.getValue("checkStatus"), "1")) {
                    showShortToast("观看广告后可领取奖励");
                    adReward = 9;
                    showAdWhenLoaded = true;
                    // myPpType is saved so the ad callback with adReward 9 can claim this same bubble
                    // type.
                    myPpType = bubbleType;
                    // topCenterId serves as the ad id here and is also passed to
                    // initJiLiOrFullAdOnShow together with the convert ad code and type.
                    setAdId2("" + topCenterId);
                    initJiLiOrFullAdOnShow(jifenAdCode1, jifenAdType1, true, 16, "" + topCenterId);
                }else {
                    claimPaoPao(bubbleType);
                }
                break;
            case "7":
                claimPaoPao(bubbleType);
                break;
        }
    }

    /**
     * Sends bubbleId together with the bubble type. Code 1 with data shows the amount, and any
     * other code shows the server message.
     */
    private void claimPaoPao(String bubbleType) {
        Map<String, String> params = new TreeMap<>();
        params.put("id", "" + bubbleId);
        params.put("bubbleType", "" + bubbleType);
        LogUtils.logd("参数：" + params);
        Api.getDefault(Api.HOST_MOVEMENT)
                .requestClickPaoPao(Api.getCacheControl(), params)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<PaoPaoEntity>(mContext, "领取中", false) {
                    @Override
                    protected void _onNext(PaoPaoEntity entity) {
                        if (entity!=null) {
                            if (entity.getCode() == 1) {
                                PaoPaoEntity.DataBean data = entity.getData();
                                if (data!=null) {
                                    Double amount = data.getAmount();
                                    showGoldResult(amount+"");
                                }
                            }else {
                                showShortToast(""+entity.getMsg());
                            }
                        }
                    }
                    @Override
                    protected void _onError(String message) {

                    }
                });
    }


    /**
     * Shows the same gold dialog as showGoldResult, but does not reload the balance afterwards.
     */
    private void paopaoResult(String gold) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("dialog_back", false);
        bundle.putBoolean("dialog_cancelable_touch_out_side", false);
        bundle.putString("goldMoney", "" + gold);
        GoldRusultDialog cdialog = GoldRusultDialog.newInstance(GoldRusultDialog.class, bundle);
        cdialog.show(getFragmentManager(), GoldRusultDialog.class.getName());
        cdialog.setYesOnclickListener(new GoldRusultDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                cdialog.dismiss();
            }
        });
    }

    /**
     * Requests the money info with no parameters. The reply changes no field or view here.
     */
    private void getMoneyInfo() {
        Map<String, String> params = new TreeMap<>();
        LogUtils.logd("参数：" + params);
        Api.getDefault(Api.HOST_MOVEMENT)
                .requestMoneyInfo(Api.getCacheControl(), params)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<MoneyInfoEntity>(mContext, "加载中", false) {
                    @Override
                    protected void _onNext(MoneyInfoEntity entity) {
                        if (entity!=null) {
                            if (entity.getCode() == 1) {
                                MoneyInfoEntity.DataBean data = entity.getData();
                                if(data.getShow()==1){
                                    data.getShowMoney();
                                }
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    /**
     * Confirming the cash dialog closes it and opens the red envelope dialog with the same money
     * value.
     */
    private void showXianJin99(String money) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("dialog_back", false);
        bundle.putBoolean("dialog_cancelable_touch_out_side", false);
        RedEnvelopeXianJinDialog cdialog = RedEnvelopeXianJinDialog.newInstance(RedEnvelopeXianJinDialog.class, bundle);
        cdialog.show(getFragmentManager(), RedEnvelopeXianJinDialog.class.getName());
        cdialog.setYesOnclickListener(new RedEnvelopeXianJinDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                cdialog.dismiss();
                showRedEnvelopeDialog23("" + money);
            }
        });
    }

    /**
     * Shows the red envelope dialog with back and outside-touch dismissal turned off. Its confirm
     * listener does nothing here.
     */
    private void showRedEnvelopeDialog23(String gold) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("dialog_back", false);
        bundle.putBoolean("dialog_cancelable_touch_out_side", false);
        bundle.putString("goldMoney", "" + gold);
        RedEnvelopeDialog cdialog = RedEnvelopeDialog.newInstance(RedEnvelopeDialog.class, bundle);
        cdialog.show(getFragmentManager(), RedEnvelopeDialog.class.getName());
        cdialog.setYesOnclickListener(new RedEnvelopeDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {

            }
        });
    }
}
