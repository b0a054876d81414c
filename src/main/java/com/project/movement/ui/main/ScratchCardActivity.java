/*
 * Runs a scratch-card screen. It loads the user's coin balance, the card's counts, its reward
 * table and a bottom ad, then asks for prize info to fill a grid of six tiles. A cover image
 * decides whether a drag scratches the ScratchView or goes to onCoverTouch, which either lifts the
 * cover or offers a reward video for another try. When ScratchView reports completion, scratchCard
 * asks the server for a result and shows a gold or cash dialog; gold can be doubled through
 * douableJin, directly or after a video. Each path ends in getScratchInfo(false), which lays a
 * fresh scratch layer and repeats the info, prize and grid chain, while isdian, isshowScr and
 * adAction carry state between touch, network and ad callbacks.
 */
package com.project.movement.ui.main;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.project.movement.R;
import com.project.movement.ad.AdShowUtils;
import com.project.movement.adapter.ScratchCardRvAdapter;
import com.project.movement.api.Api;
import com.project.movement.base.BaseActivity;
import com.project.movement.entity.DouableMoneyEntity;
import com.project.movement.entity.HorseRaceLampEntity;
import com.project.movement.entity.MineEntity;
import com.project.movement.entity.PrizeInfoEntity;
import com.project.movement.entity.ScratchCardInfoEntity;
import com.project.movement.entity.ScratchCardResultEntity;
import com.project.movement.rx.MyRxSubscriber;
import com.project.movement.rx.RxSchedulers;
import com.project.movement.util.AppUtils;
import com.project.movement.util.LogUtils;
import com.project.movement.util.SharedPrefsUtils;
import com.project.movement.util.etoast.etoast2.EToastUtils;
import com.project.movement.view.DividerItemDecoration;
import com.project.movement.view.MyRecyclerViewGlideLayoutManager;
import com.project.movement.view.dialog.GoldRusultDialog;
import com.project.movement.view.dialog.RedEnvelopeXianJinResultDialog;
import com.project.movement.view.dialog.SuiPianRusultDialog;
import com.project.movement.view.myview.ScratchView;
import com.sunfusheng.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.TreeMap;

@Route(path = "/main/ScratchCardActivity")
public class ScratchCardActivity extends BaseActivity {
    @BindView(R.id.myscratch_card_img)
    ImageView scratchCardview;
    @BindView(R.id.guaguaka2)
    ScratchView gauguaka2;
    @BindView(R.id.scratch_card_guize_tv)
    TextView scratchCardGuizeTv;
    @BindView(R.id.scratch_card_jl_img)
    ImageView scratchCardJlImg;
    @BindView(R.id.scratch_card_jl_money_tv)
    TextView scratchCardJlMoneyTv;
    @BindView(R.id.scratch_card_jl_tv1)
    TextView scratchCardJlTv1;
    @BindView(R.id.scratch_card_jl_tv2)
    TextView scratchCardJlTv2;
    @BindView(R.id.scratch_card_jl_tv3)
    TextView scratchCardJlTv3;
    @BindView(R.id.scratch_card_jl_tv4)
    TextView scratchCardJlTv4;
    @BindView(R.id.scratch_card_jl_tv5)
    TextView scratchCardJlTv5;
    @BindView(R.id.scratch_card_jl_tv6)
    TextView scratchCardJlTv6;
    @BindView(R.id.scratch_card_gold_tv1)
    TextView scratch_card_gold_tv1;
    @BindView(R.id.scratch_card_gold_tv2)
    TextView scratch_card_gold_tv2;
    @BindView(R.id.scratch_card_gold_tv3)
    TextView scratchCardGoldTv3;
    @BindView(R.id.scratch_card_marquee)
    MarqueeView scratchMarqueeView;
    @BindView(R.id.scratch_card_scrollview)
    NestedScrollView scratchCardScrollview;
    @BindView(R.id.scratch_card_progress_ad_fg)
    FrameLayout scratchFg;
    @BindView(R.id.scratch_card_remark)
    TextView scratch_card_remark;

