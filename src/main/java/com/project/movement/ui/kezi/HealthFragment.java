/*
 * Shows a paged list of health articles from a remote search service and, on start, creates or
 * updates the app's server-side user from device details. getInfo sends the request on a new
 * thread and passes the parsed reply, tagged with its page number, to mHandler. mHandler then
 * calls setAdapterInfo on its looper to replace or extend the list. Pull-to-refresh sets mypage to
 * 1 and load-more increments it, so mypage decides whether a late reply is still wanted.
 * initLoginInfo collects ids and permission results, and either path can end in loginMyUser or
 * uppMyUser.
 */
package com.project.movement.ui.kezi;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.project.movement.R;
import com.project.movement.adapter.kezi.HealtRvAdapter;
import com.project.movement.api.Api;
import com.project.movement.base.BaseFragment;
import com.project.movement.entity.HealthEntity;
import com.project.movement.entity.LoginEntity;
import com.project.movement.entity.SignStatusEntity;
import com.project.movement.entity.UppUserEntity;
import com.project.movement.rx.MyRxSubscriber;
import com.project.movement.rx.RxSchedulers;
import com.project.movement.util.AppUtils;
import com.project.movement.util.GsonUtil;
import com.project.movement.util.LogUtils;
import com.project.movement.util.MyHandler;
import com.project.movement.util.MyOneIdHelper;
import com.project.movement.util.SharedPrefsUtils;
import com.show.api.ShowApiRequest;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import rx.functions.Action1;

//健康界面
public class HealthFragment extends BaseFragment {

    /**
     * Filled by HealthFragment_ViewBinding from the layout and set back to null by its unbind.
     */
    @BindView(R.id.health_rv)
    RecyclerView health_rv;
    @BindView(R.id.health_rv_swf)
    SwipeRefreshLayout healthSwf;

    /**
     * Created in initView; setAdapterInfo sets its rows and registers its load-more and click
     * listeners again on every accepted reply.
     */
    private HealtRvAdapter healtRvAdapter;
    /**
     * Latest parsed reply, written by mHandler just before setAdapterInfo reads it, so both run on
     * the same thread.
     */
    private HealthEntity healthEntity;
    private String jifenAdCode1;
    private int jifenAdType1;
    private int adReward = -1;
    private String imeiId = "";
    private String subscriptionOperatorType = "";
    private String networkState = "";
    private String myOaid = "";
    private int firstRunDialog = -1;
    private Double boxAmount;
    private Integer boxTime;
    private Integer boxType;
    private Integer bubbleId;
    private String buShuTrim;
    private SignStatusEntity.DataBean signData;
    private Timer timer;
    private String fbId;
    private int bottomAdId;
    private String myPpType;
    private int topCenterId;
    private boolean canAutoShowSignIn=true;
    private boolean isHongbao=true;
    private boolean showAdWhenLoaded;
    /**
     * True while a login request is in flight; loginMyUser sets it and both of its callbacks clear
     * it.
     */
    private boolean isLogin;
    @Override
    protected int getLayoutResource() {
        return R.layout.healt_fg;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initView() {
        // The adapter must exist before any reply arrives, because setAdapterInfo uses it without
        // a null check.
        healtRvAdapter = new HealtRvAdapter();
        health_rv.setLayoutManager(new LinearLayoutManager(mContext));
        health_rv.setAdapter(healtRvAdapter);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    /**
     * Bound to the looper of the thread that constructs the fragment; getInfo's worker thread
     * sends results and posts the spinner reset here.
     */
    private MyHandler mHandler=new MyHandler(Looper.myLooper(), this) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // 4124 is the what-code getInfo uses; arg1 carries the request's page and obj the
            // parsed HealthEntity.
            if (msg.what == 4124) {
                healthEntity = (HealthEntity) msg.obj;
                setAdapterInfo(msg.arg1);
            }
        }
    };

