/*
 * Shows the user's coin balance and a set of withdrawal tiers, and registers or refreshes the user
 * on the server. initData builds the tier list from two parallel arrays, requests the ad slot,
 * starts the login flow and, if a UserId is already stored, loads the balance; onHiddenChanged
 * reloads the balance each time the fragment is shown again. The login flow collects device
 * identifiers from a device-id helper (Android Q and up) and from a permission request, then calls
 * loginMyUser when no UserId is stored and uppMyUser otherwise. A successful login stores the
 * token, user id and nickname in shared preferences, then loads the balance that the withdraw
 * button checks against the selected tier.
 */
package com.project.movement.ui.mine;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.project.movement.R;
import com.project.movement.adapter.MineRvAdapter;
import com.project.movement.api.Api;
import com.project.movement.base.BaseFragment;
import com.project.movement.entity.LoginEntity;
import com.project.movement.entity.MineEntity;
import com.project.movement.entity.MineMoneyEntity;
import com.project.movement.entity.OperationAdEntity;
import com.project.movement.entity.UppUserEntity;
import com.project.movement.rx.MyRxSubscriber;
import com.project.movement.rx.RxSchedulers;
import com.project.movement.util.AppUtils;
import com.project.movement.util.LogUtils;
import com.project.movement.util.MyOneIdHelper;
import com.project.movement.util.SharedPrefsUtils;
import com.project.movement.view.MyRecyclerViewGlideLayoutManager;
import com.project.movement.view.dialog.CustomerDialog;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import rx.functions.Action1;

public class MineFragment extends BaseFragment {
    @BindView(R.id.mine_fg_img)
    ImageView mineFgImg;
    @BindView(R.id.mine_fg_name_tv)
    TextView mineFgNameTv;
    @BindView(R.id.mine_fg_tixian_tv)
    TextView mineFgTixianTv;
    @BindView(R.id.mine_fg_wx_tixian_tv)
    TextView mineFgWxTixianTv;
    @BindView(R.id.mine_fg_top_moneys_layout)
    LinearLayout mineFgTopMoneysLayout;
    @BindView(R.id.mine_fg_top_moneys_layout2)
    LinearLayout mineFgTopMoneysLayout2;
    @BindView(R.id.mine_fg_wx_tixian_tv22)
    TextView mineFgWxTixianTv22;
    @BindView(R.id.mine_fg_ad)
    FrameLayout mineFgAd;
    @BindView(R.id.mine_fg_rv)
    RecyclerView mineRv;

    private MineRvAdapter mineRvAdapter;

    /**
     * Parallel to goldAmounts: index i gives tier i's money label here and its coin cost there, so
     * the two arrays must have the same length, because initData loops over this one and reads the
     * other at the same index. For example, tier 2 pairs 80 with 800000.
     */
    private int[] moneyAmounts = new int[]{25, 50, 80, 100, 150, 200};
    private int[] goldAmounts = new int[]{
            250000,
            500000,
            800000,
            1000000,
            1500000,
            2000000
    };
    @BindView(R.id.mine_fg_gold_tv)
    TextView mineFgGoldTv;
    /**
     * Balance from the last mine-info reply. It stays 0 until a reply arrives, so the threshold
     * check refuses every tier until then.
     */
    private double coin = 0;
    private String formatCoin;
    /**
     * Coin cost of the selected tier. initData sets it to the first tier's cost and each item tap
     * replaces it.
     */
    private int withdrawThreshold = 0;

    /**
     * Device details sent with login and update requests. The permission callback fills these
     * three when permission is granted; otherwise they keep their empty defaults.
     */
    private String imeiId = "";
    private String subscriptionOperatorType = "";
    private String networkState = "";
    /**
     * Filled by the device-id callback and read by both callbacks when they build a request.
     */
    private String myOaid = "";
    /**
     * True while a first-login request is in flight. loginMyUser checks and sets it, and both of
     * its reply paths clear it.
     */
    private boolean isLogin;

    @Override
    protected void initInjector() {
        initAd();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.mine_fragment;
    }

