/*
 * Shows a centred, screen-wide chest reward dialog with the coin amount, a spinning light, a
 * pulsing button and a bottom ad. onCreate reads amount from the arguments. The base class then
 * inflates chest_dialog, calls initView to set the text, start the animations and load the ad, and
 * then calls initEvent. Both buttons dismiss the dialog and pass the yes-listener a type that
 * tells which one was pressed.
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
 * 宝箱
 */
public class ChestDialog extends BaseDialogFragment {
    private ImageView chest_guang_img;
    private TextView chest_guang_tv1;
    private LinearLayout chest_guang_btn;
    private TextView chest_guang_btn2;
    private TextView sign_in_reuslt_btn;
    private FrameLayout in_result_ad_fg;
    private RxManager rxManager;
    /**
     * This field hides the base class's adShowUtils. The bottom ad uses the base field, so this
     * instance is separate.
     */
    private AdShowUtils adShowUtils;
    private String amount;

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().getWindow().setLayout(ScreenUtil.getScreenWidth(activity), getDialog().getWindow().getAttributes().height);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.chest_dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate has set bundle. A missing amount shows as "null" in the reward
        // text.
        amount = bundle.getString("amount");
    }

    @Override
    protected void initView(View view) {
        rxManager = new RxManager();
        adShowUtils = new AdShowUtils();

        chest_guang_img = view.findViewById(R.id.chest_guang_img);
        chest_guang_tv1 = view.findViewById(R.id.chest_guang_tv1);
        chest_guang_btn = view.findViewById(R.id.chest_guang_btn);
        chest_guang_btn2 = view.findViewById(R.id.chest_guang_btn2);
        in_result_ad_fg = view.findViewById(R.id.in_result_ad_fg);
        sign_in_reuslt_btn = view.findViewById(R.id.sign_in_reuslt_btn);

        chest_guang_tv1.setText("获得宝箱奖励"+amount+"金币");
        //光圈旋转
        Animation rotate = AnimationUtils.loadAnimation(getActivity(), R.anim.img_animation);
        // A linear interpolator keeps the light's rotation at a constant speed.
        rotate.setInterpolator(new LinearInterpolator());
        chest_guang_img.startAnimation(rotate);

        //按钮放大缩小
        Animation suofang = AnimationUtils.loadAnimation(getActivity(), R.anim.suofang);
        chest_guang_btn.startAnimation(suofang);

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

    /**
     * With the default flags, back presses and outside touches are ignored, so these two buttons
     * are the only controls here that close the dialog.
     */
    @Override
    protected void initEvent() {
        // The second button reports type 1. It dismisses before calling the listener, which may be
        // unset.
        chest_guang_btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(yesOnclickListener!=null){
                    yesOnclickListener.onYesClick(1);
                }
            }
        });

        // The pulsing button reports type 2, also after dismissing.
        chest_guang_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(yesOnclickListener!=null){
                    yesOnclickListener.onYesClick(2);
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
     * Clicks use yesOnclickListener, which receives 1 or 2 and is checked for null first.
     */
    public onNoOnclickListener noOnclickListener;
    public onYesOnclickListener yesOnclickListener;
    public onYesOnclickListener2 yesOnclickListener2;
    public interface onNoOnclickListener{
        void onNoClick();
    }

    public interface onYesOnclickListener{
        void onYesClick(int type);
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
