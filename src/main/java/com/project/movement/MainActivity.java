/*
 * Hosts the app's four bottom-navigation tabs as fragments in one container and keeps only one of
 * them visible by hiding the current fragment and then adding or showing the next. initInjector
 * prepares the navigation bar, initView adopts fragments the FragmentManager restored (or adds the
 * home tab) and asks for sensor permissions, and initData wires tab selection and starts an update
 * check. currentFragment is the shared state every switch depends on, and switching does nothing
 * until it has been set. myClickNum counts bar selections so that every fourth one may show an
 * interstitial ad. The update check runs again on each resume, but only the check started from
 * initData may open the two-step update dialog.
 */
package com.project.movement;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;
import com.project.movement.api.Api;
import com.project.movement.appconfig.ChannelUtil;
import com.project.movement.base.BaseActivity;
import com.project.movement.entity.UpdateEntity;
import com.project.movement.rx.MyRxSubscriber;
import com.project.movement.rx.RxSchedulers;
import com.project.movement.ui.game.GameFragment;
import com.project.movement.ui.main.MainFragment;
import com.project.movement.ui.mine.MineFragment;
import com.project.movement.ui.phone.LotteryPhoneFragment;
import com.project.movement.util.AppUtils;
import com.project.movement.util.BottomNavigationViewHelper;
import com.project.movement.util.LogUtils;
import com.project.movement.util.SharedPrefsUtils;
import com.project.movement.view.dialog.RedEnvelopeXianJinResultDialog;
import com.project.movement.view.dialog.Upp2Dialog;
import com.project.movement.view.dialog.UppDialog;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * 首页tab
 * 包括以下几个:主页,游戏,个人中心,手机
 * 注意Fragment切换的问题
 */
@Route(path = "/main/mainActivity")
public class MainActivity extends BaseActivity {


    /**
     * Stays 0 when the launching intent carries no age extra.
     */
    @Autowired(name = "age")
    int age;//路由跳转传值

    @BindView(R.id.main_two_fl_body)
    FrameLayout mainTwoFlBody;
    @BindView(R.id.nihao)
    View nihao;
    @BindView(R.id.main_tabbar_radio1)
    RadioButton mainTabbarRadio1;
    @BindView(R.id.main_tabbar_radio3)
    RadioButton mainTabbarRadio3;
    @BindView(R.id.main_tabbar_radio4)
    RadioButton mainTabbarRadio4;

    @BindView(R.id.rg_oper)
    BottomNavigationView rgOper;

    /**
     * Assigned in initView; mainHomeOnClick and switchContent use it without a null check.
     */
    private FragmentManager fragmentManager;
    /**
     * The tab on screen: switchContent hides it before showing another, and does nothing while it
     * is null.
     */
    private Fragment currentFragment;

    /**
     * One instance per tab, created on first selection and reused afterwards, so a hidden tab
     * keeps its state.
     */
    private MainFragment mainFragment;
    private GameFragment gameFragment;
    private MineFragment mineFragment;
    private LotteryPhoneFragment lotteryPhoneFragment;


    private String imeiId = "";

    private String subscriptionOperatorType = "";

    private String networkState = "";


    private String myOaid = "";
    private String appDownload;
    /**
     * Counts selections made through the bottom bar; showChaP puts it back to 0 when it reaches 4.
     */
    private int myClickNum = 0;

    @Override
    protected void initInjector() {
        ChannelUtil.setChannidInfo(mContext);
        initAd();
        BottomNavigationViewHelper.disableShiftMode(rgOper);//取消bottomnavigationview动画
        // The labeled mode keeps the label of every tab visible, not only the selected one.
        rgOper.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);

