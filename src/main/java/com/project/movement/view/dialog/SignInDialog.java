/*
 * Shows the seven-day sign-in calendar from a SignStatusEntity.DataBean passed in the bundle, and
 * reports the button press to a listener. onCreate reads the data. initView fills each day slot's
 * amount, then uses setDayStyle to set each slot's colour, background and icon, and then fills the
 * signed-day count, the next reward and the button for today's status. The button label, the
 * visibility of sign_in_dialog_is and the value sent on click all come from the same todayStatus,
 * so they stay consistent. initEvent uses the button found in initView and needs initView to have
 * run first.
 */
package com.project.movement.view.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.project.movement.R;
import com.project.movement.entity.SignStatusEntity;
import com.project.movement.rx.RxManager;
import com.project.movement.util.AppUtils;
import com.project.movement.util.ScreenUtil;

import java.util.List;

public class SignInDialog extends BaseDialogFragment {

    private RxManager rxManager;

    private FrameLayout sign_express_container_fg;

    private TextView sign_in_layout1_tv1;
    private TextView sign_in_layout2_tv1;
    private TextView sign_in_layout3_tv1;
    private TextView sign_in_layout4_tv1;
    private TextView sign_in_layout5_tv1;
    private TextView sign_in_layout6_tv1;
    private TextView sign_in_layout7_tv1;

    private TextView sign_in_layout1_tv2;
    private TextView sign_in_layout2_tv2;
    private TextView sign_in_layout3_tv2;
    private TextView sign_in_layout4_tv2;
    private TextView sign_in_layout5_tv2;
    private TextView sign_in_layout6_tv2;
    private TextView sign_in_layout7_tv2;

    private LinearLayout sign_in_layout1_bg;
    private LinearLayout sign_in_layout2_bg;
    private LinearLayout sign_in_layout3_bg;
    private LinearLayout sign_in_layout4_bg;
    private LinearLayout sign_in_layout5_bg;
    private LinearLayout sign_in_layout6_bg;
    private LinearLayout sign_in_layout7_bg;

    private ImageView sign_in_layout_img1;
    private ImageView sign_in_layout_img2;
    private ImageView sign_in_layout_img3;
    private ImageView sign_in_layout_img4;
    private ImageView sign_in_layout_img5;
    private ImageView sign_in_layout_img6;
    private ImageView sign_in_layout_img7;

    private TextView sign_in_bot_tv1;
    private TextView sign_in_bot_tv2;
    private TextView sign_in_bot_tv23;
    private TextView sign_in_btn;

    private LinearLayout sign_in_dialog_is;


    /**
     * Assigned only in onCreate, then read by initView and by the click handler.
     */
    private SignStatusEntity.DataBean signData;
    /**
     * Taken from signData in initView; index i feeds the on-screen day slot i+1, both for its
     * amount and for its style.
     */
    private List<SignStatusEntity.DataBean.UserSignListBean> userSignList;



    /**
     * choice is 0 when today's status was 0 and 1 otherwise, as set in the click handler.
     */
    public interface onYesOnclickListener {
        void onYesClick(int choice);
    }

    public interface onYesOnclickListener2 {
        void onYesClick2();
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }

    public onNoOnclickListener noOnclickListener;
    public onYesOnclickListener yesOnclickListener;
    public onYesOnclickListener2 yesOnclickListener2;


    @Override
    public void onStart() {
        super.onStart();
        // Centres the dialog window and stretches it to the screen width, keeping the height
        // already in the window attributes.
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().getWindow().setLayout(ScreenUtil.getScreenWidth(activity),
                getDialog().getWindow().getAttributes().height);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView dereferences signData and its list, so the arguments must carry a non-null
        // DataBean under "mySignData".
        signData = (SignStatusEntity.DataBean) bundle.getSerializable("mySignData");
    }

    @Override
    protected void setSubView() {

    }

