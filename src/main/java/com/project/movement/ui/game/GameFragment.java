/*
 * Runs a four-by-four idiom crossword screen: it loads a puzzle with one horizontal and one
 * vertical word that share a single blank cell, lays both words into a 16-cell grid, and lets the
 * player pick the missing character from a row of options. The pick is judged locally against the
 * keyword and then reported to the server, whose reply decides which reward, chest or error dialog
 * opens and whether the progress bar advances. Reward-video ads for hints, doubling and power are
 * started through initAdByInfo, which records adPurpose so the shared ad callbacks know which
 * reward request to send. Puzzle state is rebuilt by getGameInfo, ad configuration and idiomId by
 * getIdiomAdInfo, and power, counts, rank and progress by getIdiomUserInfo; the requests that send
 * idiomId depend on getIdiomAdInfo having already set it.
 */
package com.project.movement.ui.game;

import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.project.movement.R;
import com.project.movement.ad.AdShowUtils;
import com.project.movement.adapter.GameRvAdapter;
import com.project.movement.adapter.Text2RvAdapter;
import com.project.movement.adapter.TextRvAdapter;
import com.project.movement.api.Api;
import com.project.movement.base.BaseFragment;
import com.project.movement.base.BaseRespose;
import com.project.movement.entity.CheckWinOrLoseEntity;
import com.project.movement.entity.DouableMoneyEntity;
import com.project.movement.entity.GameInfoEntity;
import com.project.movement.entity.IdiomAdEntity;
import com.project.movement.entity.IdiomPowerEntity;
import com.project.movement.entity.IdiomUserEntity;
import com.project.movement.rx.MyRxSubscriber;
import com.project.movement.rx.RxSchedulers;
import com.project.movement.util.AppUtils;
import com.project.movement.util.LogUtils;
import com.project.movement.util.MyHandler;
import com.project.movement.util.SharedPrefsUtils;
import com.project.movement.view.MyRecyclerViewGlideLayoutManager;
import com.project.movement.view.dialog.AnswerNoQuestionDialog;
import com.project.movement.view.dialog.AnswerQuestionDialog;
import com.project.movement.view.dialog.ChestDialog;
import com.project.movement.view.dialog.GoldRusultDialog;
import com.project.movement.view.dialog.LevelDialog;
import com.project.movement.view.dialog.LevelUpDialog;
import com.project.movement.view.dialog.NoPsDialog;
import com.project.movement.view.dialog.ReceiveDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Relies on BaseFragment for mContext, adShowUtils, showShortToast, the ad setup helpers and
 * bindToLife, which ties every request here to the fragment's lifecycle.
 */
public class GameFragment extends BaseFragment {


    /**
     * ButterKnife-bound lists: gameFgRv0 shows the ten-step progress, gameFgRv2 the option
     * characters and gameFgRv the 16-cell grid, as initAdapterInfo wires them.
     */
    @BindView(R.id.game_fg_rv0)
    RecyclerView gameFgRv0;
    @BindView(R.id.game_fg_rv2)
    RecyclerView gameFgRv2;
    @BindView(R.id.game_fg_rv)
    RecyclerView gameFgRv;
    @BindView(R.id.game_fg_level_chest)
    ImageView gameFgLevelChest;
    @BindView(R.id.game_fg_level_img)
    ImageView gameFgLevelImg;
    @BindView(R.id.game_fg_bot_tv)
    TextView gameFgBotTv;
    @BindView(R.id.game_fg_fenlv)
    TextView gameFgFenlv;
    @BindView(R.id.game_fg_official_tv)
    TextView gameFgOfficialTv;
    @BindView(R.id.game_bottom_ad_fg)
    FrameLayout gameBottomAdFg;
    /**
     * Counts down to the next power refill; getIdiomUserInfo either starts it and hides
     * game_fg_time2, or hides it and shows the full-power text instead.
     */
    @BindView(R.id.game_fg_time)
    CountdownView gameFgTime;
    @BindView(R.id.game_fg_level_ti)
    TextView gameFgLevelTi;
    @BindView(R.id.game_fg_level_lun_tv1)
    TextView gameFgLevelLunTv1;
    @BindView(R.id.game_fg_level_lun_tv2)
    TextView gameFgLevelLunTv2;
    @BindView(R.id.game_fg_level)
    LinearLayout gameFgLevel;
    @BindView(R.id.game_fg_tili_layout)
    LinearLayout gameFgTiliLayout;
    @BindView(R.id.game_fg_level_prompt)
    ImageView gameFgLevelPrompt;
    /**
     * Shows powerAdCount, the remaining power-ad uses, after each user-info load.
     */
    @BindView(R.id.game_fg_video_num_tv)
    TextView gameFgVideoNumTv;
    @BindView(R.id.game_dq_tili_tv)
    TextView game_dq_tili_tv;//当前体力
    @BindView(R.id.game_fg_time2)
    TextView game_fg_time2;

    private List<String> options = new ArrayList<>();  //底部选项
    /**
     * Grid labels in display order: index i holds column (i % 4 + 1) followed by row (i / 4 + 1),
     * so index 9 is "23". setHSIndex finds the blank by this label and overwrites entries in
     * place, which is why getGameInfo recreates the array before each puzzle. Cells that belong to
     * neither word keep their label text.
     */
    private String[] cells = {"11", "21", "31", "41", "12", "22", "32", "42", "13", "23", "33", "43", "14", "24", "34", "44"};

    //三个recyclerView  的适配器
    private Text2RvAdapter text2RvAdapter; //中间
    private TextRvAdapter textRvAdapter;//底部
    private GameRvAdapter gameRvAdapter;//答题进度

