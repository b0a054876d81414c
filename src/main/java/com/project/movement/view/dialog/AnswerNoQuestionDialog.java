/*
 * Shows a centred, screen-wide result dialog for a quiz that fell short, with a bottom ad and
 * click callbacks the caller supplies. The base class inflates answer_no_question_dialog, calls
 * initView to bind views and load the ad, and then calls initEvent to attach clicks. The close
 * paths dismiss the dialog before notifying the no-listener. The action row only notifies the
 * yes-listener and leaves the dialog open.
 */
package com.project.movement.view.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.project.movement.R;
import com.project.movement.ad.AdShowUtils;
import com.project.movement.rx.RxManager;
import com.project.movement.util.ScreenUtil;

/**
 * 答题不达标
 */
public class AnswerNoQuestionDialog extends BaseDialogFragment {
    private ImageView sign_in_result_top_img;
    private TextView sign_in_result_tv2;
    private TextView sign_in_result_num;
    private TextView sign_in_reuslt_btn;
    private FrameLayout in_result_ad_fg;
    private RxManager rxManager;
    /**
     * This field hides the base class's public adShowUtils. The bottom ad is loaded through the
     * base class's own field, so the instance made in initView is a separate object.
     */
    private AdShowUtils adShowUtils;
    private LinearLayout sign_in_reuslt_btn_layout2;
    private TextView sign_in_result_tv22;
    private ImageView sign_in_result_close;


    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setGravity(Gravity.CENTER);
        // Width becomes the full screen width in pixels, and the height already in the window
        // attributes is kept.
        getDialog().getWindow().setLayout(ScreenUtil.getScreenWidth(activity), getDialog().getWindow().getAttributes().height);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.answer_no_question_dialog;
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
        in_result_ad_fg = view.findViewById(R.id.in_result_ad_fg);
        sign_in_result_tv22 = view.findViewById(R.id.sign_in_result_tv22);
        sign_in_reuslt_btn_layout2 = view.findViewById(R.id.sign_in_reuslt_btn_layout2);

        sign_in_result_top_img.bringToFront();//置顶顶部图片
        // Statistic type 18 is sent with every exposure and click report for this bottom ad.
        initBottomBannerOrXxLAd(in_result_ad_fg,18);


    }

    //移除广告
    @Override
    public void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs first and releases the base class's ad and requests. This block
        // then releases the instance held by the hiding field.
        if (adShowUtils!=null){
            adShowUtils.destroyAdInfo();
        }
    }

    @Override
    protected void setSubView() {

    }

    @Override
    protected void initEvent() {
        // The action row calls the yes-listener without dismissing, so the caller decides whether
        // the dialog closes.
        sign_in_reuslt_btn_layout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(yesOnclickListener!=null){
                    yesOnclickListener.onYesClick();
                }
            }
        });
        // The close icon and the second text below behave the same: they dismiss first, then call
        // the no-listener. With no listener set, a click only dismisses.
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
     * The base key listener calls this on a back press only when the back flag is set; it does
     * nothing here.
     */
    @Override
    protected void onCancel() {

    }
    /**
     * These are public listener fields set through the setters below. Every click checks for null,
     * so none has to be set.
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
