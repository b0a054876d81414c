/*
 * Shows a centred, full-width reward dialog from the gold_result_dialog layout that displays an
 * amount of gold. onCreate reads the amount from the inherited bundle under "goldMoney". initView
 * binds the views, writes the amount followed by 金币, and starts img_animation on the
 * sign_in_result_guang image and suofang on the button. It then passes the ad container to the
 * inherited initBottomBannerOrXxLAd. initEvent sends button taps to the caller's yes listener and
 * makes the close image dismiss. onDestroy asks the ad helper to destroy its ad info.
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

public class GoldRusultDialog extends BaseDialogFragment {

    private RxManager rxManager;
    /**
     * 这里通过对外提供接口的方式供外部设置想要显示的提示内容以及监听事件
     *
     */
    public onNoOnclickListener noOnclickListener;
    public onYesOnclickListener yesOnclickListener;
    public onYesOnclickListener2 yesOnclickListener2;
    private TextView sign_in_result_tv2;
    private TextView sign_in_result_num;
    private ImageView sign_in_result_top_img;
    private ImageView sign_in_result_close;
    private ImageView sign_in_result_guang;
    private TextView sign_in_reuslt_btn;
    private FrameLayout in_result_ad_fg;
    private AdShowUtils adShowUtils;

    private String  goldMoney;
    @Override
    protected void setSubView() {

    }

    @Override
    public void onStart() {
        super.onStart();
        //设置dialog的宽为屏幕的宽(注意必须设置，这里才是设置dialog大小的)
        getDialog().getWindow().setGravity(Gravity.CENTER);
        // The height is copied back unchanged, so this only stretches the width to the screen. On
        // a 1080-pixel-wide screen the width becomes 1080.
        getDialog().getWindow().setLayout(ScreenUtil.getScreenWidth(activity), getDialog().getWindow().getAttributes().height);

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The amount is read in onCreate so it is already held when the text is filled in
        // initView. A missing key leaves goldMoney null.
        goldMoney = bundle.getString("goldMoney");

    }


    @Override
    protected void initView(View v) {


        rxManager=new RxManager();
        adShowUtils=new AdShowUtils();

        sign_in_result_tv2=v.findViewById(R.id.sign_in_result_tv2);
        sign_in_result_num=v.findViewById(R.id.sign_in_result_num);
        sign_in_reuslt_btn=v.findViewById(R.id.sign_in_reuslt_btn);
        sign_in_result_close=v.findViewById(R.id.sign_in_result_close);
        sign_in_result_top_img=v.findViewById(R.id.sign_in_result_top_img);
        sign_in_result_guang=v.findViewById(R.id.sign_in_result_guang);
        in_result_ad_fg=v.findViewById(R.id.in_result_ad_fg);
        // bringToFront makes the top image the last child of its parent, so it draws above any
        // siblings it overlaps.
        sign_in_result_top_img.bringToFront();
        // The string is shown as received, with no parsing or formatting. For example, a goldMoney
        // of "50" appears as 50金币.
        sign_in_result_tv2.setText(goldMoney+"金币");

        Animation animation=AnimationUtils.loadAnimation(getActivity(), R.anim.img_animation);
        // A linear interpolator replaces the default ease-in-and-out, so the animation on this
        // image advances at a constant rate.
        animation.setInterpolator(new LinearInterpolator());
        sign_in_result_guang.startAnimation(animation);
        Animation animation2= AnimationUtils.loadAnimation(getActivity(),R.anim.suofang);
        sign_in_reuslt_btn.startAnimation(animation2);

        initBottomBannerOrXxLAd(in_result_ad_fg,18);



    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // adShowUtils is created only in initView, so this check covers a dialog destroyed before
        // its view was built.
        if(adShowUtils!=null){
            adShowUtils.destroyAdInfo();
        }
    }

    @Override
    protected void initEvent() {




        sign_in_reuslt_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button does not dismiss the dialog itself; any closing after a tap is left
                // to the yes listener. With no listener set, the tap does nothing.
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });


        sign_in_result_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing dismisses the dialog without notifying the caller.
                dismiss();
            }
        });


    }

    public void setNoOnclickListener(onNoOnclickListener noOnclickListener) {
        this.noOnclickListener = noOnclickListener;
    }

    /**
     * Each setter replaces the listener held before. Setting this one to null makes the button
     * inert.
     */
    public void setYesOnclickListener(onYesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }

    public void setYesOnclickListener2(onYesOnclickListener2 yesOnclickListener2) {
        this.yesOnclickListener2 = yesOnclickListener2;
    }

    public interface onNoOnclickListener {
        public void onNoClick();
    }

    public interface onYesOnclickListener {
        public void onYesClick();
    }

    public interface onYesOnclickListener2 {
        public void onYesClick2();
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.gold_result_dialog;
    }

    @Override
    protected void onCancel() {

    }
}
