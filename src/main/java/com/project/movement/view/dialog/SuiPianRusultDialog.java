/*
 * Shows a centred, full-width result dialog for a reward amount, with a rotating glow, a pulsing
 * action button and an ad slot. The onCreate hook copies goldMoney and isfanbei out of the bundle,
 * and initView later turns them into the amount text and the button label. The initEvent hook
 * wires the action button to the yes listener and the close icon to dismissal followed by the no
 * listener. The onDestroy hook releases the ad helper that initView created.
 */
package com.project.movement.view.dialog;

import android.os.Bundle;
import android.text.TextUtils;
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

public class SuiPianRusultDialog extends BaseDialogFragment {
    private TextView sign_in_result_tv2;

    private FrameLayout in_result_ad_fg;
    private AdShowUtils adShowUtils;

    private String goldMoney;
    /**
     * A code string that picks the button label: "1", "2", "3" or "6". Any other value, including
     * null, matches no branch and leaves the label from the layout.
     */
    private String isfanbei;
    private TextView sign_in_result_num;
    private TextView sign_in_reuslt_btn;
    private ImageView sign_in_result_close;
    private ImageView sign_in_result_top_img;
    private ImageView sign_in_result_guang;
    /**
     * The caller installs these listeners through the setters, and the click handlers in initEvent
     * check them for null.
     */
    public onNoOnclickListener noOnclickListener;
    public onYesOnclickListener yesOnclickListener;
    public onYesOnclickListener2 yesOnclickListener2;


    private RxManager rxManager ;

    @Override
    protected int getLayoutResId() {
        return R.layout.suipian_result_dialog;
    }


    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setGravity(Gravity.CENTER);
        // Forces the width to the screen width but reuses the window's current height attribute,
        // so only the horizontal size changes.
        getDialog().getWindow().setLayout(ScreenUtil.getScreenWidth(activity), getDialog().getWindow().getAttributes().height);
    }

    /**
     * 获取数据
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the key is missing, getString yields null, and the concatenation in initView then
        // shows the text "null".
        goldMoney = bundle.getString("goldMoney");
        isfanbei = bundle.getString("isfanbei");
    }

    @Override
    protected void onCancel() {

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
        // Moves the top image to the end of its parent's drawing order so it is drawn over the
        // glow and its siblings.
        sign_in_result_top_img.bringToFront();

        // Appending "" turns a null goldMoney into the text "null" instead of throwing.
        sign_in_result_tv2.setText(goldMoney + "");

        //1:抽更多，2:金币翻倍，3、6:赚更多
        if (TextUtils.equals("1", isfanbei)) {
            sign_in_reuslt_btn.setText("抽更多");
        } else if (TextUtils.equals("2", isfanbei)) {
            sign_in_reuslt_btn.setText("金币翻倍");

        } else if (TextUtils.equals("3", isfanbei)) {

            sign_in_reuslt_btn.setText("赚更多");

        } else if (TextUtils.equals("6", isfanbei)) {

            sign_in_reuslt_btn.setText("赚更多");
        }

        // 光效旋转
        Animation operatingAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.img_animation);
        // Replaces the interpolator loaded from the resource so the glow turns at an even speed
        // with no easing.
        operatingAnim.setInterpolator(new LinearInterpolator());
        sign_in_result_guang.startAnimation(operatingAnim);


        //按钮  缩放
        Animation large = AnimationUtils.loadAnimation(getActivity(), R.anim.suofang);
        sign_in_reuslt_btn.startAnimation(large);


        // Hands the ad container and the slot value 18 to the base class's loader.
        initBottomBannerOrXxLAd(in_result_ad_fg,18);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // The helper is created only in initView, so the check covers a destroy that happens
        // before the view was built.
        if(adShowUtils!=null){
            adShowUtils.destroyAdInfo();
        }
    }

    @Override
    protected void initEvent() {


        sign_in_reuslt_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                // Tapping the button does not dismiss the dialog; closing is left to the listener,
                // and with no listener the tap does nothing.
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }

            }
        });



        sign_in_result_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes first, so the dialog closes even when no listener is set; the
                // callback runs after the dismiss request.
                dismiss();
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }

            }
        });
    }


    @Override
    protected void setSubView() {

    }

    public interface onNoOnclickListener {
        void onNoClick();
    }


    public void setNoOnclickListener(onNoOnclickListener noOnclickListener) {
        this.noOnclickListener = noOnclickListener;
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }



    public interface onYesOnclickListener2 {
        void onYesClick2();
    }

    public void setYesOnclickListener(onYesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }

    public void setYesOnclickListener2(onYesOnclickListener2 yesOnclickListener2) {
        this.yesOnclickListener2 = yesOnclickListener2;
    }
}
