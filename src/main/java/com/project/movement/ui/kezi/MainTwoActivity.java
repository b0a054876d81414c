/*
 * Hosts four bottom-navigation tabs whose fragments share the main_two_fl_body container: initView
 * adds the health tab first through mainHomeOnClick, and the other tabs are created on first
 * selection and then hidden or shown by switchContent, so no tab fragment is ever removed.
 * currentFragment links these methods, and switchContent does nothing until mainHomeOnClick has
 * set it. Tab selections are counted in myClickNum, and showChaP shows an interstitial ad on every
 * fourth one unless AppUtils.isShenHe() is true. updateApp asks the server for update info from
 * initData, where a dialog may follow, and again from every onResume, where only the stored
 * checkStatus is refreshed.
 */
package com.project.movement.ui.kezi;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;
import com.gyf.immersionbar.ImmersionBar;
import com.project.movement.R;
import com.project.movement.api.Api;
import com.project.movement.appconfig.ChannelUtil;
import com.project.movement.base.BaseActivity;
import com.project.movement.entity.UpdateEntity;
import com.project.movement.rx.MyRxSubscriber;
import com.project.movement.rx.RxSchedulers;
import com.project.movement.ui.game.GameFragment;
import com.project.movement.util.AppUtils;
import com.project.movement.util.BottomNavigationViewHelper;
import com.project.movement.util.LogUtils;
import com.project.movement.util.SharedPrefsUtils;
import com.project.movement.view.dialog.Upp2Dialog;
import com.project.movement.view.dialog.UppDialog;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

@Route(path = "/main/mainTwoActivity")
public class MainTwoActivity extends BaseActivity {

    /**
     * Fragment now visible in main_two_fl_body; switchContent hides it before showing the next
     * one. It stays null until mainHomeOnClick runs.
     */
    private Fragment currentFragment;
    @BindView(R.id.main_tabbar_radio1)
    RadioButton mainTabbarRadio1;
    /**
     * Filled from the launch Intent's int extra "age" by the ARouter injector, which keeps the
     * current value (0 by default) when the extra is absent.
     */
    @Autowired
    int age;
    @BindView(R.id.main_two_fl_body)
    FrameLayout mainTwoFlBody;
    @BindView(R.id.nihao)
    View nihao;
    private FragmentManager fragmentManager;
    /**
     * The tab fragments are created once and reused, so a tab keeps its state between switches;
     * healthFragment is created in initView, the others on their first selection.
     */
    private MainTwoFragment mainTwoFragment;
    private HealthFragment healthFragment;
    @BindView(R.id.main_tabbar_radio3)
    RadioButton mainTabbarRadio3;
    @BindView(R.id.main_tabbar_radio4)
    RadioButton mainTabbarRadio4;
    @BindView(R.id.rg_oper)
    BottomNavigationView rgOper;
    private GameFragment gameFragment;
    private MineTwoFragment mineTwoFragment;
    private String imeiId = "";
    private String subscriptionOperatorType = "";
    private String networkState = "";
    private String myOaid = "";

    @Override
    protected void initInjector() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        // 设置渠道信息
        ChannelUtil.setChannidInfo(mContext);
        //初始化广告sdk
        initAd();

        // 关闭底部导航栏的位移模式
        BottomNavigationViewHelper.disableShiftMode(rgOper);
        // Every item shows its label, not only the selected one.
        rgOper.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        // 去掉bottomnavigationview长按菜单文字提示
        List<Integer> list = new ArrayList<>();
        // These must be item ids of rgOper's menu: clearToast looks each one up in the menu view
        // and would throw a NullPointerException on an id it cannot find.
        list.add(R.id.navigation_home2);
        list.add(R.id.navigation_dashboard2);
        list.add(R.id.navigation_notifications2);
        list.add(R.id.navigation_phone2);
        clearToast(rgOper, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_two_layout;
    }