    @BindView(R.id.scratch_card_num_img1)
    ImageView scratchCardNumImg1;
    @BindView(R.id.scratch_card_num_img2)
    ImageView scratchCardNumImg2;
    @BindView(R.id.scratch_card_num_img3)
    ImageView scratchCardNumImg3;
    @BindView(R.id.scratch_card_num_img4)
    ImageView scratchCardNumImg4;
    @BindView(R.id.scratch_card_num_img5)
    ImageView scratchCardNumImg5;
    @BindView(R.id.scratch_card_num_img6)
    ImageView scratchCardNumImg6;
    @BindView(R.id.scratch_card_rv)
    RecyclerView scratchRv;

    @BindView(R.id.scratch_card_num_tv1)
    TextView scratchCardNumTv1;
    @BindView(R.id.scratch_card_num_tv2)
    TextView scratchCardNumTv2;
    @BindView(R.id.scratch_card_num_tv3)
    TextView scratchCardNumTv3;
    @BindView(R.id.scratch_card_num_tv4)
    TextView scratchCardNumTv4;
    @BindView(R.id.scratch_card_num_tv5)
    TextView scratchCardNumTv5;
    @BindView(R.id.scratch_card_num_tv6)
    TextView scratchCardNumTv6;

    private ScratchCardRvAdapter scratchCardRvAdapter;

    /**
     * Static handle to the live screen, set in initView. onDestroy clears it only while it still
     * points at this instance, so a newer instance keeps its own reference.
     */
    public static BaseActivity Myact;
    private boolean mytouch = false;

    /**
     * Card id from the info response, sent as "id" to the prize-info request in selectLotteryInfo.
     */
    private Integer ggId;
    /**
     * gainAdType, gainAdCode and gainId describe the reward video used for an extra try and for
     * doubling. They are filled only on the first load, and remain null if that response had no
     * gainAd.
     */
    public Integer gainAdType;
    public String gainAdCode;
    private Integer gainId;
    /**
     * Result id from the last scratchCard response. The doubling request sends it, either straight
     * from the gold dialog or through the ad callbacks when adAction is 2.
     */
    private Integer fanbeiid;
    /**
     * gainAdCount, freeCount and remainCount are overwritten by each successful info load.
     * onCoverDragged and the cover visibility read remainCount and gainAdCount.
     */
    public Integer gainAdCount = 0;
    public Integer freeCount = 0;
    public Integer remainCount = 0;
    /**
     * Starts at -1 so the first selectLotteryInfo call raises it to 0. It indexes m1, m2 and m3
     * and wraps after 11, so it must stay within 0 to 11.
     */
    private int myindex = -1;
    /**
     * Number of matching tiles from the prize response. setTopImg reads it to build the six-tile
     * grid.
     */
    private int lotteryCount = 0;
    /**
     * Starts true so the first drag on the cover is handled.
     */
    private boolean isdian = true;

    /**
     * m1, m2 and m3 are parallel twelve-entry image tables indexed by myindex. m1 fills the six
     * top images, m2 the reward image and the matching tiles, and m3 the random filler tiles.
     */
    private int[] m1 = new int[]{R.drawable.gou1, R.drawable.houzi1, R.drawable.ji1, R.drawable.laohu1,
            R.drawable.laoshu1, R.drawable.long1, R.drawable.ma1, R.drawable.niu1, R.drawable.she1,
            R.drawable.tuzi1, R.drawable.yang1, R.drawable.zhu1};

    private int[] m2 = new int[]{R.drawable.gou2, R.drawable.houzi2, R.drawable.ji2, R.drawable.laohu2,
            R.drawable.laoshu2, R.drawable.long2, R.drawable.ma2, R.drawable.niu2, R.drawable.she2,
            R.drawable.tuzi2, R.drawable.yang2, R.drawable.zhu2};

