/*
 * Shows the withdrawal page: a list of six withdrawal tiers, the gold balance, the user name, a
 * bottom ad slot, and links to records, feedback, protocol and about screens. initData fills the
 * tiers, fetches the ad and starts device login through initLoginInfo. When a UserId is already
 * stored, it also loads the balance with getMineInfo. A first login stores UserId, token and name
 * in SharedPrefsUtils and then loads the balance, so coin and withdrawThreshold meet in onClick,
 * where a withdrawal opens the dialog only when coin reaches the selected tier. onHiddenChanged
 * reloads the balance and reapplies the AppUtils.isShenHe switch each time the fragment is shown
 * again.
 */
package com.project.movement.ui.kezi;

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

public class MineTwoFragment extends BaseFragment {
    @BindView(R.id.mine_fg_rv)
    RecyclerView mineRv;
    @BindView(R.id.mine_fg_img)
    ImageView mineFgImg;
    @BindView(R.id.mine_fg_name_tv)
    TextView mineFgNameTv;
    @BindView(R.id.mine_fg_gold_tv)
    TextView mineFgGoldTv;
    @BindView(R.id.mine_fg_tixian_tv)
    TextView mineFgTixianTv;
    @BindView(R.id.mine_fg_wx_tixian_tv)
    TextView mineFgWxTixianTv;
    @BindView(R.id.mine_fg_wx_tixian_tv22)
    TextView mineFgWxTixianTv22;
    @BindView(R.id.mine_fg_ad)
    FrameLayout mineFgAd;
    @BindView(R.id.mine_fg_top_moneys_layout)
    LinearLayout mineFgTopMoneysLayout;
    @BindView(R.id.mine_fg_top_moneys_layout2)
    LinearLayout mineFgTopMoneysLayout2;
    private MineRvAdapter mineRvAdapter;
    /**
     * Parallel to goldValues: index i pairs a money amount with the gold it needs, so tier 0 is 25
     * against 250000 and tier 5 is 200 against 2000000. Both arrays must stay the same length,
     * because initData and the click listener index both with one position.
     */
    private int[] moneyValues = {25, 50, 80, 100, 150, 200};
    private int[] goldValues = {250000, 500000, 800000, 1000000, 1500000, 2000000};
    /**
     * Last balance received by getMineInfo. It stays 0 until that reply arrives, so a withdrawal
     * tapped before then is refused for every tier.
     */
    private double coin = 0;
    private String formatCoin;
    /**
     * Gold needed for the selected tier. It is set from goldValues in initData and on each item
     * click, and compared with coin in onClick.
     */
    private int withdrawThreshold = 0;
    /**
     * Device fields filled by the permission callback and the OAID callback. They start empty, so
     * a request sent before a callback carries empty strings rather than null.
     */
    private String imeiId = "";
    private String subscriptionOperatorType = "";
    private String networkState = "";
    private String myOaid = "";
    /**
     * True while a first-login request is in flight; loginMyUser sets it and both of its reply
     * handlers clear it.
     */
    private boolean isLogin;


    @Override
    protected int getLayoutResource() {
        return R.layout.mine_two_fragment;
    }

    @Override
    protected void initInjector() {
        initAd();
    }

    @Override
    protected void initView() {
        mineRvAdapter = new MineRvAdapter();
        MyRecyclerViewGlideLayoutManager linearLayoutManager = new MyRecyclerViewGlideLayoutManager(mContext, 3);
        // Scrolling is turned off on the tier list's layout manager.
        linearLayoutManager.setScrollEnabled(false);
        mineRv.setLayoutManager(linearLayoutManager);
        mineRv.setAdapter(mineRvAdapter);
        // The stored name wins; without one a fixed placeholder is shown until a login stores a
        // nickname or getMineInfo sets the name again.
        if (!TextUtils.isEmpty(SharedPrefsUtils.getValue("MyUserName"))) {
            mineFgNameTv.setText("" + SharedPrefsUtils.getValue("MyUserName"));
        } else {
            mineFgNameTv.setText("牛牛991");
        }
        // Applies the isShenHe switch once here; onHiddenChanged applies it again on each show.
        updateShenHeViews();
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }

