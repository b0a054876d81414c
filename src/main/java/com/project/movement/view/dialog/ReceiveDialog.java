/*
 * Shows a centered, full-width dialog listing salary ranks in a two-column grid, with the current
 * rank, a count and the rounds left to the next rank above the grid. initView builds the views,
 * loads the data through getReceiveInfo and wires row taps and ad callbacks. A claim goes through
 * receiveSalary, either at once when the stored checkStatus preference is "1", or later when an ad
 * reports back through one of the adShowUtils listeners set in addListener. receiveId is the state
 * shared along that path: the tap sets it and receiveSalary reads it, so a claim refers to the
 * last tapped row whose authStatus is 1. All requests go into rxManager, which onDestroyView
 * clears.
 */
package com.project.movement.view.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.project.movement.R;
import com.project.movement.ad.AdShowUtils;
import com.project.movement.adapter.ReceiveRvAdapter;
import com.project.movement.api.Api;
import com.project.movement.appconfig.MyAppliaction;
import com.project.movement.entity.ReceiveSalaryEntity;
import com.project.movement.entity.ShowSalaryEntity;
import com.project.movement.rx.MyRxSubscriber;
import com.project.movement.rx.RxManager;
import com.project.movement.rx.RxSchedulers;
import com.project.movement.util.LogUtils;
import com.project.movement.util.ScreenUtil;
import com.project.movement.util.SharedPrefsUtils;
import com.project.movement.util.etoast.etoast2.EToastUtils;
import com.project.movement.view.MyRecyclerViewGlideLayoutManager;

import java.util.List;
import java.util.TreeMap;

public class ReceiveDialog extends BaseDialogFragment {
    private ImageView level_close_img;
    private RxManager rxManager;
    private RecyclerView fenlv_rv;
    private ReceiveRvAdapter receiveRvAdapter;
    private TextView fenlv_tv1;
    private TextView fenlv_tv2;
    private TextView fenlv_tv3;
    private TextView fenlv_tv4;
    private String salaryAdCode;
    /**
     * Read with getInt, so a missing key gives 0.
     */
    private int salaryAdType;
    private String salaryId;
    /**
     * Id of the tapped row; it is kept in a field because the claim may run later, from an ad
     * callback.
     */
    private String receiveId;
    private String idiomId;

    public onNoOnclickListener noOnclickListener;

    public interface onNoOnclickListener {
        void onNoClick();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Width becomes the full screen width while height keeps whatever the window attributes
        // already hold, so only the horizontal size is forced.
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().getWindow().setLayout(ScreenUtil.getScreenWidth(activity), getDialog().getWindow().getAttributes().height);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.receive_rv;
    }

    @Override
    protected void setSubView() {

    }


