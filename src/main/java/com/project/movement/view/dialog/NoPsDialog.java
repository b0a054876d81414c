/*
 * Tells the user they are out of stamina and, depending on powerAdCount read in onCreate, either
 * offers an ad to earn more or only lets them close. initView uses that count to choose the
 * message, the button text and whether sign_in_reuslt_b_view is shown. The guanbiyouix_gda click
 * handler turns the same count into the type passed to the yes listener, so the display and the
 * callback always agree. The main button forwards to that handler, while the close icon and
 * sign_in_result_tv22 dismiss and notify the no listener.
 */
package com.project.movement.view.dialog;

import android.os.Bundle;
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
import com.project.movement.util.AppUtils;
import com.project.movement.util.ScreenUtil;

public class NoPsDialog extends BaseDialogFragment {
    private TextView sign_in_result_tv2, sign_in_result_num, sign_in_reuslt_btn, sign_in_result_tv22, no_ps_tv;

    private RxManager rxManager;
    private ImageView sign_in_result_close, sign_in_result_top_img, sign_in_result_guang, sign_in_reuslt_b_view;

    private FrameLayout in_result_ad_fg;

    private AdShowUtils adShowUtils;
    private LinearLayout guanbiyouix_gda;

    /**
     * A value above zero selects the ad path, and zero or below selects the no-ad path, both in
     * the layout and in the yes callback.
     */
    private int powerAdCount;

    @Override
    protected int getLayoutResId() {
        return R.layout.no_ps_dialog;
    }


    @Override
    protected void setSubView() {

    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setGravity(Gravity.CENTER);
        // The screen width is applied and the current window height is kept, again on every start.
        getDialog().getWindow().setLayout(ScreenUtil.getScreenWidth(activity), getDialog().getWindow().getAttributes().height);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bundle.getInt returns 0 for an absent key, so a caller that omits powerAdCount gets the
        // no-ad text and callback type 2.
        powerAdCount = bundle.getInt("powerAdCount");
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
        sign_in_result_tv22 = view.findViewById(R.id.sign_in_result_tv22);
        guanbiyouix_gda = view.findViewById(R.id.guanbiyouix_gda);
        no_ps_tv = view.findViewById(R.id.no_ps_tv);
        sign_in_reuslt_b_view = view.findViewById(R.id.sign_in_reuslt_b_view);
        // Lifts the top image above overlapping siblings in its parent so it draws on top.
        sign_in_result_top_img.bringToFront();

        // For example, powerAdCount 2 animates the button, shows sign_in_reuslt_b_view and labels
        // the button "获取体力", while 0 or a negative count hides that view and labels it "关闭".
        if (powerAdCount > 0) {
            Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.suofang);
            sign_in_reuslt_btn.startAnimation(anim);
            AppUtils.setMyViewIsVisibity(sign_in_reuslt_b_view);
            no_ps_tv.setText("您的体力不足,观看广告可获取体力哦~");
            sign_in_reuslt_btn.setText("获取体力");
        } else {
            AppUtils.setMyViewIsGone(sign_in_reuslt_b_view);
            no_ps_tv.setText("您的体力不足,暂时无法参与游戏哦~");
            sign_in_reuslt_btn.setText("关闭");
        }

    }

    @Override
    protected void initEvent() {
        sign_in_reuslt_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does what guanbiyouix_gda does: "获取体力" starts the stamina ad, "关闭" only dismisses.
                guanbiyouix_gda.performClick();
            }
        });

        sign_in_result_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses, then reports a decline through the no listener if one is set.
                dismiss();
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });
        // sign_in_result_tv22 behaves exactly like the close icon: dismiss, then the no callback.
        sign_in_result_tv22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });

        guanbiyouix_gda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type mirrors the branch initView took: a count of 3 sends onYesClick(1), and
                // a count of 0 sends onYesClick(2). The listener decides what each type does; with
                // no listener set, the tap only dismisses.
                dismiss();
                if (powerAdCount > 0) {
                    if (yesOnclickListener != null) {
                        yesOnclickListener.onYesClick(1);
                    }
                } else {
                    if (yesOnclickListener != null) {
                        yesOnclickListener.onYesClick(2);
                    }
                }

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
        /**
         * type is 1 when ads remain and 2 otherwise, as chosen in guanbiyouix_gda's handler.
         */
        void onYesClick(int type);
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
        // The handlers read this field when tapped, so it may be set at any time before the user
        // acts.
        this.yesOnclickListener = yesOnclickListener;
    }

    public void setYesOnclickListener2(onYesOnclickListener2 yesOnclickListener) {
        this.yesOnclickListener2 = yesOnclickListener;
    }
}
