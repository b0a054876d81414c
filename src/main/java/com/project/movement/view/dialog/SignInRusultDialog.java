/*
 * Shows a centred, screen-wide result dialog with the signGold amount from the bundle and two
 * animations, and hands a container to the inherited initBottomBannerOrXxLAd. onCreate reads the
 * amount; initView finds the views, sets the text and starts the animations; initEvent then wires
 * the buttons it found. The main button forwards to onYesOnclickListener without closing, while
 * the close icon dismisses.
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
import android.widget.TextView;

import com.project.movement.R;
import com.project.movement.ad.AdShowUtils;
import com.project.movement.rx.RxManager;
import com.project.movement.util.ScreenUtil;

public class SignInRusultDialog extends BaseDialogFragment {

    private RxManager rxManager;

    private TextView sign_in_result_tv2;

    private TextView sign_in_result_num;

    private TextView sign_in_result_tv22;

    private TextView sign_in_reuslt_btn;

    private ImageView sign_in_result_close;

    private ImageView sign_in_result_top_img;
    private ImageView sign_in_result_guang;
    private FrameLayout sign_in_result_ad_fg;

    /**
     * Read in onCreate from the signGold key and used only as display text, so any string is
     * accepted.
     */
    private String signGold;


    /**
     * Takes no argument, so a press carries no choice.
     */
    public interface onYesOnclickListener {
        void onYesClick();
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
        // Centres the window at full screen width, keeping its current height attribute.
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().getWindow().setLayout(ScreenUtil.getScreenWidth(activity),
                getDialog().getWindow().getAttributes().height);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing key gives null, which then shows as null金币, because string concatenation
        // writes null as the text null.
        signGold = bundle.getString("signGold");
    }

    @Override
    protected void setSubView() {

    }

    @Override
    protected void initView(View view) {
        // Assigns the inherited adShowUtils field, since this class declares no field of that
        // name.
        adShowUtils = new AdShowUtils();
        rxManager = new RxManager();
        sign_in_result_tv2 = view.findViewById(R.id.sign_in_result_tv2);
        sign_in_result_num = view.findViewById(R.id.sign_in_result_num);
        sign_in_result_tv22 = view.findViewById(R.id.sign_in_result_tv22);
        sign_in_reuslt_btn = view.findViewById(R.id.sign_in_reuslt_btn);
        sign_in_result_close = view.findViewById(R.id.sign_in_result_close);
        sign_in_result_top_img = view.findViewById(R.id.sign_in_result_top_img);
        sign_in_result_guang = view.findViewById(R.id.sign_in_result_guang);
        sign_in_result_ad_fg = view.findViewById(R.id.sign_in_result_ad_fg);

        sign_in_result_top_img.bringToFront();
        // Appends 金币 (gold coins) to the amount, e.g. a signGold of 50 shows 50金币.
        sign_in_result_tv2.setText(signGold+"金币");
        
        Animation rotate = AnimationUtils.loadAnimation(getActivity(), R.anim.img_animation);//加载动画
        // Overrides any interpolator set in the animation resource, so the animation runs at a
        // constant rate.
        rotate.setInterpolator(new LinearInterpolator());
        sign_in_result_guang.startAnimation(rotate);//开始播放动画
        
        Animation suofang = AnimationUtils.loadAnimation(getActivity(), R.anim.suofang);//加载动画
        // Each view gets its own Animation instance, so the two run independently.
        sign_in_reuslt_btn.startAnimation(suofang);//开始播放动画

        initBottomBannerOrXxLAd(sign_in_result_ad_fg, 18);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void initEvent() {
        sign_in_reuslt_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the close icon, this does not dismiss, so the dialog stays open unless
                // the listener closes it.
                if(yesOnclickListener!=null){
                    yesOnclickListener.onYesClick();
                }
                
            }
        });

        sign_in_result_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();

            }
        });

    }

    public void setNoOnclickListener(onNoOnclickListener noOnclickListener) {
        this.noOnclickListener = noOnclickListener;
    }

    /**
     * Read at press time, so a listener set after the dialog is shown still takes effect.
     */
    public void setYesOnclickListener(onYesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }

    public void setYesOnclickListener2(onYesOnclickListener2 yesOnclickListener2) {
        this.yesOnclickListener2 = yesOnclickListener2;
    }



    @Override
    protected int getLayoutResId() {

        return R.layout.sign_in_result_dialog;
    }

    @Override
    protected void onCancel() {

    }

}
