/*
 * Runs a spin-the-wheel draw screen. initData loads the counters from the server. The start button
 * then either asks the server for a draw or, once free draws are used up, shows a gain ad whose
 * completion comes back into startLott. A successful draw spins PieView to a random sector that
 * matches the prize type, and the spin's callback opens a result dialog; a type 1 result can lead
 * to another ad whose completion calls douableJin. The callbacks share state through fields:
 * isRunning guards the button, mId and recordId carry ids between requests, adFlow records which
 * action an ad serves, and the gain ad settings from the first count response feed every later ad
 * call.
 */
package com.project.movement.ui.main;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.movement.R;
import com.project.movement.ad.AdShowUtils;
import com.project.movement.api.Api;
import com.project.movement.base.BaseActivity;
import com.project.movement.entity.DouableMoneyEntity;
import com.project.movement.entity.LotterNumEntity;
import com.project.movement.entity.StartLotteryEntity;
import com.project.movement.rx.MyRxSubscriber;
import com.project.movement.rx.RxSchedulers;
import com.project.movement.util.AppUtils;
import com.project.movement.util.LogUtils;
import com.project.movement.util.SharedPrefsUtils;
import com.project.movement.view.dialog.GoldRusultDialog;
import com.project.movement.view.dialog.LotteryResultDialog;
import com.project.movement.view.dialog.mRusultDialog;
import com.project.movement.view.myview.canvas.PieView;

import java.util.TreeMap;

/**
 * 转盘抽奖
 */
@Route(path = "/main/LotteryActivity")
public class LotteryActivity extends BaseActivity {

    /**
     * The wheel view. setLotteryResult hands rotate one sector index from positionsOne or
     * positionsTwo and registers the listener that runs when the spin ends.
     */
    @BindView(R.id.zpan)
    PieView pieView;
    private int[] sectors = {0, 1, 2, 3, 4, 5};

    /**
     * Set true in startLott before the start request and cleared in the rotate listener in
     * setLotteryResult, or at once when the request fails or no spin follows. It keeps repeated
     * taps from sending a second start request while one is pending or the wheel is turning.
     */
    private boolean isRunning = false;
    @BindView(R.id.unified_head_title_tx)
    TextView unified_head_title_tx;

    @BindView(R.id.lottery_fg)
    FrameLayout headFgLayout;

    @BindView(R.id.lottery_num_tv)
    TextView freeCountTv;
    @BindView(R.id.lottery_num_tv2)
    TextView remainCountTv;
    @BindView(R.id.lottery_remark_tv)
    TextView remarkTv;

    /**
     * Free draws left, as last reported by the server. Until the first count response arrives it
     * is 0, and so is adNum, so an early tap only shows the limit toast.
     */
    private int remainCount = 0;
    private int lotteryType = 0;
    /**
     * recordStatus of the last draw; setLotteryResult spins the wheel only when it is 1.
     */
    private int lotteryUserStatus = 0;
    private int adType;
    /**
     * Prize amount of the last draw. Dialogs receive it as amount + "", so 10 shows as "10.0" and
     * 0.5 as "0.5".
     */
    private double amount = 0;
    /**
     * Prize type of the last draw: 1 picks from positionsOne and ends in showRes, 2 picks from
     * positionsTwo and ends in showXianJin.
     */
    private int type;
    /**
     * mId is the lottery id sent to start a draw; recordId is the record id of the last draw, sent
     * when doubling.
     */
    private int mId = 0;
    private int recordId = 0;
    /**
     * Set in initGuangao just before an ad is requested, because the ad listeners registered once
     * in initView read it later to decide whether to double or to draw again.
     */
    private int adFlow;

    /**
     * adCode, adType and gainId come from the gain ad of the first count response; if the response
     * had no gain ad they stay null and 0.
     */
    private String adCode;
    private int gainId;
    /**
     * Gain ad count from the server. When remainCount is 0 it decides whether a tap may offer an
     * ad, and it is also the count shown to the user.
     */
    private int adNum;
    private String bottomAdCode;
    private Integer bottomAdType;

    @Override
    protected void initInjector() {
        unified_head_title_tx.setText("抽奖");
        initAd();
    }

    @Override
    public int getLayoutId() {
        return R.layout.lottery_activity;
    }


    @Override
    public void initView() {
        // Registered once so that every finished ad is routed by adFlow rather than by the screen
        // that requested it.
        initFullOrJiliListener();
    }

    @Override
    public void initData() {
        // Flag 1, so the bottom and gain ad settings are read only on this first load.
        getLotteryNum(1);
    }