    /**
     * 对应的请求数据
     */
    @Override
    protected void initData() {
        //先拿到信息流广告数据
        getCountAdInfo();
        // Builds one MineMoneyEntity per tier from the parallel arrays as strings, e.g. position 1
        // gets money "50" and gold "500000".
        List<MineMoneyEntity> mineMoneyEntities = new ArrayList<>();
        for (int i = 0; i < moneyValues.length; i++) {
            MineMoneyEntity mineMoneyEntity = new MineMoneyEntity();
            mineMoneyEntity.setMyMoney("" + moneyValues[i]);
            mineMoneyEntity.setMyGold("" + goldValues[i]);
            mineMoneyEntities.add(mineMoneyEntity);
        }
        mineRvAdapter.setList(mineMoneyEntities);
        // withdrawThreshold is reset to the first tier on every initData call, whatever the adapter currently
        // shows as selected.
        withdrawThreshold = goldValues[0];
        mineRvAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Marks the tapped tier in the adapter and makes its gold the threshold, e.g.
                // tapping position 3 sets withdrawThreshold to 1000000.
                mineRvAdapter.setOnSelect(position);
                withdrawThreshold = goldValues[position];
            }
        });
        // Runs on every initData call whether or not a UserId exists; with one stored, the login
        // becomes an update instead.
        initLoginInfo();
        // Without a UserId the balance waits for the first login's reply, which calls getMineInfo
        // itself.
        if (!TextUtils.isEmpty(SharedPrefsUtils.getValue("UserId"))) {
            getMineInfo();
        }
    }

    @OnClick({R.id.mine_fg_tixian_tv, R.id.mine_fg_wx_tixian_tv, R.id.mine_fg_wx_tixian_tv22, R.id.mine_fg_wx_tixian_tv223
            , R.id.mine_fg_wx_tixian_tv13, R.id.mine_fg_wx_tixian_tv132, R.id.mine_fg_wx_tixian_tv1332})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mine_fg_tixian_tv://提现记录
                startActivity("/mine/WithdrawalsRecordActivity");
                break;
            case R.id.mine_fg_wx_tixian_tv://提现
                // The int threshold is compared with the double balance: with coin 799999.5 and
                // the 80 tier (800000) selected the toast is shown; with coin exactly 800000 the
                // dialog opens.
                if (coin < withdrawThreshold) {
                    showShortToast("您的金币不足,无法提现");
                } else {
                    showWithdrawResult();
                }
                break;
            case R.id.mine_fg_wx_tixian_tv223://反馈意见
                startActivity("/mine/FeedBackActivity");
                break;
            case R.id.mine_fg_wx_tixian_tv13:
                // Both protocol links open the same screen and differ only in the proStatus value
                // passed, "2" here and "1" below.
                Bundle bundle1 = new Bundle();
                bundle1.putString("proStatus", "2");
                startActivity("/mine/ProtocolActivity", bundle1);
                break;
            case R.id.mine_fg_wx_tixian_tv132:
                Bundle bundle = new Bundle();
                bundle.putString("proStatus", "1");
                startActivity("/mine/ProtocolActivity", bundle);
                break;
            case R.id.mine_fg_wx_tixian_tv1332://关于
                startActivity("/mine/AboutActivity");
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Work is done only on becoming visible; hiding does nothing.
        if (!hidden) {
            LogUtils.logd("用户id:" + SharedPrefsUtils.getValue("UserId"));
            if (!TextUtils.isEmpty(SharedPrefsUtils.getValue("UserId"))) {
                getMineInfo();
            }
            updateShenHeViews();
        }
    }

    /**
     * Swaps which of two views is visible: when AppUtils.isShenHe() is true the tier layout is
     * hidden and mineFgWxTixianTv22 shown, otherwise the reverse. mineFgTopMoneysLayout2 is not
     * touched.
     */
    private void updateShenHeViews() {
        if (AppUtils.isShenHe()) {
            AppUtils.setMyViewIsGone(mineFgTopMoneysLayout);
            AppUtils.setMyViewIsVisibity(mineFgWxTixianTv22);
        } else {
            AppUtils.setMyViewIsVisibity(mineFgTopMoneysLayout);
            AppUtils.setMyViewIsGone(mineFgWxTixianTv22);
        }
    }

    /**
     * Chooses login or update by whether a UserId is stored. On Android 10 and later both the OAID
     * callback and the permission result trigger this choice; while a first login is under way the
     * other one sends none. The one that runs first may send the initial empty OAID.
     */
    private void initLoginInfo() {
        // Below Android 10 no OAID is fetched, so myOaid stays empty and only the permission
        // result below sends a request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MyOneIdHelper idHelper = new MyOneIdHelper(new MyOneIdHelper.AppIdsUpdater() {
                @Override
                public void OnIdsAvalid(String oaid, String vaid, String aaid) {
                    // Kept in the field so the permission callback, if it runs later, sends this
                    // OAID too.
                    myOaid = oaid;
                    LogUtils.logd("获取到的oaid:  " + oaid + "     vaid:" + vaid + "     aaid:" + aaid);
                    // The ID callback's thread is not fixed, so the request is started from the UI
                    // thread.
                    // The fragment may have been detached meanwhile.
                    if (getActivity() == null) {
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (TextUtils.isEmpty(SharedPrefsUtils.getValue("UserId"))) {
                                loginMyUser(imeiId, "" + myOaid, subscriptionOperatorType, networkState);
                            } else {
                                uppMyUser(imeiId, "" + myOaid, subscriptionOperatorType, networkState);
                            }
                        }
                    });
                }
            });
            idHelper.getDeviceIds(getActivity());
        }
        // Asks for both permissions together; the callback gets one Boolean, true only when both
        // are granted.
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions.request(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                    imeiId = AppUtils.getIMEI(mContext);
                    LogUtils.logd("获取到的imeiId:  " + imeiId);
                    subscriptionOperatorType = AppUtils.getSubscriptionOperatorType(mContext);
                    networkState = AppUtils.getNetworkState(mContext);
                    // Turns a null IMEI into an empty string, since "" + null would otherwise send
                    // the text "null".
                    if (TextUtils.isEmpty(imeiId)) {
                        imeiId = "";
                    }
                    if (TextUtils.isEmpty(SharedPrefsUtils.getValue("UserId"))) {
                        loginMyUser(imeiId, "" + myOaid, subscriptionOperatorType, networkState);
                    } else {
                        uppMyUser(imeiId, "" + myOaid, subscriptionOperatorType, networkState);
                    }
                } else {
                    // If either permission is refused, login or update still happens, with empty
                    // device fields but the current OAID.
                    if (TextUtils.isEmpty(SharedPrefsUtils.getValue("UserId"))) {
                        loginMyUser("", "" + myOaid, "", "");
                    } else {
                        uppMyUser("", "" + myOaid, "", "");
                    }
                }
            }
        });

    }

    //获取用户信息
    private void getMineInfo() {
        // Sends an empty parameter map, composed the same way as the other requests here.
        TreeMap<String, String> maps = new TreeMap<>();
        LogUtils.logd("参数：" + maps);
        Api.getDefault(Api.HOST_MOVEMENT)
                .requestMineInfo(Api.getCacheControl(), maps)
                .compose(RxSchedulers.<MineEntity>io_main())
                .compose(this.<MineEntity>bindToLife())
                .subscribe(new MyRxSubscriber<MineEntity>(mContext, "加载中", false) {
                    @Override
                    protected void _onNext(MineEntity mineEntity) {
                        if (mineEntity != null) {
                            MineEntity.DataBean dataBean = mineEntity.getData();
                            if (dataBean != null) {
                                // coin feeds the withdraw check in onClick. The error handler
                                // below does nothing, so after a failure coin keeps its previous
                                // value (0 before any success).
                                coin = dataBean.getCoin();
                                formatCoin = dataBean.getFormatCoin();
                                if (!TextUtils.isEmpty("" + coin)) {
                                    // A zero balance is shown too. The cast drops the fraction, so
                                    // 1234.9 shows as 1234.
                                    if (coin >= 0) {
                                        mineFgGoldTv.setText("" + (int) coin);
                                    }
                                }
                                // The name is re-read from storage, which loginMyUser may have
                                // just written; the fallback text here differs from the one set in
                                // initView.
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

    //获取广告
    private void getCountAdInfo() {
        TreeMap<String, String> maps = new TreeMap<>();
        LogUtils.logd("参数：" + maps);
        Api.getDefault(Api.HOST_MOVEMENT)
                .requestAdInfos(Api.getCacheControl(), maps)
                .compose(RxSchedulers.<OperationAdEntity>io_main())
                .compose(this.<OperationAdEntity>bindToLife())
                .subscribe(new MyRxSubscriber<OperationAdEntity>(mContext, "加载中", false) {
                    @Override
                    protected void _onNext(OperationAdEntity entity) {
                        // Only a reply with code 1 is used; any other code leaves the ad container
                        // empty.
                        if (entity != null && entity.getCode() == 1) {
                            OperationAdEntity.DataBean dataBeans = entity.getData();
                            OperationAdEntity.DataBean.MyBottomAdBean myBottomAd = dataBeans.getMyBottomAd();
                            String adCode = myBottomAd.getAdCode();
                            int adType = myBottomAd.getAdType();
                            int id = myBottomAd.getId();
                            // When the stored checkStatus equals "1" no ad is loaded. Otherwise
                            // the ad id is recorded through setAdId before the ad is built into
                            // mineFgAd with the reply's code and type.
                            if (!TextUtils.equals(SharedPrefsUtils.getValue("checkStatus"), "1")) {
                                setAdId("" + id);
                                initBannerOrXinXiLiuAd(adCode, adType, 17, mineFgAd, "" + id);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    /**
     * 提现弹窗
     */
    private void showWithdrawResult() {
        Bundle bundle = new Bundle();
        // Both flags are passed as false to CustomerDialog, which is shown with its class name as
        // the tag.
        bundle.putBoolean("dialog_back", false);
        bundle.putBoolean("dialog_cancelable_touch_out_side", false);
        CustomerDialog customerDialog = CustomerDialog.newInstance(CustomerDialog.class, bundle);
        customerDialog.show(getFragmentManager(), CustomerDialog.class.getName());
    }

    /**
     * First login sends an empty userId.
     */
    private void loginMyUser(String imeiId, String oaid, String subscriptionOperatorType, String networkState) {
        // The device-id callback and the permission result can both get here before the reply:
        // one first login at a time, so no second account is made.
        if (isLogin) {
            return;
        }
        // Set before the request, so a second caller arriving before the reply returns early.
        isLogin = true;
        String systemModel = AppUtils.getSystemModel();
        //首次登陆
        Map<String, String> mapparam = new HashMap<>();
        mapparam.put("adModel", "");
        mapparam.put("imei", "" + imeiId);
        mapparam.put("location", "");
        mapparam.put("mobileModel", "" + systemModel);
        mapparam.put("network", "" + networkState);
        mapparam.put("oaid", "" + oaid);
        mapparam.put("operator", "" + subscriptionOperatorType);
        mapparam.put("sysType", "1");
        mapparam.put("sysVersion", "" + AppUtils.getVersionNameInfo(mContext));
        mapparam.put("userId", "" + "");
        LogUtils.logd("登录：" + mapparam);
        Api.getDefault(Api.HOST_MOVEMENT)
                .requestLogin(Api.getCacheControl(), mapparam)
                .compose(RxSchedulers.<LoginEntity>io_main())
                .compose(this.<LoginEntity>bindToLife())
                .subscribe(new MyRxSubscriber<LoginEntity>(mContext, "加载中", false) {
                    @Override
                    protected void _onNext(LoginEntity entity) {
                        // Cleared first, so a reply with another code or no data still lets a
                        // later login start.
                        isLogin = false;
                        if (entity != null) {
                            int code = entity.getCode();
                            if (code == 1) {
                                LoginEntity.DataBean dataBean = entity.getData();
                                if (dataBean != null) {
                                    //获取用户信息
                                    LoginEntity.DataBean.UserBean user = dataBean.getUser();
                                    String token = "" + dataBean.getToken();
                                    SharedPrefsUtils.putValue("USERTOKEN", "" + token);
                                    if (user != null) {
                                        String userId = "" + user.getUserId();
                                        if (!TextUtils.isEmpty(userId)) {
                                            // Storing UserId switches later triggers in
                                            // initLoginInfo, initData and onHiddenChanged to the
                                            // update path and to balance loads.
                                            SharedPrefsUtils.putValue("UserId", "" + userId);
                                        }
                                        String nickName = user.getNickName();
                                        if (!TextUtils.isEmpty(nickName)) {
                                            SharedPrefsUtils.putValue("MyUserName", "" + nickName);
                                        }
                                    }
                                    // The balance is loaded only after a code 1 reply with data;
                                    // the token is stored even when user is null.
                                    getMineInfo();
                                }
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // Cleared on failure too; otherwise no later login could start. The server
                        // message is shown as a toast.
                        isLogin = false;
                        showShortToast(message);
                    }
                });
    }

    /**
     * Sends the same fields as loginMyUser plus the stored UserId. There is no in-flight guard, so
     * on Android 10 and later the OAID callback and the permission result can each send one
     * update. The reply is not read and errors are ignored.
     */
    private void uppMyUser(String imeiId, String oaid, String subscriptionOperatorType, String networkState) {
        String systemModel = AppUtils.getSystemModel();
        //更新登陆
        Map<String, String> mapparam2 = new HashMap<>();
        mapparam2.put("adModel", "");
        mapparam2.put("imei", "" + imeiId);
        mapparam2.put("location", "");
        mapparam2.put("mobileModel", "" + systemModel);
        mapparam2.put("network", "" + networkState);
        mapparam2.put("oaid", "" + oaid);
        mapparam2.put("operator", "" + subscriptionOperatorType);
        mapparam2.put("sysType", "1");
        mapparam2.put("sysVersion", "" + AppUtils.getVersionNameInfo(mContext));
        mapparam2.put("userId", "" + SharedPrefsUtils.getValue("UserId"));
        LogUtils.logd("更新登录：" + mapparam2);
        Api.getDefault(Api.HOST_MOVEMENT)
                .requestUppLogin(Api.getCacheControl(), mapparam2)
                .compose(RxSchedulers.<UppUserEntity>io_main())
                .compose(this.<UppUserEntity>bindToLife())
                .subscribe(new MyRxSubscriber<UppUserEntity>(mContext, "加载中", false) {
                    @Override
                    protected void _onNext(UppUserEntity uppUserEntity) {

                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }
}