    @Override
    public void initView() {
        // A null tint list makes the items draw their icons in the icons' own colours instead of
        // tinting them.
        rgOper.setItemIconTintList(null);

        // The fragment manager must be set before mainHomeOnClick, which uses it for the first
        // transaction.
        fragmentManager = getSupportFragmentManager();
        healthFragment = new HealthFragment();
        // The first tab is added directly rather than through switchContent, because switchContent
        // needs a non-null currentFragment to hide.
        mainHomeOnClick(healthFragment);

        // ACTIVITY_RECOGNITION became a runtime permission in Android 10 (API 29), so it is only
        // requested from that version on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            new RxPermissions(this).request(android.Manifest.permission.ACTIVITY_RECOGNITION).subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean aBoolean) {
                }
            });
        }
        new RxPermissions(this).request(android.Manifest.permission.BODY_SENSORS, android.Manifest.permission.WRITE_SETTINGS)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                    }
                });
    }

    @Override
    public void initData() {

        // Every branch runs the same steps: count the selection, create the tab's fragment on
        // first use, switch to it, then let showChaP decide on an ad. Returning true lets the
        // navigation view mark the tapped item as selected.
        rgOper.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.navigation_home2:
                        myClickNum++;
                        if (healthFragment == null) {
                            healthFragment = new HealthFragment();
                        }
                        switchContent(healthFragment);
                        showChaP();
                        break;
                    case R.id.navigation_dashboard2:
                        myClickNum++;
                        if (mainTwoFragment == null) {
                            mainTwoFragment = new MainTwoFragment();
                        }
                        switchContent(mainTwoFragment);
                        showChaP();
                        break;
                    case R.id.navigation_notifications2:
                        myClickNum++;
                        if (mineTwoFragment == null) {
                            mineTwoFragment = new MineTwoFragment();
                        }
                        switchContent(mineTwoFragment);
                        showChaP();
                        break;
                    case R.id.navigation_phone2:
                        myClickNum++;
                        if (gameFragment == null) {
                            gameFragment = new GameFragment();
                        }
                        switchContent(gameFragment);
                        showChaP();
                        break;
                }
                return true;
            }
        });
        LogUtils.logd("ip地址：" + AppUtils.getLocalIpAddress(mContext));
        // Only this call may open the update dialog; onResume passes false.
        updateApp(true);
    }

    /**
     * Resets myClickNum when it reaches 4; when AppUtils.isShenHe() is false it first shows an
     * interstitial whose code is read from the ChaPingCode preference. Example: selections one to
     * three only raise the counter, the fourth shows the ad and sets it back to 0. Each selection
     * adds exactly one before this runs, so the counter never passes 4.
     */
    private void showChaP() {
        if (AppUtils.isShenHe()) {
            if (myClickNum == 4) {
                myClickNum = 0;
            }
        } else {
            if (myClickNum == 4) {
                String chaPingCode = SharedPrefsUtils.getValue("ChaPingCode");
                LogUtils.logd("插屏：" + chaPingCode);
                adShowUtils.initChaPingAd("" + chaPingCode, 23);
                myClickNum = 0;
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the stored checkStatus each time the activity returns to the foreground,
        // without offering the update dialog.
        updateApp(false);
    }

    /**
     * Checks the first radio button and unchecks the third and fourth, then adds the fragment
     * without hiding anything, so it suits only the first fragment placed in the container.
     */
    public void mainHomeOnClick(Fragment fragment) {
        // 初始化首页
        mainTabbarRadio1.setChecked(true);
        mainTabbarRadio3.setChecked(false);
        mainTabbarRadio4.setChecked(false);

        // commitAllowingStateLoss lets the transaction run even after the activity state has been
        // saved, where commit would throw; the change may then be lost when that state is
        // restored.
        fragmentManager.beginTransaction().add(R.id.main_two_fl_body, fragment).commitAllowingStateLoss();
        currentFragment = fragment;
    }

    /**
     * Does nothing when no fragment is current yet or when the target is already shown. Otherwise
     * the current fragment is hidden rather than removed, so its views and state survive for the
     * next switch back.
     */
    public void switchContent(Fragment to) {
        if (currentFragment != null && currentFragment != to) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            // Adding a fragment that is already added throws IllegalStateException, so a fragment
            // seen before is only shown again.
            if (!to.isAdded()) { // 先判断是否被add过
                ft.hide(currentFragment).add(R.id.main_two_fl_body, to).commitAllowingStateLoss(); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                ft.hide(currentFragment).show(to).commitAllowingStateLoss(); // 隐藏当前的fragment，显示下一个
            }
            // Set as soon as the transaction is scheduled, so a quick second switch hides the
            // fragment chosen here.
            currentFragment = to;
        }
    }

    /**
     * showDialog decides whether an enabled update may open the dialog. checkStatus is rewritten only when
     * the response has code 1 and data. Otherwise, and on errors, the previously stored value
     * stays.
     */
    private void updateApp(boolean showDialog) {
        Map<String, String> updateMap = new HashMap<>();
        // The request carries app type "1" and the current version name; the reply decides
        // checkStatus and whether an update is offered.
        updateMap.put("appType", "1");
        updateMap.put("appVersion", "" + AppUtils.getVersionNameInfo(mContext));
        LogUtils.logd("更新：" + updateMap);
        Api.getDefault(Api.HOST_MOVEMENT)
                .requestUppApp(Api.getCacheControl(), updateMap)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<UpdateEntity>(mContext, "加载中", false) {

                    @Override
                    protected void _onNext(UpdateEntity updateBean) {
                        if (updateBean != null && updateBean.getCode() == 1) {
                            UpdateEntity.DataBean data = updateBean.getData();
                            if (data != null) {
                                int checkStatus = data.getCheckStatus();
                                // Example: checkStatus 1 stores "1"; any other value, such as 0 or
                                // 2, stores "0".
                                if (checkStatus == 1) {
                                    SharedPrefsUtils.putValue("checkStatus", "" + 1);// 审核中
                                } else {
                                    SharedPrefsUtils.putValue("checkStatus", "" + 0);// 无审核
                                }
                                if (showDialog) {
                                    int updateStatus = data.getUpdateStatus();
                                    // Any updateStatus other than 1 leaves the dialog closed.
                                    if (updateStatus == 1) {//开启更新
                                        String appContent = data.getAppContent();
                                        int updateType = data.getUpdateType();
                                        // Kept in a field because showUpp2 reads it later, after
                                        // the user confirms the first dialog. Only the showDialog
                                        // path writes it.
                                        appDownload = data.getAppDownload();
                                        // updateType reaches the dialog as a string under the key
                                        // isUppCompulsory.
                                        showUpp1("" + appContent, "" + updateType);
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
     * Opens the first update dialog with the content and update type as arguments and both
     * dialog_back and dialog_cancelable_touch_out_side set to false. Confirming it opens the
     * download dialog through showUpp2.
     */
    private void showUpp1(String content, String updateType) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("dialog_back", false);
        bundle.putBoolean("dialog_cancelable_touch_out_side", false);
        bundle.putString("mContent", "" + content);
        bundle.putString("isUppCompulsory", "" + updateType);
        UppDialog uppDialog = UppDialog.newInstance(UppDialog.class, bundle);
        uppDialog.show(getSupportFragmentManager(), UppDialog.class.getName());
        uppDialog.setYesOnclickListener(new UppDialog.onYesOnclickListener() {

            @Override
            public void onYesClick() {
                showUpp2();
            }
        });
    }

    /**
     * Opens the second dialog with appDownload as its downLoadUrl argument, so it relies on
     * updateApp having stored that field first.
     */
    private void showUpp2() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("dialog_back", false);
        bundle.putBoolean("dialog_cancelable_touch_out_side", false);
        bundle.putString("downLoadUrl", "" + appDownload);
        Upp2Dialog upp2Dialog = Upp2Dialog.newInstance(Upp2Dialog.class, bundle);
        upp2Dialog.show(getSupportFragmentManager(), Upp2Dialog.class.getName());
        upp2Dialog.setYesOnclickListener(new Upp2Dialog.onYesOnclickListener() {

            @Override
            public void onYesClick() {
            }
        });
    }


    /**
     * Tab selections since the last reset; showChaP keeps it between 0 and 4.
     */
    private int myClickNum = 0;
    private String appDownload;

    /**
     * Child 0 of a BottomNavigationView is its menu view, which holds one item view per menu id.
     * Each listed item gets a long-click listener that returns true, consuming the long press so
     * nothing else reacts to it.
     */
    public static void clearToast(BottomNavigationView bottomNavigationView, List<Integer> list) {
        ViewGroup menuView = (ViewGroup) bottomNavigationView.getChildAt(0);
        for (int i = 0; i < list.size(); i++) {
            final View iconView = menuView.findViewById(list.get(i));
            iconView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
        }
    }

    /**
     * Once initData has registered the listener, selecting the item runs its game branch, which
     * counts toward the interstitial and switches tabs; the lines below then find the game
     * fragment current and do nothing. They do the switch themselves when no listener is set yet.
     */
    public void toGameFg(){
        rgOper.setSelectedItemId(R.id.navigation_phone2);
        if (gameFragment == null) {
            gameFragment = new GameFragment();
        }
        switchContent(gameFragment);
    }
}
