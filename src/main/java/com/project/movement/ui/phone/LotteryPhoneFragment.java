/*
 * Runs a prize pan with eight prizes, where each draw can win phone fragments, gold, cash or
 * nothing. initData loads the user's fragment progress and the lottery state from the server, then
 * wires the pan and ad listeners. The pan's yes listener calls startLottery when draws remain, or
 * offers a reward ad whose callback ends in startLottery. The server's prize type picks the slot
 * the pan stops on, and the animation-end listener shows the result dialog and reloads the state.
 * The fields canDraw, recordStatus, recordType, myAmount and adAction carry one draw from request
 * to dialog, so each new draw overwrites the previous draw's values.
 */
package com.project.movement.ui.phone;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.movement.R;
import com.project.movement.ad.AdShowUtils;
import com.project.movement.api.Api;
import com.project.movement.base.BaseFragment;
import com.project.movement.entity.DouableMoneyEntity;
import com.project.movement.entity.LotterPhoneEntity;
import com.project.movement.entity.MineEntity;
import com.project.movement.entity.StartLotteryPhoneEntity;
import com.project.movement.rx.MyRxSubscriber;
import com.project.movement.rx.RxSchedulers;
import com.project.movement.util.AppUtils;
import com.project.movement.util.LogUtils;
import com.project.movement.util.MyHandler;
import com.project.movement.util.SharedPrefsUtils;
import com.project.movement.view.NineLuckPan;
import com.project.movement.view.dialog.ErrorLotteryDialog;
import com.project.movement.view.dialog.GoldRusultDialog;
import com.project.movement.view.dialog.LotteryPhoneDayDialog;
import com.project.movement.view.dialog.LotteryResultDialog;
import com.project.movement.view.dialog.RuleDialog;
import com.project.movement.view.dialog.SuiPianRusultDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class LotteryPhoneFragment extends BaseFragment {
    @BindView(R.id.unified_head_back_layout)
    ImageView unifiedHeadBackLayout;
    @BindView(R.id.lottery_phone_nineluck)
    NineLuckPan nineLuckPan;
    @BindView(R.id.lotter_phone_cj_num_tv)
    TextView lotterPhoneCjNumTv;
    @BindView(R.id.lotter_phone_progress_suipian_tv)
    TextView lotterPhoneProgressSuipianTv;
    @BindView(R.id.lotter_phone_progress)
    ProgressBar lotterPhoneProgress;
    @BindView(R.id.lotter_phone_rule_tv)
    TextView lotterPhoneRuleTv;
    @BindView(R.id.lotter_phone_progress_ad_fg)
    FrameLayout lotterPhoneProgressAdFg;
    /**
     * Starts at -1. onHiddenChanged does not change it, so showing the fragment again before any
     * spin has ended still loads the ads again.
     */
    private int myflagIndex=-1;
    private String remark;
    /**
     * Lock shared by the pan's yes listener, the startLottery callbacks and onAnimEnd. A value of
     * true means no draw request or spin is in progress.
     */
    private boolean canDraw=true;
    //奖品图标的数组
    private int[] mImgs = new int[]{R.drawable.pic67,R.drawable.pic69,R.drawable.pic69,R.drawable.pic66, R.drawable.pic68, R.drawable.pic69,
            R.drawable.pic69,R.drawable.pic70,};
    /**
     * Prize images and titles are matched by index, and that index is the pan slot that
     * setmLuckNum targets. setPanPrizes reads mLuckStr[i] for each i of mImgs, so both arrays must
     * keep the same length, which is eight now.
     */
    private String[] mLuckStr = new String[]{"10元话费", "手机碎片*1", "手机碎片*0.2", "每日红包", "谢谢参与", "手机碎片*0.1", "手机碎片*0.5", "幸运大礼包"};

    private Integer freeCount = 0;
    private Integer myId;
    /**
     * remainCount is the text form of remainCountVal, and both come from the last lottery info.
     * remainCountVal decides whether a tap starts a draw or offers an ad.
     */
    private String remainCount = "";
    private Integer remainCountVal=0;
    private Integer recordStatus;
    /**
     * Is written only when a draw returns status 1, so after any other status it keeps the
     * previous draw's value. onAnimEnd compares it with 0 to 7.
     */
    private Integer recordType=-1;
    /**
     * Amount of the last draw's prize, shown in the result dialogs. Because it is a double it
     * prints with a decimal, so a prize of 100 gold shows as 100.0金币.
     */
    private double myAmount;
    private Integer lotteryId;
    private String myAdCode;
    private int myAdType;
    private Integer gainId;
    /**
     * gainAdCount decides whether a tap with no draws left can offer a reward ad. gainId, myAdCode
     * and myAdType pick which ad plays, and the gold-doubling offer reuses the same ad.
     */
    private Integer gainAdCount;
    private int adAction=0;

    /**
     * Messages run on the looper of the thread that builds the fragment, and both codes are posted
     * from the server callbacks. 1381 sets the pan position to -1 and redraws it, and 6626 starts
     * the spin.
     */
    private MyHandler myHandler = new MyHandler(Looper.myLooper(), this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1381) {
                nineLuckPan.setPosition(-1);
                nineLuckPan.invalidate();

            } else if (msg.what == 6626) {
                // startLottery posts this only after setmLuckNum, so the spin already has its
                // stopping slot.
                nineLuckPan.startAnim();
            }
        }
    };


    @Override
    protected int getLayoutResource() {
        return R.layout.lottery_phone_activity;
    }

    @Override
    protected void initInjector() {
        AppUtils.setMyViewIsInVisibity(unifiedHeadBackLayout);
        initAd();
    }


    @Override
    public void initView() {
        nineLuckPan.setmImgs(mImgs);
        nineLuckPan.setPosition(-1);
        nineLuckPan.setmLuckStr(mLuckStr);
        setPanPrizes();
        // If no value is stored yet, or the stored day differs from today's AppUtils.getDayForm(),
        // the daily dialog shows and today's form is stored. A second visit on the same day finds
        // the two equal and skips the dialog.
        String isDayJl = "" + SharedPrefsUtils.getValue("ISDayJl");
        String dayForm = AppUtils.getDayForm();
        if (TextUtils.isEmpty(isDayJl) || !TextUtils.equals(isDayJl, dayForm)) {
            SharedPrefsUtils.putValue("ISDayJl", dayForm);
            showOneDayDialog();
        }

    }

    private void showOneDayDialog() {
        Bundle mBundle2 = new Bundle();
        mBundle2.putBoolean("dialog_back", true);
        mBundle2.putBoolean("dialog_cancelable_touch_out_side", true);
        LotteryPhoneDayDialog dialog = LotteryPhoneDayDialog.newInstance(LotteryPhoneDayDialog.class, mBundle2);
        dialog.show(getFragmentManager(), LotteryPhoneDayDialog.class.getName());
    }

    private List<Bitmap> prizeBitmaps;
    private List<String> prizeTitles;

    /**
     * Decodes each prize drawable into a new Bitmap on every call and hands the bitmaps, along
     * with the matching titles, to the pan as two parallel lists.
     */
    private void setPanPrizes(){
        prizeBitmaps = new ArrayList<>();
        prizeTitles = new ArrayList<>();
        //把奖品图标解码成Bitmap，并收集对应的奖品名称
        for (int i = 0; i < mImgs.length; i++) {
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), mImgs[i], null);
            prizeBitmaps.add(bmp);
            prizeTitles.add(mLuckStr[i]);
        }
        nineLuckPan.setBitmaps(prizeBitmaps);
        nineLuckPan.setTitles(prizeTitles);
    }

    @Override
    public void initData() {
        //为2时表示首次加载，只在此时加载广告；抽奖动画结束后置为3
        myflagIndex=2;
        // Both requests run at the same time and can finish in either order. setNineLuckPan only
        // wires listeners and does not wait for the requests.
        getMineInfo();
        getLotteryPhoneInfo();
        setNineLuckPan();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes the fragment progress and the draw count each time the fragment is shown
        // again.
        if (!hidden){
            getMineInfo();
            getLotteryPhoneInfo();
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }

    @OnClick({R.id.lotter_phone_rule_tv, R.id.unified_head_back_layout})
    public void onClick(View view) {
        // Only the rule text has a case, so a click on the back view falls through the switch and
        // does nothing here.
        switch (view.getId()) {
            case R.id.lotter_phone_rule_tv:
                showRuleDialog();
                break;
        }
    }

    private void showRuleDialog() {
        Bundle mBundle2 = new Bundle();
        mBundle2.putBoolean("dialog_back", true);
        mBundle2.putBoolean("dialog_cancelable_touch_out_side", true);
        // remark is the rules text from the latest lottery info, so the dialog shows what the
        // server sent most recently.
        mBundle2.putString("remarkVal", "" + remark);
        RuleDialog dialog = RuleDialog.newInstance(RuleDialog.class, mBundle2);
        dialog.show(getFragmentManager(), RuleDialog.class.getName());
    }

    /**
     * Reads fragment counts from the user info request and updates the progress text and bar. For
     * example, 1.35 of 10 fragments shows 碎片：1.35/10.0, because both values are doubles. Failures
     * are ignored, which leaves the last shown values in place.
     */
    private void getMineInfo() {
        TreeMap<String, Object> params = new TreeMap<>();

        LogUtils.logd("参数：" + params);
        Api.getDefault(Api.HOST_MOVEMENT).requestMineInfo(Api.getCacheControl(), params)
                .compose(RxSchedulers.io_main())
                .compose(this.<MineEntity>bindToLife())
                .subscribe(new MyRxSubscriber<MineEntity>(mContext, "加载中", false) {

                    @Override
                    protected void _onNext(MineEntity mSimpleBean) {
                        if (mSimpleBean != null) {
                            if (mSimpleBean.getCode() == 1) {
                                MineEntity.DataBean dataBean = mSimpleBean.getData();
                                if (dataBean != null) {
                                    //金币
                                    double coin = dataBean.getCoin();
                                    //碎片
                                    double phoneFragment = dataBean.getPhoneFragment();
                                    //碎片
                                    double shortPhoneFragment = dataBean.getShortPhoneFragment();
                                    double totalPhoneFragment = dataBean.getTotalPhoneFragment();
                                    //碎片
                                    lotterPhoneProgressSuipianTv.setText("碎片：" + phoneFragment + "/" + totalPhoneFragment);
                                    // ProgressBar takes only ints, so fragments are scaled by 100.
                                    // For example, 1.35 of 10 fragments gives progress 135 of max
                                    // 1000. Rounding keeps a product such as 0.29*100 = 28.999…
                                    // at 29.
                                    lotterPhoneProgress.setMax((int) Math.round(totalPhoneFragment * 100));

                                    lotterPhoneProgress.setProgress((int) Math.round(phoneFragment * 100));
                                }
                            }

                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }


    private void getLotteryPhoneInfo() {
        TreeMap<String, Object> params = new TreeMap<>();
        LogUtils.logd("参数：" + params);
        // Loads the draw state: free count, remaining draws, the id that startLottery sends, the
        // rules text and the ad configs. It runs on first load, on each reshow and after every
        // spin, so these fields hold the latest successful response.
        Api.getDefault(Api.HOST_MOVEMENT).requestLotterPhoneInfo(Api.getCacheControl(), params)
                .compose(RxSchedulers.io_main())
                .compose(this.<LotterPhoneEntity>bindToLife())
                .subscribe(new MyRxSubscriber<LotterPhoneEntity>(mContext, "加载中", false) {

                    @Override
                    protected void _onNext(LotterPhoneEntity mSimpleBean) {
                        if (mSimpleBean != null) {
                            if (mSimpleBean.getCode() == 1) {
                                LotterPhoneEntity.DataBean dataBean = mSimpleBean.getData();
                                if (dataBean != null) {
                                     freeCount = dataBean.getFreeCount();
                                     myId = dataBean.getId();
                                     gainAdCount = dataBean.getGainAdCount();
                                     remainCount = "" +dataBean.getRemainCount();

                                     remainCountVal = dataBean.getRemainCount();
                                    LogUtils.logd("执行了6:"+  remainCount);
                                    // The pan gets both the text and the number of remaining
                                    // draws, and message 1381 then resets its position and redraws
                                    // it.
                                    nineLuckPan.setDrawTextInfo(remainCount,remainCountVal);
                                    myHandler.sendEmptyMessage(1381);



                                    // For example, a freeCount of 3 shows 每天3次抽奖机会.
                                    lotterPhoneCjNumTv.setText("每天" + String.valueOf(freeCount) + "次抽奖机会");
                                     remark = dataBean.getRemark();

                                   // After a spin has ended myflagIndex is 3, so later refreshes
                                   // leave the bottom ad slot and the stored gain ad as they are.
                                   if (myflagIndex==2){
                                       //广告
                                       LotterPhoneEntity.DataBean.BottomAdBean bottomAd = dataBean.getBottomAd();
                                       if (bottomAd!=null){
                                           String adCode = bottomAd.getAdCode();
                                           int adType = bottomAd.getAdType();
                                           Integer id = bottomAd.getId();
                                           // Ads are skipped whenever the stored checkStatus
                                           // equals "1". The same test guards the reward ad on a
                                           // tap and the gold-doubling offer.
                                           if (!TextUtils.equals(SharedPrefsUtils.getValue("checkStatus"),"1")){
                                               setAdId("" + id);
                                               initBannerOrXinXiLiuAd(adCode,adType,5,lotterPhoneProgressAdFg, ""+id);
                                           }
                                       }
                                       // These fields are kept for onYesClick and showGoldResult,
                                       // which play this ad later. If gainAd is absent, the fields
                                       // keep their earlier values.
                                       LotterPhoneEntity.DataBean.GainAdBean gainAd = dataBean.getGainAd();
                                       if (gainAd!=null){
                                           myAdCode = gainAd.getAdCode();
                                           myAdType = gainAd.getAdType();
                                           gainId = gainAd.getId();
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
     * Asks the server to run one draw for lottery myId and stores the draw's id, status, type and
     * amount in fields that onAnimEnd and douableJin read later. On success it picks the stopping
     * slot and posts 6626 to start the spin. Every other outcome (null response, code other than
     * 1, null data or error) frees canDraw.
     */
    private void startLottery() {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("id", myId);
        LogUtils.logd("参数：" + params);
        Api.getDefault(Api.HOST_MOVEMENT).requestStartLotteryPhone(Api.getCacheControl(), params)
                .compose(RxSchedulers.io_main())
                .compose(this.<StartLotteryPhoneEntity>bindToLife())
                .subscribe(new MyRxSubscriber<StartLotteryPhoneEntity>(mContext, "加载中", true) {

                    @Override
                    protected void _onNext(StartLotteryPhoneEntity mSimpleBean) {
                        if (mSimpleBean != null) {
                            if (mSimpleBean.getCode() == 1) {
                                StartLotteryPhoneEntity.DataBean dataBean = mSimpleBean.getData();
                                if (dataBean != null) {
                                     lotteryId = dataBean.getId();
                                    LogUtils.logd("lotteryId:"+ String.valueOf(lotteryId));
                                     recordStatus= dataBean.getStatus();
                                    LogUtils.logd("recordStatus:"+ String.valueOf(recordStatus));
                                     myAmount= dataBean.getAmount();
                                    LogUtils.logd("myAmount:"+ myAmount);
                                    // Status 1 maps the prize type to a pan slot, and any other
                                    // status stops on slot 4, the 谢谢参与 entry. A type outside 0 to
                                    // 7 calls no setter, so the pan keeps its last target.
                                    if (recordStatus==1){
                                         recordType = dataBean.getType();
                                        LogUtils.logd("recordType:"+ String.valueOf(recordType));
                                        // For example, type 4 stops on slot 1, which is 手机碎片*1,
                                        // and type 7 stops on slot 0, which is 10元话费. The matching
                                        // dialog is chosen later in onAnimEnd.
                                        if (recordType==0){
                                            nineLuckPan.setmLuckNum(4);
                                        }else if (recordType==1){
                                            nineLuckPan.setmLuckNum(5);

                                        }else if (recordType==2){
                                            nineLuckPan.setmLuckNum(2);

                                        }else if (recordType==3){
                                            nineLuckPan.setmLuckNum(6);

                                        }else if (recordType==4){
                                            nineLuckPan.setmLuckNum(1);

                                        }else if (recordType==5){
                                            nineLuckPan.setmLuckNum(7);

                                        }else if (recordType==6){
                                            nineLuckPan.setmLuckNum(3);

                                        }
                                        else if (recordType==7){
                                            nineLuckPan.setmLuckNum(0);
                                        }
                                    }else {
                                        nineLuckPan.setmLuckNum(4);
                                    }
                                    // The return skips the canDraw reset below, so the lock stays
                                    // held until onAnimEnd.
                                    myHandler.sendEmptyMessage(6626);
                                    return;
                                }
                            }
                        }
                        // No spin follows, so onAnimEnd won't free the next draw.
                        canDraw=true;
                    }

                    @Override
                    protected void _onError(String message) {
                        // A failed request gives no spin either, so the lock is released here as
                        // well.
                        LogUtils.logd("解析失败");
                        canDraw=true;
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, pending 1381 or 6626 messages could reach the pan after the fragment is
        // destroyed.
        if (null != myHandler) {
            myHandler.removeCallbacksAndMessages(null);
        }
    }

    private void setNineLuckPan() {
        // With draws left, a tap starts a draw. With none left, it may offer a reward ad, and the
        // ad callbacks below call startLottery directly rather than through the canDraw check.
        nineLuckPan.setYesOnclickListener(new NineLuckPan.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                LogUtils.logd("抽奖次数：" + String.valueOf(remainCountVal));
                if (remainCountVal>0){
                    // This blocks a second startLottery while a draw is running. The flag is set
                    // back to true when the pan animation ends, or when the draw gets no spin.
                    if (canDraw){
                        canDraw=false;
                        startLottery();
                    }

                }else {
                    // gainAdCount comes from the last lottery info, and when it is null or 0 only
                    // the toast appears.
                    if (gainAdCount != null && gainAdCount>0){
                        if (!TextUtils.equals(SharedPrefsUtils.getValue("checkStatus"),"1")){
                            showShortToast("观看广告后可抽奖");
                            setAdId2("" + gainId);
                            // adAction tells the ad callbacks what the reward is for: 1 doubles the
                            // last gold prize, and any other value grants a draw. It must be set
                            // before the ad starts.
                            adAction=2;
                            initJiLiOrFullAd(myAdCode, myAdType,true, 6,""+ gainId);
                        }else {
                            showShortToast("暂无抽奖机会");
                        }

                    }else {
                        showShortToast("暂无抽奖机会");
                    }
                }
            }
        });

        // The dialog is chosen from recordStatus, recordType and myAmount as stored by
        // startLottery, not from the position or title the pan passes in.
        nineLuckPan.setOnLuckPanAnimEndListener(new NineLuckPan.OnLuckPanAnimEndListener() {
            @Override
            public void onAnimEnd(int position, String prizeTitle) {
                // The lock is freed before the dialogs and reloads, so nothing below affects it.
                canDraw=true;
                // Types 1 to 4 show a fragment dialog with no doubling, type 5 shows a gold dialog
                // that offers doubling, and type 6 shows the cash dialog. Types 0 and 7, and any
                // status other than 1, show the failure dialog. For example, type 3 with an amount
                // of 0.5 shows 0.5个手机碎片.
                if (recordStatus==1){
                    if (recordType==0){
                        errorLottery();
                    }else if (recordType==1){
                        showGoldResult(myAmount+"个手机碎片",1);
                    }else if (recordType==2){
                        showGoldResult(myAmount+"个手机碎片",1);
                    }else if (recordType==3){
                        showGoldResult(myAmount+"个手机碎片",1);

                    }else if (recordType==4){
                        showGoldResult(myAmount+"个手机碎片",1);
                    }else if (recordType==5){
                        showGoldResult(myAmount+"金币",2);
                    }else if (recordType==6){
                        showXianJinReusult(""+myAmount,1);
                    }
                    else if (recordType==7){
                        errorLottery();
                    }
                }else {
                    errorLottery();
                }

                // Only fragment prizes change the progress bar, so only they reload the user info.
                // The lottery info reload below updates the remaining draws after every outcome.
                if (recordType==1 || recordType==2 || recordType==3 || recordType==4){
                    getMineInfo();
                }
                // Set before the reload so that its response skips the ad setup.
                myflagIndex=3;
                getLotteryPhoneInfo();
            }
        });

        // The full-screen and reward-video listeners route their reward through the same adAction
        // test, so a change to one branch needs the same change in the other.
        adShowUtils.onFullOnclickListener(new AdShowUtils.onFullOnclickListener() {
            @Override
            public void onFullClick(int status) {
                if (status==2){
                    //全屏广告奖励回调
                    if (adAction==1){
                        douableJin();
                    }else {
                        startLottery();
                    }
                }else if (status==4){
                    //全屏视频播放完成
                    adShowUtils.showFullVideo();
                }
            }
        });
        adShowUtils.onJiLiOnclickListener(new AdShowUtils.onJiLiOnclickListener() {
            @Override
            public void onJiLiClick(int status) {
                if (status==2){
                    //激励视频缓存完成，播放
                    adShowUtils.showJiLiAd();
                }else if (status==3){
                    //关闭激励视频
                    if (adAction==1){
                        douableJin();
                    }else {
                        startLottery();
                    }
                }
            }
        });
    }

    /**
     * Shows the cash result first, and confirming it opens the gold result dialog with the same
     * amount.
     */
    private void showXianJinReusult(String amount,int flag) {
        Bundle mBundle4 = new Bundle();
        //点击空白处不可消失
        mBundle4.putBoolean("dialog_back", false);
        mBundle4.putBoolean("dialog_cancelable_touch_out_side", false);
        mBundle4.putString("goldMoney", ""+amount);
        mBundle4.putString("flag", "1");

        LotteryResultDialog cdialog = LotteryResultDialog.newInstance(LotteryResultDialog.class, mBundle4);
        cdialog.show(getFragmentManager(), LotteryResultDialog.class.getName());
        cdialog.setYesOnclickListener(new LotteryResultDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                showGoldRusultDialog(""+amount);

            }
        });
    }

    /**
     * Last dialog of the cash path, and confirming it only dismisses it.
     */
    private void showGoldRusultDialog(String amount) {
        Bundle mBundle4 = new Bundle();
        //点击空白处不可消失
        mBundle4.putBoolean("dialog_back", false);
        mBundle4.putBoolean("dialog_cancelable_touch_out_side", false);
        mBundle4.putString("goldMoney", ""+amount);
        final GoldRusultDialog cdialog = GoldRusultDialog.newInstance(GoldRusultDialog.class, mBundle4);
        cdialog.show(getFragmentManager(), GoldRusultDialog.class.getName());
        cdialog.setYesOnclickListener(new GoldRusultDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                cdialog.dismiss();
            }
        });
    }
    /**
     * Shown for types 0 and 7 and for any status other than 1. Its confirm button dismisses it.
     */
    private void errorLottery() {
        Bundle mBundle4 = new Bundle();
        //点击空白处不可消失
        mBundle4.putBoolean("dialog_back", false);
        mBundle4.putBoolean("dialog_cancelable_touch_out_side", false);


        final ErrorLotteryDialog cdialog = ErrorLotteryDialog.newInstance(ErrorLotteryDialog.class, mBundle4);
        cdialog.show(getFragmentManager(), ErrorLotteryDialog.class.getName());
        cdialog.setYesOnclickListener(new ErrorLotteryDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                cdialog.dismiss();
            }
        });
    }

    /**
     * fanBei decides what confirm does: 2 offers a reward ad that doubles the gold. 1, used for
     * fragments, and 3, used for an already doubled result, only dismiss the dialog. The value is
     * also passed to the dialog as text under isfanbei.
     */
    private void showGoldResult(String amount,int fanBei) {
        Bundle mBundle4 = new Bundle();
        //点击空白处不可消失
        mBundle4.putBoolean("dialog_back", false);
        mBundle4.putBoolean("dialog_cancelable_touch_out_side", false);
        mBundle4.putString("goldMoney", ""+amount);
        mBundle4.putString("isfanbei", ""+fanBei);


        final SuiPianRusultDialog cdialog = SuiPianRusultDialog.newInstance(SuiPianRusultDialog.class, mBundle4);
        cdialog.show(getFragmentManager(), SuiPianRusultDialog.class.getName());
        cdialog.setYesOnclickListener(new SuiPianRusultDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                cdialog.dismiss();
                // adAction is set to 1 before the ad starts so that its reward callback runs
                // douableJin instead of a new draw.
                if (fanBei==2){
                    if (!TextUtils.equals(SharedPrefsUtils.getValue("checkStatus"),"1")){
                        showShortToast("观看完广告后可获得翻倍金币");
                        adAction=1;
                        setAdId2("" + gainId);
                        initJiLiOrFullAd(myAdCode, myAdType,true, 19,""+ gainId);
                    }else {
                        showShortToast("您今日的次数已达上限");
                    }
                }
            }
        });
    }

    /**
     * Asks the server to double the prize of draw lotteryId and shows the returned int amount with
     * fanBei 3, so no further doubling is offered. For example, 50 shows as 50金币 with no decimal.
     * Errors are ignored.
     */
    private void douableJin() {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("id", ""+ lotteryId);
        LogUtils.logd("参数：" + params);
        Api.getDefault(Api.HOST_MOVEMENT).requestDouableMoney(Api.getCacheControl(), params)
                .compose(RxSchedulers.io_main())
                .compose(this.<DouableMoneyEntity>bindToLife())
                .subscribe(new MyRxSubscriber<DouableMoneyEntity>(mContext, "加载中", true) {

                    @Override
                    protected void _onNext(DouableMoneyEntity mSimpleBean) {
                        if (mSimpleBean != null) {
                            if (mSimpleBean.getCode() == 1) {
                                DouableMoneyEntity.DataBean dataBean = mSimpleBean.getData();

                                int amount = dataBean.getAmount();
                                showGoldResult(amount+"金币",3);
                            }
                        }
                    }
                    @Override
                    protected void _onError(String message) {
                    }
                });
    }
}