    @Override
    protected void initView(View view) {
        // Every lookup below must succeed before any text is set; an id absent from the layout
        // leaves a null field, and the first call on it throws.
        rxManager = new RxManager();
        sign_in_layout1_tv1 = view.findViewById(R.id.sign_in_layout1_tv1);
        sign_in_layout2_tv1 = view.findViewById(R.id.sign_in_layout2_tv1);
        sign_in_layout3_tv1 = view.findViewById(R.id.sign_in_layout3_tv1);
        sign_in_layout4_tv1 = view.findViewById(R.id.sign_in_layout4_tv1);
        sign_in_layout5_tv1 = view.findViewById(R.id.sign_in_layout5_tv1);
        sign_in_layout6_tv1 = view.findViewById(R.id.sign_in_layout6_tv1);
        sign_in_layout7_tv1 = view.findViewById(R.id.sign_in_layout7_tv1);

        sign_in_layout1_tv2 = view.findViewById(R.id.sign_in_layout1_tv2);
        sign_in_layout2_tv2 = view.findViewById(R.id.sign_in_layout2_tv2);
        sign_in_layout3_tv2 = view.findViewById(R.id.sign_in_layout3_tv2);
        sign_in_layout4_tv2 = view.findViewById(R.id.sign_in_layout4_tv2);
        sign_in_layout5_tv2 = view.findViewById(R.id.sign_in_layout5_tv2);
        sign_in_layout6_tv2 = view.findViewById(R.id.sign_in_layout6_tv2);
        sign_in_layout7_tv2 = view.findViewById(R.id.sign_in_layout7_tv2);

        sign_in_layout1_bg = view.findViewById(R.id.sign_in_layout1_bg);
        sign_in_layout2_bg = view.findViewById(R.id.sign_in_layout2_bg);
        sign_in_layout3_bg = view.findViewById(R.id.sign_in_layout3_bg);
        sign_in_layout4_bg = view.findViewById(R.id.sign_in_layout4_bg);
        sign_in_layout5_bg = view.findViewById(R.id.sign_in_layout5_bg);
        sign_in_layout6_bg = view.findViewById(R.id.sign_in_layout6_bg);
        sign_in_layout7_bg = view.findViewById(R.id.sign_in_layout7_bg);


        sign_in_layout_img1 = view.findViewById(R.id.sign_in_layout_img1);
        sign_in_layout_img2 = view.findViewById(R.id.sign_in_layout_img2);
        sign_in_layout_img3 = view.findViewById(R.id.sign_in_layout_img3);
        sign_in_layout_img4 = view.findViewById(R.id.sign_in_layout_img4);
        sign_in_layout_img5 = view.findViewById(R.id.sign_in_layout_img5);
        sign_in_layout_img6 = view.findViewById(R.id.sign_in_layout_img6);
        sign_in_layout_img7 = view.findViewById(R.id.sign_in_layout_img7);

        // These three views show the signed-day count, the next reward amount and the next reward
        // kind, all set further down.
        sign_in_bot_tv1 = view.findViewById(R.id.sign_in_bot_tv1);
        sign_in_bot_tv2 = view.findViewById(R.id.sign_in_bot_tv2);


        // sign_in_btn shows today's status and is the only view with a click handler.
        sign_in_btn = view.findViewById(R.id.sign_in_btn);
        sign_in_dialog_is = view.findViewById(R.id.sign_in_dialog_is);
        sign_in_bot_tv23 = view.findViewById(R.id.sign_in_bot_tv23);

        sign_express_container_fg = view.findViewById(R.id.sign_express_container_fg);
        // The list must hold at least seven entries, because slots 1 to 7 read indexes 0 to 6
        // directly; a shorter list throws IndexOutOfBoundsException. Entries past the seventh are
        // ignored here.
        userSignList = signData.getUserSignList();
        // Each amount gets a leading plus, e.g. an amount of 20 is shown as +20.
        sign_in_layout1_tv1.setText("+" + userSignList.get(0).getAmount());
        sign_in_layout2_tv1.setText("+" + userSignList.get(1).getAmount());
        sign_in_layout3_tv1.setText("+" + userSignList.get(2).getAmount());
        sign_in_layout4_tv1.setText("+" + userSignList.get(3).getAmount());
        sign_in_layout5_tv1.setText("+" + userSignList.get(4).getAmount());
        sign_in_layout6_tv1.setText("+" + userSignList.get(5).getAmount());
        sign_in_layout7_tv1.setText("+" + userSignList.get(6).getAmount());

        // Hands the container frame to the inherited initBottomBannerOrXxLAd.
        initBottomBannerOrXxLAd(sign_express_container_fg, 18);
        // setDayStyle takes int parameters, so getSignFinishStatus and getType must not return null.
        // Unboxing a null Integer throws NullPointerException.
        for (int day = 0; day < userSignList.size(); day++) {
            Integer finish = userSignList.get(day).getSignFinishStatus();
            Integer type = userSignList.get(day).getType();
            // Each entry styles the slot with the same index; entries past the seventh reach
            // setDayStyle, which changes nothing for them.
            setDayStyle(day, finish, type);
        }
        // Concatenating with an empty string turns the number into text, because TextView.setText
        // with an int would treat it as a string resource id.
        sign_in_bot_tv1.setText(""+signData.getSignDay());
        // The next reward gets the same plus prefix as the slot amounts, e.g. 30 becomes +30.
        sign_in_bot_tv2.setText("+"+signData.getSignNextAmount());
        // Status 0 counts as not yet signed today: the button reads "sign in" and
        // sign_in_dialog_is goes to AppUtils.setMyViewIsInVisibity. Any other value shows "already
        // signed in today, come back tomorrow" and sends the view to AppUtils.setMyViewIsVisibity.
        if(signData.getTodayStatus()==0){
            sign_in_btn.setText("签到");
            AppUtils.setMyViewIsInVisibity(sign_in_dialog_is);
        }else{
            sign_in_btn.setText("今天已签到，明天再来");
            AppUtils.setMyViewIsVisibity(sign_in_dialog_is);
        }

        // reward type of the next sign-in day
        if(userSignList!=null&&signData.getSignDay()<userSignList.size()){
            // Same rule as the slot icons in setDayStyle: type 1 picks the coin label, and every other
            // type picks the red-packet label.
            if(userSignList.get(signData.getSignDay()).getType()==1){
                // signDay serves as the zero-based index of the next day: with 3 days signed,
                // index 3 is the fourth slot. Coins (金币) are shown for type 1. When signDay is not
                // below the list size, neither branch runs and the label keeps its layout text.
                sign_in_bot_tv23.setText("金币");
            }else{
                // This branch covers every type other than 1 and shows cash red packet (现金红包); a
                // null type throws while unboxing before either branch.
                sign_in_bot_tv23.setText("现金红包");
            }
        }

    }

