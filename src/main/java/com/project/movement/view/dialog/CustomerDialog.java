/*
 * Shows a centred, full-width dialog built from the customer_dialog layout, with a close image as
 * its only wired control. onCreate reads the string stored under "mywith" in the inherited bundle
 * into goldMoney. initView creates the RxManager and AdShowUtils helpers, looks up the close image
 * and the ad container, and compares goldMoney with "1". initEvent attaches the handler that
 * dismisses the dialog. onDestroy asks the ad helper to destroy its ad info.
 */
package com.project.movement.view.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.project.movement.R;
import com.project.movement.ad.AdShowUtils;
import com.project.movement.rx.RxManager;
import com.project.movement.util.ScreenUtil;

public class CustomerDialog extends BaseDialogFragment {

    private RxManager rxManager;
    /**
     * 这里通过对外提供接口的方式供外部设置想要显示的提示内容以及监听事件
     *
     */
    public onNoOnclickListener noOnclickListener;
    public onYesOnclickListener yesOnclickListener;
    public onYesOnclickListener2 yesOnclickListener2;
    private TextView customer_tv;
    private ImageView sign_in_result_close;
    private FrameLayout in_result_ad_fg;
    private AdShowUtils adShowUtils;
    private String  goldMoney;

    @Override
    public void onStart() {
        super.onStart();
        //设置dialog的宽为屏幕的宽(注意必须设置，这里才是设置dialog大小的)
        getDialog().getWindow().setGravity(Gravity.CENTER);
        // The width becomes the full screen width, and the height is copied from the window's
        // current attributes, so only the width changes. For example, on a screen 1080 pixels wide
        // the dialog spans 1080 pixels.
        getDialog().getWindow().setLayout(ScreenUtil.getScreenWidth(activity), getDialog().getWindow().getAttributes().height);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The value comes from the inherited bundle under the key "mywith". TextUtils.equals in
        // initView treats a null value as not equal to "1", so a missing key needs no special
        // handling there.
        goldMoney = bundle.getString("mywith");

    }


    @Override
    protected void setSubView() {

    }


    @Override
    protected void initView(View v) {


        rxManager=new RxManager();
        // Both helpers are created only when the view is bound, so they do not exist before
        // initView has run.
        adShowUtils=new AdShowUtils();

        sign_in_result_close=v.findViewById(R.id.sign_in_result_close);

        in_result_ad_fg=v.findViewById(R.id.in_result_ad_fg);
        if(TextUtils.equals(goldMoney,"1")){

        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // adShowUtils is assigned only in initView, so this check keeps destruction from failing
        // if the view was never built.
        if(adShowUtils!=null){
            adShowUtils.destroyAdInfo();
        }
    }

    @Override
    protected void initEvent() {




        sign_in_result_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only dismisses the dialog, and none of the listener fields is consulted.
                dismiss();

            }
        });



    }


    /**
     * Each setter replaces whatever listener was held before. The fields are public as well, so
     * callers can also assign them directly.
     */
    public void setNoOnclickListener(onNoOnclickListener noOnclickListener) {
        this.noOnclickListener = noOnclickListener;
    }

    public void setYesOnclickListener(onYesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }

    public void setYesOnclickListener2(onYesOnclickListener2 yesOnclickListener2) {
        this.yesOnclickListener2 = yesOnclickListener2;
    }

    /**
     * Callback types the caller implements. Each has a single method that takes no arguments.
     */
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
        return R.layout.customer_dialog;
    }

    @Override
    protected void onCancel() {

    }




}