    @Override
    protected void onCancel() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The requests write into this view, so they end with it.
        rxManager.clear();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bundle comes from BaseDialogFragment; the caller must put these keys there, and a
        // missing string key leaves its field null.
        salaryAdCode = bundle.getString("salaryAdCode");
        salaryAdType = bundle.getInt("salaryAdType");
        salaryId = bundle.getString("salaryId");
        idiomId = bundle.getString("idiomId");
    }

    @Override
    protected void initView(View view) {
        // Must be created before getReceiveInfo runs below, since that call adds its subscription
        // here; onDestroyView also relies on it being set.
        rxManager = new RxManager();
        level_close_img = view.findViewById(R.id.level_close_img);
        fenlv_rv = view.findViewById(R.id.fenlv_rv);

        fenlv_tv1 = view.findViewById(R.id.fenlv_tv1);
        fenlv_tv2 = view.findViewById(R.id.fenlv_tv2);
        fenlv_tv3 = view.findViewById(R.id.fenlv_tv3);
        fenlv_tv4 = view.findViewById(R.id.fenlv_tv4);

        initAds();
        receiveRvAdapter = new ReceiveRvAdapter();
        fenlv_rv.setLayoutManager(new MyRecyclerViewGlideLayoutManager(activity, 2));
        fenlv_rv.setAdapter(receiveRvAdapter);

        // The header texts and the adapter fill in only when the response arrives; until then the
        // list is empty.
        getReceiveInfo();

        receiveRvAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                CountdownView countdownView = view.findViewById(R.id.receive_layout_tv22);
                // The row's data is looked up by position in the adapter's current list.
                ShowSalaryEntity.DataBean.IdiomRankListBean idiomRankListBean = receiveRvAdapter.getData().get(position);
                if (idiomRankListBean != null) {
                    Integer status = idiomRankListBean.getStatus();
                    Integer authStatus = idiomRankListBean.getAuthStatus();
                    // Only rows with authStatus 1 record an id, and of those only rows with status
                    // 0 start a claim; any other row ignores the tap.
                    if (authStatus == 1) {
                        receiveId = idiomRankListBean.getId() + "";
                        if (status == 0) {
                            // With checkStatus equal to "1" the claim goes straight to the server;
                            // otherwise an ad is started with this dialog's ad code and type, and
                            // the claim waits for the ad callbacks set in addListener.
                            if (TextUtils.equals(SharedPrefsUtils.getValue("checkStatus"), "1")) {
                                receiveSalary();
                            } else {
                                EToastUtils.show("观看广告后可领取俸禄");
                                initJiLiOrFullAdBydDg(salaryAdCode, salaryAdType, true, 12, salaryId + "");
                            }
                        }
                    }
                }
            }
        });
        addListener();
    }

    @Override
    protected void initEvent() {
        level_close_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void getReceiveInfo() {
        // The request sends no parameters; the empty map is still passed and logged.
        TreeMap<String, Object> params = new TreeMap<>();
        LogUtils.logd("操作：" + params);
        rxManager.add(Api.getDefault(Api.HOST_MOVEMENT).requestShowSalary(Api.getCacheControl(), params).compose(RxSchedulers.io_main()).subscribe(new MyRxSubscriber<ShowSalaryEntity>(MyAppliaction.mContext, "加载中", false) {
            @Override
            protected void _onNext(ShowSalaryEntity bean) {

                if (bean != null) {
                    // Only code 1 with non-null data updates the dialog; any other reply, or an
                    // error, leaves it as it was.
                    if (bean.getCode() == 1) {
                        ShowSalaryEntity.DataBean data = bean.getData();
                        if (data != null) {
                            fenlv_tv1.setText(data.getRankName() + "");
                            fenlv_tv2.setText(data.getSize() + "");
                            fenlv_tv3.setText("离升官" + data.getNextRankName() + "还差:");
                            // Example: a needRankRound of 3 shows as "3轮".
                            fenlv_tv4.setText(data.getNeedRankRound() + "轮");

                            List<ShowSalaryEntity.DataBean.IdiomRankListBean> idiomRankList = data.getIdiomRankList();
                            // Replaces the adapter's whole list rather than appending, so a reload
                            // after a claim shows fresh statuses.
                            receiveRvAdapter.setNewInstance(idiomRankList);
                        }
                    }
                }
            }

            @Override
            protected void _onError(String message) {
            }
        }));
    }

    private void receiveSalary() {
        TreeMap<String, Object> params = new TreeMap<>();
        // id is the idiomId from the bundle and rankId is the row chosen on tap, both sent as
        // strings.
        params.put("id", idiomId + "");
        params.put("rankId", receiveId + "");
        LogUtils.logd("操作：" + params);
        rxManager.add(Api.getDefault(Api.HOST_MOVEMENT).requestReceiveSalary(Api.getCacheControl(), params).compose(RxSchedulers.io_main()).subscribe(new MyRxSubscriber<ReceiveSalaryEntity>(MyAppliaction.mContext, "加载中", true) {
            @Override
            protected void _onNext(ReceiveSalaryEntity bean) {

                if (bean != null) {
                    // On success the whole list is fetched again so the claimed row's status
                    // updates; on any other code the server's message is shown instead.
                    if (bean.getCode() == 1) {
                        EToastUtils.show("领取成功");
                        getReceiveInfo();
                    } else {
                        EToastUtils.show(bean.getMsg() + "");
                    }
                }
            }

            @Override
            protected void _onError(String message) {
            }
        }));
    }


    private void addListener() {
        // Index 2 from the full-screen ad claims the salary and index 4 shows the full video;
        // indexes 1 and 3 do nothing.
        adShowUtils.onFullOnclickListener(new AdShowUtils.onFullOnclickListener() {
            @Override
            public void onFullClick(int index) {
                switch (index) {
                    case 1:
                        break;
                    case 2:
                        //领取俸禄
                        receiveSalary();
                        break;
                    case 3:
                        break;
                    case 4:
                        //全屏回调
                        adShowUtils.showFullVideo();
                        break;
                }
            }
        });

        // Here index 2 shows the JiLi ad and index 3 claims the salary; index 1 does nothing.
        adShowUtils.onJiLiOnclickListener(new AdShowUtils.onJiLiOnclickListener() {
            @Override
            public void onJiLiClick(int index) {
                switch (index) {
                    case 1:
                        break;
                    case 2:
                        adShowUtils.showJiLiAd();
                        break;
                    case 3:
                        //领取俸禄
                        receiveSalary();

                        break;
                }
            }
        });
    }

    public void setNoOnclickListener(ReceiveDialog.onNoOnclickListener onNoOnclickListener) {
        noOnclickListener = onNoOnclickListener;
    }

    public onYesOnclickListener yesOnclickListener;

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public void setYesOnclickListener(ReceiveDialog.onYesOnclickListener onYesOnclickListener) {
        yesOnclickListener = onYesOnclickListener;
    }

    public onYesOnclickListener2 yesOnclickListener2;

    public interface onYesOnclickListener2 {
        void onYesClick2();
    }

    public void setYesOnclickListener2(ReceiveDialog.onYesOnclickListener2 onYesOnclickListener2) {
        yesOnclickListener2 = onYesOnclickListener2;
    }

}