    @Override
    protected void initView() {
        mineRvAdapter = new MineRvAdapter();
        // Scrolling is turned off on the list's layout manager, so the RecyclerView does not
        // scroll by itself.
        MyRecyclerViewGlideLayoutManager mLayoutManager = new MyRecyclerViewGlideLayoutManager(mContext, 3);
        mLayoutManager.setScrollEnabled(false);
        mineRv.setLayoutManager(mLayoutManager);
        mineRv.setAdapter(mineRvAdapter);
        // Shows the stored nickname, or a fixed default name when none is stored. getMineInfo
        // repeats this later with a different default.
        if (!TextUtils.isEmpty(SharedPrefsUtils.getValue("MyUserName"))) {
            mineFgNameTv.setText("" + SharedPrefsUtils.getValue("MyUserName"));
        } else {
            mineFgNameTv.setText("牛牛991");
        }
        updateShenHeViews();
    }

    @Override
    protected void initData() {
        getCountAdInfo();
        List<MineMoneyEntity> list = new ArrayList<>();
        // Each entry takes its money and gold text from the same index, so both values of a tier
        // stay together.
        for (int i = 0; i < moneyAmounts.length; i++) {
            MineMoneyEntity mineMoneyEntity = new MineMoneyEntity();
            mineMoneyEntity.setMyMoney("" + moneyAmounts[i]);
            mineMoneyEntity.setMyGold("" + goldAmounts[i]);
            list.add(mineMoneyEntity);
        }
        mineRvAdapter.setList(list);
        // The first tier counts as selected before any tap, so the threshold starts at 250000.
        withdrawThreshold = goldAmounts[0];
        mineRvAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // The adapter marks the tapped tier and the threshold follows it. Position indexes
                // goldAmounts directly, which works because the list was built from these arrays
                // in the same order.
                mineRvAdapter.setOnSelect(position);
                withdrawThreshold = goldAmounts[position];
            }
        });
        // Runs on every initData, so a user who is already stored gets an update request each
        // time, while the balance load below does not wait for it.
        initLoginInfo();

        // Without a stored UserId, the balance is loaded by the login reply instead.
        if (!TextUtils.isEmpty(SharedPrefsUtils.getValue("UserId"))) {
            getMineInfo();
        }
    }

    @OnClick({R.id.mine_fg_tixian_tv, R.id.mine_fg_wx_tixian_tv, R.id.mine_fg_wx_tixian_tv22})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mine_fg_tixian_tv:
                // Opens the withdrawal record screen by its route path.
                startActivity("/mine/WithdrawalsRecordActivity");
                break;
            case R.id.mine_fg_wx_tixian_tv:
                // Refuses a withdraw when the balance is below the selected tier's cost. For
                // example, 300000 coins against the 500000 tier shows the shortage toast and no
                // dialog, and an equal balance passes.
                if (coin < withdrawThreshold) {
                    showShortToast("您的金币不足,无法提现");
                    return;
                }
                showWithdrawResult();
                break;
            case R.id.mine_fg_wx_tixian_tv22:
                // This button opens the same dialog without the balance check.
                showWithdrawResult();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void updateViews(boolean isVisibleToUser) {

    }

    /**
     * Runs when the fragment is hidden or shown through a fragment transaction, not on its first
     * display, which initData already covers.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            LogUtils.logd("用户id:" + SharedPrefsUtils.getValue("UserId"));
            // Reloads the balance only when a UserId is stored, so an account made while the
            // fragment was hidden gets its balance when it is shown again.
            if (!TextUtils.isEmpty(SharedPrefsUtils.getValue("UserId"))) {
                getMineInfo();
            }
            updateShenHeViews();
        }
    }

    private void initLoginInfo() {
        // On Q and above, the id callback and the permission result each trigger a login or update
        // independently (while a first login is under way, the other one sends none). Either may
        // run first and sends whatever imeiId and myOaid hold at that moment, possibly empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Below Q no helper runs, so myOaid stays empty and only the permission callback sends
            // a request.
            MyOneIdHelper myOneIdHelper = new MyOneIdHelper(new MyOneIdHelper.AppIdsUpdater() {
                @Override
                public void OnIdsAvalid(String oaid, String vaid, String aaid) {
                    myOaid = oaid;
                    LogUtils.logd("获取到的oaid:  " + oaid + "     vaid:" + vaid + "     aaid:" + aaid);
                    // The callback may arrive off the main thread, and the request pipeline
                    // touches views, so the call is moved to the UI thread.
                    // The fragment may have been detached meanwhile.
                    if (getActivity() == null) {
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // UserId is read again when the runnable runs, so if a login reply has
                            // stored one in the meantime, this sends an update instead of a second
                            // login.
                            if (TextUtils.isEmpty(SharedPrefsUtils.getValue("UserId"))) {
                                // If the helper delivered a null oaid, the concatenation sends the
                                // text "null".
                                loginMyUser(imeiId, "" + myOaid, subscriptionOperatorType, networkState);
                            } else {
                                uppMyUser(imeiId, "" + myOaid, subscriptionOperatorType, networkState);
                            }
                        }
                    });
                }
            });
            myOneIdHelper.getDeviceIds(MineFragment.this.getActivity());
        }

        // Both permissions are asked for together, and request emits a single Boolean that is true
        // only when every one of them is granted.
        RxPermissions rxPermission = new RxPermissions(MineFragment.this.getActivity());
        rxPermission
                .request(Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            imeiId = AppUtils.getIMEI(mContext);
                            LogUtils.logd("获取到的imeiId:  " + imeiId);
                            subscriptionOperatorType = AppUtils.getSubscriptionOperatorType(mContext);
                            networkState = AppUtils.getNetworkState(mContext);
                            // A null or empty lookup becomes "", so the later "" + imeiId never
                            // sends the text "null".
                            if (TextUtils.isEmpty(imeiId)) {
                                imeiId = "";
                            }
                            if (TextUtils.isEmpty(SharedPrefsUtils.getValue("UserId"))) {
                                loginMyUser(imeiId, "" + myOaid, subscriptionOperatorType, networkState);
                            } else {
                                uppMyUser(imeiId, "" + myOaid, subscriptionOperatorType, networkState);
                            }
                        } else {
                            // When permission is refused, the request still goes out, with empty
                            // device fields and only the oaid, if the helper has already supplied
                            // it.
                            if (TextUtils.isEmpty(SharedPrefsUtils.getValue("UserId"))) {
                                loginMyUser("", "" + myOaid, "", "");
                            } else {
                                uppMyUser("", "" + myOaid, "", "");
                            }
                        }
                    }
                });
    }

    private void getMineInfo() {
        // Sends an empty parameter map. A failed request is silently ignored, so the previous
        // balance and labels stay as they were.
        TreeMap<String, String> p = new TreeMap<>();
        LogUtils.logd("参数：" + p);
        Api.getDefault(Api.HOST_MOVEMENT)
                .requestMineInfo(Api.getCacheControl(), p)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<MineEntity>(mContext, "加载中", false) {
                    @Override
                    protected void _onNext(MineEntity bean) {
                        // A null bean or null data leaves coin and both labels unchanged.
                        if (bean != null) {
                            MineEntity.DataBean data = bean.getData();
                            if (data != null) {
                                coin = data.getCoin();
                                formatCoin = data.getFormatCoin();
                                // A zero balance updates the label too. The value is truncated to
                                // an int, so 1234.9 shows as 1234.
                                if (!TextUtils.isEmpty("" + coin) && coin >= 0) {
                                    mineFgGoldTv.setText("" + (int) coin);
                                }
                                // Refreshing the name here shows a nickname stored by a login
                                // reply that came after initView; note that the fallback differs
                                // from initView's.
                                if (!TextUtils.isEmpty(SharedPrefsUtils.getValue("MyUserName"))) {
                                    mineFgNameTv.setText("" + SharedPrefsUtils.getValue("MyUserName"));
                                } else {
                                    mineFgNameTv.setText("牛牛");
                                }
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    private void getCountAdInfo() {
        // Loads the ad setup. On code 1, it places the bottom ad in mineFgAd unless checkStatus is
        // stored as "1".
        TreeMap<String, String> p = new TreeMap<>();
        LogUtils.logd("参数：" + p);
        Api.getDefault(Api.HOST_MOVEMENT)
                .requestAdInfos(Api.getCacheControl(), p)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<OperationAdEntity>(mContext, "加载中", false) {
                    @Override
                    protected void _onNext(OperationAdEntity bean) {
                        if (bean != null) {
                            if (bean.getCode() == 1) {
                                OperationAdEntity.DataBean.MyBottomAdBean myBottomAd = bean.getData().getMyBottomAd();
                                String adCode = myBottomAd.getAdCode();
                                int adType = myBottomAd.getAdType();
                                // The id is passed twice as text, once to setAdId and once as the
                                // last argument of the ad call.
                                int id = myBottomAd.getId();
                                // When checkStatus equals "1", no ad is requested and the frame
                                // keeps its layout contents.
                                if (!TextUtils.equals(SharedPrefsUtils.getValue("checkStatus"), "1")) {
                                    setAdId(id + "");
                                    initBannerOrXinXiLiuAd(adCode, adType, 17, mineFgAd, id + "");
                                }
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    private void showWithdrawResult() {
        // Both dialog flags go in as false. The dialog is shown tagged with its class name, and
        // every call creates a new instance, so repeated taps each add another dialog.
        Bundle bundle = new Bundle();
        bundle.putBoolean("dialog_back", false);
        bundle.putBoolean("dialog_cancelable_touch_out_side", false);
        CustomerDialog dialogFragment = CustomerDialog.newInstance(CustomerDialog.class, bundle);
        dialogFragment.show(getFragmentManager(), CustomerDialog.class.getName());
    }

    private void loginMyUser(String imeiId, String oaid, String subscriptionOperatorType, String networkState) {
        // The device-id callback and the permission result can both get here before the reply:
        // one first login at a time, so no second account is made.
        if (isLogin) {
            return;
        }
        // The flag is set before the request is built, so a caller arriving during the request
        // returns at the check above.
        isLogin = true;
        String systemModel = AppUtils.getSystemModel();
        Map<String, String> map = new HashMap<>();
        // The login sends an empty userId; uppMyUser sends the same fields but fills userId from
        // the stored value.
        map.put("adModel", "");
        map.put("imei", "" + imeiId);
        map.put("location", "");
        map.put("mobileModel", "" + systemModel);
        map.put("network", "" + networkState);
        map.put("oaid", "" + oaid);
        map.put("operator", "" + subscriptionOperatorType);
        map.put("sysType", "1");
        map.put("sysVersion", "" + AppUtils.getVersionNameInfo(mContext));
        map.put("userId", "");
        LogUtils.logd("登录：" + map);
        Api.getDefault(Api.HOST_MOVEMENT)
                .requestLogin(Api.getCacheControl(), map)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<LoginEntity>(mContext, "加载中", false) {
                    @Override
                    protected void _onNext(LoginEntity bean) {
                        // The flag is cleared first on success, so even a reply whose code is not
                        // 1 lets a later call try the login again.
                        isLogin = false;
                        if (bean != null) {
                            if (bean.getCode() == 1) {
                                LoginEntity.DataBean data = bean.getData();
                                if (data != null) {
                                    LoginEntity.DataBean.UserBean userBean = data.getUser();
                                    // Concatenating with "" turns a null token or user id into the
                                    // text "null", which passes the isEmpty checks below and is
                                    // stored as is.
                                    String token = "" + data.getToken();
                                    // The token is stored whenever data is present, even when the
                                    // user object is missing.
                                    SharedPrefsUtils.putValue("USERTOKEN", "" + token);

                                    if (userBean != null) {
                                        String userId = "" + userBean.getUserId();
                                        if (!TextUtils.isEmpty(userId)) {
                                            SharedPrefsUtils.putValue("UserId", "" + userId);
                                        }

                                        String nickName = userBean.getNickName();
                                        if (!TextUtils.isEmpty(nickName)) {
                                            SharedPrefsUtils.putValue("MyUserName", "" + nickName);
                                        }
                                    }

                                    // Loading the balance right after UserId is stored makes coin
                                    // and the gold label match the new account.
                                    getMineInfo();
                                }
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // A failure also clears the flag and shows the server message, so the next
                        // callback or initData can try again.
                        isLogin = false;
                        showShortToast(message);
                    }
                });
    }

    private void uppMyUser(String imeiId, String oaid, String subscriptionOperatorType, String networkState) {
        // Has no in-flight guard, so the id callback and the permission callback can each send one
        // update. Its reply and its errors are ignored.
        String systemModel = AppUtils.getSystemModel();
        Map<String, String> map = new HashMap<>();
        map.put("adModel", "");
        map.put("imei", "" + imeiId);
        map.put("location", "");
        map.put("mobileModel", "" + systemModel);
        map.put("network", "" + networkState);
        map.put("oaid", "" + oaid);
        map.put("operator", "" + subscriptionOperatorType);
        map.put("sysType", "1");
        map.put("sysVersion", "" + AppUtils.getVersionNameInfo(mContext));
        map.put("userId", "" + SharedPrefsUtils.getValue("UserId"));
        LogUtils.logd("更新登录：" + map);
        Api.getDefault(Api.HOST_MOVEMENT)
                .requestUppLogin(Api.getCacheControl(), map)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<UppUserEntity>(mContext, "加载中", false) {
                    @Override
                    protected void _onNext(UppUserEntity bean) {

                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }


    private void updateShenHeViews() {
    }
}
