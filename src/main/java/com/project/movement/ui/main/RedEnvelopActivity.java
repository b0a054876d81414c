/*
 * Runs the cash-reward screen: it shows the user's balance on a bubble progress bar, a horizontal
 * sign-in list, a marquee of messages and ads, and lets the user draw a cash reward by watching an
 * ad. initData starts the marquee fetch and getMoneyInfo(true). That first response fills the
 * views, stores the ad settings and the draw count, and may pop a pending red-envelope dialog. A
 * tap on the draw button either opens that pending dialog or requests an ad. The ad callbacks
 * registered in listenerShowAd call addMoney, and addMoney, the sign-in request and the envelope
 * dialog each refresh through getMoneyInfo(false). Fields such as gainAdCount, gainId, adCode,
 * adType, myShow and showxianjin are written by server responses and read by the click handler.
 */
package com.project.movement.ui.main;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.project.movement.R;
import com.project.movement.ad.AdShowUtils;
import com.project.movement.adapter.RedEnvelopRvAdapter;
import com.project.movement.api.Api;
import com.project.movement.base.BaseActivity;
import com.project.movement.entity.AddMoneyEntity;
import com.project.movement.entity.DoSignEntity;
import com.project.movement.entity.HorseRaceLampEntity;
import com.project.movement.entity.MoneyInfoEntity;
import com.project.movement.rx.MyRxSubscriber;
import com.project.movement.rx.RxSchedulers;
import com.project.movement.util.LogUtils;
import com.project.movement.util.SharedPrefsUtils;
import com.project.movement.view.MyRecyclerViewLayoutManager;
import com.project.movement.view.dialog.RedEnvelopeDialog;
import com.project.movement.view.dialog.RedEnvelopeXianJinResultDialog;
import com.project.movement.view.dialog.SeartchDialog;
import com.project.movement.view.myview.BubbleProgressView;
import com.sunfusheng.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 看视频，得现金
 */
@Route(path = "/main/RedEnvelopActivity")
public class RedEnvelopActivity extends BaseActivity {
    /**
     * Holds the sign-in list; initView gives it a horizontal layout manager with scrolling turned
     * off.
     */
    @BindView(R.id.red_envelop_rv)
    RecyclerView recyclerView;
    @BindView(R.id.red_envelop_progeress)
    BubbleProgressView bubbleProgress;
    @BindView(R.id.red_envelop_choujiang_layout)
    LinearLayout videoLayout;
    @BindView(R.id.red_encelop_marquee)
    MarqueeView encelopMarquee;
    @BindView(R.id.red_envelop_money_tv1)
    TextView redEnvelopMoneyTv1;
    @BindView(R.id.red_envelop_money_tv2)
    TextView redEnvelopMoneyTv2;
    @BindView(R.id.red_envelop_money_cons)
    LinearLayout redEnvelopMoneyCons;
    @BindView(R.id.red_encelop_shixiao_tv)
    TextView redEncelopShixiaoTv;
    @BindView(R.id.red_encelop_ad_fg)
    FrameLayout redEncelopAdFg;
    @BindView(R.id.red_envelop_number_tv)
    TextView redRnvelopNumTv;
    private RedEnvelopRvAdapter redEnvelopRvAdapter;//签到列表
    private List<String> mySignlist = new ArrayList<>();//签到集合

    /**
     * Starts at -1 and is set to 2 by the draw tap; the ad-loaded callbacks only display an ad
     * when it equals 2, so an ad that loads before any draw tap is not shown.
     */
    private int myShow = -1;//我要展示全屏or激励广告
    private String adCode;//激励广告or全屏广告ID
    private int adType;//激励广告or全屏广告平台
    private String bottomAdCode;//底部广告ID
    private int bottomAdType;//底部广告平台
    /**
     * Set from the gain ad settings on the first money-info load and passed as a string when
     * requesting the draw ad.
     */
    private Integer gainId;//广告id

    /**
     * Record id from the money-info response, sent as the "id" parameter of the sign-in request.
     */
    private int cashId;
    /**
     * Refreshed on every money-info response; the draw tap only requests an ad while this is above
     * 0.
     */
    private int gainAdCount;//每日剩余抽取次数
    /**
     * Equal to 1 while a red-envelope dialog is pending; it is read from the server only on the
     * first load and reset to 0 by showXianJin.
     */
    private int showxianjin;
    private Double showMoney;//码币数量

    /**
     * Delegates to the inherited initAd; the adShowUtils helper used by the listeners below is
     * also inherited.
     */
    @Override
    protected void initInjector() {
        initAd();
    }