    @OnClick({R.id.unified_head_back_layout, R.id.start_lottery_tv})
    public void mainOnClick(View view) {
        switch (view.getId()) {
            case R.id.unified_head_back_layout:
                closeActivity(this);
                break;
            case R.id.start_lottery_tv:
                // Example: remainCount 0, adNum 2 and checkStatus not "1" give the ad toast and an
                // ad with flow 1; the same counts with checkStatus "1" give the limit toast.
                if (remainCount > 0) {
                    startLott();
                }else if (adNum > 0) {
                    if (!TextUtils.equals(SharedPrefsUtils.getValue("checkStatus"),"1")) {
                        showShortToast("您的抽奖次数不足,观看完广告可继续抽奖");
                        // Flow 1: when the ad finishes, the shared listeners call startLott, which
                        // sends the start request with mId as usual.
                        initGuangao(true, 1);
                    }else{
                        showShortToast("您今日的抽奖次数已达上限");
                    }
                } else {
                    showShortToast("您今日的抽奖次数已达上限");
                }
                break;
        }
    }

    private void startLott(){
        if (!isRunning) {
            isRunning = true;
            startLottery();
        }
    }

    /**
     * Refreshes the counters and texts. Flag 1 (first load only) also sets up the bottom and gain
     * ads; a refresh after a draw passes 0.
     */
    private void getLotteryNum(int flag) {
        // The count request sends no parameters, so the log prints "{}".
        TreeMap<String, String> jsonMap = new TreeMap<>();
        LogUtils.logd("参数：" + jsonMap);
        Api.getDefault(Api.HOST_MOVEMENT)
                .requestLotteryNum(Api.getCacheControl(), jsonMap)
                .compose(RxSchedulers.<LotterNumEntity>io_main())
                .compose(this.<LotterNumEntity>bindToLife())
                .subscribe(new MyRxSubscriber<LotterNumEntity>(mContext, "加载中", false) {
                    @Override
                    protected void _onNext(LotterNumEntity lotterNumEntity) {
                        if (lotterNumEntity != null && lotterNumEntity.getCode() == 1) {
                            LotterNumEntity.DataBean data = lotterNumEntity.getData();
                            if (data != null) {
                                // mId is replaced on every refresh, so the next start request uses
                                // the latest lottery id.
                                mId = data.getId();
                                adNum = data.getGainAdCount();
                                Integer freeCount = data.getFreeCount();
                                freeCountTv.setText("每天" + freeCount + "次抽奖机会");
                                remainCount = data.getRemainCount();
                                // When isShenHe is true the free count is always shown. Otherwise
                                // adNum replaces it once free draws run out: remainCount 0 and
                                // adNum 3 shows "剩余次数:3", and both 0 shows "暂无次数".
                                if (AppUtils.isShenHe()) {
                                    remainCountTv.setText("剩余次数:" + remainCount);
                                } else {
                                    if (remainCount <= 0) {
                                        if (adNum>0) {
                                            remainCountTv.setText("剩余次数:" + adNum);
                                        }else{
                                            remainCountTv.setText("暂无次数");
                                        }
                                    } else {
                                        remainCountTv.setText("剩余次数:" + remainCount);
                                    }
                                }
                                String remark = data.getRemark();
                                if (TextUtils.isEmpty(remark)) {
                                    remark = "暂无";
                                }
                                remarkTv.setText("" + remark);
                                if (flag == 1) {
                                    LotterNumEntity.DataBean.BottomAdBean dataBottomAd = data.getBottomAd();
                                    if (dataBottomAd != null) {
                                        bottomAdCode = dataBottomAd.getAdCode();
                                        bottomAdType = dataBottomAd.getAdType();
                                        Integer bottomAdId = dataBottomAd.getId();
                                        // The bottom ad fields are stored in every case, but the
                                        // ad is only placed in headFgLayout when checkStatus is
                                        // not "1".
                                        if (!TextUtils.equals(SharedPrefsUtils.getValue("checkStatus"),"1")) {
                                            // bottomAdId is an Integer, so a null id turns into
                                            // the text "null" here.
                                            setAdId(bottomAdId + "");
                                            initBannerOrXinXiLiuAd(bottomAdCode, bottomAdType, 1, headFgLayout, bottomAdId + "");
                                        }
                                    }
                                    LotterNumEntity.DataBean.GainAdBean dataGainAd = data.getGainAd();
                                    if (dataGainAd != null) {
                                        adCode = dataGainAd.getAdCode();
                                        adType = dataGainAd.getAdType();
                                        gainId = dataGainAd.getId();
                                    }
                                }
                            }
                        }
                    }

                    // Errors are ignored, so the counters and texts keep their previous values.
                    @Override
                    protected void _onError(String message) {
                    }
                });
    }