    @Override
    protected void initData() {
        // With no stored UserId the flag is false, because initLoginInfo logs in whenever UserId
        // is empty anyway; true lets an already known user be updated.
        if (TextUtils.isEmpty(SharedPrefsUtils.getValue("UserId"))) {
            initLoginInfo(false);
        } else {
            initLoginInfo(true);
        }
        getInfo();
        healthSwf.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Page 1 makes getInfo pick a new keyword and category and makes setAdapterInfo
                // treat the reply as a first page.
                mypage = 1;
                getInfo();
            }
        });
    }
   @OnClick(R.id.health_quan_tv)
    public void myQuanOnClick(){
        startActivity("/mine/QuanActivity");
    }

    /**
     * Page the next getInfo call asks for: reset to 1 by pull-to-refresh and increased by 1 on
     * each load-more.
     */
    private int mypage = 1;
    /**
     * Six keywords and four category ids; each page-1 request draws one of each at random.
     */
    private String[] keywords = {"运动","健康","养生","跑步","健身","饮食"};
    private String[] categoryIds = {"100","105","109","112"};
    /**
     * Overwritten by the first request, which is always page 1; later pages reuse the last pick so
     * paging stays within one search.
     */
    private String keyword = "运动";
    private String categoryId = "100";

    private void getInfo() {
        // Each request keeps its own page and reply, so a pull and a load-more running together
        // don't overwrite each other's.
        final int page = mypage;
        new Thread() {
            @Override
            public void run() {
                if (page == 1) {
                    // Math.random() is in [0,1), so truncation gives 0 to length-1; for example
                    // 0.99 × 6 = 5.94 gives index 5.
                    int keywordIndex = (int) (Math.random() * keywords.length);
                    keyword = keywords[keywordIndex];
                    int categoryIndex = (int) (Math.random() * categoryIds.length);
                    categoryId = categoryIds[categoryIndex];
                }
                // post() blocks until the reply text is in, which is why it runs on this worker
                // thread rather than the UI thread.
                String jsonRes = new ShowApiRequest("http://route.showapi.com/90-87", "YOUR_SHOWAPI_APP_ID", "YOUR_SHOWAPI_SECRET")
                        .addTextPara("tid", "" + categoryId)//类目id
                        .addTextPara("key", "" + keyword)//搜索关键字
                        .addTextPara("page", page + "")//页码
                        .post();
                LogUtils.logd("" + jsonRes);
                // An empty reply skips parsing but still reaches the spinner reset below.
                if (!TextUtils.isEmpty(jsonRes)) {
                    //把String转成Java对象
                    Gson gson = GsonUtil.newGson();
                    try {
                        HealthEntity entity = gson.fromJson(jsonRes, HealthEntity.class);
                        if (entity != null) {
                            // obtainMessage(what, arg1, arg2, obj): the page this request asked
                            // for travels in arg1 so setAdapterInfo can judge staleness.
                            mHandler.obtainMessage(4124, page, 0, entity).sendToTarget();
                        }
                    } catch (JsonParseException e) {
                        // Not JSON (an error page): nothing to show.
                    }
                }
                // Views are changed on the main thread only.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The binding nulls healthSwf on unbind, so a reply that lands after the
                        // view is gone leaves it alone; this runs after success and failure alike.
                        if (healthSwf != null) {
                            healthSwf.setRefreshing(false);
                        }
                    }
                });
            }
        }.start();
    }

    private void setAdapterInfo(int page) {
        HealthEntity.ShowapiResBodyBean body = healthEntity.getShowapi_res_body();
        // An error reply has no body or page; a load-more that a newer pull has overtaken is dropped.
        if (body == null || body.getPagebean() == null || page != 1 && page != mypage) {
            return;
        }
        List<HealthEntity.ShowapiResBodyBean.PagebeanBean.ContentlistBean> content = body.getPagebean().getContentlist();
        // setData receives whether this is the first page, the rows, the adapter and 20.
        if (page == 1) {
            setData(true, content, healtRvAdapter, 20);
        } else {
            setData(false, content, healtRvAdapter, 20);
        }
        // mypage is raised before getInfo copies it, so the new request asks for the next page.
        healtRvAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mypage += 1;
                getInfo();
            }
        });

        // position indexes the adapter's accumulated data, which holds rows from every page loaded
        // so far.
        healtRvAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()){
                    case R.id.health_top_layout:
                        HealthEntity.ShowapiResBodyBean.PagebeanBean.ContentlistBean item = healtRvAdapter.getData().get(position);
                        Bundle myBundle = new Bundle();
                        // Concatenating with "" turns a null url into the text "null".
                        myBundle.putString("MyWebVal", "" + item.getUrl());
                        startActivity("/mine/MyWebActivity", myBundle);
                        break;
                   case R.id.health_bot_tv1:
                        // Only a toast; no request is sent for follow or like.
                        showShortToast("关注成功");
                        break;
                    case R.id.health_bot_tv2:
                        showShortToast("点赞成功");
                        break;
                    default:
                        break;
                }
            }
        });

    }


    // 初始化登录信息
    private void initLoginInfo(boolean updateExistingUser) {
        // The oaid lookup runs only on API 29 and above; below that myOaid stays "" for both login
        // paths.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MyOneIdHelper myOneIdHelper = new MyOneIdHelper(new MyOneIdHelper.AppIdsUpdater() {
                @Override
                public void OnIdsAvalid(String oaid, String vaid, String aaid) {
                    // Stored before the UI hop so the permission callback, if it runs later, also
                    // sends this oaid.
                    myOaid = oaid;
                    LogUtils.logd("获取到的oaid:  " + oaid + "     vaid:" + vaid + "     aaid:" + aaid);
                    // The fragment may have been detached meanwhile.
                    if (getActivity() == null) {
                        return;
                    }
                    // Login state is read and changed only on the main thread, so isLogin needs no
                    // locking.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Re-checks UserId at run time because the permission path may already
                            // have logged in and stored it.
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
            });
            // Runs at the same time as the permission request below; whichever callback finishes
            // first logs in with the oaid known at that moment.
            myOneIdHelper.getDeviceIds(getActivity());
        }
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions
                .request(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        // With several permissions requested together, RxPermissions emits true
                        // only when every one is granted.
                        if (granted) {
                            imeiId = AppUtils.getIMEI(mContext);
                            LogUtils.logd("获取到的imeiId:  " + imeiId);

                            //获取运营商
                            subscriptionOperatorType = AppUtils.getSubscriptionOperatorType(mContext);
                            //获取网络类型
                            networkState = AppUtils.getNetworkState(mContext);
                            // TextUtils.isEmpty is also true for null, so a null IMEI is sent as
                            // an empty string.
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
                            // Without the permissions, IMEI, operator and network go out empty and
                            // only the oaid, if any, identifies the device.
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


    //登录我们的服务器
    private void loginMyUser(String imeiId, String myOaid, String subType, String network) {
        // The device-id callback and the permission result can both get here before the reply:
        // one first login at a time, so no second account is made.
        if (isLogin) {
            return;
        }
        isLogin = true;
        // Same fields as uppMyUser except userId, which stays empty here because no user exists
        // yet.
        String model = AppUtils.getSystemModel();
        Map<String, String> map = new HashMap<>();
        map.put("adModel", "");
        map.put("imei", "" + imeiId);
        map.put("location", "");
        map.put("mobileModel", "" + model);//手机型号
        map.put("network", "" + network);//网络类型
        map.put("oaid", "" + myOaid);
        map.put("operator", "" + subType);//运营商类型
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
                    protected void _onNext(LoginEntity entity) {
                        // Cleared before the reply is checked, so a failed or empty reply still
                        // allows a later login attempt.
                        isLogin = false;
                        // Only code 1 counts as success; any other code is ignored without a
                        // message.
                        if (entity != null && entity.getCode() == 1) {
                            LoginEntity.DataBean loginData = entity.getData();
                            if (loginData != null) {
                                LoginEntity.DataBean.UserBean userEntity = loginData.getUser();
                                // The token is stored even when the user part is missing; a null
                                // token is saved as the text "null".
                                String token = "" + loginData.getToken();
                                SharedPrefsUtils.putValue("USERTOKEN", "" + token);
                                if (userEntity != null) {
                                    //获取用户ID
                                    String userId = "" + userEntity.getUserId();
                                    LogUtils.logd("用户id:" + userId);
                                    if (!TextUtils.isEmpty(userId)) {
                                        // Once UserId is stored, later initData calls take the
                                        // update path instead of logging in again.
                                        SharedPrefsUtils.putValue("UserId", "" + userId);
                                    }
                                    String userName = userEntity.getNickName();
                                    LogUtils.logd("用户userName:" + userName);
                                    //获取用户名
                                    if (!TextUtils.isEmpty(userName)) {
                                        SharedPrefsUtils.putValue("MyUserName", "" + userName);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // On failure the message is shown and nothing is stored, so the next
                        // initData tries to log in again.
                        isLogin = false;
                        showShortToast(message);
                    }
                });
    }

    // 更新登录信息
    private void uppMyUser(String imeiId, String myOaid, String subType, String network) {
        // Sends the same device fields as loginMyUser together with the stored UserId; its reply
        // and errors are ignored.
        String model = AppUtils.getSystemModel();

        Map<String, String> map = new HashMap<>();
        map.put("adModel", "");
        map.put("imei", "" + imeiId);
        map.put("location", "");
        map.put("mobileModel", "" + model);//手机型号
        map.put("network", "" + network);//网络类型
        map.put("oaid", "" + myOaid);
        map.put("operator", "" + subType);//运营商类型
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
                    protected void _onNext(UppUserEntity entity) {
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }
}
