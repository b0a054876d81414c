/*
 * Runs a nine-slot prize wheel screen where each draw can win phone fragments, coins or cash, and
 * every result is shown in a dialog. initView fills the wheel with images and labels and shows a
 * daily dialog when the stored day marker changes. initData loads the fragment progress, the draw
 * counts and the ads, and registers the wheel and ad listeners. A click with chances left calls
 * startLottery, whose response picks the stop slot and posts a handler message that starts the
 * spin; onAnimEnd then shows the result and reloads the counts. Fields carry state between these
 * steps: recordStatus, recordType and myAmount come from startLottery and are read in onAnimEnd,
 * and douableJin reads lotteryId.
 */
package com.project.movement.ui.main;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.movement.R;
import com.project.movement.ad.AdShowUtils;
import com.project.movement.api.Api;
import com.project.movement.base.BaseActivity;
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

/**
 * ARouter registers this activity under this path, so other code can open it by path string rather
 * than by class reference.
 */
@Route(path = "/main/LotteryPhoneActivity")
public class LotteryPhoneActivity extends BaseActivity {

    /**
     * Custom wheel view: this activity gives it images, labels, a stop index and remaining-count
     * text, and gets clicks and spin end back through two listeners.
     */
    @BindView(R.id.lottery_phone_nineluck)
    NineLuckPan nineLuckPan;
    /**
     * getMineInfo sets both the max and the progress of this bar in hundredths of a fragment.
     */
    @BindView(R.id.lotter_phone_progress)
    ProgressBar lotterPhoneProgress;
    /**
     * getMineInfo fills this with the current and total fragment counts as "current/total".
     */
    @BindView(R.id.lotter_phone_progress_suipian_tv)
    TextView lotterPhoneProgressSuipianTv;

    /**
     * This blocks a second draw while a request or spin is running. It is set false before
     * startLottery and set true again in onAnimEnd, or when no spin follows the request.
     */
    private boolean canDraw = true;
    /**
     * Slot order is shared with mLuckStr, and startLottery maps each recordType to an index in
     * these arrays. Reordering either array changes where the spin stops. Both arrays need the
     * same length (8), because setPanPrizes indexes mLuckStr with mImgs' indices.
     */
    private int[] mImgs = new int[]{
            R.drawable.pic67, R.drawable.pic69, R.drawable.pic69, R.drawable.pic66,
            R.drawable.pic68, R.drawable.pic69, R.drawable.pic69, R.drawable.pic70};
    /**
     * These labels only change what the wheel draws; onAnimEnd picks the result dialog from
     * recordType, not from the label at the stop slot.
     */
    private String[] mLuckStr = new String[]{"10元话费", "手机碎片*1", "手机碎片*0.2", "每日红包",
            "谢谢参与", "手机碎片*0.1", "手机碎片*0.5", "幸运大礼包"};
    /**
     * Draw id from getLotteryPhoneInfo, which startLottery sends as "id"; it stays null until a
     * response with data arrives.
     */
    private Integer myId;
    /**
     * getLotteryPhoneInfo loads the bottom banner or feed ad into this container.
     */
    @BindView(R.id.lotter_phone_progress_ad_fg)
    FrameLayout lotterPhoneProgressAdFg;
    /**
     * Remaining draws as text, passed to the wheel together with remainCountVal so it can draw the
     * count.
     */
    private String remainCount = "";

