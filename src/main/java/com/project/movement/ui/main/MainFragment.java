/*
 * Drives the home tab. It logs the device in, or updates the saved user, then loads the step
 * count, gold balance, reward bubbles, chest timer and sign-in status, and turns taps into claim
 * requests to the movement API. initInjector binds the pedometer service and starts login or a
 * getInfo reload. initView starts the chest glow and the two ad-config requests, and initData
 * registers the ad callbacks. A claim that needs an ad sets adReward and showAdWhenLoaded before
 * it requests the ad, and the finish callback reads adReward to choose which claim request to
 * send. Every request is bound to the fragment's lifecycle, and most successful claims end by
 * reloading the gold balance or the bubble data.
 */
package com.project.movement.ui.main;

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

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.project.movement.MainActivity;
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
 * Home tab showing the step count and step reward, four reward bubbles, a timed chest and daily
 * sign-in. Rewards that need an ad are claimed from the ad callbacks and routed through adReward.
 */
public class MainFragment extends BaseFragment {


    /**
     * The four bubble views, filled in order from the first four entries of the bubble list by
     * setMainBubble. A tap on each view claims the entry at the same index, using that entry's
     * bubble type.
     */
    @BindView(R.id.main_water_view)
    WaterView mWaterView;
    @BindView(R.id.main_water_view2)
    WaterView mWaterView2;
    @BindView(R.id.main_water_view3)
    WaterView mWaterView3;
    @BindView(R.id.main_water_view4)
    WaterView mWaterView4;
    /**
     * Banner asking the user to enable notifications. onResume shows it while notifications are
     * off and hides it otherwise, and its close button hides it until the next resume.
     */
    @BindView(R.id.main_cons)
    ConstraintLayout mainConsLayout;
    /**
     * Ready text shown in place of the countdown, either when boxTime is not positive or when the
     * running countdown ends.
     */
    @BindView(R.id.mian_ctime_tv)
    TextView remainTimeTvs;

    /**
     * Gold balance. getGoldInfo reads its current text as the start of the count-up animation, so
     * the text must stay a plain integer or empty.
     */
    @BindView(R.id.main_fg_gold_tv)
    TextView moneyGoldTv;

    private SensorManager mSensorManager;
    private int mStepDetector = 0;
    private int mStepCounter = 0;
    private boolean mHasShowDownloadActive = false;
    /**
     * Copied from pedometerUtils once, right after setupService. onDestroy decides whether to
     * unbind from this copy, not from the live value.
     */
    private boolean isBind = false;
    private String buShuTrim;

    /**
     * Glow animation for the chest, loaded and started once by setChestAnimation.
     */
    private Animation animation;
    @BindView(R.id.main_fg_bx_guang)
    ImageView bxGuangImg;

    /**
     * Chest countdown. mainOnClick lets the chest be claimed only when its hour, minute and second
     * all read zero.
     */
    @BindView(R.id.mian_ctime)
    CountdownView remainTime;

    /**
     * Pull-to-refresh header. A pull calls getInfo, and closeRef ends the spinner when the
     * sign-status reply arrives, on success and error alike.
     */
    @BindView(R.id.main_fg_header_swf)
    SmartRefreshLayout topSwf;
    @BindView(R.id.mian_fg_go)
    GifImageView goImg;

    /**
     * Created lazily by setTimerAmation, then cancelled and cleared in onDestroy so its thread
     * stops with the fragment.
     */
    private Timer timer;

    /**
     * Bound to the looper of the thread that constructs the fragment, so messages sent from timer
     * threads are handled there. MyHandler holds the fragment only weakly.
     */
    private Handler handler = new MyHandler(Looper.myLooper(), this);
    /**
     * Id of the convert ad slot from getCountAdInfo. It is sent with every convert-ad request and
     * stays 0 until that reply arrives.
     */
    private int topCenterId;

    /**
     * Record id from the last successful getBubbleInfo reply. clickBox and claimPaoPao both send
     * it as the id, and it is null before the first reply.
     */
    private Integer bubbleId;


    /**
     * Remaining chest time from the server, passed straight to CountdownView.start. A positive
     * value means the chest is still locked.
     */
    private Integer boxTime;
    /**
     * Chest claim mode from the server: 2 claims on tap, 3 claims only after the convert ad. It is
     * null until the first chest reload.
     */
    private Integer boxType;
    /**
     * Selects the claim that the next finished ad sends: 1 step gold, 2 sign-in doubling, 8 chest,
     * 9 ad bubble. The values -1 and 6 select none. Each ad-starting path sets it just before it
     * requests the ad.
     */
    private int adReward = -1;

    @BindView(R.id.main_fg_b_layout1)
    RelativeLayout xianjin_fg_relayout;

    @BindView(R.id.main_fg_chest)
    LinearLayout chestLayout;
    /**
     * Today's step text. It is handed to pedometerUtils.setupService, which fills it. The step
     * reward sends its trimmed text as stepNumber after checking that it is a positive integer.
     */
    @BindView(R.id.main_num_tv)
    TextView mNumTv;
    /**
     * IMEI from the permission result, or empty when that is denied or nothing came back. It stays
     * empty if the device-id callback logs in before permission is answered.
     */
    private String imeiId = "";
    /**
     * Code and type of the convert ad from getCountAdInfo, shared by the step, chest and ad-bubble
     * claims. They hold null and 0 until that reply arrives.
     */
    private String jifenAdCode1;
    private int jifenAdType1;

    @Override
    protected int getLayoutResource() {
        return R.layout.main_fragment;
    }