    /**
     * Styles one day slot; day is the zero-based slot 0 to 6, and any other value changes nothing.
     * finish 1 gives white text on custom_divider7, anything else grey text on custom_divider8.
     * type 1 shows pic28, anything else pic29.
     */
    private void setDayStyle(int day, int finish, int type) {
        // day is compared with seven distinct constants, so at most one block runs. Slot n's
        // widgets carry n+1 in their ids, e.g. day 2 with finish 1 and type 0 gives
        // sign_in_layout3_tv1 white text, sign_in_layout3_bg custom_divider7 and
        // sign_in_layout_img3 pic29.
        if (day == 0) {
            // Only the amount text in tv1 changes colour; the slot's tv2 is not touched here.
            if (finish == 1) {
                sign_in_layout1_tv1.setTextColor(getResources().getColor(R.color.white));
                sign_in_layout1_bg.setBackgroundResource(R.drawable.custom_divider7);
            } else {
                sign_in_layout1_tv1.setTextColor(getResources().getColor(R.color.color_A1A1A1));
                sign_in_layout1_bg.setBackgroundResource(R.drawable.custom_divider8);
            }
            // The icon depends on type alone, so a finished and an unfinished day follow the same
            // icon rule.
            if (type == 1) {
                sign_in_layout_img1.setImageResource(R.drawable.pic28);
            } else {
                sign_in_layout_img1.setImageResource(R.drawable.pic29);
            }
        }
        if (day == 1) {
            if (finish == 1) {
                sign_in_layout2_tv1.setTextColor(getResources().getColor(R.color.white));
                sign_in_layout2_bg.setBackgroundResource(R.drawable.custom_divider7);
            } else {
                sign_in_layout2_tv1.setTextColor(getResources().getColor(R.color.color_A1A1A1));
                sign_in_layout2_bg.setBackgroundResource(R.drawable.custom_divider8);
            }
            if (type == 1) {
                sign_in_layout_img2.setImageResource(R.drawable.pic28);
            } else {
                sign_in_layout_img2.setImageResource(R.drawable.pic29);
            }
        }

        if (day == 2) {
            if (finish == 1) {
                sign_in_layout3_tv1.setTextColor(getResources().getColor(R.color.white));
                sign_in_layout3_bg.setBackgroundResource(R.drawable.custom_divider7);
            } else {
                sign_in_layout3_tv1.setTextColor(getResources().getColor(R.color.color_A1A1A1));
                sign_in_layout3_bg.setBackgroundResource(R.drawable.custom_divider8);
            }
            if (type == 1) {
                sign_in_layout_img3.setImageResource(R.drawable.pic28);
            } else {
                sign_in_layout_img3.setImageResource(R.drawable.pic29);
            }
        }
        if (day == 3) {
            if (finish == 1) {
                sign_in_layout4_tv1.setTextColor(getResources().getColor(R.color.white));
                sign_in_layout4_bg.setBackgroundResource(R.drawable.custom_divider7);
            } else {
                sign_in_layout4_tv1.setTextColor(getResources().getColor(R.color.color_A1A1A1));
                sign_in_layout4_bg.setBackgroundResource(R.drawable.custom_divider8);
            }
            if (type == 1) {
                sign_in_layout_img4.setImageResource(R.drawable.pic28);
            } else {
                sign_in_layout_img4.setImageResource(R.drawable.pic29);
            }
        }
        if (day == 4) {
            if (finish== 1) {
                sign_in_layout5_tv1.setTextColor(getResources().getColor(R.color.white));
                sign_in_layout5_bg.setBackgroundResource(R.drawable.custom_divider7);
            } else {
                sign_in_layout5_tv1.setTextColor(getResources().getColor(R.color.color_A1A1A1));
                sign_in_layout5_bg.setBackgroundResource(R.drawable.custom_divider8);
            }
            if (type == 1) {
                sign_in_layout_img5.setImageResource(R.drawable.pic28);
            } else {
                sign_in_layout_img5.setImageResource(R.drawable.pic29);
            }
        }
        if (day == 5) {
            if (finish== 1) {
                sign_in_layout6_tv1.setTextColor(getResources().getColor(R.color.white));
                sign_in_layout6_bg.setBackgroundResource(R.drawable.custom_divider7);
            } else {
                sign_in_layout6_tv1.setTextColor(getResources().getColor(R.color.color_A1A1A1));
                sign_in_layout6_bg.setBackgroundResource(R.drawable.custom_divider8);
            }
            if (type == 1) {
                sign_in_layout_img6.setImageResource(R.drawable.pic28);
            } else {
                sign_in_layout_img6.setImageResource(R.drawable.pic29);
            }
        }
        if (day == 6) {
            if (finish== 1) {
                sign_in_layout7_tv1.setTextColor(getResources().getColor(R.color.white));
                sign_in_layout7_bg.setBackgroundResource(R.drawable.custom_divider7);
            } else {
                sign_in_layout7_tv1.setTextColor(getResources().getColor(R.color.color_A1A1A1));
                sign_in_layout7_bg.setBackgroundResource(R.drawable.custom_divider8);
            }
            if (type == 1) {
                sign_in_layout_img7.setImageResource(R.drawable.pic28);
            } else {
                sign_in_layout_img7.setImageResource(R.drawable.pic29);
            }
        }

    }