    /**
     * Set from the ad-configuration response and sent as the id of the power, answer-check and
     * user-info requests; it is null until that response arrives.
     */
    private Integer idiomId;//成语id
    private int direction = 1;
    private int direction2 = 2;
    /**
     * First idiom of the puzzle response, laid across one grid row; expected to hold four entries
     * with exactly one blank or whitespace-only entry.
     */
    private List<String> rowWord = new ArrayList<>();  //接受后台给的数据
    /**
     * Second idiom of the puzzle response, laid down one grid column; same four-entry, one-blank
     * shape as rowWord.
     */
    private List<String> columnWord = new ArrayList<>();  //接受后台给的数据
    /**
     * The correct missing character; a tapped option is compared with it by equals. It is empty
     * between the reset in getGameInfo and a successful response, which onHiddenChanged reads as
     * no puzzle loaded.
     */
    private String keyWord = "";
    private String[][] my = new String[][]{};
    /**
     * Index in cells of the shared blank, found from blankCell in setHSIndex; the answer tap
     * writes the chosen character into this index.
     */
    private int myzhanwei = -1;  //字显示的位置
    private int myindex = -1;

    /**
     * 1-based position of the blank in rowWord, which also becomes the grid column of the blank;
     * -1 until found.
     */
    private int rowBlank = -1;  //组
    /**
     * Label of the blank cell: rowBlank followed by columnBlank, so 2 and 3 give "23".
     */
    private String blankCell = "";  //位置
    /**
     * 1-based position of the blank in columnWord, which becomes the grid row of the blank; -1
     * until found.
     */
    private int columnBlank = -1;  //组

    /**
     * Ad settings from the configuration response, filled only when getIdiomAdInfo is called with
     * true; onHiddenChanged treats any of the four codes being empty as a reason to reload them.
     */
    private String gameAdCode;
    private String gameAdType;
    private String gameAdId;
    private String hintAdCode;
    private String hintAdType;
    private String hintId;
    private String powerAdCode;
    private String powerAdType;
    private String powerId;
    private String salaryAdCode;
    private int salaryAdType;
    private String salaryId;


    /**
     * Doubling ad settings; initAdByInfo rereads all three from shared preferences each time a
     * doubling ad (purpose 1 or 4) is requested.
     */
    private String douableAdCode;
    private String douableAdType;
    private String douableAdId;

    private int kelingtili = 5;

    /**
     * Set from the answer-check response; a value of 1 makes the gold-result and no-doubling paths
     * open the level-up dialog.
     */
    private Integer upgrade;
    /**
     * Stays -1 when keyWord matches no option; setSelOk passes it to the option list.
     */
    private int answerIndex = -1;  //正确答案的索引
    /**
     * Purpose of the ad most recently requested through initAdByInfo (0 hint, 1 double, 3 power, 4
     * chest double). Both ad listeners read it when a reward arrives, so a newer request made
     * before the reward changes which reward request is sent.
     */
    private int adPurpose;
    /**
     * Record id from the last answer-check response, sent as the id of the doubling request.
     */
    private Integer doubleIds;
    /**
     * Highlighted step of the ten-step progress bar, -1 for none; getIdiomUserInfo sets it to
     * userQuestion - 1 and setScheduleVal advances it, wrapping after 9.
     */
    private int scheduleIndex = -1;


    private Integer userQuestion;
    /**
     * Current and next rank names from user info, passed as text to the level-up dialog.
     */
    private String rankName;
    private String nextRankName;

    /**
     * Current power as last read from user info, lowered locally by one on a wrong answer and
     * floored at 0. Option taps are blocked at 0 or below, the hint button needs it above 0, and
     * the power button refuses at 5 or more.
     */
    private int tili = 5;

    /**
     * Both counts stay null until the first user-info response; initAdByInfo treats null as no
     * uses left.
     */
    private Integer hintAdCount; //提示广告剩余次数
    private Integer powerAdCount;//体力广告剩余次数

    /**
     * Runs progress updates on the looper of the thread that creates the fragment; setSchedule
     * posts message 995 here rather than calling setScheduleVal directly.
     */
    private MyHandler myHandler = new MyHandler(Looper.myLooper(), this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Stops when the fragment reference held by MyHandler yields null, so no view is
            // touched after that.
            GameFragment gameFragment = (GameFragment) myHandler.mFragment.get();
            if (gameFragment == null)
                return;

            switch (msg.what) {
                // Only message 995 is handled; any other code is ignored.
                case 995:
                    setScheduleVal();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void initInjector() {
        initAd();


    }

    @Override
    protected void initView() {

        LogUtils.logd("用户id:" + SharedPrefsUtils.getValue("UserId"));

        // initAdapterInfo creates the three adapters that setDataInfo and every response handler
        // write into.
        initAdapterInfo();//给rv填值
        // Registers the reward callbacks that act on adPurpose.
        initJiLIAdListenerInfo();

    }

    @Override
    protected void initData() {
        setDataInfo();//给rv填值
        //体力倒计时结束
        gameFgTime.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                // When the power countdown ends, reloads configuration without ads; that path
                // calls getIdiomUserInfo, which reads the refilled power and restarts or hides the
                // countdown.
                getIdiomAdInfo(false);
            }
        });