    /**
     * On code 1 it stores the result, spins, and refreshes the counts at once, so the counters
     * change before the wheel stops. Any other code toasts the server message, and a failed
     * request its error; both free the button.
     */
    private void startLottery() {
        TreeMap<String, String> jsonMap = new TreeMap<>();
        // The id goes out as text, e.g. mId 7 sends "7"; before any count response it is "0".
        jsonMap.put("id", mId + "");
        LogUtils.logd("参数：" + jsonMap);
        Api.getDefault(Api.HOST_MOVEMENT)
                .requestStartLottery(Api.getCacheControl(), jsonMap)
                .compose(RxSchedulers.<StartLotteryEntity>io_main())
                .compose(this.<StartLotteryEntity>bindToLife())
                .subscribe(new MyRxSubscriber<StartLotteryEntity>(mContext, "加载中", false) {
                    @Override
                    protected void _onNext(StartLotteryEntity startLotteryEntity) {
                        if (startLotteryEntity != null && startLotteryEntity.getCode() == 1) {

                            StartLotteryEntity.DataBean data = startLotteryEntity.getData();
                            // These fields carry the result into setLotteryResult and into the
                            // dialogs that open after the spin ends.
                            lotteryType = data.getRecordType();
                            lotteryUserStatus = data.getRecordStatus();
                            type = data.getType();
                            amount = data.getAmount();
                            recordId = data.getId();
                            setLotteryResult();
                            // Flag 0 refreshes only the counters and texts; the ad settings from
                            // the first load stay as they are.
                            getLotteryNum(0);
                        }else{
                            isRunning = false;
                            showShortToast(""+startLotteryEntity.getMsg());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        isRunning = false;
                        showShortToast(message);
                    }
                });
    }

    /**
     * Sector indices the wheel may land on: positionsOne for type 1 prizes, positionsTwo for type
     * 2.
     */
    private int[] positionsOne = {1, 3, 5};
    private int[] positionsTwo = {2, 4};

    private void setLotteryResult() {
        // Only record status 1 with type 1 or 2 spins the wheel and leads to a dialog; anything
        // else frees the button at once.
        if (lotteryUserStatus == 1) {
            if (type == 1) {
                // Example: Math.random() 0.7 gives 0.7 * 3 = 2.1, so index 2 and sector 5; for
                // type 2, 0.6 * 2 = 1.2 gives index 1 and sector 4.
                int index = (int) (Math.random() * positionsOne.length);
                LogUtils.logd("位置001：" + index + "  值：" + positionsOne[index]);
                pieView.rotate(positionsOne[index]);
            } else if (type == 2) {
                int index = (int) (Math.random() * positionsTwo.length);
                LogUtils.logd("位置00：" + index + "  值：" + positionsTwo[index]);
                pieView.rotate(positionsTwo[index]);
            } else {
                isRunning = false;
            }
            // A new listener replaces the old one on every draw. It reads type when the spin ends,
            // and isRunning blocks another draw before then, so the value still belongs to this
            // draw.
            pieView.setListener(new PieView.RotateListener() {
                @Override
                public void value(String value) {
                    // Cleared before the dialog opens, so the button accepts a new draw as soon as
                    // the wheel stops.
                    isRunning = false;
                    if (type == 1) {
                        showRes();
                    } else if (type == 2) {
                        showXianJin();
                    }
                }
            });
        } else {
            isRunning = false;
        }
    }

    /**
     * flow 0 means doubling and passes 19, flow 1 an extra draw and passes 2. Both use the gain
     * ad settings.
     */
    private void initGuangao(boolean isCancel, int flow) {
        // Stored before the ad is shown, because its result arrives later through the listeners
        // from initFullOrJiliListener.
        this.adFlow = flow;
        if (flow == 0) {
            setAdId2(gainId + "");
            initJiLiOrFullAdOnShow(adCode, adType, isCancel, 19,gainId + "");
        } else {
            setAdId2(gainId + "");
            initJiLiOrFullAdOnShow(adCode, adType, isCancel, 2,gainId + "");

        }
    }

    private void initFullOrJiliListener() {
        // Full-screen type 4 and JiLi type 2 show the ad. Full-screen type 2 and JiLi type 3
        // resume the flow chosen by adFlow.
        adShowUtils.onFullOnclickListener(new AdShowUtils.onFullOnclickListener() {
            @Override
            public void onFullClick(int whichType) {
                switch (whichType) {
                    case 2:
                        if (adFlow == 0) {
                            // Source 1 marks the full-screen path; the JiLi path below passes 2.
                            douableJin(1);
                        }else if(adFlow == 1){
                            // This reaches startLott even when remainCount is 0; isRunning still
                            // blocks it while a draw is pending.
                            startLott();
                        }
                        break;
                    case 4:
                        if (adFlow == 1||adFlow==0) {
                            adShowUtils.showFullVideo();
                        }
                        break;
                }
            }
        });
        adShowUtils.onJiLiOnclickListener(new AdShowUtils.onJiLiOnclickListener() {
            @Override
            public void onJiLiClick(int whichType) {
                switch (whichType) {
                    case 2:
                        if (adFlow == 1||adFlow == 0) {
                            adShowUtils.showJiLiAd();
                        }
                        break;
                    case 3:
                        if (adFlow == 0) {
                            douableJin(2);
                        }else if(adFlow == 1){
                            startLott();
                        }
                        break;
                }
            }
        });
    }

    private void showRes() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("dialog_back", false);
        bundle.putBoolean("dialog_cancelable_touch_out_side", false);
        // The drawn amount is passed as text, e.g. "10.0".
        bundle.putString("goldMoney", amount + "");

        final mRusultDialog cdialog = mRusultDialog.newInstance(mRusultDialog.class,bundle);
        cdialog.show(getSupportFragmentManager(), mRusultDialog.class.getName());
        cdialog.setYesOnclickListener(new mRusultDialog.onYesOnclickListener() {

            @Override
            public void onYesClick() {
                // With checkStatus "1" no ad is offered; the dialog is dismissed in both cases.
                if (!TextUtils.equals(SharedPrefsUtils.getValue("checkStatus"),"1")) {
                    showShortToast("观看完广告可翻倍");
                    initGuangao(true, 0);
                }else{
                    showShortToast("暂无翻倍机会");
                }
                cdialog.dismiss();
            }
        });
    }

