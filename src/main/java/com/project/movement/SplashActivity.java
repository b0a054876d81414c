/*
 * Runs the splash screen: on first launch it shows a user-agreement dialog, and once the user
 * accepts it stores that choice and checks with the server for an app update. The server's
 * checkStatus is saved in shared preferences and, after a 1.5 second delay, picks the next screen.
 * That screen is a main screen chosen by channel ("hw" or any other) or the ad screen. A failed or
 * incomplete update response also opens a main screen after the same delay. Two further helpers
 * send device details for a login or a user update; the login stores the token, user id and
 * nickname it receives.
 */
package com.project.movement;

import android.os.Bundle;
import android.text.TextUtils;

import com.project.movement.api.Api;
import com.project.movement.appconfig.ChannelUtil;
import com.project.movement.base.BaseActivity;
import com.project.movement.entity.LoginEntity;
import com.project.movement.entity.UpdateEntity;
import com.project.movement.entity.UppUserEntity;
import com.project.movement.rx.AppManager;
import com.project.movement.rx.MyRxSubscriber;
import com.project.movement.rx.RxSchedulers;
import com.project.movement.util.AppUtils;
import com.project.movement.util.LogUtils;
import com.project.movement.util.SharedPrefsUtils;
import com.project.movement.view.dialog.UserXieYiDialog;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;