        // true also reads the ad codes and sets up the bottom banner.
        getIdiomAdInfo(true);
    }

    /**
     * Creates the three list adapters. The grid manager gets 4, and setHSIndex treats the grid as
     * rows of four, moving by 1 along a row and by 4 between rows.
     */
    private void initAdapterInfo() {
        //底部横着的关卡数字
        gameRvAdapter = new GameRvAdapter();
        MyRecyclerViewGlideLayoutManager manager0 = new MyRecyclerViewGlideLayoutManager(mContext, 10);
        gameFgRv0.setLayoutManager(manager0);
        gameFgRv0.setAdapter(gameRvAdapter);

        //底部横着的
        textRvAdapter = new TextRvAdapter();
        MyRecyclerViewGlideLayoutManager manager3 = new MyRecyclerViewGlideLayoutManager(mContext, 5);
        gameFgRv2.setLayoutManager(manager3);
        gameFgRv2.setAdapter(textRvAdapter);

        //中间的
        text2RvAdapter = new Text2RvAdapter();
        MyRecyclerViewGlideLayoutManager manager = new MyRecyclerViewGlideLayoutManager(mContext, 4);
        gameFgRv.setLayoutManager(manager);
        gameFgRv.setAdapter(text2RvAdapter);

    }


    /**
     * Fills the progress bar with ten entries "0" to "9", matching the ten questions of the
     * progress text, then requests a puzzle.
     */
    private void setDataInfo() {
        List<String> s = new ArrayList<>();

        for (int i = 0; i < 10; i++) {

            s.add("" + i);

        }
        gameRvAdapter.setNewInstance(s);

        getGameInfo();
    }


    /**
     * Dispatches taps on the bound views; the hint and power branches only start an ad after a
     * local power check.
     */
    @OnClick({R.id.game_fg_tili_layout, R.id.game_fg_fenlv, R.id.game_fg_level_chest, R.id.game_fg_level_prompt, R.id.game_fg_level})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.game_fg_fenlv:
                showFenLv();
                break;
            case R.id.game_fg_level:
                showLevel();
                break;

            //体力感叹号
            case R.id.game_fg_level_prompt:
                // Hints need power above 0; the ad itself is further gated by checkStatus and
                // hintAdCount in initAdByInfo.
                if (tili > 0) {
                    initAdByInfo(true, 0);
                } else {
                    showShortToast("您的体力不足,暂时无法查看提示哦~");
                }

                break;


            //无限体力
            case R.id.game_fg_tili_layout:
                // At 5 or more power the power ad is refused and the handler returns early.
                if(tili >= 5){
                    showShortToast("您的体力已满,无法领取");
                    return;
                }


                initAdByInfo(true, 3);
                break;

            default:
                break;
        }
    }


    /**
     * Opens the level dialog; as with every dialog here, the bundle keeps it open on outside taps
     * and sets dialog_back to false.
     */
    private void showLevel() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("dialog_back", false);
        bundle.putBoolean("dialog_cancelable_touch_out_side", false);  //点击外部不消失
        LevelDialog myFragment = LevelDialog.newInstance(LevelDialog.class, bundle);
        myFragment.show(getFragmentManager(), LevelDialog.class.getName());
    }

    /**
     * Opens the level-up dialog with i as the official value and the current and next rank names;
     * its confirm button leads on to the claim dialog.
     */
    private void showLevelUp(int i) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("dialog_back", false);

        bundle.putBoolean("dialog_cancelable_touch_out_side", false);  //点击外部不消失
        bundle.putString("official", "" + i);
        bundle.putString("nextRankName", "" + nextRankName);
        bundle.putString("rankName", "" + rankName);

        LevelUpDialog myFragment = LevelUpDialog.newInstance(LevelUpDialog.class, bundle);
        myFragment.show(getFragmentManager(), LevelUpDialog.class.getName());

        myFragment.setYesOnclickListener(new LevelUpDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
            showFenLv();
            }
        });
    }

    //  领取弹框
    private void showFenLv() {
        // Passes the salary ad settings and idiomId as strings, except salaryAdType, which goes as
        // an int because the field is an int.
        Bundle bundle = new Bundle();
        bundle.putBoolean("dialog_back", false);
        bundle.putBoolean("dialog_cancelable_touch_out_side", false);  //点击外部不消失
        bundle.putString("salaryAdCode", "" + salaryAdCode);
        bundle.putInt("salaryAdType", salaryAdType);
        bundle.putString("salaryId", "" + salaryId);
        bundle.putString("idiomId", "" + idiomId);

        ReceiveDialog myFragment = ReceiveDialog.newInstance(ReceiveDialog.class, bundle);
        myFragment.show(getFragmentManager(), ReceiveDialog.class.getName());
    }

    //答对弹框
    private void showQuestionOk(String s) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("dialog_back", false);
        bundle.putBoolean("dialog_cancelable_touch_out_side", false);  //点击外部不消失
        bundle.putString("amount", "" + s);
        bundle.putInt("scheduleIndex", scheduleIndex);

        AnswerQuestionDialog cdialog = AnswerQuestionDialog.newInstance(AnswerQuestionDialog.class, bundle);
        cdialog.show(getFragmentManager(), AnswerQuestionDialog.class.getName());

        cdialog.setYesOnclickListener(new AnswerQuestionDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                cdialog.dismiss();

                // When checkStatus is not "1", confirming starts the doubling ad (purpose 1);
                // otherwise it only shows a toast and, when upgrade is 1, the level-up dialog.
                if (!TextUtils.equals(SharedPrefsUtils.getValue("checkStatus"), "1")) {
                    initAdByInfo(true, 1);
                } else {

                    showShortToast("暂无翻倍机会");
                    if (upgrade == 1) {
                        showLevelUp(1);

                    }
                }
            }
        });

        cdialog.setNoOnclickListener(new AnswerQuestionDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {

                // Declining moves to the next puzzle and refreshes power and progress.
                getGameInfo();
                getIdiomUserInfo();

            }
        });


    }

    //答题错误
    private void showErrorQuestionOk() {

        // Drops local power by one, never below 0: 3 becomes 2, while 1 and 0 both become 0. The
        // user-info request at the end replaces this with the server value.
        if ((tili - 1) <= 0) {
            tili = 0;
        } else {
            --tili;
        }
        game_dq_tili_tv.setText("" + tili);


        Bundle bundle = new Bundle();
        bundle.putBoolean("dialog_back", false);
        bundle.putBoolean("dialog_cancelable_touch_out_side", false);  //点击外部不消失
        AnswerNoQuestionDialog cdialog = AnswerNoQuestionDialog.newInstance(AnswerNoQuestionDialog.class, bundle);
        cdialog.show(getFragmentManager(), AnswerNoQuestionDialog.class.getName());


        // Either button loads a new puzzle.
        cdialog.setYesOnclickListener(new AnswerNoQuestionDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                cdialog.dismiss();


                getGameInfo();
            }
        });


        cdialog.setNoOnclickListener(new AnswerNoQuestionDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                getGameInfo();
            }
        });


        // Runs right after the dialog opens, without waiting for a button.
        getIdiomUserInfo();
    }


    /**
     * @param type 0 提示  1 翻倍  3 体力  4 宝箱翻倍
     */
    private void initAdByInfo(boolean isJili, int type) {

        // Stores the purpose first so the reward callbacks can route the reward.
        adPurpose = type;
        // AD_TYPE by purpose: 0 gives 11, 1 and 4 give 19, 3 gives 10; any other purpose leaves
        // -1.
        int AD_TYPE = -1;
        if (adPurpose == 0) {
            AD_TYPE = 11;
        } else if (adPurpose == 1) {
            AD_TYPE = 19;
        } else if (adPurpose == 3) {
            AD_TYPE = 10;
        } else if (adPurpose == 4) {
            AD_TYPE = 19;
        }

        // checkStatus "1" turns every ad purpose into a toast; otherwise each purpose picks its
        // own ad code, type and id.
        if (!TextUtils.equals(SharedPrefsUtils.getValue("checkStatus"), "1")) {
            if (adPurpose == 0) {//提示

                //提示次数
                if (hintAdCount != null && hintAdCount > 0) {

                    setAdId2("" + hintId);
                    initJiLiOrFullAdOnShow(hintAdCode, hintAdType, isJili, AD_TYPE, "" + hintId);
                } else {
                    showShortToast("暂无提示机会");
                }


            } else if (adPurpose == 1) {//翻倍

                // Doubling uses the default ad settings from shared preferences rather than the
                // configuration response.
                douableAdCode = SharedPrefsUtils.getValue("DefaultJiOrXiliuAdCode");
                douableAdType = SharedPrefsUtils.getValue("DefaultJiOrXiliuAdType");
                douableAdId = SharedPrefsUtils.getValue("DefaultJiOrXiliuAdId");

                setAdId2("" + douableAdId);
                initJiLiOrFullAdOnShow(douableAdCode, douableAdType, isJili, AD_TYPE, "" + douableAdId);

            } else if (adPurpose == 3) {//无限体力

                // The power ad needs a known, positive remaining count; null counts as none.
                if (powerAdCount != null && powerAdCount > 0) {

                    setAdId2("" + powerId);
                    initJiLiOrFullAdOnShow(powerAdCode, powerAdType, isJili, AD_TYPE, "" + powerId);
                } else {
                    showShortToast("暂无体力可领取");
                }

            } else if (adPurpose == 4) {//宝箱翻倍
                // Chest doubling uses the same default settings and AD_TYPE as answer doubling;
                // only adPurpose differs.
                douableAdCode = SharedPrefsUtils.getValue("DefaultJiOrXiliuAdCode");
                douableAdType = SharedPrefsUtils.getValue("DefaultJiOrXiliuAdType");
                douableAdId = SharedPrefsUtils.getValue("DefaultJiOrXiliuAdId");

                setAdId2("" + douableAdId);
                initJiLiOrFullAdOnShow(douableAdCode, douableAdType, isJili, AD_TYPE, "" + douableAdId);

            }

        } else {

            if (adPurpose == 0) {
                showShortToast("暂无机会");
            } else if (adPurpose == 1) {
                showShortToast("暂无机会");
            } else if (adPurpose == 3) {
                showShortToast("暂无提示机会");
            } else if (adPurpose == 4) {
                showShortToast("暂无翻倍机会");
            } else {
                showShortToast("暂无机会");

            }
        }
    }


    /**
     * Registers one listener per ad kind. Both map their reward event (3 for the rewarded
     * listener, 2 for the full-screen one) to the same adPurpose dispatch, so a new purpose must
     * be added to both.
     */
    private void initJiLIAdListenerInfo() {
        adShowUtils.onJiLiOnclickListener(new AdShowUtils.onJiLiOnclickListener() {
            @Override
            public void onJiLiClick(int type) {
                if (type == 1) {//点击激励广告默认  1

                } else if (type == 2) {//展示广告     2
                    // Event 2 means the rewarded ad is ready, and it is shown here.
                    adShowUtils.showJiLiAd();
                } else if (type == 3) {//奖励回调  3

                    //提示
                    if (adPurpose == 0) {
                        // Hint reward: the hint request is sent and the correct option is
                        // highlighted at once, without waiting for the response.
                        setHintUser();
                        setSelOk(myzhanwei);
                    } else if (adPurpose == 1) {
                        // Doubling rewards send doubleIds from the last answer check; purposes 1
                        // and 4 share this request.
                        douableJin(adPurpose, "" + String.valueOf(doubleIds));
                    } else if (adPurpose == 3) {
                        getTiLi();
                    } else if (adPurpose == 4) {
                        douableJin(adPurpose, "" + String.valueOf(doubleIds));
                    }


                } else if (type == 4) {//视频错误回调  4
                    showShortToast("广告加载错误,请重试");
                }
            }
        });

        adShowUtils.onFullOnclickListener(new AdShowUtils.onFullOnclickListener() {
            @Override
            public void onFullClick(int type) {

                if (type == 1) {//点击全屏默认 1

                } else if (type == 2) {//全屏视频播放完成     2
                    if (adPurpose == 0) {
                        setHintUser();
                        setSelOk(myzhanwei);
                    } else if (adPurpose == 1) {
                        douableJin(adPurpose, "" + String.valueOf(doubleIds));
                    } else if (adPurpose == 3) {
                        getTiLi();
                    } else if (adPurpose == 4) {
                        douableJin(adPurpose, "" + String.valueOf(doubleIds));
                    }

                } else if (type == 3) {//加载全屏视频广告失败   3

                } else if (type == 4) {//展示全屏视频   4
                    // Event 4 means the full-screen video is ready, and it is shown here.
                    adShowUtils.showFullVideo();
                } else if (type == 8) {//视频错误回调    8  加载失败
                    showShortToast("广告加载错误,请重试");
                }
            }
        });
    }

    /**
     * Marks the option at answerIndex as correct in the bottom list; the grid is left unchanged.
     */
    private void setSelOk(int myzhanwei) {

        textRvAdapter.setOnSelect(answerIndex, true);

    }


    //宝箱弹框
    private void showChestOk(String s) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("dialog_back", false);
        bundle.putBoolean("dialog_cancelable_touch_out_side", false);  //点击外部不消失
        bundle.putString("amount", s);
        ChestDialog cdialog = ChestDialog.newInstance(ChestDialog.class, bundle);
        cdialog.show(getFragmentManager(), ChestDialog.class.getName());

        cdialog.setYesOnclickListener(new ChestDialog.onYesOnclickListener() {
            @Override
            public void onYesClick(int type) {
                // Type 1 loads a new puzzle and refreshes user info; type 2 starts the chest
                // doubling ad (purpose 4).
                if (type == 1) {

                    getGameInfo();
                    getIdiomUserInfo();

                } else if (type == 2) {
                    initAdByInfo(true, 4);
                }
            }
        });
    }


    //查看提示
    private void setHintUser() {
        // The hint request carries no parameters, and neither its reply nor an error changes any
        // state here.
        TreeMap<String, String> requestMap = new TreeMap<>();

        LogUtils.logd("提示参数：" + requestMap);

        Api.getDefault(Api.HOST_MOVEMENT)
                .requestIdiomHint(Api.getCacheControl(), requestMap)
                .compose(RxSchedulers.io_main())
                .compose(this.bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "加载中", false) {
                    @Override
                    protected void _onNext(BaseRespose response) {

                        if (response != null) {
                            response.getCode();
                        }

                    }

                    @Override
                    protected void _onError(String ex) {
                    }
                });
    }

    /**
     * Claims power for idiomId. On code 1 it reloads configuration without ads, which refreshes
     * power and the countdown through getIdiomUserInfo; any other code shows the server message.
     */
    private void getTiLi() {
        TreeMap<String, String> requestMap = new TreeMap<>();
        requestMap.put("id", "" + idiomId);

        LogUtils.logd("参数：" + requestMap);

        Api.getDefault(Api.HOST_MOVEMENT)
                .requestIdiomPower(Api.getCacheControl(), requestMap)
                .compose(RxSchedulers.io_main())
                .compose(this.bindToLife())
                .subscribe(new MyRxSubscriber<IdiomPowerEntity>(mContext, "领取中", true) {
                    @Override
                    protected void _onNext(IdiomPowerEntity idiomPowerEntity) {

                        if (idiomPowerEntity != null && idiomPowerEntity.getCode() == 1) {
                            showShortToast("领取成功");

                            getIdiomAdInfo(false);
                        } else {
                            showShortToast("" + idiomPowerEntity.getMsg());
                        }

                    }

                    @Override
                    protected void _onError(String ex) {
                    }
                });
    }

    /**
     * Sends the doubling request with the given id. On code 1 it shows the doubled amount, then
     * loads a new puzzle and refreshes user info; other codes and errors leave the screen as it
     * is.
     */
    private void douableJin(int type, String theOrderNumber) {
        TreeMap<String, String> requestMap = new TreeMap<>();
        requestMap.put("id", "" + theOrderNumber);

        LogUtils.logd("参数：" + requestMap);

        Api.getDefault(Api.HOST_MOVEMENT)
                .requestDouableMoney(Api.getCacheControl(), requestMap)
                .compose(RxSchedulers.io_main())
                .compose(this.bindToLife())
                .subscribe(new MyRxSubscriber<DouableMoneyEntity>(mContext, "加载中", false) {
                    @Override
                    protected void _onNext(DouableMoneyEntity doubleJinBi) {

                        if (doubleJinBi != null) {
                            if (doubleJinBi.getCode() == 1) {
                                DouableMoneyEntity.DataBean data = doubleJinBi.getData();

                                showGoldDouableResult("" + data.getAmount());


                                getGameInfo();
                                getIdiomUserInfo();
                            }
                        }

                    }

                    @Override
                    protected void _onError(String ex) {
                    }
                });
    }

    /**
     * Shows the doubled amount; confirming checks upgrade from the last answer check and opens the
     * level-up dialog when it is 1.
     */
    private void showGoldDouableResult(String s) {

        Bundle bundle = new Bundle();
        bundle.putBoolean("dialog_back", false);
        bundle.putBoolean("dialog_cancelable_touch_out_side", false);  //点击外部不消失

        bundle.putString("goldMoney", "" + s);


        GoldRusultDialog cdialog = GoldRusultDialog.newInstance(GoldRusultDialog.class, bundle);
        cdialog.show(getFragmentManager(), GoldRusultDialog.class.getName());


        cdialog.setYesOnclickListener(new GoldRusultDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                cdialog.dismiss();

                if (upgrade == 1) {
                    showLevelUp(1);
                }
            }
        });
    }

    //设置横竖线  对应的位置显示文字
    private void setHSIndex() {
        LogUtils.logd("横着da：" + rowWord.size());
        LogUtils.logd("竖着xioa：" + columnWord.size());


        // Shows the options and clears any selection before the grid is rebuilt.
        textRvAdapter.setNewInstance(options);
        textRvAdapter.setOnSelect(-1, false);

        //判断横着
        for (int i = 0; i < rowWord.size(); i++) {

            if (TextUtils.isEmpty(rowWord.get(i).trim())) {
                rowBlank = i + 1;
                break;
            }
        }
        //判断竖着
        for (int i = 0; i < columnWord.size(); i++) {
            if (TextUtils.isEmpty(columnWord.get(i).trim())) {
                columnBlank = i + 1;
                blankCell = "" + rowBlank + columnBlank;
                break;
            }
        }
        //判断显示的位置放在哪
        for (int i = 0; i < cells.length; i++) {
            if (blankCell.equals("" + cells[i])) {
                myzhanwei = i;
                cells[i] = "空缺";
                break;
            }
        }

        //放字
        for (int i = 0; i < cells.length; i++) {


            // The offsets stay within 0..15 only when rowBlank and columnBlank are 1 to 4 and each
            // word has four entries.
            if (rowBlank == 4) {//第一组 横着
                cells[myzhanwei - 1] = rowWord.get(2);
                cells[myzhanwei - 2] = rowWord.get(1);
                cells[myzhanwei - 3] = rowWord.get(0);
            } else if (rowBlank == 3) {
                cells[myzhanwei + 1] = rowWord.get(3);
                cells[myzhanwei - 1] = rowWord.get(1);
                cells[myzhanwei - 2] = rowWord.get(0);
            } else if (rowBlank == 2) {
                cells[myzhanwei + 2] = rowWord.get(3);
                cells[myzhanwei + 1] = rowWord.get(2);
                cells[myzhanwei - 1] = rowWord.get(0);
            } else if (rowBlank == 1) {
                cells[myzhanwei + 1] = rowWord.get(1);
                cells[myzhanwei + 2] = rowWord.get(2);
                cells[myzhanwei + 3] = rowWord.get(3);
            }


            if (columnBlank == 4) {//竖着
                cells[myzhanwei - 4] = columnWord.get(2);
                cells[myzhanwei - 8] = columnWord.get(1);
                cells[myzhanwei - 12] = columnWord.get(0);
            } else if (columnBlank == 3) {
                cells[myzhanwei + 4] = columnWord.get(3);
                cells[myzhanwei - 4] = columnWord.get(1);
                cells[myzhanwei - 8] = columnWord.get(0);
            } else if (columnBlank == 2) {
                cells[myzhanwei + 8] = columnWord.get(3);
                cells[myzhanwei + 4] = columnWord.get(2);
                cells[myzhanwei - 4] = columnWord.get(0);
            } else if (columnBlank == 1) {
                cells[myzhanwei + 4] = columnWord.get(1);
                cells[myzhanwei + 8] = columnWord.get(2);
                cells[myzhanwei + 12] = columnWord.get(3);

            }

        }

        // Copies the grid into a new list for the adapter, then clears any grid highlight.
        List<String> sts = new ArrayList<>();
        for (int i = 0; i < cells.length; i++) {
            sts.add("" + cells[i]);

        }

        text2RvAdapter.setNewInstance(sts);
        text2RvAdapter.setOnSelect(-1, false, "");


        //底部横着的点击事件
        textRvAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (tili <= 0){
                    tili = 0;
                    showNoPs();

                    return;
                }

                //选中的字
                String selectedWord = options.get(position);
                // The answer is judged here by comparing with keyWord; the selected character is
                // written into the blank, and both lists mark it correct or wrong before the
                // result is sent.
                if (keyWord.equals(selectedWord)) {
                    cells[myzhanwei] = "" + keyWord;
                    text2RvAdapter.setOnSelect(myzhanwei, true, keyWord);
                    textRvAdapter.setOnSelect(position, true);
                    // showResult maps 1 to status "1" and 2 to status "0" for the check request.
                    showResult(1,position);
                } else {
                    cells[myzhanwei] = selectedWord;
                    text2RvAdapter.setOnSelect(myzhanwei, false, selectedWord);
                    textRvAdapter.setOnSelect(position, false);
                    showResult(2,position);
                }


            }
        });
    }

    //没有体力
    private void showNoPs() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("dialog_back", false);
        bundle.putBoolean("dialog_cancelable_touch_out_side", false);  //点击外部不消失
        // A null count is passed as 0.
        bundle.putInt("powerAdCount", powerAdCount == null ? 0 : powerAdCount);
        NoPsDialog cdialog = NoPsDialog.newInstance(NoPsDialog.class, bundle);
        cdialog.show(getFragmentManager(), NoPsDialog.class.getName());

        cdialog.setYesOnclickListener(new NoPsDialog.onYesOnclickListener() {
            @Override
            public void onYesClick(int type) {
                // Type 1 starts the power ad; other types do nothing here.
                if (type == 1) {//无限体力

                    initAdByInfo(true, 3);
                }

            }
        });
    }


    /**
     * @param result 结果  1 正确  2 错误
     * @param position 选中的布局
     */
    private void showResult(int result,int position) {
        // Any result other than 1 or 2 sends nothing.
        if (result == 1) {
            getCheckIdiomResult("1");
        } else if (result == 2) {
            //底部错误
            getCheckIdiomResult("0");

        }
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.game_fg;
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    /**
     * Each time the fragment becomes visible, reloads configuration (with ad setup only if an ad
     * code is still missing) and reloads the puzzle if any part of it is missing.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {

            if (TextUtils.isEmpty(gameAdCode) || TextUtils.isEmpty(hintAdCode) || TextUtils.isEmpty(powerAdCode) || TextUtils.isEmpty(salaryAdCode)) {
                getIdiomAdInfo(true);
            } else {
                getIdiomAdInfo(false);
            }


            //无数据
            if (TextUtils.isEmpty(keyWord) || options.size() <= 0 || rowWord.size() <= 0 || columnWord.size() <= 0) {
                getGameInfo();
            }

        }
    }


    /**
     * Posts message 995 so that setScheduleVal runs through myHandler.
     */
    private void setSchedule() {
        myHandler.sendEmptyMessage(995);
    }

    /**
     * Advances progress by one question. From 8 it goes to 9 and shows "10/10题"; from 9 or above
     * it wraps to -1, clears the highlight and shows "0/10题"; from -1 it goes to 0 and shows
     * "1/10题".
     */
    private void setScheduleVal() {

        if (scheduleIndex >= 9) {

            scheduleIndex = -1;
            gameRvAdapter.setOnSelect(-1);
            gameFgLevelTi.setText("0/10题");
        } else {
            scheduleIndex += 1;
            gameRvAdapter.setOnSelect(scheduleIndex);
            //进度
            gameFgLevelTi.setText("" + (scheduleIndex + 1) + "/" + 10 + "题");

        }

    }


    /**
     * Clears all puzzle state first, including a fresh cells array because setHSIndex overwrites
     * labels in place, then requests a new puzzle. Errors leave the cleared state, which
     * onHiddenChanged later reads as missing data.
     */
    private void getGameInfo() {

        cells = new String[]{"11", "21", "31", "41", "12", "22", "32", "42", "13", "23", "33", "43", "14", "24", "34", "44"};
        //选项
        options = new ArrayList<>();
        //横着显示内容
        rowWord = new ArrayList<>();
        //竖着显示内容
        columnWord = new ArrayList<>();

        answerIndex = -1;
        myzhanwei = -1;
        keyWord = "";

        rowBlank = -1;
        blankCell = "";
        columnBlank = -1;

        TreeMap<String, String> requestMap = new TreeMap<>();


        LogUtils.logd("获取成语参数：" + requestMap);

        Api.getDefault(Api.HOST_MOVEMENT)
                .requestGameInfo(Api.getCacheControl(), requestMap)
                .compose(RxSchedulers.io_main())
                .compose(this.bindToLife())
                .subscribe(new MyRxSubscriber<GameInfoEntity>(mContext, "加载中", false) {
                    @Override
                    protected void _onNext(GameInfoEntity gameInfoEntity) {

                        if (gameInfoEntity != null) {
                            if (gameInfoEntity.getCode() == 1) {

                                GameInfoEntity.DataBean data = gameInfoEntity.getData();
                                //成语
                                List<GameInfoEntity.DataBean.IdiomsBean> idioms = data.getIdioms();
                                //横着显示内容
                                GameInfoEntity.DataBean.IdiomsBean idiomsBean = idioms.get(0);
                                direction = idiomsBean.getDirection();
                                rowWord = idiomsBean.getWord();


                                //竖着显示内容
                                GameInfoEntity.DataBean.IdiomsBean idiomsBean2 = idioms.get(1);
                                direction2 = idiomsBean2.getDirection();
                                columnWord = idiomsBean2.getWord();


                                keyWord = data.getKeyword();
                                //选项
                                options = data.getOptions();

                                // Finds the option index of keyWord, then lays out the grid and
                                // options.
                                getAnswerIndex();
                                setHSIndex();
                            }
                        }

                    }

                    @Override
                    protected void _onError(String ex) {
                    }
                });
    }

    /**
     * Takes the first option equal to keyWord; with none, answerIndex keeps the -1 set by
     * getGameInfo. Options {a, b, c} with keyWord b give 1.
     */
    private void getAnswerIndex() {
        for (int i = 0; i < options.size(); i++) {
            if (keyWord.equals("" + options.get(i))) {

                answerIndex = i;

                break;
            }
        }
    }

    //页面配置接口
    private void getIdiomAdInfo(boolean isLoadGameAd) {

        // With false, only idiomId is updated and user info refreshed; with true, the banner and
        // the hint, power and salary ad settings are also read.
        TreeMap<String, String> requestMap = new TreeMap<>();

        LogUtils.logd("参数：" + requestMap);

        Api.getDefault(Api.HOST_MOVEMENT)
                .requestIdiomAd(Api.getCacheControl(), requestMap)
                .compose(RxSchedulers.io_main())
                .compose(this.bindToLife())
                .subscribe(new MyRxSubscriber<IdiomAdEntity>(mContext, "加载中", false) {
                    @Override
                    protected void _onNext(IdiomAdEntity idiomAdEntity) {

                        if (idiomAdEntity != null) {
                            if (idiomAdEntity.getCode() == 1) {
                                IdiomAdEntity.DataBean data = idiomAdEntity.getData();
                                if (data != null) {
                                    idiomId = data.getId();

                                    //获取用户信息
                                    getIdiomUserInfo();

                                    if (isLoadGameAd) {

                                        IdiomAdEntity.DataBean.BottomAdBean bottomAd = data.getBottomAd();
                                        gameAdCode = bottomAd.getAdCode();

                                        gameAdType = "" + bottomAd.getAdType();//下面广告
                                        gameAdId = "" + bottomAd.getId();
                                        Integer adType = bottomAd.getAdType();

                                        // The banner is set up only when AppUtils.isShenHe() is
                                        // false.
                                        if (!AppUtils.isShenHe()) {

                                            setAdId("" + gameAdId);
                                            initBannerOrXinXiLiuAd(gameAdCode, adType, 9, gameBottomAdFg, "" + gameAdId);

                                        }

                                        //提示
                                        IdiomAdEntity.DataBean.HintAdBean hintAd = data.getHintAd();
                                        hintAdCode = hintAd.getAdCode();
                                        hintAdType = "" + hintAd.getAdType();
                                        hintId = "" + hintAd.getId();

                                        //体力
                                        IdiomAdEntity.DataBean.PowerAdBean powerAd = data.getPowerAd();
                                        powerAdCode = powerAd.getAdCode();
                                        powerAdType = "" + powerAd.getAdType();
                                        powerId = "" + powerAd.getId();

                                        //金币
                                        IdiomAdEntity.DataBean.SalaryAdBean salaryAd = data.getSalaryAd();
                                        salaryAdCode = salaryAd.getAdCode();
                                        // Kept as an int, unlike the other ad types, which are
                                        // stored as strings.
                                        salaryAdType = salaryAd.getAdType();
                                        salaryId = "" + salaryAd.getId();
                                    }

                                }

                            }
                        }

                    }

                    @Override
                    protected void _onError(String ex) {
                    }
                });
    }


    //底部显示对还是错
    private void getCheckIdiomResult(String type) {

        // Reports the answer with idiomId and status "1" or "0". On code 1 it stores upgrade and
        // doubleIds for the later doubling and level-up steps; on other codes it shows the server
        // message.
        TreeMap<String, String> requestMap = new TreeMap<>();
        requestMap.put("id", "" + idiomId);
        requestMap.put("status", "" + type);

        LogUtils.logd("是否答对参数：" + requestMap);

        Api.getDefault(Api.HOST_MOVEMENT)
                .requestCheckWinOrLose(Api.getCacheControl(), requestMap)
                .compose(RxSchedulers.io_main())
                .compose(this.bindToLife())
                .subscribe(new MyRxSubscriber<CheckWinOrLoseEntity>(mContext, "加载中", false) {
                    @Override
                    protected void _onNext(CheckWinOrLoseEntity checkWinOrLoseEntity) {

                        if (checkWinOrLoseEntity != null && checkWinOrLoseEntity.getCode() == 1) {
                            CheckWinOrLoseEntity.DataBean data = checkWinOrLoseEntity.getData();

                            upgrade = data.getUpgrade();

                            Double amount = data.getAmount();

                            doubleIds = data.getId();

                            if (TextUtils.equals("1", type)) {
                                // A correct answer advances the progress bar, then opens the chest
                                // dialog when boxFlag is 1 or the answer dialog otherwise, both
                                // with the amount.
                                setSchedule();
                                if (data.getBoxFlag() == 1) {
                                    showChestOk("" + amount);
                                } else {

                                    showQuestionOk("" + amount);
                                }

                            } else if (TextUtils.equals("0", type)) {
                                // A wrong answer lowers local power and opens the error dialog.
                                showErrorQuestionOk();
                            }

                        } else {
                            showShortToast("" + checkWinOrLoseEntity.getMsg());
                        }

                    }

                    @Override
                    protected void _onError(String ex) {
                    }
                });
    }

    //获取用户信息
    private void getIdiomUserInfo() {

        // Refreshes power, ad counts, countdown, rank text, progress and rank image from the
        // server for idiomId.
        TreeMap<String, String> requestMap = new TreeMap<>();
        requestMap.put("id", "" + idiomId);

        LogUtils.logd("是参数：" + requestMap);

        Api.getDefault(Api.HOST_MOVEMENT)
                .requestIdiomUserInfo(Api.getCacheControl(), requestMap)
                .compose(RxSchedulers.io_main())
                .compose(this.bindToLife())
                .subscribe(new MyRxSubscriber<IdiomUserEntity>(mContext, "加载中", false) {
                    @Override
                    protected void _onNext(IdiomUserEntity idiomUserInfoEntity) {

                        if (idiomUserInfoEntity != null) {
                            if (idiomUserInfoEntity.getCode() == 1) {

                                IdiomUserEntity.DataBean data = idiomUserInfoEntity.getData();
                                //当前体力
                                tili = data.getPower();
                                game_dq_tili_tv.setText("" + tili);
                                powerAdCount = data.getPowerAdCount();
                                LogUtils.logd("剩余次数:" + String.valueOf(powerAdCount));
                                //无限体力广告  显示剩余次数
                                gameFgVideoNumTv.setText("剩余次数:" + String.valueOf(powerAdCount));

                                hintAdCount = data.getHintAdCount();


                                Long countDown = data.getCountDown();  //倒计时 大于0秒显示倒计时，否则体力值满了
                                // The timer's end handler, set in initData, calls
                                // getIdiomAdInfo(false), which comes back here for the new power.
                                if (countDown > 0) {
                                    AppUtils.setMyViewIsVisibity(gameFgTime);
                                    AppUtils.setMyViewIsGone(game_fg_time2);
                                    gameFgTime.start(countDown);
                                } else {
                                    AppUtils.setMyViewIsGone(gameFgTime);
                                    AppUtils.setMyViewIsVisibity(game_fg_time2);
                                    game_fg_time2.setText("体力已满");
                                }


                                nextRankName = data.getNextRankName(); //下一个官阶
                                rankName = data.getRankName();  //当前官阶
                                Integer nextRankRound = data.getNextRankRound();  //距离升级轮数

                                gameFgLevelLunTv1.setText("再挑战" + nextRankRound + "轮可以升官:");
                                gameFgLevelLunTv2.setText("" + data.getNextRankName());
                                gameFgOfficialTv.setText("当前官阶:" + data.getRankName());

                                //设置答题进度
                                userQuestion = data.getUserQuestion();  //进度
                                Integer rankId = data.getRankId(); //当前官阶

                                // userQuestion counts answered questions, so 3 highlights index 2
                                // and shows "3/10题".
                                scheduleIndex = userQuestion - 1;
                                gameRvAdapter.setOnSelect(scheduleIndex);

                                //进度
                                gameFgLevelTi.setText("" + userQuestion + "/" + 10 + "题");
                                //等级
                                switch (rankId) {
                                    case 1:
                                        gameFgLevelImg.setImageResource(R.drawable.pic101);
                                        break;
                                    case 2:
                                        gameFgLevelImg.setImageResource(R.drawable.pic102);
                                        break;
                                    case 3:
                                        gameFgLevelImg.setImageResource(R.drawable.pic103);
                                        break;
                                    case 4:
                                        gameFgLevelImg.setImageResource(R.drawable.pic104);
                                        break;
                                    case 5:
                                        gameFgLevelImg.setImageResource(R.drawable.pic105);
                                        break;
                                    case 6:
                                        gameFgLevelImg.setImageResource(R.drawable.pic106);
                                        break;
                                    case 7:
                                        gameFgLevelImg.setImageResource(R.drawable.pic106);
                                        break;
                                    case 8:
                                        gameFgLevelImg.setImageResource(R.drawable.pic106);
                                        break;

                                    default:
                                        gameFgLevelImg.setImageResource(R.drawable.pic106);
                                        break;
                                }

                            }
                        }

                    }

                    @Override
                    protected void _onError(String ex) {
                    }
                });
    }


}