    @Override
    protected void initEvent() {

        // The button stays clickable in both states, and this handler never dismisses the dialog.
        sign_in_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // todayStatus is read at click time from the same signData that set the button
                // text, so label and reported value agree. 0 stays 0 and any nonzero status
                // becomes 1, so the listener cannot tell other status values apart.
                int todayType = 0;
                if(signData.getTodayStatus()==0){
                    todayType = 0;
                }else{
                    todayType = 1;
                }
                // With no listener set, a press has no effect.
                if(yesOnclickListener!=null){
                    yesOnclickListener.onYesClick(todayType);
                }
            }
        });

    }

    public void setNoOnclickListener(onNoOnclickListener noOnclickListener) {
        this.noOnclickListener = noOnclickListener;
    }

    /**
     * Read when the button is pressed, so a listener set after the dialog is shown still receives
     * the press.
     */
    public void setYesOnclickListener(onYesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }

    public void setYesOnclickListener2(onYesOnclickListener2 yesOnclickListener2) {
        this.yesOnclickListener2 = yesOnclickListener2;
    }



    @Override
    protected int getLayoutResId() {

        // Must contain every id looked up in initView, including all seven slot groups.
        return R.layout.sign_in_dialog;
    }

    /**
     * Left empty, so cancelling reports nothing to any listener.
     */
    @Override
    protected void onCancel() {

    }

}