    private int[] m3 = new int[]{R.drawable.gou3, R.drawable.houzi3, R.drawable.ji3, R.drawable.laohu3,
            R.drawable.laoshu3, R.drawable.long3, R.drawable.ma3, R.drawable.niu3, R.drawable.she3,
            R.drawable.tuzi3, R.drawable.yang3, R.drawable.zhu3};

    @Override
    protected void initInjector() {
        initAd();
    }

    @Override
    public int getLayoutId() {
        return R.layout.scratch_card_activity;
    }

    @Override
    public void initView() {
        Myact = this;
        scratchCardRvAdapter = new ScratchCardRvAdapter();
        // The layout manager's scrolling is switched off, so the grid takes no scroll gestures
        // inside the NestedScrollView.
        MyRecyclerViewGlideLayoutManager manager = new MyRecyclerViewGlideLayoutManager(mContext, 3);
        manager.setScrollEnabled(false);
        scratchRv.setLayoutManager(manager);
        scratchRv.addItemDecoration(new DividerItemDecoration(this, 2, 2,
                getResources().getColor(R.color.color_D8D8D8)));
        scratchRv.setAdapter(scratchCardRvAdapter);
        // The ad listeners are registered here, before initData starts any request whose result
        // could open an ad.
        initAdListenerInfo();
    }

    @Override
    public void initData() {
        getMineInfo();
        // The first load passes true, so the remark, bottom ad and gainAd fields are read only
        // from this response.
        getScratchInfo(true);
        // 55 is handed to ScratchView as its completion threshold. Its complete callback below is
        // what triggers the result request.
        gauguaka2.setCompletePercentage(55);
        gauguaka2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // keep the scroll view from stealing the scratch gesture
                if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_DOWN) {
                    scratchCardScrollview.requestDisallowInterceptTouchEvent(true);
                } else {
                    scratchCardScrollview.requestDisallowInterceptTouchEvent(false);
                }

