/*
 * Shows a centred, screen-wide result dialog for a quiz that met the target. It shows the coin
 * amount, how many questions remain before a five-times chest reward, a spinning light image, a
 * pulsing button row and a bottom ad. onCreate reads amount and scheduleIndex from the arguments.
 * The base class then inflates answer_question_dialog, calls initView to fill text, start
 * animations and load the ad, and then calls initEvent. Closing paths dismiss before notifying the
 * no-listener, while the main button only notifies the yes-listener.
 */
package com.project.movement.view.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.project.movement.R;
import com.project.movement.ad.AdShowUtils;
import com.project.movement.rx.RxManager;
import com.project.movement.util.ScreenUtil;

/**
 * 答题达标
 */
public class AnswerQuestionDialog extends BaseDialogFragment {
    private TextView sign_in_result_tv22;
    private LinearLayout sign_in_reuslt_btn_layout;
    private ImageView sign_in_result_guang;
    private ImageView sign_in_result_top_img;
    private TextView sign_in_result_tv2;
    private TextView sign_in_result_num;
    private TextView sign_in_reuslt_btn;
    private FrameLayout in_result_ad_fg;
    private RxManager rxManager;
    /**
     * This field hides the base class's adShowUtils. The bottom ad uses the base field, so the
     * instance made in initView is separate.
     */
    private AdShowUtils adShowUtils;
    private ImageView sign_in_result_close;
    private String amount;
    private TextView sign_in_result_cha_tv;
    private int scheduleIndex;

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().getWindow().setLayout(ScreenUtil.getScreenWidth(activity), getDialog().getWindow().getAttributes().height);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.answer_question_dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate must run first because it assigns bundle. A missing amount key yields
        // null, which shows as "null金币" below.
        amount = bundle.getString("amount");
        // A missing scheduleIndex key reads as 0, which shows 9 questions left.
        scheduleIndex = bundle.getInt("scheduleIndex");
    }

    @Override
    protected void initView(View view) {
        rxManager = new RxManager();
        adShowUtils = new AdShowUtils();
        sign_in_result_tv2 = view.findViewById(R.id.sign_in_result_tv2);
        sign_in_result_num = view.findViewById(R.id.sign_in_result_num);
        sign_in_reuslt_btn = view.findViewById(R.id.sign_in_reuslt_btn);
        sign_in_result_close = view.findViewById(R.id.sign_in_result_close);
        sign_in_result_top_img = view.findViewById(R.id.sign_in_result_top_img);
        sign_in_result_guang = view.findViewById(R.id.sign_in_result_guang);
        in_result_ad_fg = view.findViewById(R.id.in_result_ad_fg);
        sign_in_reuslt_btn_layout = view.findViewById(R.id.sign_in_reuslt_btn_layout);
        sign_in_result_tv22 = view.findViewById(R.id.sign_in_result_tv22);
        sign_in_result_cha_tv = view.findViewById(R.id.sign_in_result_cha_tv);

        sign_in_result_top_img.bringToFront();//置顶顶部图片
        sign_in_result_tv2.setText(amount+"金币");
        // Questions left is 9 minus scheduleIndex, so scheduleIndex 3 shows 6. Values above 9 give
        // a negative count.
        sign_in_result_cha_tv.setText("还差"+(9-scheduleIndex)+"题可以领取5倍宝箱奖励");

        Animation rotate = AnimationUtils.loadAnimation(getActivity(), R.anim.img_animation);
        // Replacing the interpolator with a linear one keeps the light's rotation at a constant
        // speed instead of easing.
        rotate.setInterpolator(new LinearInterpolator());
        sign_in_result_guang.startAnimation(rotate);

        Animation suofang = AnimationUtils.loadAnimation(getActivity(), R.anim.suofang);
        // The scale animation runs on the button row, while the yes click is attached to
        // sign_in_reuslt_btn.
        sign_in_reuslt_btn_layout.startAnimation(suofang);



        //底部广告
        initBottomBannerOrXxLAd(in_result_ad_fg,18);


    }

    //移除广告
    @Override
    public void onDestroy() {
        super.onDestroy();
        // super.onDestroy has already released the base class's ad and requests; this releases the
        // hiding field's instance.
        if (adShowUtils!=null){
            adShowUtils.destroyAdInfo();
        }
    }

    @Override
    protected void setSubView() {

    }

    @Override
    protected void initEvent() {
        // The main button calls the yes-listener without dismissing, which leaves the close
        // decision to the caller.
        sign_in_reuslt_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(yesOnclickListener!=null){
                    yesOnclickListener.onYesClick();
                }
            }
        });
        // The close icon and the second text both dismiss first, then call the no-listener if one
        // is set.
        sign_in_result_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(noOnclickListener!=null){
                    noOnclickListener.onNoClick();
                }
            }
        });
        sign_in_result_tv22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(noOnclickListener!=null){
                    noOnclickListener.onNoClick();
                }
            }
        });
    }

    /**
     * The base key listener calls this on a back press only when the back flag is set; no action
     * is taken here.
     */
    @Override
    protected void onCancel() {

    }

    /**
     * These are public listener fields set through the setters below. Every click checks for null
     * first.
     */
    public onNoOnclickListener noOnclickListener;
    public onYesOnclickListener yesOnclickListener;
    public onYesOnclickListener2 yesOnclickListener2;
    public interface onNoOnclickListener{
        void onNoClick();
    }

    public interface onYesOnclickListener{
        void onYesClick();
    }

    public interface onYesOnclickListener2{
        void onYesClick2();
    }
    public void setNoOnclickListener(onNoOnclickListener noOnclickListener) {
        this.noOnclickListener = noOnclickListener;
    }

    public void setYesOnclickListener(onYesOnclickListener onYesOnclickListener) {
        this.yesOnclickListener = onYesOnclickListener;
    }

    public void setYesOnclickListener2(onYesOnclickListener2 onYesOnclickListener2) {
        this.yesOnclickListener2 = onYesOnclickListener2;
    }
}