    private void showXianJin() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("dialog_back", false);
        bundle.putBoolean("dialog_cancelable_touch_out_side", false);
        bundle.putString("goldMoney", amount + "");
        bundle.putString("flag", "1");
        final LotteryResultDialog cdialog =
                LotteryResultDialog.newInstance(LotteryResultDialog.class, bundle);
        cdialog.show(getSupportFragmentManager(), LotteryResultDialog.class.getName());
        cdialog.setYesOnclickListener(new LotteryResultDialog.onYesOnclickListener() {

            @Override
            public void onYesClick() {
                // Opens the gold dialog with the same drawn amount.
                showGoldResult(amount + "");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ad resources held by adShowUtils when the screen closes.
        adShowUtils.destroyAdInfo();
    }

    /**
     * Sends recordId, so it doubles the most recent draw only. On success it shows the server's
     * whole-number amount; the local amount shadows the field, which keeps the drawn value.
     */
    private void douableJin(final int source) {
        TreeMap<String, String> jsonMap = new TreeMap<>();
        // recordId of the most recent draw; it is 0 if no draw has succeeded yet.
        jsonMap.put("id", recordId + "");
        LogUtils.logd("参数：" + jsonMap);
        Api.getDefault(Api.HOST_MOVEMENT)
                .requestDouableMoney(Api.getCacheControl(), jsonMap)
                .compose(RxSchedulers.<DouableMoneyEntity>io_main())
                .compose(this.<DouableMoneyEntity>bindToLife())
                .subscribe(new MyRxSubscriber<DouableMoneyEntity>(mContext, "加载中", true) {
                    @Override
                    protected void _onNext(DouableMoneyEntity doubleMoneyEntity) {
                        if (doubleMoneyEntity != null && doubleMoneyEntity.getCode() == 1) {
                            DouableMoneyEntity.DataBean data = doubleMoneyEntity.getData();
                            // An int, so the dialog shows e.g. "20" rather than "20.0".
                            int amount = data.getAmount();
                            showGoldResult(amount + "");
                        }
                    }

                    // Failures are ignored, so no dialog appears and no message is shown.
                    @Override
                    protected void _onError(String message) {
                    }
                });
    }

    private void showGoldResult(String money) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("dialog_back", false);
        bundle.putBoolean("dialog_cancelable_touch_out_side", false);
        bundle.putString("goldMoney", money + "");

        final GoldRusultDialog cdialog =
                GoldRusultDialog.newInstance(GoldRusultDialog.class, bundle);
        cdialog.show(getSupportFragmentManager(), GoldRusultDialog.class.getName());
        cdialog.setYesOnclickListener(new GoldRusultDialog.onYesOnclickListener() {

            @Override
            public void onYesClick() {
                // The OK button only closes this dialog; nothing is requested.
                cdialog.dismiss();
            }
        });
    }
}