/**
 * 闪屏页
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected void initInjector() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.splash_layout;
    }

    @Override
    public void initView() {
        // Sets channel information from the context through ChannelUtil; the routing timers below
        // read ChannelUtil.getChannel and compare it with "hw".
        ChannelUtil.setChannidInfo(mContext);
    }

    @Override
    public void initData() {

        // Any non-empty stored value counts as agreed; the only write shown is the dialog's accept
        // branch in checkUserProtocol.
        String xieYiData = SharedPrefsUtils.getValue("xieyistatus");

        if (TextUtils.isEmpty(xieYiData)) {
            // 尚未同意协议时展示用户协议弹框
            checkUserProtocol();
        } else {
            updateApp();
        }
    }

    /**
     * Posts appType "1" and the current version name, then routes to the next screen from the
     * response. A usable response is code 1 with data; anything else takes the _onError route.
     */
    private void updateApp() {
        Map<String, String> params = new HashMap<>();
        params.put("appType", "1");
        // The "" prefix makes a null version name go out as the text "null".
        params.put("appVersion", "" + AppUtils.getVersionNameInfo(mContext));
        LogUtils.logd("更新："+params);
        Api.getDefault(Api.HOST_MOVEMENT).requestUppApp(Api.getCacheControl(), params)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<UpdateEntity>(mContext, "加载中", false) {
                    @Override
                    protected void _onNext(UpdateEntity resultJson) {
                        // Routing by checkStatus needs the code 1 and data. Any other response
                        // routes as a failed request does.
                        if (resultJson != null) {
                            if (resultJson.getCode() == 1) {
                                UpdateEntity.DataBean dataBean = resultJson.getData();
                                if (dataBean != null) {
                                    final Integer checkStatus = dataBean.getCheckStatus();
                                    // Only exactly 1 stores "1"; every other value stores "0", so
                                    // later readers of checkStatus see just these two strings.
                                    if (checkStatus == 1) {
                                        SharedPrefsUtils.putValue("checkStatus", "1");
                                    } else {
                                        SharedPrefsUtils.putValue("checkStatus", "0");
                                    }
                                    // The 1500 ms timer keeps the splash visible;
                                    // bindUntilEvent(DESTROY) drops the navigation if the activity
                                    // is destroyed first.
                                    Observable.timer(1500, TimeUnit.MILLISECONDS)
                                            .compose(RxSchedulers.io_main())
                                            .compose(bindUntilEvent(ActivityEvent.DESTROY))
                                            .subscribe(new Action1<Long>() {
                                                @Override
                                                public void call(Long aLong) {
                                                    // For example, checkStatus 1 with channel "hw" opens
                                                    // mainActivity, and 1 with any other channel opens
                                                    // mainTwoActivity. Any other checkStatus opens
                                                    // SpAdActivity whatever the channel.
                                                    if (checkStatus == 1) {
                                                        // A null channel becomes "null" after the "" prefix,
                                                        // so it goes to mainTwoActivity.
                                                        if (TextUtils.equals("" + (ChannelUtil.getChannel(mContext)), "hw")) {
                                                            startActivity("/main/mainActivity");
                                                        } else {
                                                            startActivity("/main/mainTwoActivity");
                                                        }
                                                    } else {
                                                        startActivity("/movement/SpAdActivity");
                                                    }
                                                    // Finishing removes the splash from the back stack,
                                                    // so Back from the next screen does not return here.
                                                    finish();
                                                }
                                            });
                                    // Returning here skips the fallback call below, so a
                                    // successful response never also triggers the error route.
                                    return;
                                }

                            }
                        }
                        // Reached when the response is null, its code is not 1, or its data is
                        // null; it passes the server message, or null when there is no response.
                        _onError(resultJson == null ? null : resultJson.getMsg());
                    }

                    @Override
                    protected void _onError(String msg) {
                        // The failure route never opens the ad screen; it picks only between the
                        // two main screens by channel after the same delay.
                        Observable.timer(1500, TimeUnit.MILLISECONDS)
                                .compose(RxSchedulers.io_main())
                                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                                .subscribe(new Action1<Long>() {
                                    @Override
                                    public void call(Long aLong) {
                                        if (TextUtils.equals("" + (ChannelUtil.getChannel(mContext)), "hw")) {
                                            startActivity("/main/mainActivity");
                                        } else {
                                            startActivity("/main/mainTwoActivity");
                                        }
                                        finish();
                                    }
                                });
                    }
                });

    }


    /**
     * Shows the agreement dialog with its back and outside-touch flags set to false, then attaches
     * the accept and decline listeners.
     */
    private void checkUserProtocol() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("dialog_back", false);
        bundle.putBoolean("dialog_cancelable_touch_out_side", false);
        UserXieYiDialog instance = UserXieYiDialog.newInstance(UserXieYiDialog.class, bundle);
        instance.show(getSupportFragmentManager(), UserXieYiDialog.class.getName());
        instance.setYesOnclickListener(new UserXieYiDialog.onYesOnclickListener() {
            @Override
            public void onYesClick(int index) {
                // Index 1 accepts, indices 2 and 3 open ProtocolActivity with proStatus "1" or
                // "2", and any other index does nothing.
                if (index == 1) {
                    // 同意后缓存同意状态
                    SharedPrefsUtils.putValue("xieyistatus", "同意了");
                    updateApp();
                } else {
                    if (index == 2) {
                        // 跳转协议界面
                        Bundle bundle = new Bundle();
                        bundle.putString("proStatus", "1");
                        startActivity("/mine/ProtocolActivity", bundle);
                    } else if (index == 3) {
                        // 跳转协议界面
                        Bundle bundle = new Bundle();
                        bundle.putString("proStatus", "2");
                        startActivity("/mine/ProtocolActivity", bundle);
                    }
                }
            }
        });
        instance.setNoOnclickListener(new UserXieYiDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                // Declining closes every activity tracked by AppManager and then ends the process,
                // so the app cannot be used without agreeing.
                AppManager.getAppManager().finishAllActivity();
                System.exit(0);
            }
        });
    }


    /**
     * Sends device details with an empty userId; null arguments are sent as "null" because of the
     * "" prefix. On code 1 with data it stores the token and, when a user is present, the user id
     * and nickname.
     */
    private void loginMyUser(String imei, String oaid, String operatorType, String networktype) {
        String mobileModel = AppUtils.getSystemModel();
        Map<String, String> params = new HashMap<>();
        params.put("adModel", "");
        params.put("imei", "" + imei);
        params.put("location", "");
        params.put("mobileModel", "" + mobileModel);
        params.put("network", "" + networktype);
        params.put("oaid", "" + oaid);
        params.put("operator", "" + operatorType);
        params.put("sysType", "1");
        params.put("sysVersion", "" + AppUtils.getVersionNameInfo(mContext));
        params.put("userId", "");
        LogUtils.logd("登录："+params);
        Api.getDefault(Api.HOST_MOVEMENT).requestLogin(Api.getCacheControl(), params)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<LoginEntity>(mContext, "加载中", false) {
                    @Override
                    protected void _onNext(LoginEntity resultJson) {
                        if (resultJson != null) {

                            if (resultJson.getCode() == 1) {
                                LoginEntity.DataBean dataBean = resultJson.getData();
                                if (dataBean != null) {
                                    LoginEntity.DataBean.UserBean info = dataBean.getUser();
                                    // A null token is stored as the text "null", since the prefix
                                    // is applied before the write.
                                    String userToken = "" + dataBean.getToken();
                                    SharedPrefsUtils.putValue("USERTOKEN", "" + userToken);

                                    if (info != null) {
                                        String userId = "" + info.getUserId();
                                        // After the "" prefix a null user id becomes "null", so
                                        // this check skips only an empty one.
                                        if (!TextUtils.isEmpty(userId)) {
                                            SharedPrefsUtils.putValue("UserId", "" + userId);
                                        }
                                        String nickname = info.getNickName();
                                        if (!TextUtils.isEmpty(nickname)) {
                                            SharedPrefsUtils.putValue("MyUserName", "" + nickname);
                                        }
                                    }

                                }
                            }
                        }
                    }

                    // A failure is ignored, and nothing is stored or cleared.
                    @Override
                    protected void _onError(String msg) {

                    }
                });
    }




    /**
     * Sends the same device details as loginMyUser but with the stored user id; both the response
     * and any error are ignored.
     */
    private void uppMyUser(String imei, String oaid, String operatorType, String networktype) {
        String mobileModel = AppUtils.getSystemModel();
        Map<String, String> params = new HashMap<>();
        params.put("adModel", "");
        params.put("imei", "" + imei);
        params.put("location", "");
        params.put("mobileModel", "" + mobileModel);
        params.put("network", "" + networktype);
        params.put("oaid", "" + oaid);
        params.put("operator", "" + operatorType);
        params.put("sysType", "1");
        params.put("sysVersion", "" + AppUtils.getVersionNameInfo(mContext));
        // A null stored user id is sent as "null" because of the "" prefix.
        params.put("userId", "" + SharedPrefsUtils.getValue("UserId"));
        LogUtils.logd("更新登录："+params);

        Api.getDefault(Api.HOST_MOVEMENT).requestUppLogin(Api.getCacheControl(), params)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<UppUserEntity>(mContext, "加载中", false) {
                    @Override
                    protected void _onNext(UppUserEntity resultJson) {

                    }

                    @Override
                    protected void _onError(String msg) {

                    }
                });
    }
}