    /**
     * Binds the pedometer service that writes steps into mNumTv and wires pull-to-refresh to
     * getInfo, then starts the login. With no saved UserId it logs in and leaves the first getInfo
     * to the login reply, which runs once the token and UserId are saved. With a saved UserId it
     * sends an update and reloads the screen at once.
     */
    @Override
    protected void initInjector() {
        ChannelUtil.setChannidInfo(mContext);
        initAd();
        pedometerUtils.setupService((BaseActivity) getActivity(), mNumTv);
        isBind = pedometerUtils.isBind;
        topSwf.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getInfo();
            }
        });

        if (TextUtils.isEmpty(SharedPrefsUtils.getValue("UserId"))) {
            initLoginInfo(false);
        } else {
            initLoginInfo(true);
            getInfo();
        }
    }

    /**
     * Prepares the feed ad and makes the countdown switch to the ready text when it ends. It
     * starts the chest glow, then fetches both ad configs: getCountAdInfo fills the convert-ad
     * fields that every ad claim needs, and getDefatltAd saves the doubling slot used after a gold
     * sign-in.
     */
    @Override
    protected void initView() {

        adShowUtils.initXinXiLiuAd();

        remainTime.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                AppUtils.setMyViewIsVisibity(remainTimeTvs);
                AppUtils.setMyViewIsGone(remainTime);
            }
        });

        setChestAnimation();
        getCountAdInfo();
        getDefatltAd();

    }

    /**
     * Operator and network type from the permission result. They stay empty until it arrives and
     * when permission is denied, so an early device-id callback sends them empty.
     */
    private String subscriptionOperatorType = "";
    private String networkState = "";
    /**
     * Set by the device-id callback and null until then. Both senders read it when they send, so
     * the later arrival carries the oaid.
     */
    private String myOaid = "";

    /**
     * Two async sources can each send the login or the update: the device-id callback and the
     * permission result. Each rechecks UserId when it arrives, so which one sends depends on
     * arrival order (while a first login is under way, the other one sends none). The fields each one reads are empty until their own source has filled them.
     * With updateExistingUser false an existing user is not updated.
     */
    private void initLoginInfo(boolean updateExistingUser) {

        // Only the oaid is kept; vaid and aaid are logged and then dropped.
        new MyOneIdHelper(new MyOneIdHelper.AppIdsUpdater() {
            @Override
            public void OnIdsAvalid(String oaid, String vaid, String aaid) {
                myOaid = oaid;
                LogUtils.logd("获取到的oaid:  " + oaid + "     vaid:" + vaid + "     aaid:" + aaid);
                // Starts the request on the main thread, whatever thread delivered the ids; the
                // fragment may have been detached meanwhile.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(SharedPrefsUtils.getValue("UserId"))) {
                            loginMyUser(imeiId, "" + myOaid, subscriptionOperatorType, networkState);
                        } else {
                            if (updateExistingUser) {
                                uppMyUser(imeiId, "" + myOaid, subscriptionOperatorType, networkState);
                            }
                        }
                    }
                });
            }
        }).getDeviceIds(getActivity());

        // Both permissions are requested together, and granted is true only when all of them are
        // granted. Denying either one sends the login or update with the oaid alone.
        new RxPermissions(getActivity())
                .request(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            // getIMEI may return null or empty, and the check below turns both
                            // into an empty string before the value is sent.
                            imeiId = AppUtils.getIMEI(mContext);
                            LogUtils.logd("获取到的imeiId:  " + imeiId);
                            subscriptionOperatorType = AppUtils.getSubscriptionOperatorType(mContext);
                            networkState = AppUtils.getNetworkState(mContext);
                            if (TextUtils.isEmpty(imeiId)) {
                                imeiId = "";
                            }
                            if (TextUtils.isEmpty(SharedPrefsUtils.getValue("UserId"))) {
                                loginMyUser(imeiId, "" + myOaid, subscriptionOperatorType, networkState);
                            } else {
                                if (updateExistingUser) {
                                    uppMyUser(imeiId, "" + myOaid, subscriptionOperatorType, networkState);
                                }
                            }
                        } else {
                            // On denial the IMEI, operator and network are sent as explicit empty
                            // strings, whatever an earlier attempt might have filled in.
                            if (TextUtils.isEmpty(SharedPrefsUtils.getValue("UserId"))) {
                                loginMyUser("", "" + myOaid, "", "");
                            } else {
                                if (updateExistingUser) {
                                    uppMyUser("", "" + myOaid, "", "");
                                }
                            }
                        }
                    }

                });
    }

    /**
     * Creates or fetches the account for this device, saves the token, UserId and nickname, may
     * show the new-user dialog, then loads the screen. userId is sent empty, which separates this
     * request from uppMyUser's update. isLogin is cleared on both success and error, so the next
     * attempt can go out.
     */
    private void loginMyUser(String imei, String oaid, String operator, String network) {
        // The device-id callback and the permission result can both get here before the reply:
        // one first login at a time, so no second account is made.
        if (isLogin) {
            return;
        }
        isLogin = true;
        String systemModel = AppUtils.getSystemModel();
        Map<String, String> map = new HashMap<String, String>();
        // Same keys as uppMyUser, with sysType fixed at 1 and adModel and location always empty.
        map.put("adModel", "");
        map.put("imei", "" + imei);
        map.put("location", "");
        map.put("mobileModel", "" + systemModel);
        map.put("network", "" + network);
        map.put("oaid", "" + oaid);
        map.put("operator", "" + operator);
        map.put("sysType", "1");
        map.put("sysVersion", "" + AppUtils.getVersionNameInfo(mContext));
        map.put("userId", "");

        LogUtils.logd("登录：" + map);

        Api.getDefault(Api.HOST_MOVEMENT)
                .requestLogin(Api.getCacheControl(), map)
                .compose(RxSchedulers.<LoginEntity>io_main())
                .compose(this.<LoginEntity>bindToLife())
                .subscribe(new MyRxSubscriber<LoginEntity>(mContext, "加载中", false) {

                    @Override
                    protected void _onNext(LoginEntity data) {
                        // Cleared before the reply is checked, so a reply with a code other than 1
                        // still lets the next login attempt go out.
                        isLogin = false;
                        if (data != null) {
                            if (data.getCode() == 1) {
                                LoginEntity.DataBean entityData = data.getData();
                                if (entityData != null) {
                                    LoginEntity.DataBean.UserBean user = entityData.getUser();
                                    // The token is saved whenever data came back, even when no
                                    // user object was included.
                                    String token = "" + entityData.getToken();
                                    SharedPrefsUtils.putValue("USERTOKEN", "" + token);

                                    if (user != null) {
                                        String userId = "" + user.getUserId();
                                        LogUtils.logd("用户id:" + userId);
                                        if (!TextUtils.isEmpty(userId)) {
                                            SharedPrefsUtils.putValue("UserId", "" + userId);
                                        }

                                        String nickName = user.getNickName();
                                        LogUtils.logd("用户userName:" + nickName);
                                        if (!TextUtils.isEmpty(nickName)) {
                                            SharedPrefsUtils.putValue("MyUserName", "" + nickName);
                                        }

                                        // firstRunDialog records which first-run dialog won: -1 none yet, 1
                                        // new-user dialog, 2 sign-in path. The new-user dialog is
                                        // skipped once getSignStatus has set 2, and getSignStatus
                                        // skips its dialog once this sets 1, so the two never
                                        // stack.
                                        if (firstRunDialog != 2) {
                                            if (isHongbao) {
                                                firstRunDialog = 1;
                                                isHongbao = false;
                                                showNewUserInfo();
                                            }
                                        }
                                    }
                                    // Runs whenever data came back with code 1, with or without a
                                    // user. On a first launch this is the only place that loads
                                    // the bubbles, gold and sign status.
                                    getInfo();
                                }
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        isLogin = false;
                        // Nothing retries the login here. Pull-to-refresh and tab switches call
                        // getInfo, never loginMyUser.
                        showShortToast(message);
                    }
                });
    }

    /**
     * Sends the same device details tagged with the saved UserId. The reply and any error are
     * ignored, so nothing on screen changes.
     */
    private void uppMyUser(String imei, String oaid, String operator, String network) {
        String systemModel = AppUtils.getSystemModel();
        Map<String, String> map = new HashMap<String, String>();
        map.put("adModel", "");
        map.put("imei", "" + imei);
        map.put("location", "");
        map.put("mobileModel", "" + systemModel);
        map.put("network", "" + network);
        map.put("oaid", "" + oaid);
        map.put("operator", "" + operator);
        map.put("sysType", "1");
        map.put("sysVersion", "" + AppUtils.getVersionNameInfo(mContext));
        map.put("userId", "" + SharedPrefsUtils.getValue("UserId"));

        LogUtils.logd("更新登录：" + map);

        Api.getDefault(Api.HOST_MOVEMENT)
                .requestUppLogin(Api.getCacheControl(), map)
                .compose(RxSchedulers.<UppUserEntity>io_main())
                .compose(this.<UppUserEntity>bindToLife())
                .subscribe(new MyRxSubscriber<UppUserEntity>(mContext, "加载中", false) {

                    @Override
                    protected void _onNext(UppUserEntity data) {

                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    /**
     * Loads the chest glow animation and runs it on bxGuangImg with a linear interpolator, so each
     * cycle moves at constant speed.
     */
    private void setChestAnimation() {
        animation = AnimationUtils.loadAnimation(getActivity(), R.anim.img_animation);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        bxGuangImg.startAnimation(animation);
    }

    /**
     * Set just before an ad is requested and cleared by the ready callback that shows the ad. A
     * ready event with no pending request therefore shows nothing.
     */
    private boolean showAdWhenLoaded;

    /**
     * Sends message 19872 at once and then every 6 seconds. The timer thread only posts messages,
     * so the handling runs on the handler's looper. A second call schedules a second task on the
     * same timer.
     */
    private void setTimerAmation() {
        if (timer == null) {
            timer = new Timer();
        }
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // A fresh Message each tick, because a Message still in the queue cannot be sent
                // again.
                Message message = new Message();
                message.what = 19872;
                handler.sendMessage(message);
            }
        }, 0, 6 * 1000);
    }

    /**
     * Rechecks notifications on every resume, so coming back from the settings page opened by
     * tz_open_tv hides the banner once notifications are on.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!AppUtils.isNotificationEnabled(getActivity())) {
            AppUtils.setMyViewIsVisibity(mainConsLayout);
        } else {
            AppUtils.setMyViewIsGone(mainConsLayout);
        }
    }

    /**
     * Fires when the host switches tabs by show and hide. Becoming visible reloads the bubbles,
     * gold and sign status, but only once a UserId is saved.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (!TextUtils.isEmpty(SharedPrefsUtils.getValue("UserId")))
                getInfo();
        }
    }

    /**
     * Releases what the fragment started: the pedometer binding, the frame animation if running,
     * queued handler messages and the repeating timer. Clearing the queue keeps a pending ad load
     * or tick from running on a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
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

    /**
     * A single handler for every tappable view on the tab, dispatched on the view id.
     */
    @OnClick({R.id.tz_open_tv, R.id.tz_close_img, R.id.main_lj_btn0, R.id.main_b_layout0, R.id.main_lingqu_layout, R.id.main_fg_b_layout1,
            R.id.main_fg_b_layout0, R.id.main_fg_b_layout3,
            R.id.main_fg_b_layout2, R.id.main_lj_btn3, R.id.main_lj_btn1, R.id.main_lj_btn2, R.id.main_fg_chest, R.id.main_fg_guize_layout, R.id.mian_fg_sign})
    public void mainOnClick(View view) {
        switch (view.getId()) {
            // Opens sign-in only when the last status reply had signing on. A null signData means
            // the status has not loaded yet, and the tap does nothing.
            case R.id.mian_fg_sign:
                if (signData != null) {
                    if (signData.getSignStatus() == 1) {//签到任务
                        showSignInDialog();
                    }
                }

                break;
            case R.id.main_fg_guize_layout:
                showRuleDialog();
                break;
            case R.id.main_fg_chest:
                // Reads the time left from the countdown itself. When boxTime was not positive the
                // countdown is never started and reads all zeros, so the chest is claimable at
                // once.
                int hours = remainTime.getHour();
                int minutes = remainTime.getMinute();
                int seconds = remainTime.getSecond();

                if (minutes == 0 && seconds == 0 && hours == 0) {

                    LogUtils.logd("宝箱类型：" + boxType);

                    // Type 2 claims at once. Type 3 first shows the convert ad and claims in the
                    // ad callback through adReward 8. Any other type, or none loaded yet, does nothing.
                    if (boxType != null && boxType == 2) {//点击
                        clickBox();
                    } else if (boxType != null && boxType == 3) {//广告
                        adReward = 8;
                        showAdWhenLoaded = true;
                        initJiLiOrFullAdOnShow(jifenAdCode1, jifenAdType1, true, 2, "" + topCenterId);
                    }

                } else {
                    showShortToast("时间未到,暂无法领取");
                }
                break;
            // Each entry tile and its button open the same screen by route.
            case R.id.main_fg_b_layout0://抽奖
            case R.id.main_lj_btn0:
                startActivity("/main/LotteryActivity");
                break;
            case R.id.main_fg_b_layout1:
            case R.id.main_lj_btn1:
                startActivity("/main/RedEnvelopActivity");
                break;
            case R.id.main_fg_b_layout2:
            case R.id.main_lj_btn2:
                startActivity("/main/LotteryPhoneActivity");
                break;
            case R.id.main_fg_b_layout3:
            case R.id.main_lj_btn3:
                startActivity("/main/ScratchCardActivity");
                break;
            case R.id.main_lingqu_layout:
                // The step reward requires mNumTv to hold only digits, because parseInt throws on
                // any other non-empty text.
                buShuTrim = mNumTv.getText().toString().trim();
                if (!TextUtils.isEmpty(buShuTrim)) {
                    if (Integer.parseInt(buShuTrim) > 0) {
                        // A checkStatus of 1 withholds the step reward. The other claim paths
                        // handle it differently: an ad bubble is claimed without the ad, and the
                        // chest does not check it.
                        if (!TextUtils.equals(SharedPrefsUtils.getValue("checkStatus"), "1")) {//审核
                            adReward = 1;
                            showAdWhenLoaded = true;
                            setAdId2("" + topCenterId);
                            // The 15 passed here goes to AdShowUtils alongside the convert-ad
                            // code, type and id; the ad callbacks then send the claim through
                            // adReward 1.
                            initJiLiOrFullAdOnShow(jifenAdCode1, jifenAdType1, true, 15, "" + topCenterId);
                        } else {
                            showShortToast("暂无金币可获取");
                        }
                    } else {
                        showShortToast("您今天的步数不够哦,再走走吧");
                    }
                } else {
                    showShortToast("暂无金币可获取");
                }
                break;
            case R.id.tz_close_img:
                AppUtils.setMyViewIsGone(mainConsLayout);
                break;
            case R.id.tz_open_tv:
                // Opens this app's details page in system settings so the user can enable
                // notifications. NEW_TASK makes the settings screen start in its own task.
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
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
        }
    }


    /**
     * Shows the fixed rules text, which back or a tap outside can close. By that text, 5,000 steps
     * are worth 100 gold, and the daily cap of 1000 gold is reached at 50,000 steps.
     */
    private void showRuleDialog() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("dialog_back", true);
        bundle.putBoolean("dialog_cancelable_touch_out_side", true);
        String remarkVal = "" + "" +
                "1、每小时会随机产生限时金币奖励.\n" +
                "2、气泡可以直接开出随机金币，或者需要看广告才可领取的金币.\n" +
                "3、气泡不领取不会消失.\n" +
                "4、所有的气泡有上限为4个.\n" +
                "5、步数奖励每天产生的金币上限为：1000个，50步：1金币，可以多次领取，超过后不再产生.";
        bundle.putString("remarkVal", remarkVal);
        RuleDialog rulerDialog = RuleDialog.newInstance(RuleDialog.class, bundle);
        rulerDialog.show(getFragmentManager(), RuleDialog.class.getName());
    }

    /**
     * Skips the balance request until a UserId is saved, so the balance is not fetched before
     * login.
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

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    /**
     * Registers the full-screen and rewarded ad callbacks, which turn ready and finished events
     * into ad display and into the claim chosen by adReward.
     */
    @Override
    protected void initData() {
        initFullOrJiLiAdInfo();
    }

    /**
     * Full reload: the bubbles and the chest together, the gold balance once logged in, and the
     * sign status, which may open the sign-in dialog by itself. The three requests are independent
     * and may return in any order.
     */
    private void getInfo() {
        getBubbleInfo(true, true);
        getGoldVal();
        getSignStatus();
    }


    private AnimationDrawable animationDrawable;

    /**
     * Ends the pull-to-refresh spinner with a 1000 ms delay. The ad-config and sign-status replies
     * call it on both success and error.
     */
    private void closeRef() {
        if (topSwf != null)
            topSwf.finishRefresh(1000);

    }

    private int firstRunDialog = -1;
    /**
     * Lets getSignStatus open the sign-in dialog by itself only once, until the dialog's button
     * sets it back to true.
     */
    private boolean canAutoShowSignIn = true;
    /**
     * Allows the new-user dialog. It is cleared when that dialog shows and set again when its
     * button is pressed.
     */
    private boolean isHongbao = true;
    /**
     * True while a first-login request is in flight. loginMyUser checks and sets it, and both
     * reply paths clear it.
     */
    private boolean isLogin;

    /**
     * Welcome dialog that back and outside taps cannot close, so only its button dismisses it;
     * that button sets isHongbao back to true.
     */
    private void showNewUserInfo() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("dialog_back", false);
        bundle.putBoolean("dialog_cancelable_touch_out_side", false);
        NewUserResultDialog dialog = NewUserResultDialog.newInstance(NewUserResultDialog.class, bundle);
        dialog.show(getFragmentManager(), NewUserResultDialog.class.getName());
        dialog.setYesOnclickListener(new NewUserResultDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                isHongbao = true;
            }
        });
    }

    /**
     * Shows a dialog that cannot be cancelled. After 3000 ms the timer task queues an ad through
     * showVideos, closes the dialog and cancels the timer, so the timer's thread ends after that
     * single run.
     */
    private void showJiFenDialog() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("dialog_back", false);
        bundle.putBoolean("dialog_cancelable_touch_out_side", false);
        InRusult2Dialog cdialog = InRusult2Dialog.newInstance(InRusult2Dialog.class, bundle);
        cdialog.show(getFragmentManager(), InRusult2Dialog.class.getName());

        final Timer t = new Timer();
        t.schedule(new TimerTask() {
            public void run() {
                showVideos();
                cdialog.dismiss();
                t.cancel();
            }
        }, 3000);// 设定指定的时间time,此处为3000毫秒

    }

    /**
     * adReward 6 matches no reward branch, so finishing this ad claims nothing.
     */
    private void showVideos() {
        adReward = 6;
        // Message 0 goes through MyHandler, so the ad load runs on the handler's looper instead of
        // the caller's thread, such as the timer thread in showJiFenDialog.
        Message message = new Message();
        message.what = 0;
        handler.sendMessage(message);
    }

    /**
     * Result dialog that cannot be cancelled; its button only closes it.
     */
    private void showGoldTwoDialog() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("dialog_back", false);
        bundle.putBoolean("dialog_cancelable_touch_out_side", false);

        InRusultDialog cdialog = InRusultDialog.newInstance(InRusultDialog.class, bundle);
        cdialog.show(getFragmentManager(), InRusultDialog.class.getName());
        cdialog.setYesOnclickListener(new InRusultDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                cdialog.dismiss();
            }
        });

    }

    /**
     * Null until a sign-in succeeds during this fragment's lifetime.
     */
    private String fbId;


    /**
     * Passes signData to the dialog. Only myPd 0 sends the sign request, and any other choice
     * just closes. canAutoShowSignIn returns to true either way.
     */
    private void showSignInDialog() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("dialog_back", true);
        bundle.putBoolean("dialog_cancelable_touch_out_side", true);
        bundle.putSerializable("mySignData", signData);
        SignInDialog cdialog = SignInDialog.newInstance(SignInDialog.class, bundle);
        cdialog.show(getFragmentManager(), SignInDialog.class.getName());
        cdialog.setYesOnclickListener(new SignInDialog.onYesOnclickListener() {
            @Override
            public void onYesClick(int myPd) {
                cdialog.dismiss();
                canAutoShowSignIn = true;
                if (myPd == 0) {
                    UserSign();
                }
            }
        });
    }

    /**
     * Cash sign-in result that cannot be cancelled. Its button closes it and opens the red
     * envelope screen, and flag 1 is handed to the dialog in the bundle.
     */
    private void showXianJin(String goldMoney) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("dialog_back", false);
        bundle.putBoolean("dialog_cancelable_touch_out_side", false);
        bundle.putString("goldMoney", "" + goldMoney);
        bundle.putString("flag", "" + 1);
        RedEnvelopeXianJinResultDialog dialog = RedEnvelopeXianJinResultDialog.newInstance(RedEnvelopeXianJinResultDialog.class, bundle);
        dialog.show(getFragmentManager(), RedEnvelopeXianJinResultDialog.class.getName());
        dialog.setYesOnclickListener(new RedEnvelopeXianJinResultDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                dialog.dismiss();
                startActivity("/main/RedEnvelopActivity");
            }
        });
    }

    /**
     * Gold sign-in result. Its button offers doubling through the default doubling slot unless
     * checkStatus is 1, and that slot is read from the preferences saved by getDefatltAd, possibly
     * in an earlier session.
     */
    private void showSignInResultDialog(String signGold) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("dialog_back", false);
        bundle.putBoolean("dialog_cancelable_touch_out_side", false);
        bundle.putString("signGold", "" + signGold);
        SignInRusultDialog cdialog = SignInRusultDialog.newInstance(SignInRusultDialog.class, bundle);
        cdialog.show(getFragmentManager(), SignInRusultDialog.class.getName());
        cdialog.setYesOnclickListener(new SignInRusultDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                cdialog.dismiss();
                if (!TextUtils.equals(SharedPrefsUtils.getValue("checkStatus"), "1")) {
                    // Passes the type first and the code second, matching initGuangao22's
                    // parameters, which reorders them to code then type for
                    // initJiLiOrFullAdOnShow.
                    initGuangao22("" + SharedPrefsUtils.getValue("DefaultJiOrXiliuAdType"), "" + SharedPrefsUtils.getValue("DefaultJiOrXiliuAdCode"));
                } else {
                    showShortToast("暂无翻倍机会");
                }


            }
        });
    }

    /**
     * adReward 2 makes the finished ad call douableJin with the fbId from UserSign, so this must
     * follow a successful sign.
     */
    private void initGuangao22(String jifenAdType, String jiadCode) {
        adReward = 2;
        showAdWhenLoaded = true;

        String doubleAdId = SharedPrefsUtils.getValue("DefaultJiOrXiliuAdId");
        setAdId2("" + doubleAdId);

        // The 19 passed here goes to AdShowUtils with the doubling slot's code, type and id.
        initJiLiOrFullAdOnShow(jiadCode, jifenAdType, true, 19, "" + doubleAdId);
    }

    /**
     * Last sign status from the server, also handed to the sign-in dialog. It is null until
     * getSignStatus succeeds.
     */
    private SignStatusEntity.DataBean signData;

    /**
     * Loads the ad slot config. The bottom slot is shown at once in mExpressContainer unless
     * checkStatus is 1, the convert slot fills the fields shared by the ad claims, and the screen
     * slot is saved under the ChaPing keys. A reply with code 1 must include all three slots,
     * because none of them is null-checked.
     */
    private void getCountAdInfo() {
        TreeMap<String, String> params = new TreeMap<>();
        LogUtils.logd("参数：" + params);
        Api.getDefault(Api.HOST_MOVEMENT)
                .requestAdInfos(Api.getCacheControl(), params)
                .compose(RxSchedulers.<OperationAdEntity>io_main())
                .compose(this.<OperationAdEntity>bindToLife())
                .subscribe(new MyRxSubscriber<OperationAdEntity>(mContext, "加载中", false) {

                    @Override
                    protected void _onNext(OperationAdEntity data) {
                        // Stops the refresh spinner whatever the reply holds.
                        closeRef();
                        if (data != null) {
                            if (data.getCode() == 1) {
                                OperationAdEntity.DataBean dataData = data.getData();

                                OperationAdEntity.DataBean.IndexBottomAdBean indexBottomAd = dataData.getIndexBottomAd();

                                String adCode = indexBottomAd.getAdCode();
                                int adType = indexBottomAd.getAdType();
                                bottomAdId = indexBottomAd.getId();

                                if (!TextUtils.equals(SharedPrefsUtils.getValue("checkStatus"), "1")) {
                                    setAdId("" + bottomAdId);
                                    initBannerOrXinXiLiuAd(adCode, adType, 14, mExpressContainer, "" + bottomAdId);
                                }

                                OperationAdEntity.DataBean.ConvertAdBean convertAd = dataData.getConvertAd();
                                // Until this runs, a claim that taps through requests its ad with
                                // a null code, type 0 and id 0.
                                jifenAdCode1 = convertAd.getAdCode();
                                jifenAdType1 = convertAd.getAdType();
                                topCenterId = convertAd.getId();

                                OperationAdEntity.DataBean.ScreenAdBean screenAd = dataData.getScreenAd();

                                String screenAdCode = screenAd.getAdCode();
                                Integer screenAdType = screenAd.getAdType();
                                Integer screenAdId = screenAd.getId();

                                SharedPrefsUtils.putValue("ChaPingCode", "" + screenAdCode);
                                SharedPrefsUtils.putValue("ChaPingType", "" + screenAdType);
                                SharedPrefsUtils.putValue("ChaPingId", "" + screenAdId);


                            }
                        }

                    }

                    @Override
                    protected void _onError(String message) {
                        closeRef();
                    }
                });
    }

    private int bottomAdId;
    private TTNativeExpressAd mTTAd;
    /**
     * Holds the bottom feed or banner ad built from the getCountAdInfo reply.
     */
    @BindView(R.id.express_container)
    FrameLayout mExpressContainer;

    /**
     * Registers the callbacks for both ad kinds. Full-screen ads report 4 when ready and 2 when
     * finished. Rewarded ads report 2 when ready and 3 when finished. showAdWhenLoaded makes a ready ad
     * show only when a click asked for one, and only once per request.
     */
    private void initFullOrJiLiAdInfo() {

        adShowUtils.onFullOnclickListener(new AdShowUtils.onFullOnclickListener() {
            @Override
            public void onFullClick(int id) {
                // The full-screen ad has finished, so the claim chosen by adReward is sent. Values
                // not listed here, such as -1 and 6, send nothing.
                if (id == 2) {

                    if (adReward == 1) {
                        getAddGold();
                    } else if (adReward == 2) {//金币翻倍
                        douableJin("" + fbId, 1);
                    } else if (adReward == 8) {//宝箱
                        clickBox();
                    } else if (adReward == 9) {

                        claimPaoPao(myPpType);

                    }
                } else if (id == 4) {
                    if (showAdWhenLoaded) {
                        adShowUtils.showFullVideo();
                        showAdWhenLoaded = false;
                    }

                }
            }
        });

        adShowUtils.onJiLiOnclickListener(new AdShowUtils.onJiLiOnclickListener() {
            @Override
            public void onJiLiClick(int id) {
                if (id == 2) {
                    if (showAdWhenLoaded) {
                        adShowUtils.showJiLiAd();
                        showAdWhenLoaded = false;
                    }
                } else if (id == 3) {

                    // Same dispatch as the full-screen finish branch, so a claim behaves alike
                    // whichever ad kind the convert slot serves.
                    if (adReward == 1) {
                        getAddGold();
                    } else if (adReward == 2) {//金币翻倍
                        douableJin("" + fbId, 1);
                    } else if (adReward == 8) {//宝箱
                        clickBox();
                    } else if (adReward == 9) {

                        claimPaoPao(myPpType);

                    }

                }
            }
        });

    }

    /**
     * Sends recordId and shows the amount the server returns.
     */
    private void douableJin(String recordId, int fbId) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("id", "" + recordId);
        LogUtils.logd("参数：" + params);
        Api.getDefault(Api.HOST_MOVEMENT)
                .requestDouableMoney(Api.getCacheControl(), params)
                .compose(RxSchedulers.<DouableMoneyEntity>io_main())
                .compose(this.<DouableMoneyEntity>bindToLife())
                .subscribe(new MyRxSubscriber<DouableMoneyEntity>(mContext, "加载中", false) {

                    @Override
                    protected void _onNext(DouableMoneyEntity data) {
                        if (data != null) {
                            if (data.getCode() == 1) {
                                DouableMoneyEntity.DataBean dataData = data.getData();
                                // A reply with code 1 must include data. The amount shown is what
                                // the server returns; nothing is computed here.
                                int amount = dataData.getAmount();

                                showGoldResult("" + amount);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }

                });


    }

    /**
     * Claims gold for the step count now on screen. The server decides the amount, and a success
     * shows it and reloads the balance. A code other than 1 shows the server's message instead.
     */
    private void getAddGold() {
        String stepNumber = mNumTv.getText().toString().trim();
        TreeMap<String, String> params = new TreeMap<>();
        params.put("stepNumber", "" + stepNumber);
        LogUtils.logd("获取金币参数：" + params);
        Api.getDefault(Api.HOST_MOVEMENT)
                .requestMainAddGold(Api.getCacheControl(), params)
                .compose(RxSchedulers.<mainAddGoldEntity>io_main())
                .compose(this.<mainAddGoldEntity>bindToLife())
                .subscribe(new MyRxSubscriber<mainAddGoldEntity>(mContext, "加载中", true) {

                    @Override
                    protected void _onNext(mainAddGoldEntity data) {
                        if (data != null) {
                            if (data.getCode() == 1) {
                                mainAddGoldEntity.DataBean dataData = data.getData();
                                String amount = "" + dataData.getAmount();
                                showGoldResult(amount);

                                getGoldVal();

                            } else {
                                showShortToast("" + data.getMsg());
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }

                });
    }


    /**
     * Shared result dialog for the gold claims. It also starts a balance reload, so the balance is
     * refreshed whenever a result is shown.
     */
    private void showGoldResult(String goldMoney) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("dialog_back", false);
        bundle.putBoolean("dialog_cancelable_touch_out_side", false);

        bundle.putString("goldMoney", "" + goldMoney);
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
     * Animates the balance from the number on screen to the server's coin count. The animation
     * starts from the shown value with 1000 as the last argument when that value is positive, and
     * otherwise from 0 with 1500. For example, showing 120 with coin 150.7 counts from 120 to 150,
     * because the cast drops the fraction. A coin of 0 or less, or empty text, leaves the view
     * unchanged.
     */
    private void getGoldInfo() {
        TreeMap<String, String> params = new TreeMap<>();
        LogUtils.logd("参数：" + params);
        Api.getDefault(Api.HOST_MOVEMENT)
                .requestMineInfo(Api.getCacheControl(), params)
                .compose(RxSchedulers.<MineEntity>io_main())
                .compose(this.<MineEntity>bindToLife())
                .subscribe(new MyRxSubscriber<MineEntity>(mContext, "加载中", false) {

                    @Override
                    protected void _onNext(MineEntity data) {
                        if (data != null) {
                            MineEntity.DataBean dataData = data.getData();
                            if (dataData != null) {
                                double coin = dataData.getCoin();
                                String formatCoin = dataData.getFormatCoin();
                                if (coin > 0) {
                                    String trim = moneyGoldTv.getText().toString().trim();
                                    if (!TextUtils.isEmpty(trim)) {
                                        // The view text must be a plain integer here, because
                                        // parseInt throws on anything else that is non-empty.
                                        int shownGold = Integer.parseInt(trim);
                                        if (shownGold > 0) {
                                            AppUtils.autoIncrement(moneyGoldTv, shownGold, (int) coin, 1000);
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


    /**
     * Opens the sign-in dialog by itself only when all of these hold: signing is on (signStatus
     * 1), today is unsigned (todayStatus 0), the new-user dialog has not shown (firstRunDialog != 1), and
     * canAutoShowSignIn still allows it. firstRunDialog becomes 2 whenever signing is on, even on days already signed,
     * which keeps the new-user dialog from appearing afterwards.
     */
    private void getSignStatus() {
        TreeMap<String, String> params = new TreeMap<>();
        LogUtils.logd("参数：" + params);
        Api.getDefault(Api.HOST_MOVEMENT)
                .requestSignStatus(Api.getCacheControl(), params)
                .compose(RxSchedulers.<SignStatusEntity>io_main())
                .compose(this.<SignStatusEntity>bindToLife())
                .subscribe(new MyRxSubscriber<SignStatusEntity>(mContext, "加载中", false) {

                    @Override
                    protected void _onNext(SignStatusEntity data) {
                        // Ends the pull-to-refresh started by getInfo, on success and error alike.
                        closeRef();
                        if (data != null) {
                            if (data.getCode() == 1) {
                                // Kept even when the dialog is not opened automatically, so a
                                // later tap on the sign button can still open it.
                                signData = data.getData();
                                if (signData != null) {
                                    if (signData.getSignStatus() == 1) {
                                        if (firstRunDialog != 1) {
                                            firstRunDialog = 2;
                                            if (signData.getTodayStatus() == 0) {
                                                if (canAutoShowSignIn) {
                                                    canAutoShowSignIn = false;
                                                    showSignInDialog();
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

    /**
     * Signs today. recordType 1 is gold and offers doubling. recordType 2 is cash and leads to the
     * red envelope screen. fbId keeps the record id, which douableJin sends once the doubling ad
     * finishes. The status is reloaded afterwards so signData reflects the signed day.
     */
    private void UserSign() {
        TreeMap<String, String> params = new TreeMap<>();
        LogUtils.logd("参数：" + params);
        Api.getDefault(Api.HOST_MOVEMENT)
                .requestSign(Api.getCacheControl(), params)
                .compose(RxSchedulers.<SignEntity>io_main())
                .compose(this.<SignEntity>bindToLife())
                .subscribe(new MyRxSubscriber<SignEntity>(mContext, "签到中", true) {

                    @Override
                    protected void _onNext(SignEntity data) {
                        if (data != null) {
                            if (data.getCode() == 1) {
                                // A reply with code 1 must include data and userRecord. A
                                // recordType other than 1 or 2 shows no dialog but still reloads
                                // the status.
                                fbId = "" + data.getData().getUserRecord().getId();
                                int signGold = data.getData().getUserRecord().getAmount();
                                int recordType = data.getData().getUserRecord().getRecordType();

                                if (recordType == 1) {
                                    showSignInResultDialog("" + signGold);
                                } else if (recordType == 2) {
                                    showXianJin("" + signGold);
                                }
                                // canAutoShowSignIn was set back to true before this request, so
                                // the dialog opens again only if the reloaded status still reports
                                // today as unsigned.
                                getSignStatus();
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    /**
     * Saves the default slots to preferences as text. The bottom slot goes under the
     * DefaultBottomAd keys and the doubling slot under the DefaultJiOrXiliuAd keys, which
     * showSignInResultDialog and initGuangao22 read back. A reply with code 1 must include both
     * slots.
     */
    private void getDefatltAd() {
        TreeMap<String, String> params = new TreeMap<>();
        LogUtils.logd("参数：" + params);
        Api.getDefault(Api.HOST_MOVEMENT)
                .requestDefaultAd(Api.getCacheControl(), params)
                .compose(RxSchedulers.<DefaultAdEntity>io_main())
                .compose(this.<DefaultAdEntity>bindToLife())
                .subscribe(new MyRxSubscriber<DefaultAdEntity>(mContext, "加载中", false) {

                    @Override
                    protected void _onNext(DefaultAdEntity data) {
                        closeRef();
                        if (data != null) {
                            if (data.getCode() == 1) {
                                DefaultAdEntity.DataBean dataData = data.getData();
                                DefaultAdEntity.DataBean.BottomAdBean bottomAd = dataData.getBottomAd();

                                int adType = bottomAd.getAdType();
                                String adCode = bottomAd.getAdCode();
                                Integer adId = bottomAd.getId();


                                SharedPrefsUtils.putValue("DefaultBottomAd", "" + adCode);
                                SharedPrefsUtils.putValue("DefaultBottomAdType", "" + adType);
                                SharedPrefsUtils.putValue("DefaultBottomAdId", "" + adId);


                                DefaultAdEntity.DataBean.DoubleAdBean doubleAd = dataData.getDoubleAd();

                                int doubleAdType = doubleAd.getAdType();
                                String doubleAdCode = doubleAd.getAdCode();
                                Integer doubleAdId = doubleAd.getId();

                                SharedPrefsUtils.putValue("DefaultJiOrXiliuAdCode", "" + doubleAdCode);
                                SharedPrefsUtils.putValue("DefaultJiOrXiliuAdType", "" + doubleAdType);
                                SharedPrefsUtils.putValue("DefaultJiOrXiliuAdId", "" + doubleAdId);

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
     * Chest reward from the last chest reload. The amount shown after a claim comes from
     * clickBox's own reply instead.
     */
    private Double boxAmount;

    /**
     * isOnloadpp refreshes the four bubbles and isOnLoadBox refreshes the chest. bubbleId updates
     * either way. Each claim reloads only the part it changed: clickBox passes (false, true) and
     * claimPaoPao passes (true, false).
     */
    private void getBubbleInfo(boolean isOnloadpp, boolean isOnLoadBox) {
        TreeMap<String, String> params = new TreeMap<>();
        LogUtils.logd("参数：" + params);
        Api.getDefault(Api.HOST_MOVEMENT)
                .requestBubbleInfo(Api.getCacheControl(), params)
                .compose(RxSchedulers.<BubbleInfoEntity>io_main())
                .compose(this.<BubbleInfoEntity>bindToLife())
                .subscribe(new MyRxSubscriber<BubbleInfoEntity>(mContext, "加载中", false) {

                    @Override
                    protected void _onNext(BubbleInfoEntity data) {
                        if (data != null) {
                            if (data.getCode() == 1) {
                                // Both the chest and the bubble claims send this id, so even a
                                // chest-only reload refreshes it.
                                bubbleId = data.getData().getId();

                                if (isOnLoadBox) {
                                    // A reply with code 1 must include the bubble box, and boxTime
                                    // must not be null, because the test below unboxes it.
                                    boxTime = data.getData().getBubbleBox().getBoxTime();
                                    boxType = data.getData().getBubbleBox().getBoxType();
                                    boxAmount = data.getData().getBubbleBox().getBoxAmount();

                                    // For example, boxTime 90000 counts down 90 seconds, since
                                    // CountdownView.start takes milliseconds, while 0 shows the
                                    // ready text at once.
                                    if (boxTime > 0) {
                                        AppUtils.setMyViewIsGone(remainTimeTvs);
                                        AppUtils.setMyViewIsVisibity(remainTime);
                                        remainTime.start(boxTime);
                                    } else {
                                        AppUtils.setMyViewIsVisibity(remainTimeTvs);
                                        AppUtils.setMyViewIsGone(remainTime);
                                    }
                                }


                                if (isOnloadpp) {
                                    List<BubbleInfoEntity.DataBean.BubbleDTOListBean> bubbleDTOList = data.getData().getBubbleDTOList();
                                    if (bubbleDTOList != null) {
                                        // With fewer than four entries the views and stored beans
                                        // keep their old values, but the tap listeners are still
                                        // set again.
                                        setMainBubble(bubbleDTOList);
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

    private BubbleInfoEntity.DataBean.BubbleDTOListBean bubbleDTOListBean0;
    private BubbleInfoEntity.DataBean.BubbleDTOListBean bubbleDTOListBean1;
    private BubbleInfoEntity.DataBean.BubbleDTOListBean bubbleDTOListBean2;
    private BubbleInfoEntity.DataBean.BubbleDTOListBean bubbleDTOListBean3;

    /**
     * Fills the four bubble views from the first four entries and stores those entries, so a tap
     * knows each bubble's type. Only type 5 shows its amount, and every other type shows a
     * question mark. AppUtils.getTypes turns the type into the color argument of each Water. Each
     * call sets the tap listeners again, replacing the previous ones.
     */
    private void setMainBubble(List<BubbleInfoEntity.DataBean.BubbleDTOListBean> bubbleDTOList) {
        if (bubbleDTOList.size() >= 4) {
            bubbleDTOListBean0 = bubbleDTOList.get(0);
            bubbleDTOListBean1 = bubbleDTOList.get(1);
            bubbleDTOListBean2 = bubbleDTOList.get(2);
            bubbleDTOListBean3 = bubbleDTOList.get(3);


            Integer bubbleType0 = bubbleDTOListBean0.getBubbleType();
            String types0 = AppUtils.getTypes(bubbleType0);
            Double bubbleAmount0 = bubbleDTOListBean0.getBubbleAmount();

            Integer bubbleType1 = bubbleDTOListBean1.getBubbleType();
            String types1 = AppUtils.getTypes(bubbleType1);
            Double bubbleAmount1 = bubbleDTOListBean1.getBubbleAmount();

            Integer bubbleType2 = bubbleDTOListBean2.getBubbleType();
            String types2 = AppUtils.getTypes(bubbleType2);
            Double bubbleAmount2 = bubbleDTOListBean2.getBubbleAmount();

            Integer bubbleType3 = bubbleDTOListBean3.getBubbleType();
            String types3 = AppUtils.getTypes(bubbleType3);
            Double bubbleAmount3 = bubbleDTOListBean3.getBubbleAmount();


            // Each entry must carry a type, because the != test unboxes it. For example, type 5
            // with amount 12.0 shows 12.0, while type 6 shows ?.
            if (bubbleType0 != 5) {
                mWaterView.setWaters(getNumVal("?", "" + types0));
            } else {
                mWaterView.setWaters(getNumVal("" + bubbleAmount0, "" + types0));
            }


            if (bubbleType1 != 5) {
                mWaterView2.setWaters(getNumVal("?", "" + types1));
            } else {
                mWaterView2.setWaters(getNumVal("" + bubbleAmount1, types1));
            }


            if (bubbleType2 != 5) {
                mWaterView3.setWaters(getNumVal("?", types2));
            } else {
                mWaterView3.setWaters(getNumVal("" + bubbleAmount2, types2));
            }


            if (bubbleType3 != 5) {
                mWaterView4.setWaters(getNumVal("?", types3));
            } else {
                mWaterView4.setWaters(getNumVal("" + bubbleAmount3, types3));
            }

        }
        // Each listener reads its bean when tapped, so it acts on the latest loaded entry. The
        // null check covers a tap that comes before a list of four has loaded.
        mWaterView.setYesOnclickListener(new WaterView.onYesOnclickListener() {
            @Override
            public void onYesClick(String get, int num) {
                if (bubbleDTOListBean0 != null) {
                    Integer bubbleType = bubbleDTOListBean0.getBubbleType();
                    clickPaoPao("" + bubbleType);
                }
            }
        });
        mWaterView2.setYesOnclickListener(new WaterView.onYesOnclickListener() {
            @Override
            public void onYesClick(String get, int num) {
                if (bubbleDTOListBean1 != null) {
                    Integer bubbleType = bubbleDTOListBean1.getBubbleType();
                    clickPaoPao("" + bubbleType);
                }
            }
        });
        mWaterView3.setYesOnclickListener(new WaterView.onYesOnclickListener() {
            @Override
            public void onYesClick(String get, int num) {
                if (bubbleDTOListBean2 != null) {
                    Integer bubbleType = bubbleDTOListBean2.getBubbleType();
                    clickPaoPao("" + bubbleType);
                }
            }
        });
        mWaterView4.setYesOnclickListener(new WaterView.onYesOnclickListener() {
            @Override
            public void onYesClick(String get, int num) {
                if (bubbleDTOListBean3 != null) {
                    Integer bubbleType = bubbleDTOListBean3.getBubbleType();
                    clickPaoPao("" + bubbleType);
                }
            }
        });
    }

    /**
     * Wraps one label and one color into the single-element list that WaterView.setWaters takes.
     * The loop runs once, with index 0.
     */
    private List<Water> getNumVal(String num, String color) {
        List<Water> data = new ArrayList<>();
        for (int i = 0; i < 1; i++) {
            data.add(new Water(i, num, color));
        }
        return data;
    }

    /**
     * Claims the chest by sending bubbleId. A success shows the amount and reloads only the chest,
     * leaving the bubbles as they are.
     */
    private void clickBox() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("id", "" + bubbleId);
        LogUtils.logd("参数：" + params);
        Api.getDefault(Api.HOST_MOVEMENT)
                .requestClickBox(Api.getCacheControl(), params)
                .compose(RxSchedulers.<ClickBoxEntity>io_main())
                .compose(this.<ClickBoxEntity>bindToLife())
                .subscribe(new MyRxSubscriber<ClickBoxEntity>(mContext, "领取中", true) {

                    @Override
                    protected void _onNext(ClickBoxEntity data) {
                        if (data != null) {
                            if (data.getCode() == 1) {
                                ClickBoxEntity.DataBean dataData = data.getData();
                                if (dataData != null) {
                                    Double amount = dataData.getAmount();
                                    showGoldResult("" + amount);
                                    getBubbleInfo(false, true);
                                }
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    private String myPpType;

    /**
     * Routes a bubble tap by its type. Types 0 to 3 open the same screens as the tiles, 4 switches
     * the host to its game tab, and 5 and 7 claim at once. Type 6 claims after the convert ad
     * unless checkStatus is 1, and any other type does nothing.
     */
    private void clickPaoPao(String bubbleType) {
        LogUtils.logd("类型99：" + bubbleType);
        switch (bubbleType) {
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
                ((MainActivity) getActivity()).toGameFg();
                break;
            case "5":
                claimPaoPao(bubbleType);
                break;
            case "6":
                if (!TextUtils.equals(SharedPrefsUtils.getValue("checkStatus"), "1")) {
                    showShortToast("观看广告后可领取奖励");
                    adReward = 9;
                    showAdWhenLoaded = true;
                    // Kept so the ad callback claims the same bubble type through claimPaoPao.
                    myPpType=bubbleType;
                    setAdId2("" + topCenterId);
                    // The 16 passed here goes to AdShowUtils with the convert-ad fields; the
                    // finish callback then claims through adReward 9.
                    initJiLiOrFullAdOnShow(jifenAdCode1, jifenAdType1, true, 16, "" + topCenterId);
                } else {
                    claimPaoPao(bubbleType);
                }
                break;
            case "7":
                claimPaoPao(bubbleType);
                break;
        }
    }

    /**
     * Sends bubbleId together with the bubble type, and names no bubble position. A success shows
     * the amount and reloads only the bubbles, and a code other than 1 shows the server's message.
     */
    private void claimPaoPao(String bubbleType) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("id", "" + bubbleId);
        params.put("bubbleType", "" + bubbleType);
        LogUtils.logd("参数：" + params);
        Api.getDefault(Api.HOST_MOVEMENT)
                .requestClickPaoPao(Api.getCacheControl(), params)
                .compose(RxSchedulers.<PaoPaoEntity>io_main())
                .compose(this.<PaoPaoEntity>bindToLife())
                .subscribe(new MyRxSubscriber<PaoPaoEntity>(mContext, "领取中", false) {

                    @Override
                    protected void _onNext(PaoPaoEntity data) {
                        if (data != null) {
                            if (data.getCode() == 1) {
                                PaoPaoEntity.DataBean dataData = data.getData();
                                if (dataData != null) {
                                    Double bubbleAmount = dataData.getAmount();
                                    showGoldResult("" + bubbleAmount);
                                    getBubbleInfo(true, false);
                                }
                            } else {
                                showShortToast("" + data.getMsg());
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    private void paopaoResult(String num) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("dialog_back", false);
        bundle.putBoolean("dialog_cancelable_touch_out_side", false);
        bundle.putString("goldMoney", "" + num);
        GoldRusultDialog cdialog = GoldRusultDialog.newInstance(GoldRusultDialog.class, bundle);
        cdialog.show(getFragmentManager(), GoldRusultDialog.class.getName());
        cdialog.setYesOnclickListener(new GoldRusultDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                cdialog.dismiss();
            }
        });
    }

    private void getMoneyInfo() {
        TreeMap<String, String> params = new TreeMap<>();
        LogUtils.logd("参数：" + params);
        Api.getDefault(Api.HOST_MOVEMENT)
                .requestMoneyInfo(Api.getCacheControl(), params)
                .compose(RxSchedulers.<MoneyInfoEntity>io_main())
                .compose(this.<MoneyInfoEntity>bindToLife())
                .subscribe(new MyRxSubscriber<MoneyInfoEntity>(mContext, "加载中", false) {

                    @Override
                    protected void _onNext(MoneyInfoEntity data) {
                        if (data != null) {
                            if (data.getCode() == 1) {
                                MoneyInfoEntity.DataBean dataData = data.getData();
                                Integer aShow = dataData.getShow();
                                if (aShow == 1) {
                                    Double showMoney = dataData.getShowMoney();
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
     * Chains two dialogs that cannot be cancelled: pressing the first one's button closes it and
     * opens the red envelope dialog with the same amount.
     */
    private void showXianJin99(String moneys) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("dialog_back", false);
        bundle.putBoolean("dialog_cancelable_touch_out_side", false);
        RedEnvelopeXianJinDialog dialog = RedEnvelopeXianJinDialog.newInstance(RedEnvelopeXianJinDialog.class, bundle);
        dialog.show(getFragmentManager(), RedEnvelopeXianJinDialog.class.getName());
        dialog.setYesOnclickListener(new RedEnvelopeXianJinDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                dialog.dismiss();
                showRedEnvelopeDialog23("" + moneys);
            }
        });
    }


    private void showRedEnvelopeDialog23(String bigGold) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("dialog_back", false);
        bundle.putBoolean("dialog_cancelable_touch_out_side", false);
        bundle.putString("goldMoney", "" + bigGold);
        RedEnvelopeDialog dialog = RedEnvelopeDialog.newInstance(RedEnvelopeDialog.class, bundle);
        dialog.show(getFragmentManager(), RedEnvelopeDialog.class.getName());
        dialog.setYesOnclickListener(new RedEnvelopeDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
            }
        });
    }


    private void showss() {
    }

    /**
     * Runs posted work on the handler's looper. It reaches the fragment through a WeakReference,
     * so queued messages do not keep a destroyed fragment reachable, and it drops messages once
     * the fragment is gone. Message 0 loads the convert ad, and 19872 comes from setTimerAmation.
     */
    static class MyHandler extends Handler {
        WeakReference<MainFragment> fragmentRef;

        public MyHandler(Looper myLooper, MainFragment fragment) {
            super(myLooper);
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MainFragment fragment = fragmentRef.get();
            if (fragment == null) //null那就不在处理
                return;
            switch (msg.what) {
                case 0:
                    // Reads the convert-ad fields when the message is handled, not when it was
                    // sent, so it uses whatever getCountAdInfo has filled in by then.
                    fragment.initJiLiOrFullAd("" + fragment.jifenAdCode1, fragment.jifenAdType1, true,
                            188, "" + fragment.topCenterId);
                    break;
                case 19872:
                    fragment.showss();
                    break;
            }
        }

    }
}