    /**
     * Handler on the Looper of the thread that constructs the activity. Network callbacks post two
     * message codes to it: 0x565 clears the wheel position and redraws, and 0x19e2 starts the
     * spin, so each change to the wheel runs through the message queue.
     */
    private MyHandler myHandler = new MyHandler(Looper.myLooper(), this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == (0x565)) {
                nineLuckPan.setPosition(-1);
                nineLuckPan.invalidate();
            } else if (msg.what == (0x19e2)) {
                nineLuckPan.startAnim();
            }
        }
    };
    /**
     * One decoded bitmap and one label per slot, built in setPanPrizes and kept after being handed
     * to the wheel.
     */
    private List<Bitmap> prizeBitmaps;
    private List<String> prizeTitles;
    /**
     * Draws left. onYesClick starts a draw only while this is above zero, and only
     * getLotteryPhoneInfo updates it, so the value changes when the info is reloaded after a spin.
     */
    private Integer remainCountVal = 0;
    /**
     * Ad-based draws left. When remainCountVal is 0, a positive value here lets a click play an ad
     * before the draw.
     */
    private Integer gainAdCount = 0;
    /**
     * myAdCode and myAdType describe the gain ad, which is used both for an extra draw and for
     * doubling coins; remark is the rule text shown by showRuleDialog.
     */
    private String myAdCode, remark;
    private int myAdType;
    /**
     * Daily free draws, used here only in the "每天N次抽奖机会" label.
     */
    private Integer freeCount = 0;
    @BindView(R.id.lotter_phone_cj_num_tv)
    TextView lotterPhoneCjNumTv;
    /**
     * Id of the gain ad, passed as text to setAdId2 and initJiLiOrFullAd.
     */
    private Integer gainId;
    /**
     * Record id of the latest draw from startLottery; douableJin sends it to double that record's
     * coins.
     */
    private Integer lotteryId = 0;
    /**
     * Status of the latest draw: 1 means recordType picks the prize, and any other value leads to
     * the no-prize dialog in onAnimEnd.
     */
    private Integer recordStatus;
    /**
     * Prize type of the latest status-1 draw, -1 before any. A draw with another status does not
     * reset it, so the earlier type stays in place for the getMineInfo check in onAnimEnd.
     */
    private Integer recordType = -1;
    /**
     * Amount of the latest draw, shown in the result dialogs as fragments, coins or cash.
     */
    private double myAmount = 0;
    /**
     * Phase marker: initData sets 2 so that the first info response also sets up the ads, and
     * onAnimEnd sets 3 so that later reloads update only the counts.
     */
    private int myflagIndex = -1;
    @BindView(R.id.lotter_phone_rule_tv)
    TextView lotterPhoneRuleTv;


    /**
     * Delegates to initAd, which prepares ads for this screen; no injection happens here.
     */
    @Override
    protected void initInjector() {
        initAd();
    }


    @Override
    public void initView() {
        // The wheel gets both the resource ids and the labels here, and setPanPrizes then hands it
        // decoded bitmaps and title lists built from the same two arrays.
        nineLuckPan.setmImgs(mImgs);
        nineLuckPan.setPosition(-1);
        nineLuckPan.setmLuckStr(mLuckStr);

        setPanPrizes();

        // Concatenating with "" turns a null stored value into the text "null", which is not
        // empty, so a first run can reach the second branch; both branches store today's value and
        // show the dialog.
        String isDayJl = "" + SharedPrefsUtils.getValue("ISDayJl");
        String dayForm = AppUtils.getDayForm();
        // The marker is written before the dialog is shown, so the dialog appears once for each
        // new AppUtils.getDayForm() value.
        if (TextUtils.isEmpty(isDayJl)) {
            SharedPrefsUtils.putValue("ISDayJl", dayForm);
            showOneDayDialog();
        } else if (!TextUtils.equals(isDayJl, dayForm)) {
            SharedPrefsUtils.putValue("ISDayJl", dayForm);
            showOneDayDialog();
        }
    }

    /**
     * This daily dialog can be closed with back or an outside touch; the result dialogs below set
     * both flags to false.
     */
    private void showOneDayDialog() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("dialog_back", true);
        bundle.putBoolean("dialog_cancelable_touch_out_side", true);
        LotteryPhoneDayDialog dialog = LotteryPhoneDayDialog.newInstance(LotteryPhoneDayDialog.class, bundle);
        dialog.show(getSupportFragmentManager(), LotteryPhoneDayDialog.class.getName());
    }


    /**
     * Decodes every slot drawable once on the calling thread and pairs it with the label at the
     * same index, so the wheel's bitmap list and title list line up by slot.
     */
    private void setPanPrizes() {

        prizeBitmaps = new ArrayList<>();
        prizeTitles = new ArrayList<>();

        for (int i = 0; i < mImgs.length; i++) {
            Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(),
                    mImgs[i], null);
            prizeBitmaps.add(bitmap);

            prizeTitles.add(mLuckStr[i]);

        }
        nineLuckPan.setBitmaps(prizeBitmaps);
        nineLuckPan.setTitles(prizeTitles);
    }

    @Override
    public void initData() {
        // Set to 2 before the info request so that its response also sets up the bottom and gain
        // ads; the two requests are separate subscriptions with no ordering between them.
        myflagIndex = 2;
        getMineInfo();
        getLotteryPhoneInfo();
        // Registers the wheel and ad listeners; the draw and doubling flows depend on these
        // callbacks.
        setNineLuckPan();
    }


    /**
     * Both views are bound by id through ButterKnife; the rule text opens the rule dialog, and the
     * header back area closes the activity.
     */
    @OnClick({R.id.lotter_phone_rule_tv,R.id.unified_head_back_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lotter_phone_rule_tv:
                showRuleDialog();
                break;
            case R.id.unified_head_back_layout:
                closeActivity(this);
                break;
        }
    }

    private void showRuleDialog() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("dialog_back", true);
        bundle.putBoolean("dialog_cancelable_touch_out_side", true);
        // remark comes from the latest info response; before that response arrives, "" + null
        // passes the text "null".
        bundle.putString("remarkVal", "" + remark);
        RuleDialog dialog = RuleDialog.newInstance(RuleDialog.class, bundle);
        dialog.show(getSupportFragmentManager(), RuleDialog.class.getName());
    }


    //获取我的返回信息
    private void getMineInfo() {
        // Sends an empty parameter map; the response updates only the fragment text and the
        // progress bar, and because errors are ignored both keep their previous values.
        TreeMap<String, Object> map = new TreeMap<>();
        LogUtils.logd("参数：" + map);
        Api.getDefault(Api.HOST_MOVEMENT).requestMineInfo(Api.getCacheControl(), map)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<MineEntity>(mContext, "加载中", false) {

                    @Override
                    protected void _onNext(MineEntity entity) {
                        if (entity != null && entity.getCode().intValue() == 1) {
                            MineEntity.DataBean data = entity.getData();
                            if (data != null) {
                                data.getCoin().doubleValue();
                                double phoneFragment = data.getPhoneFragment();
                                data.getShortPhoneFragment().doubleValue();
                                double totalPhoneFragment = data.getTotalPhoneFragment();

                                lotterPhoneProgressSuipianTv.setText("碎片：" + phoneFragment + "/" + totalPhoneFragment);
                                // Both values are scaled by 100 so fractional fragments still move
                                // the bar. For example, 3.5 of 10 gives progress 350 of max 1000.
                                // Rounding drops anything below 0.005.
                                lotterPhoneProgress.setMax((int) Math.round(totalPhoneFragment * 100));
                                lotterPhoneProgress.setProgress((int) Math.round(phoneFragment * 100));
                            }

                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }


    /**
     * Loads the chance counts, the rule text and the ad settings, resets the wheel and updates the
     * count label; onAnimEnd calls it again after each spin so the wheel shows the new remaining
     * count. Errors are ignored and the old counts stay.
     */
    private void getLotteryPhoneInfo() {
        TreeMap<String, Object> map = new TreeMap<>();
        LogUtils.logd("参数：" + map);
        Api.getDefault(Api.HOST_MOVEMENT).requestLotterPhoneInfo(Api.getCacheControl(), map)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<LotterPhoneEntity>(mContext, "加载中", false) {

                    @Override
                    protected void _onNext(LotterPhoneEntity entity) {
                        if (entity != null && entity.getCode().intValue() == 1) {
                            LotterPhoneEntity.DataBean data = entity.getData();

                            if (data != null) {
                                freeCount = data.getFreeCount();
                                myId = data.getId();
                                gainAdCount = data.getGainAdCount();
                                // The same count is kept twice: as text for the wheel's label and
                                // as a number for the click check in onYesClick.
                                remainCount = "" + data.getRemainCount();
                                remainCountVal = data.getRemainCount();
                                LogUtils.logd("执行了6:" + remainCount);
                                nineLuckPan.setDrawTextInfo(remainCount, remainCountVal);
                                // The reset goes through the handler rather than a direct call, so
                                // it runs after this callback returns.
                                myHandler.sendEmptyMessage(0x565);
                                lotterPhoneCjNumTv.setText("每天" + String.valueOf(freeCount) + "次抽奖机会");
                                remark = data.getRemark();
                                // Ads are set up only while myflagIndex is 2, so the reload after
                                // a spin does not load the banner again.
                                if (myflagIndex == 2) {
                                    LotterPhoneEntity.DataBean.BottomAdBean bottomAd = data.getBottomAd();
                                    if (bottomAd != null) {
                                        String adCode = bottomAd.getAdCode();
                                        int adType = bottomAd.getAdType();
                                        Integer id = bottomAd.getId();
                                        // When the stored "checkStatus" is "1", no bottom ad is
                                        // loaded; the same check decides the ad path in onYesClick
                                        // and the doubling offer in showGoldResult.
                                        if (!TextUtils.equals(SharedPrefsUtils.getValue("checkStatus"), "1")) {
                                            setAdId("" + id);
                                            initBannerOrXinXiLiuAd(adCode, adType, 5, lotterPhoneProgressAdFg, "" + id);
                                        }
                                    }
                                    LotterPhoneEntity.DataBean.GainAdBean gainAd = data.getGainAd();
                                    // Without a gain ad, myAdCode, myAdType and gainId keep their
                                    // earlier values, which are null and 0 before the first
                                    // response.
                                    if (gainAd != null) {
                                        myAdCode = gainAd.getAdCode();
                                        myAdType = gainAd.getAdType();
                                        gainId = gainAd.getId();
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
     * Requests a draw for myId and stores the record id, status and amount. With status 1,
     * recordType picks the stop slot; with any other status the wheel stops on slot 4. canDraw
     * stays false until onAnimEnd resets it, or until the code below does when no spin starts.
     */
    private void startLottery() {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("id", myId);
        LogUtils.logd("参数：" + map);
        Api.getDefault(Api.HOST_MOVEMENT).requestStartLotteryPhone(Api.getCacheControl(), map)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<StartLotteryPhoneEntity>(mContext, "加载中", true) {

                    @Override
                    protected void _onNext(StartLotteryPhoneEntity entity) {
                        if (entity != null && entity.getCode().intValue() == 1) {
                            StartLotteryPhoneEntity.DataBean data = entity.getData();

                            if (data != null) {
                                lotteryId = data.getId();
                                recordStatus = data.getStatus();
                                myAmount = data.getAmount();
                                LogUtils.logd("lotteryId:" + String.valueOf(lotteryId));
                                LogUtils.logd("recordStatus:" + String.valueOf(recordStatus));
                                LogUtils.logd("myAmount:" + myAmount);
                                if (recordStatus == 1) {
                                    recordType = data.getType();
                                    LogUtils.logd("recordType:" + String.valueOf(recordType));
                                    // Example trace: recordType 2 stops on index 2 and onAnimEnd
                                    // shows a fragment dialog for myAmount; recordType 5 stops on
                                    // index 7 and shows the coin dialog with the doubling offer. A
                                    // type outside 0 to 7 sets no stop index here.
                                    if (recordType == 0) {
                                        nineLuckPan.setmLuckNum(4);
                                    } else if (recordType == 1) {
                                        nineLuckPan.setmLuckNum(5);
                                    } else if (recordType == 2) {
                                        nineLuckPan.setmLuckNum(2);
                                    } else if (recordType == 3) {
                                        nineLuckPan.setmLuckNum(6);
                                    } else if (recordType == 4) {
                                        nineLuckPan.setmLuckNum(1);
                                    } else if (recordType == 5) {
                                        nineLuckPan.setmLuckNum(7);
                                    } else if (recordType == 6) {
                                        nineLuckPan.setmLuckNum(3);
                                    } else if (recordType == 7) {
                                        nineLuckPan.setmLuckNum(0);
                                    }
                                } else {
                                    // A status other than 1 uses slot 4, the same slot as
                                    // recordType 0, and onAnimEnd shows the no-prize dialog for
                                    // both.
                                    nineLuckPan.setmLuckNum(4);
                                }

                                // The spin starts only on a successful response that has data. On
                                // an error, a non-1 code or no data there is no animation, so
                                // onAnimEnd never runs and canDraw is set back below instead.
                                myHandler.sendEmptyMessage(0x19e2);
                                return;
                            }
                        }
                        // Reached on a code other than 1 or on a missing entity or data, so the
                        // next click can try again.
                        canDraw = true;
                    }

                    @Override
                    protected void _onError(String message) {
                        LogUtils.logd("解析失败");
                        canDraw = true;
                    }
                });
    }


    /**
     * Clears queued handler messages so that a pending reset or spin start does not touch the
     * wheel after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myHandler != null) {
            myHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Pending action for a finished ad. Each ad path sets it just before it loads its ad: 2 before
     * a draw ad and 1 before a doubling ad, so an older value is overwritten; the initial 0 acts
     * like 2.
     */
    private int adAction = 0;

    /**
     * Registers the pan click, the spin-end handler and both ad callbacks. adAction decides what a
     * finished ad does: 1 runs douableJin, any other value runs startLottery.
     */
    private void setNineLuckPan() {
        nineLuckPan.setYesOnclickListener(new NineLuckPan.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                LogUtils.logd("抽奖次数：" + String.valueOf(remainCountVal));
                // Draws left are checked first, then canDraw, then the ad fallback; canDraw is
                // cleared before the request so extra clicks during the request or spin are
                // ignored.
                if (remainCountVal > 0) {
                    if (canDraw) {
                        canDraw = false;
                        startLottery();
                    }
                } else {
                    // With no draws left but ad chances remaining, the gain ad plays with adAction
                    // 2, and its completion callback calls startLottery; this path neither checks
                    // nor sets canDraw.
                    if (gainAdCount > 0) {
                        if (!TextUtils.equals(SharedPrefsUtils.getValue("checkStatus"), "1")) {
                            showShortToast("观看广告后可抽奖");
                            setAdId2("" + String.valueOf(gainId));
                            adAction = 2;
                            initJiLiOrFullAd(myAdCode, myAdType, true, 6, "" + String.valueOf(gainId));

                        } else {
                            showShortToast("暂无抽奖机会");
                        }
                    } else {
                        showShortToast("暂无抽奖机会");
                    }
                }

            }
        });


        // The wheel reports the stop index and message here, but the result comes from the fields
        // set by startLottery, not from these arguments.
        nineLuckPan.setOnLuckPanAnimEndListener(new NineLuckPan.OnLuckPanAnimEndListener() {

            @Override
            public void onAnimEnd(int index, String message) {
                // canDraw is reset before any dialog opens, so the next draw depends only on
                // remainCountVal, which the reload below refreshes.
                canDraw = true;


                // Types 1 to 4 show a fragment dialog with fg 1 (no doubling), type 5 shows a coin
                // dialog with fg 2 (doubling offered), type 6 shows the cash dialog, and types 0
                // and 7 and any status other than 1 show the no-prize dialog.
                if (recordStatus == 1) {
                    if (recordType == 0) {
                        errorLottery();
                    } else if (recordType == 1) {
                        showGoldResult(myAmount + "个手机碎片", 1);
                    } else if (recordType == 2) {
                        showGoldResult(myAmount + "个手机碎片", 1);

                    } else if (recordType == 3) {
                        showGoldResult(myAmount + "个手机碎片", 1);

                    } else if (recordType == 4) {
                        showGoldResult(myAmount + "个手机碎片", 1);

                    } else if (recordType == 5) {
                        showGoldResult(myAmount + "金币", 2);
                    } else if (recordType == 6) {
                        showXianJinReusult("" + myAmount, 1);
                    } else if (recordType == 7) {
                        errorLottery();
                    }
                } else {
                    errorLottery();
                }

                // Mine info is reloaded here only for types 1 to 4, the fragment prizes that move
                // the progress bar; because recordType keeps its earlier value, a later draw with
                // another status after a fragment win reloads it as well.
                if (recordType == 1 || recordType == 2 || recordType == 3 || recordType == 4) {
                    getMineInfo();
                }
                // Set to 3 before the reload so this refresh updates only the counts and skips the
                // ad setup.
                myflagIndex = 3;
                getLotteryPhoneInfo();

            }
        });

        // flagTag 2 is the completed full-screen ad and runs the pending action chosen by adAction.
        // flagTag 4 retries by showing a full-screen video.
        adShowUtils.onFullOnclickListener(new AdShowUtils.onFullOnclickListener() {
            @Override
            public void onFullClick(int flagTag) {
                // Flags 1 and 3 take no action.
                if (flagTag == 1) {
                } else if (flagTag == 2) {
                    // 显示广告后的操作
                    if (adAction == 1) {
                        douableJin();
                    } else {
                        startLottery();
                    }
                } else if (flagTag == 3) {
                } else if (flagTag == 4) {
                    adShowUtils.showFullVideo();
                }
            }
        });


        // For the rewarded ad, flagTag 2 (video cached) shows it; flagTag 3 (closed) runs the
        // pending action.
        adShowUtils.onJiLiOnclickListener(new AdShowUtils.onJiLiOnclickListener() {
            @Override
            public void onJiLiClick(int flagTag) {
                // Flag 1 takes no action.
                if (flagTag == 1) {
                } else if (flagTag == 2) {
                    adShowUtils.showJiLiAd();
                } else if (flagTag == 3) {
                    if (adAction == 1) {
                        douableJin();
                    } else {
                        startLottery();
                    }
                }
            }
        });
    }

    /**
     * Shows the cash amount in LotteryResultDialog with flag "1"; its yes button opens
     * GoldRusultDialog with the same amount, and the flag argument is not read.
     */
    private void showXianJinReusult(String gMoney, int flag) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("dialog_back", false);
        bundle.putBoolean("dialog_cancelable_touch_out_side", false);
        bundle.putString("goldMoney", "" + gMoney);
        bundle.putString("flag", "1");
        final LotteryResultDialog dialog = LotteryResultDialog.newInstance(LotteryResultDialog.class, bundle);
        dialog.show(getSupportFragmentManager(), LotteryResultDialog.class.getName());
        dialog.setYesOnclickListener(new LotteryResultDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                showGoldRusultDialog("" + gMoney);
            }
        });

    }

    /**
     * Last dialog in the cash chain; its yes button only dismisses it.
     */
    private void showGoldRusultDialog(String goldMoney) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("dialog_back", false);
        bundle.putBoolean("dialog_cancelable_touch_out_side", false);
        bundle.putString("goldMoney", "" + goldMoney);
        final GoldRusultDialog cdialog = GoldRusultDialog.newInstance(GoldRusultDialog.class, bundle);
        cdialog.show(getSupportFragmentManager(), GoldRusultDialog.class.getName());
        cdialog.setYesOnclickListener(new GoldRusultDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                cdialog.dismiss();
            }
        });


    }

    /**
     * No-prize dialog; back and outside touch are disabled, so only its yes button closes it.
     */
    private void errorLottery() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("dialog_back", false);
        bundle.putBoolean("dialog_cancelable_touch_out_side", false);
        final ErrorLotteryDialog cdialog = ErrorLotteryDialog.newInstance(ErrorLotteryDialog.class, bundle);
        cdialog.show(getSupportFragmentManager(), ErrorLotteryDialog.class.getName());
        cdialog.setYesOnclickListener(new ErrorLotteryDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                cdialog.dismiss();
            }
        });
    }

    /**
     * fg goes into the dialog as "isfanbei". The value 1 is used for fragments, 2 for a first coin
     * result whose yes button offers doubling, and 3 for the doubled result from douableJin, whose
     * yes button only dismisses, so doubling is offered once per coin win.
     */
    private void showGoldResult(String goldMoney, final int fg) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("dialog_back", false);
        bundle.putBoolean("dialog_cancelable_touch_out_side", false);
        bundle.putString("goldMoney", "" + goldMoney);
        bundle.putString("isfanbei", "" + fg);
        final SuiPianRusultDialog cdialog = SuiPianRusultDialog.newInstance(SuiPianRusultDialog.class, bundle);
        cdialog.show(getSupportFragmentManager(), SuiPianRusultDialog.class.getName());
        cdialog.setYesOnclickListener(new SuiPianRusultDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                cdialog.dismiss();
                if (fg == 2) {
                    // When "checkStatus" is "1", no doubling ad is loaded and only a toast is
                    // shown.
                    if (!TextUtils.equals(SharedPrefsUtils.getValue("checkStatus"), "1")) {
                        showShortToast("观看完广告后可获得翻倍金币");
                        // Setting adAction to 1 makes the ad callbacks call douableJin instead of
                        // starting another draw.
                        adAction = 1;
                        setAdId2("" + String.valueOf(gainId));
                        initJiLiOrFullAd(myAdCode, myAdType, true, 19, "" + String.valueOf(gainId));

                    } else {
                        showShortToast("您今日的次数已达上限");
                    }
                }
            }
        });


    }

    /**
     * Asks the server to double the latest draw's coins by sending lotteryId as text, unlike
     * startLottery, which puts myId as an Integer. On success it shows the new amount with fg 3; a
     * code other than 1 or an error shows nothing.
     */
    private void douableJin() {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("id", "" + lotteryId);
        LogUtils.logd("参数：" + map);
        Api.getDefault(Api.HOST_MOVEMENT).requestDouableMoney(Api.getCacheControl(), map)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<DouableMoneyEntity>(mContext, "加载中", true) {

                    @Override
                    protected void _onNext(DouableMoneyEntity entity) {
                        if (entity != null && entity.getCode().intValue() == 1) {
                            showGoldResult(entity.getData().getAmount() + "金币", 3);
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });

    }

    @Override
    public int getLayoutId() {
        // Layout resource for this screen; every @BindView id and @OnClick id above refers to a
        // view in it.
        return R.layout.lottery_phone_activity;
    }
}
