/*
 * Shows a reward amount above an ad slot. onCreate reads goldMoney from the inherited bundle, and
 * initView binds the views, prints the amount and hands the ad frame to the inherited ad loader.
 * onDestroy releases the AdShowUtils that initView creates. The main button dismisses the dialog
 * and notifies the yes listener, while the close icon only dismisses; onStart stretches the window
 * to the screen width on each start.
 */
package com.project.movement.view.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.project.movement.R;
import com.project.movement.ad.AdShowUtils;
import com.project.movement.rx.RxManager;
import com.project.movement.util.ScreenUtil;

public class LotteryPhoneDayDialog extends BaseDialogFragment {

    private TextView sign_in_result_tv2, sign_in_result_num, sign_in_reuslt_btn;

    private RxManager rxManager;
    private ImageView sign_in_result_close, sign_in_result_top_img, sign_in_result_guang;
    private String goldMoney;
    private FrameLayout in_result_ad_fg;

    private AdShowUtils adShowUtils;

    @Override
    protected int getLayoutResId() {
        return R.layout.lotter_phone_day_dialog;
    }


    @Override
    protected void setSubView() {

    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setGravity(Gravity.CENTER);
        // Full screen width with the window's current height passed back unchanged, so each start
        // only adjusts the width.
        getDialog().getWindow().setLayout(ScreenUtil.getScreenWidth(activity), getDialog().getWindow().getAttributes().height);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An absent key yields null here rather than an exception; bundle must be non-null.
        goldMoney = bundle.getString("goldMoney");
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
        // Raises the top image above its siblings in drawing order, so views that overlap it in
        // the same parent do not cover it.
        sign_in_result_top_img.bringToFront();
        // Concatenating with an empty string turns the value into display text; a null goldMoney
        // would therefore appear as "null".
        sign_in_result_tv2.setText("" + goldMoney);
        // Loads an ad into in_result_ad_fg through the inherited helper, passing 18 as its second
        // argument.
        initBottomBannerOrXxLAd(in_result_ad_fg, 18);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // adShowUtils is created only in initView, so this check covers a fragment destroyed
        // before its view was ever built.
        if (adShowUtils != null) {
            adShowUtils.destroyAdInfo();
        }
    }

    @Override
    protected void initEvent() {
        sign_in_reuslt_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, then the yes listener, if set, is told about the
                // tap.
                dismiss();
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });

        sign_in_result_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing here calls no listener at all, so a caller only hears about the main
                // button.
                dismiss();
            }
        });
    }

    @Override
    protected void onCancel() {

    }


    public interface onNoOnclickListener {
        void onNoClick();
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public interface onYesOnclickListener2 {
        void onYesClick2();
    }

    public onNoOnclickListener noOnclickListener;
    public onYesOnclickListener yesOnclickListener;
    public onYesOnclickListener2 yesOnclickListener2;

    public void setNoOnclickListener(onNoOnclickListener noOnclickListener) {
        this.noOnclickListener = noOnclickListener;
    }

    public void setYesOnclickListener(onYesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }

    public void setYesOnclickListener2(onYesOnclickListener2 yesOnclickListener) {
        this.yesOnclickListener2 = yesOnclickListener;
    }
}
