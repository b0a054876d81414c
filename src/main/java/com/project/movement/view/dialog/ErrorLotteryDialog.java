/*
 * Shows a centred, full-width result dialog from the error_lottery_dialog layout, with an animated
 * button and a bottom ad container. initView binds the views, raises the top image, starts the
 * suofang animation on the button and passes the ad container to the inherited
 * initBottomBannerOrXxLAd. initEvent then wires the exits. The button hands control to the
 * caller's yes listener without dismissing. The close image and the sign_in_result_tv22 text both
 * dismiss and then notify the no listener. The layout around the button dismisses without any
 * callback.
 */
package com.project.movement.view.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.project.movement.R;
import com.project.movement.ad.AdShowUtils;
import com.project.movement.rx.RxManager;
import com.project.movement.util.ScreenUtil;

public class ErrorLotteryDialog extends BaseDialogFragment {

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
    private TextView sign_in_result_tv22;
    private FrameLayout in_result_ad_fg;
    private AdShowUtils adShowUtils;
    private LinearLayout sign_in_reuslt_btn_ly;

    @Override
    protected void setSubView() {

    }

    @Override
    public void onStart() {
        super.onStart();
        //设置dialog的宽为屏幕的宽(注意必须设置，这里才是设置dialog大小的)
        getDialog().getWindow().setGravity(Gravity.CENTER);
        // Only the width changes, because the height is read back from the window's current
        // attributes. On a screen 720 pixels wide the dialog becomes 720 pixels wide.
        getDialog().getWindow().setLayout(ScreenUtil.getScreenWidth(activity), getDialog().getWindow().getAttributes().height);

    }


    @Override
    protected void initView(View v) {


        // The helpers are created when the view is bound, before the ad container is handed to the
        // inherited helper further down.
        rxManager=new RxManager();
        adShowUtils=new AdShowUtils();

        sign_in_result_tv2=v.findViewById(R.id.sign_in_result_tv2);
        sign_in_result_num=v.findViewById(R.id.sign_in_result_num);
        sign_in_reuslt_btn=v.findViewById(R.id.sign_in_reuslt_btn);
        sign_in_result_close=v.findViewById(R.id.sign_in_result_close);
        sign_in_result_top_img=v.findViewById(R.id.sign_in_result_top_img);
        sign_in_result_guang=v.findViewById(R.id.sign_in_result_guang);
        in_result_ad_fg=v.findViewById(R.id.in_result_ad_fg);
        sign_in_result_tv22=v.findViewById(R.id.sign_in_result_tv22);
        sign_in_reuslt_btn_ly=v.findViewById(R.id.sign_in_reuslt_btn_ly);

        // bringToFront moves the image to the end of its parent's child list, so it draws over
        // overlapping siblings. It needs the lookup above to have supplied the reference first.
        sign_in_result_top_img.bringToFront();
        Animation animation2= AnimationUtils.loadAnimation(getActivity(),R.anim.suofang);
        // The animation is loaded and started on the button as soon as the view is built, without
        // waiting for any click.
        sign_in_reuslt_btn.startAnimation(animation2);

        initBottomBannerOrXxLAd(in_result_ad_fg,18);//底部banner广告

    }



    @Override
    protected void initEvent() {




        sign_in_reuslt_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping the button does not dismiss the dialog, so closing after a confirm is
                // left to the listener. With no listener set, the tap does nothing.
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });

        // Taps on the surrounding layout that miss the button dismiss the dialog silently, so
        // neither listener runs.
        sign_in_reuslt_btn_ly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        sign_in_result_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal is requested before the no listener runs, so the callback fires while
                // the dialog is already being removed.
                dismiss();
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });


        // This text behaves the same as the close image: it dismisses the dialog, then calls the
        // optional no callback.
        sign_in_result_tv22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }



            }
        });



    }

    /**
     * Passing null here reduces the close image and the second text to a plain dismiss.
     */
    public void setNoOnclickListener(onNoOnclickListener noOnclickListener) {
        this.noOnclickListener = noOnclickListener;
    }

    /**
     * Passing null here makes the button do nothing when tapped.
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
        return R.layout.error_lottery_dialog;
    }

    @Override
    protected void onCancel() {

    }
}