                // Returning false leaves the event unconsumed, so ScratchView still receives it
                // and does the scratching.
                return false;
            }
        });

        gauguaka2.setOnScratchListener(new ScratchView.OnScratchListener() {
            @Override
            public void onScratch() {
            }
        });
        gauguaka2.setOnCompleteListener(new ScratchView.OnCompleteListener() {
            @Override
            public void complete() {
                LogUtils.logd("刮刮卡结果");
                // The scratched layer is hidden at once. isshowScr then lets only one result
                // request start until scratchCard or a re-arm callback sets it true again.
                gauguaka2.setVisibility(View.GONE);
                if (isshowScr) {
                    isshowScr = false;
                    scratchCard();
                }
            }
        });
        getMarqueeInfo();
    }

    @OnTouch(R.id.myscratch_card_img)
    public void onCoverTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            LogUtils.logd("ACTION_MOVE6666");
            // isdian lets only a drag's first move event on the overlay call onCoverDragged, so
            // one swipe doesn't stack toasts or ad requests. It stays false until a scratch
            // result, an error or an ad callback sets it back.
            if (isdian) {
                isdian = false;
                onCoverDragged();
            }
        }
    }

    /**
     * Runs on the first drag of a cover gesture. While tries remain it only lifts the cover. With
     * none left, it offers a reward video when gainAdCount is positive and the "checkStatus"
     * preference is not "1"; otherwise it shows a toast. On the two toast-only paths isdian stays
     * false, so later drags do nothing until something re-arms it.
     */
    public void onCoverDragged() {
        if (remainCount > 0) {
            AppUtils.setMyViewIsGone(scratchCardview);
        } else {
            if (gainAdCount > 0) {
                if (!TextUtils.equals(SharedPrefsUtils.getValue("checkStatus"), "1")) {
                    EToastUtils.show("观看视频可获取刮刮卡次数");
                    // adAction 1 makes the ad callbacks reset the card and drop the overlay instead
                    // of doubling a reward.
                    adAction = 1;
                    setAdId2(gainId + "");
                    initJiLiOrFullAdOnShow(gainAdCode, gainAdType, true, 8, gainId + "");
                } else {
                    EToastUtils.show("暂无刮刮卡次数");
                }
            } else {
                EToastUtils.show("暂无刮刮卡次数");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The identity check keeps a second, newer instance's reference from being cleared when an
        // older one is destroyed.
        if (Myact == this) {
            Myact = null;
        }
    }

    /**
     * Routes callbacks from both ad players into screen actions. On the full-screen listener flag
     * 4 calls showFullVideo, and on the reward listener flag 2 calls showJiLiAd. Full-screen flag
     * 8 and reward flag 4 re-arm isdian and isshowScr. adAction is not cleared after use, so a
     * later callback runs the branch for whichever offer was made last.
     */
    private void initAdListenerInfo() {
        adShowUtils.onFullOnclickListener(new AdShowUtils.onFullOnclickListener() {
            @Override
            public void onFullClick(int flag) {
                // Flag 2 here and flag 3 in the reward listener run the same branch on adAction. A
                // change to one should be matched in the other.
                if (flag == 1) {
                } else if (flag == 2) {
                    //如果自己是1：则继续刮奖，否则是2：则翻倍领取金币
                    if (adAction == 1) {
                        showShortToast("您可以继续刮奖了");
                        // For an extra try, the fresh scratch layer is laid and the cover is
                        // lifted without a new info load, so the grid from the last load stays in
                        // place.
                        resetInfo();
                        AppUtils.setMyViewIsGone(scratchCardview);
                    } else if (adAction == 2) {
                        douableJin(fanbeiid + "");
                    }
                } else if (flag == 3) {
                } else if (flag == 4) {
                    adShowUtils.showFullVideo();
                } else if (flag == 8) {
                    //刮刮卡再刮
                    isdian = true;
                    isshowScr = true;
                }
            }
        });
        adShowUtils.onJiLiOnclickListener(new AdShowUtils.onJiLiOnclickListener() {
            @Override
            public void onJiLiClick(int flag) {
                if (flag == 1) {
                } else if (flag == 2) {
                    adShowUtils.showJiLiAd();
                } else if (flag == 3) {
                    if (adAction == 1) {
                        showShortToast("您可以继续刮奖了");
                        resetInfo();
                        AppUtils.setMyViewIsGone(scratchCardview);
                    } else if (adAction == 2) {
                        douableJin(fanbeiid + "");
                    }
                } else if (flag == 4) {
                    //刮刮卡再刮
                    isdian = true;
                    isshowScr = true;
                }
            }
        });
    }

    @OnClick(R.id.layout_base_close_leftimg_btn)
    public void closeMyAct() {
        closeActivity(ScratchCardActivity.this);
    }

    /*
     * 刮刮卡详情
     * **/
    private void getScratchInfo(boolean firstLoad) {
        // The scratch layer is restored before the request is sent, so every refresh, including
        // those after errors, shows an unscratched card even if the request fails.
        resetInfo();
        TreeMap<String, String> params = new TreeMap<>();
        LogUtils.logd("参数：" + params);
        Api.getDefault(Api.HOST_MOVEMENT).requestScratchCardInfo(Api.getCacheControl(), params)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<ScratchCardInfoEntity>(mContext, "加载中", false) {

                    @Override
                    protected void _onNext(ScratchCardInfoEntity entity) {
                        if (entity != null) {
                            if (entity.getCode() == 1) {
                                ScratchCardInfoEntity.DataBean data = entity.getData();
                                if (data != null) {
                                    ggId = data.getId();
                                    gainAdCount = data.getGainAdCount();
                                    freeCount = data.getFreeCount();
                                    remainCount = data.getRemainCount();
                                    LogUtils.logd("remainCount:" + remainCount);
                                    LogUtils.logd("gainAdCount:" + gainAdCount);
                                    // The overlay image is the gate for the card. It is hidden
                                    // while tries remain so scratching reaches ScratchView, and
                                    // shown otherwise so a drag goes to onCoverTouch instead.
                                    if (remainCount > 0) {
                                        // AppUtils.setMyViewIsGone and setMyViewIsVisibity toggle
                                        // the cover.
                                        AppUtils.setMyViewIsGone(scratchCardview);
                                    } else {
                                        AppUtils.setMyViewIsVisibity(scratchCardview);
                                    }
                                    // Shows remaining over free tries, for example remainCount 2
                                    // and freeCount 5 give "2/5".
                                    scratch_card_gold_tv2.setText(remainCount + "/" + freeCount);
                                    List<?> amountList = data.getAmountList();
                                    if (amountList != null) {
                                        // The table is filled in reverse and needs at least six
                                        // entries. For a list [a0, a1, a2, a3, a4, a5], the first
                                        // text becomes "¥a5" and the sixth "+a0".
                                        scratchCardJlTv1.setText("¥" + amountList.get(5));
                                        scratchCardJlTv2.setText("+" + amountList.get(4));
                                        scratchCardJlTv3.setText("+" + amountList.get(3));
                                        scratchCardJlTv4.setText("+" + amountList.get(2));
                                        scratchCardJlTv5.setText("+" + amountList.get(1));
                                        scratchCardJlTv6.setText("+" + amountList.get(0));
                                    }
                                    // firstLoad is true only for the load from initData. Later
                                    // refreshes pass false, so the remark, bottom ad and gainAd
                                    // fields are set once and kept.
                                    if (firstLoad) {
                                        String remark = data.getRemark();
                                        if (!TextUtils.isEmpty(remark)) {
                                            scratch_card_remark.setText(remark + "");
                                        }
                                        ScratchCardInfoEntity.DataBean.BottomAdBean bottomAd = data.getBottomAd();
                                        if (bottomAd != null) {
                                            String adCode = bottomAd.getAdCode();
                                            Integer adType = bottomAd.getAdType();
                                            Integer id = bottomAd.getId();
                                            // When the "checkStatus" preference is "1", the bottom
                                            // ad is not shown. The same preference also gates the
                                            // video offer in onCoverDragged.
                                            if (!TextUtils.equals(SharedPrefsUtils.getValue("checkStatus"), "1")) {
                                                //展示
                                                setAdId(id + "");
                                                initBannerOrXinXiLiuAd(adCode, adType, 7, scratchFg, id + "");
                                            }
                                        }

                                        ScratchCardInfoEntity.DataBean.GainAdBean gainAd = data.getGainAd();
                                        if (gainAd != null) {
                                            gainAdCode = gainAd.getAdCode();
                                            gainAdType = gainAd.getAdType();
                                            gainId = gainAd.getId();
                                        }
                                    }
                                    // The prize query runs only after a code-1 response with data,
                                    // so ggId is already set when it is sent. On an error or any
                                    // other code the grid keeps its previous tiles.
                                    selectLotteryInfo();
                                }
                            }
                        }
                    }

                    @Override
                    protected void _onError(String errorMsg) {

                    }
                });
    }

    /*
     * 获取个人信息
     * */
    private void getMineInfo() {
        TreeMap<String, String> params = new TreeMap<>();
        LogUtils.logd("参数：" + params);
        // Only the coin balance is read from the profile response. Errors are ignored and leave
        // the previous text.
        Api.getDefault(Api.HOST_MOVEMENT).requestMineInfo(Api.getCacheControl(), params)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<MineEntity>(mContext, "加载中", false) {
                    @Override
                    protected void _onNext(MineEntity entity) {
                        if (entity != null) {
                            MineEntity.DataBean data = entity.getData();
                            if (data != null) {
                                double gold = data.getCoin();
                                data.getFormatCoin();

                                if (!TextUtils.isEmpty(gold + "")) {
                                    // A zero or negative balance leaves the text unchanged. A
                                    // positive one is truncated by the int cast, for example 12.9
                                    // shows as "12".
                                    if (gold > 0) {
                                        scratch_card_gold_tv1.setText((int) gold + "");
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    protected void _onError(String errorMsg) {

                    }
                });
    }

    /**
     * adAction is read by both ad listeners. It is 1 after the video offered for another try and 2
     * after the video offered to double gold. At -1 neither branch runs.
     */
    private int adAction = -1;


    //中奖详情
    private void selectLotteryInfo() {
        // myindex advances before the request is sent, so each refresh moves to the next image set
        // even if the request fails. After index 11 the next call uses 0.
        myindex++;
        if (myindex >= 12) {
            myindex = 0;
        }
        TreeMap<String, String> params = new TreeMap<>();
        params.put("id", ggId + "");
        LogUtils.logd("参数：" + params);
        Api.getDefault(Api.HOST_MOVEMENT).requestPrizeInfo(Api.getCacheControl(), params)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<PrizeInfoEntity>(mContext, "加载中", false) {
                    @Override
                    protected void _onNext(PrizeInfoEntity entity) {
                        if (entity != null) {
                            if (entity.getCode() == 1) {
                                // Only the count is used. setTopImg then runs on the main thread,
                                // because the request is scheduled with io_main.
                                lotteryCount = entity.getData().getCount();
                                entity.getData().getId();
                                setTopImg();
                            }
                        }
                    }

                    @Override
                    protected void _onError(String errorMsg) {

                    }
                });
    }

    /**
     * Draws the six top images and the reward image from m1 and m2 at myindex. It then builds the
     * tile list as lotteryCount copies of m2[myindex], topped up to six with random m3 entries,
     * and shuffles the list into the adapter.
     */
    private void setTopImg() {
        LogUtils.logd("中奖个数：" + lotteryCount);
        scratchCardNumImg1.setImageResource(m1[myindex]);
        scratchCardNumImg2.setImageResource(m1[myindex]);
        scratchCardNumImg3.setImageResource(m1[myindex]);
        scratchCardNumImg4.setImageResource(m1[myindex]);
        scratchCardNumImg5.setImageResource(m1[myindex]);
        scratchCardNumImg6.setImageResource(m1[myindex]);
        scratchCardJlImg.setImageResource(m2[myindex]);
        List<Integer> list = new ArrayList<>();
        // Example: with lotteryCount 2 and myindex 3, the list holds m2[3] twice plus four random
        // m3 images, shuffled. Filler comes from m3, so it never matches the m2 tiles, though
        // fillers can repeat. A count outside 1 to 6 matches no case, and the adapter receives an
        // empty list.
        switch (lotteryCount) {
            case 1:
                list.add(m2[myindex]);
                for (int i = 0; i < 5; i++) {
                    Random rand = new Random();
                    int index = rand.nextInt(m3.length);
                    list.add(m3[index]);
                }
                break;
            case 2:
                list.add(m2[myindex]);
                list.add(m2[myindex]);
                for (int i = 0; i < 4; i++) {
                    Random rand = new Random();
                    int index = rand.nextInt(m3.length);
                    list.add(m3[index]);
                }
                break;
            case 3:
                list.add(m2[myindex]);
                list.add(m2[myindex]);
                list.add(m2[myindex]);
                for (int i = 0; i < 3; i++) {
                    Random rand = new Random();
                    int index = rand.nextInt(m3.length);
                    list.add(m3[index]);
                }
                break;
            case 4:
                list.add(m2[myindex]);
                list.add(m2[myindex]);
                list.add(m2[myindex]);
                list.add(m2[myindex]);
                for (int i = 0; i < 2; i++) {
                    Random rand = new Random();
                    int index = rand.nextInt(m3.length);
                    list.add(m3[index]);
                }
                break;
            case 5:
                list.add(m2[myindex]);
                list.add(m2[myindex]);
                list.add(m2[myindex]);
                list.add(m2[myindex]);
                list.add(m2[myindex]);
                for (int i = 0; i < 1; i++) {
                    Random rand = new Random();
                    int index = rand.nextInt(m3.length);
                    list.add(m3[index]);
                }
                break;
            case 6:
                list.add(m2[myindex]);
                list.add(m2[myindex]);
                list.add(m2[myindex]);
                list.add(m2[myindex]);
                list.add(m2[myindex]);
                list.add(m2[myindex]);
                break;
        }
        Collections.shuffle(list);
        scratchCardRvAdapter.setNewInstance(list);
    }


    //刮刮卡
    private boolean isshowScr = true;

    //先，刮卡
    private void scratchCard() {
        // The request sends no parameters, and the server decides the result. Unlike the quiet
        // loads, this subscriber is built with true, so it is the call that blocks the screen with
        // its loading indicator.
        TreeMap<String, String> params = new TreeMap<>();
        LogUtils.logd("参数：" + params);
        Api.getDefault(Api.HOST_MOVEMENT).requestScratchCardResult(Api.getCacheControl(), params)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<ScratchCardResultEntity>(mContext, "加载中", true) {
                    @Override
                    protected void _onNext(ScratchCardResultEntity entity) {
                        if (entity != null) {
                            if (entity.getCode() == 1) {
                                Integer recordType = entity.getData().getRecordType();
                                Integer amount = entity.getData().getAmount();
                                // fanbeiid is kept on the activity, not passed along, because the
                                // ad callbacks that double the reward run later and read it from
                                // there.
                                fanbeiid = entity.getData().getId();
                                // recordType 1 shows the gold dialog with the doubling option (fg
                                // 2). Type 2 shows the cash dialog. Other types refresh the card.
                                if (recordType == 1) {
                                    //金币
                                    showGoldResult(amount + "金币", 2, fanbeiid + "");

                                } else if (recordType == 2) {
                                    //红包
                                    //金额
                                    showXianJinReusult(amount + "", 2);
                                } else {
                                    // For a result type other than 1 or 2, no dialog appears, so
                                    // the card is refreshed here to replace the scratched layer.
                                    getScratchInfo(false);
                                }
                            } else {
                                showShortToast("" + entity.getMsg());
                                getScratchInfo(false);
                            }
                        }
                        // Both guards are reset for any response, including a code other than 1,
                        // and a response without a dialog lays a fresh cover, so the card never
                        // stays locked.
                        isdian = true;
                        isshowScr = true;
                    }

                    @Override
                    protected void _onError(String errorMsg) {
                        LogUtils.logd("解析失败");
                        // Errors re-arm the same guards as a success and lay a fresh cover, so
                        // the user can try again.
                        isshowScr = true;
                        isdian = true;
                        getScratchInfo(false);
                    }
                });
    }

    /**
     * Brings ScratchView back to an unscratched state with setCom, then asks it to lay out and
     * redraw. It makes the view visible again because the complete callback hid it.
     */
    private void resetInfo() {
        if (gauguaka2 != null) {
            gauguaka2.setCom();
            gauguaka2.requestLayout();
            gauguaka2.invalidate();
            gauguaka2.setVisibility(View.VISIBLE);
        }
    }

    //显示结果：金额刮卡
    private void showXianJinReusult(String money, int fg) {
        // The cash result dialog cannot be closed with back or an outside touch, so one of its two
        // buttons must be used. Both buttons refresh the card. fg is passed through as the "flag"
        // argument.
        Bundle bundle = new Bundle();
        bundle.putBoolean("dialog_back", false);
        bundle.putBoolean("dialog_cancelable_touch_out_side", false);
        bundle.putString("goldMoney", money + "");
        bundle.putString("flag", fg + "");
        final RedEnvelopeXianJinResultDialog cdialog = RedEnvelopeXianJinResultDialog.newInstance(RedEnvelopeXianJinResultDialog.class, bundle);
        cdialog.show(getSupportFragmentManager(), RedEnvelopeXianJinResultDialog.class.getName());
        cdialog.setYesOnclickListener(new RedEnvelopeXianJinResultDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                cdialog.dismiss();
                // Closing refreshes with firstLoad false, which updates counts and the prize
                // grid without reloading ads.
                getScratchInfo(false);
            }
        });
        cdialog.setNoOnclickListener(new RedEnvelopeXianJinResultDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                getScratchInfo(false);
            }
        });
    }

    //金币刮卡
    private void showGoldResult(String goldMoney, final int fg, final String fbid) {
        // fg 2 shows the doubling offer, which is what scratchCard passes for gold results, and
        // fbid is the result id to double. On the doubling paths the card is refreshed only after
        // douableJin responds. Any other fg, or the second button, refreshes at once.
        Bundle bundle = new Bundle();
        bundle.putBoolean("dialog_back", false);
        bundle.putBoolean("dialog_cancelable_touch_out_side", false);
        bundle.putString("goldMoney", goldMoney + "");
        bundle.putString("isfanbei", fg + "");
        final SuiPianRusultDialog cdialog = SuiPianRusultDialog.newInstance(SuiPianRusultDialog.class, bundle);
        cdialog.show(getSupportFragmentManager(), SuiPianRusultDialog.class.getName());
        cdialog.setYesOnclickListener(new SuiPianRusultDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                cdialog.dismiss();
                if (fg == 2) {
                    //观看视频
                    if (AppUtils.isShenHe()) {
                        douableJin(fbid);
                    } else {
                        // adAction 2 has the ad callbacks send the doubling request with fanbeiid,
                        // which scratchCard stored from the last result.
                        adAction = 2;
                        setAdId2(gainId + "");
                        initJiLiOrFullAdOnShow(gainAdCode, gainAdType, true, 19, gainId + "");
                    }
                } else {
                    getScratchInfo(false);
                }
            }
        });
        cdialog.setNoOnclickListener(new SuiPianRusultDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                getScratchInfo(false);
            }
        });
    }

    //双倍领取金额：
    private void douableJin(String fbid) {
        // Sends the result id as "id" to the doubling endpoint. Every outcome refreshes the card.
        // A success first shows the doubled amount in its own dialog.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("id", fbid + "");
        LogUtils.logd("参数：" + params);
        Api.getDefault(Api.HOST_MOVEMENT).requestDouableMoney(Api.getCacheControl(), params)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<DouableMoneyEntity>(mContext, "加载中", true) {
                    @Override
                    protected void _onNext(DouableMoneyEntity entity) {
                        if (entity != null) {
                            if (entity.getCode() == 1) {
                                showGoldRusultDialog(entity.getData().getAmount() + "");
                                getScratchInfo(false);
                            } else {
                                // A code other than 1 shows the server message and refreshes the
                                // card.
                                showShortToast("" + entity.getMsg());
                                getScratchInfo(false);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String errorMsg) {
                        showShortToast(errorMsg);
                        getScratchInfo(false);
                    }
                });
    }

    //显示结果：金币刮卡
    private void showGoldRusultDialog(String goldMoney) {
        // Only dismisses the dialog, because douableJin already started the refresh when it opened
        // this dialog.
        Bundle bundle = new Bundle();
        bundle.putBoolean("dialog_back", false);
        bundle.putBoolean("dialog_cancelable_touch_out_side", false);
        bundle.putString("goldMoney", goldMoney + "");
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
     * Feeds the scrolling message strip with the server's list of strings once, at start. On an
     * error or any other code the strip stays empty.
     */
    private void getMarqueeInfo() {
        TreeMap<String, String> params = new TreeMap<>();
        LogUtils.logd("参数：" + params);
        Api.getDefault(Api.HOST_MOVEMENT).requestHorseRaceLamp(Api.getCacheControl(), params)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<HorseRaceLampEntity>(mContext, "加载中", false) {
                    @Override
                    protected void _onNext(HorseRaceLampEntity entity) {
                        if (entity != null) {
                            if (entity.getCode() == 1) {
                                List<String> data = entity.getData();
                                if (data != null) {
                                    scratchMarqueeView.startWithList(data);
                                }
                            }
                        }
                    }

                    @Override
                    protected void _onError(String errorMsg) {

                    }
                });
    }

    public int isff = -1;
    public int ispo = -1;
}