        // Every ID here must be an item of rgOper's menu, because clearToast uses each looked-up
        // view without a null check.
        List<Integer> navigations = new ArrayList<>();
        navigations.add(R.id.navigation_home);
        navigations.add(R.id.navigation_dashboard);
        navigations.add(R.id.navigation_notifications);
        navigations.add(R.id.navigation_phone);
        clearToast(rgOper, navigations);

    }


    @Override
    public void initView() {
        // A null tint list removes the tint, so the item icons keep the colours of their own
        // drawables.
        rgOper.setItemIconTintList(null);
        // fragmentManager must be set before mainHomeOnClick; switchContent does nothing until
        // that call, or a restored tab, has set currentFragment.
        fragmentManager = getSupportFragmentManager();
        // After a rotation or a process restore the manager has brought the tabs back: take them over.
        for (Fragment restored : fragmentManager.getFragments()) {
            if (restored instanceof MainFragment) {
                mainFragment = (MainFragment) restored;
            } else if (restored instanceof GameFragment) {
                gameFragment = (GameFragment) restored;
            } else if (restored instanceof MineFragment) {
                mineFragment = (MineFragment) restored;
            } else if (restored instanceof LotteryPhoneFragment) {
                lotteryPhoneFragment = (LotteryPhoneFragment) restored;
            } else {
                // Fragments of other types are neither adopted nor considered for currentFragment.
                continue;
            }
            // A restored fragment that is not hidden is the one on screen; if several are visible,
            // the last one in the list wins.
            if (!restored.isHidden()) {
                currentFragment = restored;
            }
        }
        // When no MainFragment came back, a new one is added and made current, which gives
        // switchContent its starting point.
        if (mainFragment == null) {
            mainFragment = new MainFragment();
            mainHomeOnClick(mainFragment);//加载fragment
        }

        // ACTIVITY_RECOGNITION is a runtime permission only from Android 10 (Q), so it is
        // requested only there; the callback takes no action on the result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            new RxPermissions(this).request("android.permission.ACTIVITY_RECOGNITION")
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {

                        }
                    });
        }
        // Requested on every API level; the callback does nothing with the granted flag.
        new RxPermissions(this).request("android.permission.BODY_SENSORS", "android.permission.WRITE_SETTINGS")
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {

                    }
                });

    }

    @Override
    public void initData() {
        rgOper.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Each case counts the tap, creates its tab's fragment on first use, switches to
                // it and lets showChaP decide on the ad. Returning true, for unknown IDs too,
                // marks the tapped item as selected.
                switch (item.getItemId()) {
                    case R.id.navigation_home:
                        myClickNum = myClickNum + 1;
                        if (mainFragment == null) {
                            mainFragment = new MainFragment();
                        }
                        switchContent(mainFragment);
                        showChaP();
                        return true;
                    case R.id.navigation_dashboard:
                        myClickNum = myClickNum + 1;
                        if (gameFragment == null) {
                            gameFragment = new GameFragment();
                        }
                        switchContent(gameFragment);
                        showChaP();
                        return true;
                    case R.id.navigation_notifications:
                        myClickNum = myClickNum + 1;
                        if (mineFragment == null) {
                            mineFragment = new MineFragment();
                        }
                        switchContent(mineFragment);

                        showChaP();
                        return true;
                    case R.id.navigation_phone:
                        myClickNum = myClickNum + 1;
                        if (lotteryPhoneFragment == null) {
                            lotteryPhoneFragment = new LotteryPhoneFragment();
                        }
                        switchContent(lotteryPhoneFragment);
                        showChaP();
                        return true;
                }
                return true;
            }
        });

        LogUtils.logd("ip地址：" + AppUtils.getLocalIpAddress(mContext));



        // true allows the update dialog; onResume repeats the check with false, so only
        // checkStatus is refreshed there.
        updateApp(true);


    }


    /**
     * Runs after every bar selection, so the count never passes 4. When it reaches 4 it is reset
     * to 0; when AppUtils.isShenHe() is false, an interstitial is also started with the code
     * stored under ChaPingCode. With that, taps 4, 8, 12 and so on each trigger an ad.
     */
    private void showChaP() {

        if (AppUtils.isShenHe()){
            if (myClickNum == 4) {
                myClickNum = 0;//重置
            }
        }else {
            if (myClickNum == 4) {
                String chaCode = SharedPrefsUtils.getValue("ChaPingCode");
                LogUtils.logd("插屏：" + chaCode);
                // Adding "" means that when getValue returns null, the text "null" is passed
                // rather than a null reference.
                adShowUtils.initChaPingAd(chaCode + "", 23);
                myClickNum = 0;//重置
            }
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume refreshes the stored checkStatus without opening the update dialog.
        updateApp(false);
    }

    @OnClick({R.id.main_tabbar_radio1, R.id.main_tabbar_radio3, R.id.main_tabbar_radio4})
    public void onClick(View view) {
        // Only radio1 and radio4 have cases, and neither touches myClickNum, so these clicks never
        // count toward the interstitial.
        switch (view.getId()) {
            case R.id.main_tabbar_radio1:
                if (mainFragment == null) {
                    mainFragment = new MainFragment();
                }
                switchContent(mainFragment);
                break;
            case R.id.main_tabbar_radio4:
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                }
                switchContent(mineFragment);
                break;
        }
    }

    /**
     * Adds current without hiding anything, so it suits only the moment when no tab is showing
     * yet. commitAllowingStateLoss lets the add run even after the state has been saved, but the
     * change can then be lost on restore.
     */
    public void mainHomeOnClick(Fragment current) {
        mainTabbarRadio1.setChecked(true);
        mainTabbarRadio3.setChecked(false);
        mainTabbarRadio4.setChecked(false);
        fragmentManager.beginTransaction()
                .add(R.id.main_two_fl_body, current).commitAllowingStateLoss();
        currentFragment = current;
    }


    /**
     * Hides currentFragment and then either adds next on its first use or shows it when it is
     * already added, and records it as current. Nothing happens when currentFragment is null or
     * next is already current, so repeated taps on one tab create no transaction. For example,
     * with home visible, a first tap on game hides home and adds game; a later tap on home hides
     * game and shows home.
     */
    public void switchContent(Fragment next) {
        if (currentFragment != null && currentFragment != next) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (!next.isAdded()) {
                transaction.hide(currentFragment).add(R.id.main_two_fl_body, next).commitAllowingStateLoss();
            } else {
                transaction.hide(currentFragment).show(next).commitAllowingStateLoss();
            }
            currentFragment = next;
        }

    }


    /**
     * 版本更新
     */
    private void updateApp(boolean mayShowDialog) {
        // mayShowDialog only decides whether a pending update may show the dialog; checkStatus is stored
        // either way. A null response, a code other than 1, or an error changes nothing.
        Map<String, String> params = new HashMap<>();
        params.put("appType", "1");
        params.put("appVersion", "" + AppUtils.getVersionNameInfo(mContext));
        LogUtils.logd("更新：" + params);
        Api.getDefault(Api.HOST_MOVEMENT).requestUppApp(Api.getCacheControl(), params)
                .compose(RxSchedulers.io_main())
                .compose(this.<UpdateEntity>bindToLife())
                .subscribe(new MyRxSubscriber<UpdateEntity>(mContext, "加载中", false) {
                    @Override
                    protected void _onNext(UpdateEntity data) {
                        if (data != null) {
                            if (data.getCode() == 1) {
                                UpdateEntity.DataBean bean = data.getData();

                                if (bean != null) {

                                    // Any checkStatus other than 1 is stored as "0".
                                    if (bean.getCheckStatus() == 1) {
                                        SharedPrefsUtils.putValue("checkStatus", "1");
                                    } else {
                                        SharedPrefsUtils.putValue("checkStatus", "0");
                                    }

                                    // Concatenating with "" turns the status into text, so a
                                    // status of 1 becomes "1" and passes the equals check below.
                                    String updateStatus = "" + bean.getUpdateStatus();//更新状态，1为有更新
                                    if (mayShowDialog && TextUtils.equals(updateStatus, "1")) {
                                        String app_content = bean.getAppContent();
                                        int isCompulsory = bean.getUpdateType();
                                        // Kept in a field because showUpp2 reads it later, after
                                        // the user confirms the first dialog.
                                        appDownload = bean.getAppDownload();
                                        //app更新
                                        showUpp1(app_content, isCompulsory + "");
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
     * 更新提示
     */
    private void showUpp1(String mContent, String isCompulsory) {
        // Neither Back nor a touch outside closes this dialog. Content and the compulsory flag are
        // passed as strings, and confirming opens the second dialog.
        Bundle bundle = new Bundle();
        bundle.putBoolean("dialog_back", false); //按回退键是否可取消弹窗
        bundle.putBoolean("dialog_cancelable_touch_out_side", false);//触摸弹窗外是否关闭
        bundle.putString("mContent", "" + mContent);
        bundle.putString("isUppCompulsory", "" + isCompulsory);

        UppDialog dialog = UppDialog.newInstance(UppDialog.class, bundle);
        dialog.show(getSupportFragmentManager(), UppDialog.class.getName());
        dialog.setYesOnclickListener(new UppDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                showUpp2();
            }
        });
    }

    private void showUpp2() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("dialog_back", false); //按回退键是否可取消弹窗
        bundle.putBoolean("dialog_cancelable_touch_out_side", false);//触摸弹窗外是否关闭
        // If updateApp never set appDownload, "" + null passes the text "null".
        bundle.putString("downLoadUrl", "" + appDownload);

        Upp2Dialog dialog = Upp2Dialog.newInstance(Upp2Dialog.class, bundle);
        dialog.show(getSupportFragmentManager(), Upp2Dialog.class.getName());
        dialog.setYesOnclickListener(new Upp2Dialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {

            }
        });
    }


    //打开现金结果
    private void showXianJinResult(String money) {
        // Shows the amount as text with flag "1"; its confirm button closes the dialog and opens
        // the /main/RedEnvelopActivity route.
        Bundle bundle = new Bundle();
        bundle.putBoolean("dialog_back", false); //按回退键是否可取消弹窗
        bundle.putBoolean("dialog_cancelable_touch_out_side", false);//触摸弹窗外是否关闭
        bundle.putString("goldMoney", "" + money);
        bundle.putString("flag", "1");
        RedEnvelopeXianJinResultDialog cdialog = RedEnvelopeXianJinResultDialog.newInstance(RedEnvelopeXianJinResultDialog.class, bundle);
        cdialog.show(getSupportFragmentManager(), RedEnvelopeXianJinResultDialog.class.getName());
        cdialog.setYesOnclickListener(new RedEnvelopeXianJinResultDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                cdialog.dismiss();
                startActivity("/main/RedEnvelopActivity");
            }
        });
    }


    /**
     * 清除长按toast
     */

    public static void clearToast(BottomNavigationView navigationView, List<Integer> navigations) {
        // Child 0 of the navigation view is treated as the container of the item views. A
        // long-click listener that returns true consumes the gesture, so the default long-press
        // label is never shown for these items.
        ViewGroup viewGroup = (ViewGroup) navigationView.getChildAt(0);
        for (int i = 0; i < navigations.size(); i++) {
            View view = viewGroup.findViewById(navigations.get(i));
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    return true;
                }
            });
        }
    }


    /**
     * If the selection listener has already switched to gameFragment, the switchContent call below
     * does nothing, because next equals currentFragment.
     */
    public void toGameFg() {
        rgOper.setSelectedItemId(R.id.navigation_dashboard);
        if (gameFragment == null) {
            gameFragment = new GameFragment();
        }
        switchContent(gameFragment);
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_layout;
    }
}
