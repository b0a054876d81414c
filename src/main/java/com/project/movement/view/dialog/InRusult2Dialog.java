/*
 * Shows a centred, full-width result dialog from the in_result_dialog2 layout. Its top image is
 * raised above its siblings, and img_animation runs at a constant rate on the sign_in_result_guang
 * image. initView creates the RxManager and binds the views. initEvent routes button taps to the
 * caller's yes listener and makes the close image dismiss. The class creates no AdShowUtils and
 * shows no amount, so it has no onDestroy override.
 */
package com.project.movement.view.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.project.movement.R;
import com.project.movement.rx.RxManager;
import com.project.movement.util.ScreenUtil;

public class InRusult2Dialog extends BaseDialogFragment {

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

    @Override
    protected void setSubView() {

    }

    @Override
    public void onStart() {
        super.onStart();
        //设置dialog的宽为屏幕的宽(注意必须设置，这里才是设置dialog大小的)
        getDialog().getWindow().setGravity(Gravity.CENTER);
        // Only the width is forced to the screen width; the height is taken back from the window's
        // current attributes. For example, a 1440-pixel-wide screen gives a 1440-pixel-wide
        // dialog.
        getDialog().getWindow().setLayout(ScreenUtil.getScreenWidth(activity), getDialog().getWindow().getAttributes().height);

    }


    @Override
    protected void initView(View v) {


        rxManager=new RxManager();



        sign_in_result_tv2=v.findViewById(R.id.sign_in_result_tv2);
        sign_in_result_num=v.findViewById(R.id.sign_in_result_num);
        sign_in_reuslt_btn=v.findViewById(R.id.sign_in_reuslt_btn);
        sign_in_result_close=v.findViewById(R.id.sign_in_result_close);
        sign_in_result_top_img=v.findViewById(R.id.sign_in_result_top_img);
        sign_in_result_guang=v.findViewById(R.id.sign_in_result_guang);
        // The top image moves to the end of its parent's children, so it is drawn over any
        // overlapping siblings.
        sign_in_result_top_img.bringToFront();
        Animation animation=AnimationUtils.loadAnimation(getActivity(), R.anim.img_animation);
        // The linear interpolator keeps the animation's rate constant instead of the default
        // ease-in-and-out.
        animation.setInterpolator(new LinearInterpolator());
        sign_in_result_guang.startAnimation(animation);



    }



    @Override
    protected void initEvent() {




        sign_in_reuslt_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Tapping the button leaves the dialog open, so dismissing after a confirm is up
                // to the listener. With no listener set, nothing happens.
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });


        sign_in_result_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The close image dismisses the dialog and notifies no listener.
                dismiss();


            }
        });



    }

    public void setNoOnclickListener(onNoOnclickListener noOnclickListener) {
        this.noOnclickListener = noOnclickListener;
    }

    public void setYesOnclickListener(onYesOnclickListener yesOnclickListener) {
        // This replaces any earlier yes listener; null makes the button inert.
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
        return R.layout.in_result_dialog2;
    }

    @Override
    protected void onCancel() {

    }
}