    @Override
    public int getLayoutId() {
        return R.layout.red_envelop_activtiy;
    }

    @Override
    public void initView() {
        // The adapter is created here because setSignRd and getMoneyInfo dereference it later.
        redEnvelopRvAdapter = new RedEnvelopRvAdapter();
        MyRecyclerViewLayoutManager linearLayoutManager = new MyRecyclerViewLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        linearLayoutManager.setScrollEnabled(false);//设置不滚动
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(redEnvelopRvAdapter);
    }

    @Override
    public void initData() {
        // When a banner reports a click, the helper is asked to show a banner again; the type
        // argument is ignored.
        adShowUtils.onBannerOnclickListener(new AdShowUtils.onBannerOnclickListener() {
            @Override
            public void onBannerClick(int type) {
                adShowUtils.ShowBannerAd();
            }
        });
        Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.suofang2);
        videoLayout.startAnimation(myAnim);
        getMarqueeInfo();
        // Passing true makes this first response also read the ad settings and any pending
        // envelope; every later refresh passes false.
        getMoneyInfo(true);
        setSignRd();
        // Registers the full-screen and reward ad callbacks that turn a watched ad into an
        // addMoney request.
        listenerShowAd();
    }

    @OnClick({R.id.unified_head_back_layout, R.id.red_envelop_choujiang_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.unified_head_back_layout:
                // A checkStatus of "1" closes the screen at once; any other value first shows
                // SeartchDialog, which closes the screen only when it reports flag 1.
                if (TextUtils.equals(SharedPrefsUtils.getValue("checkStatus"), "1")) {
                    closeActivity(this);
                } else {
                    showSeartchDialog();
                }
                break;
            case R.id.red_envelop_choujiang_layout:
                // A pending envelope takes priority: the tap opens it and returns without touching
                // the draw count.
                if (showxianjin == 1) {
                    showXianJin();
                    return;
                }
                if (gainAdCount > 0) {
                    // Arms the ad-loaded callbacks and then requests the ad with the settings
                    // stored from the first money-info load.
                    myShow = 2;
                    setAdId2(gainId + "");
                    initJiLiOrFullAdOnShow(adCode, adType, true, 4, gainId + "");
                } else {
                    showShortToast("您今日的次数已达上限");
                }
                break;
        }
    }


    /**
     * Builds a dialog that cannot be dismissed with back or an outside touch, and closes this
     * activity only when the dialog answers with flag 1.
     */
    private void showSeartchDialog() {
        Bundle mBundle = new Bundle();
        mBundle.putBoolean("dialog_back", false);
        mBundle.putBoolean("dialog_cancelable_touch_out_side", false);
        SeartchDialog mDialogFragment = SeartchDialog.newInstance(SeartchDialog.class, mBundle);
        mDialogFragment.show(getSupportFragmentManager(), SeartchDialog.class.getName());
        mDialogFragment.setYesOnclickListener(new SeartchDialog.onYesOnclickListener() {
            @Override
            public void onYesClick(int flag) {
                if (flag == 1) {
                    closeActivity(RedEnvelopActivity.this);
                }
            }
        });
    }

    /**
     * Loads the balance, sign-in list and draw count; when loadAd is true it also sets up the
     * bottom ad, stores the draw-ad settings and shows any pending envelope. Responses whose code
     * is not 1, and errors, leave the screen unchanged.
     */
    private void getMoneyInfo(final boolean loadAd) {
        TreeMap<String, Object> params = new TreeMap<>();
        LogUtils.logd("参数：" + params);
        Api.getDefault(Api.HOST_MOVEMENT).requestMoneyInfo(Api.getCacheControl(), params)
                .compose(RxSchedulers.<MoneyInfoEntity>io_main())
                .compose(this.<MoneyInfoEntity>bindToLife())
                .subscribe(new MyRxSubscriber<MoneyInfoEntity>(mContext, "加载中", false) {
                    @Override
                    protected void _onNext(MoneyInfoEntity moneyInfoEntity) {
                        if (moneyInfoEntity != null && moneyInfoEntity.getCode() == 1) {
                            MoneyInfoEntity.DataBean data = moneyInfoEntity.getData();
                            // The balance is shown as its plain double text, for example 12.5
                            // shows as "12.5".
                            double userMoney = data.getUserMoney();
                            redEnvelopMoneyTv2.setText(userMoney + "");
                            int userMoneyTotal = data.getUserMoneyTotal();
                            float userMoneyRemain = data.getUserMoneyRemain().floatValue();
                            bubbleProgress.setProVal((float) userMoney, userMoneyRemain, userMoneyTotal);
                            // The animated fraction is balance over total, computed in double; for
                            // example 30.0 of 100 gives 0.3.
                            bubbleProgress.setProgressWithAnim((float) (userMoney / userMoneyTotal));
                            List<MoneyInfoEntity.DataBean.UserMoneySignListBean> userMoneySignList = data.getUserMoneySignList();
                            mySignlist = new ArrayList<>();
                            // Replaces the adapter data with the server list, which the item-click
                            // handler later indexes by position.
                            redEnvelopRvAdapter.setNewInstance(userMoneySignList);
                            cashId = data.getId();
                            gainAdCount = data.getGainAdCount();
                            // For a count of 3 the label reads "...x3次"; a count of 0 or less
                            // shows the no-draws text.
                            if (gainAdCount > 0) {
                                redRnvelopNumTv.setText("抽取你的专属现金奖励 x" + gainAdCount + "次");
                            } else {
                                redRnvelopNumTv.setText("暂无抽取现金次数");
                            }
                            // Only the first load goes through this block, so refreshes after a
                            // sign-in or a reward neither rebuild the bottom ad nor reopen the
                            // envelope.
                            if (loadAd) {
                                //底部广告
                                MoneyInfoEntity.DataBean.BottomAdBean bottomAd = data.getBottomAd();
                                if (bottomAd != null) {
                                    bottomAdCode = bottomAd.getAdCode();
                                    bottomAdType = bottomAd.getAdType();
                                    Integer id = bottomAd.getId();
                                    //审核包不展示广告
                                    if (!TextUtils.equals(SharedPrefsUtils.getValue("checkStatus"), "1")) {
                                        // Records the ad id and then loads the bottom ad into the
                                        // redEncelopAdFg container.
                                        setAdId(id + "");
                                        initBannerOrXinXiLiuAd(bottomAdCode, bottomAdType, 3, redEncelopAdFg, id + "");
                                    }
                                }
                                // When gainAd is null, the draw-ad fields keep their earlier
                                // values, which start unset, and the draw tap uses them as they
                                // are.
                                MoneyInfoEntity.DataBean.GainAdBean gainAd = data.getGainAd();
                                if (gainAd != null) {
                                    adCode = gainAd.getAdCode();
                                    adType = gainAd.getAdType();
                                    gainId = gainAd.getId();
                                }

                                //---------弹窗金额---------
                                showxianjin = data.getShow();
                                showMoney = data.getShowMoney();//码币数量
                                // The server flag 1 opens the envelope dialog immediately; if the
                                // user does not open it, a later draw tap does.
                                if (showxianjin == 1) {
                                    showXianJin();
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
     * 红包弹窗
     */
    private void showXianJin() {
        // Clearing the flag first means the next draw tap goes to the ad path instead of reopening
        // this dialog.
        showxianjin = 0;
        Bundle mBundle = new Bundle();
        mBundle.putBoolean("dialog_back", false);
        mBundle.putBoolean("dialog_cancelable_touch_out_side", false);
        mBundle.putString("goldMoney", showMoney + "");
        RedEnvelopeDialog mDialogFragment = RedEnvelopeDialog.newInstance(RedEnvelopeDialog.class, mBundle);
        mDialogFragment.show(getSupportFragmentManager(), RedEnvelopeDialog.class.getName());
        mDialogFragment.setYesOnclickListener(new RedEnvelopeDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                // Confirming the envelope refreshes the balance and counts without reloading ads.
                getMoneyInfo(false);
            }
        });
    }

    /**
     * 签到
     */
    private void setSignRd() {
        // Only items whose signStatus is 1 send a sign-in request; taps on any other item do
        // nothing.
        redEnvelopRvAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                MoneyInfoEntity.DataBean.UserMoneySignListBean item = redEnvelopRvAdapter.getData().get(position);
                if (item != null && item.getSignStatus() == 1) {
                    UserDoSign();
                }

            }
        });
    }

    /**
     * 立即签到
     */
    private void UserDoSign() {
        // Sends cashId; on code 1 it shows the returned record amount in the result dialog and
        // refreshes, otherwise it toasts the server message.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("id", cashId + "");
        LogUtils.logd("参数：" + params);
        Api.getDefault(Api.HOST_MOVEMENT).requestDoSign(Api.getCacheControl(), params)
                .compose(RxSchedulers.<DoSignEntity>io_main())
                .compose(this.<DoSignEntity>bindToLife())
                .subscribe(new MyRxSubscriber<DoSignEntity>(mContext, "加载中", true) {
                    @Override
                    protected void _onNext(DoSignEntity doSignEntity) {
                        if (doSignEntity != null && doSignEntity.getCode() == 1) {
                            Double amount = doSignEntity.getData().getUserRecord().getAmount();//红包金额
                            showXianJinReusult(amount + "", 2);//显示红包对话框
                            getMoneyInfo(false);
                        } else {
                            showShortToast(doSignEntity.getMsg() + "");
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    /**
     * 监听广告
     */
    private void listenerShowAd() {
        // In the full-screen callback, state 2 claims the reward and state 4 shows the loaded ad
        // once a draw tap has armed myShow; states 1 and 3 do nothing.
        adShowUtils.onFullOnclickListener(new AdShowUtils.onFullOnclickListener() {
            @Override
            public void onFullClick(int state) {
                switch (state) {
                    case 1:
                        break;
                    case 2:
                        addMoney();
                        break;
                    case 3:
                        break;
                    case 4:
                        if (myShow == 2) {
                            adShowUtils.showFullVideo();
                        }
                        break;
                }
            }
        });
        // In the reward-ad callback the states run the other way: 2 shows the loaded ad when
        // armed, 3 claims the reward, and 1 does nothing.
        adShowUtils.onJiLiOnclickListener(new AdShowUtils.onJiLiOnclickListener() {
            @Override
            public void onJiLiClick(int state) {
                switch (state) {
                    case 1:
                        break;
                    case 2:
                        if (myShow == 2) {
                            adShowUtils.showJiLiAd();
                        }
                        break;
                    case 3:
                        addMoney();
                        break;
                }
            }
        });
    }

    /**
     * 增加码币
     */
    private void addMoney() {
        // Claims a draw reward with empty parameters; on code 1 it shows the amount and refreshes
        // so the balance and remaining draw count match the server, otherwise it toasts the
        // message.
        TreeMap<String, Object> params = new TreeMap<>();
        LogUtils.logd("参数：" + params);
        Api.getDefault(Api.HOST_MOVEMENT).requestAddMoney(Api.getCacheControl(), params)
                .compose(RxSchedulers.<AddMoneyEntity>io_main())
                .compose(this.<AddMoneyEntity>bindToLife())
                .subscribe(new MyRxSubscriber<AddMoneyEntity>(mContext, "加载中", true) {
                    @Override
                    protected void _onNext(AddMoneyEntity moneyEntity) {
                        if (moneyEntity != null && moneyEntity.getCode() == 1) {
                            Double amount = moneyEntity.getData().getAmount();//红包金额
                            showXianJinReusult(amount + "", 2);//显示红包对话框
                            getMoneyInfo(false);
                        } else {
                            showShortToast(moneyEntity.getMsg() + "");
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    /**
     * 现金结果弹窗
     */
    private void showXianJinReusult(String money, int flag) {
        // Shows the result dialog with the amount and flag as strings; both callers pass flag 2,
        // and confirming only dismisses the dialog.
        Bundle mBundle = new Bundle();
        mBundle.putBoolean("dialog_back", false);
        mBundle.putBoolean("dialog_cancelable_touch_out_side", false);
        mBundle.putString("goldMoney", money + "");
        mBundle.putString("flag", flag + "");
        RedEnvelopeXianJinResultDialog cdialog = RedEnvelopeXianJinResultDialog.newInstance(RedEnvelopeXianJinResultDialog.class, mBundle);
        cdialog.show(getSupportFragmentManager(), RedEnvelopeXianJinResultDialog.class.getName());
        cdialog.setYesOnclickListener(new RedEnvelopeXianJinResultDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                cdialog.dismiss();
            }
        });
    }

    /**
     * 获取滚动信息
     */
    private void getMarqueeInfo() {
        // Starts the marquee only for a successful response with a non-null list; failures leave
        // it empty.
        TreeMap<String, Object> params = new TreeMap<>();
        LogUtils.logd("参数：" + params);
        Api.getDefault(Api.HOST_MOVEMENT).requestHorseRaceLamp(Api.getCacheControl(), params)
                .compose(RxSchedulers.<HorseRaceLampEntity>io_main())
                .compose(this.<HorseRaceLampEntity>bindToLife())
                .subscribe(new MyRxSubscriber<HorseRaceLampEntity>(mContext, "加载中", false) {
                    @Override
                    protected void _onNext(HorseRaceLampEntity horseRaceLampEntity) {
                        if (horseRaceLampEntity != null && horseRaceLampEntity.getCode() == 1) {
                            List<String> horserace = horseRaceLampEntity.getData();
                            if (horserace != null) {
                                encelopMarquee.startWithList(horserace);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                    }
                });
    }

}
