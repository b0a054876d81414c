/*
 * Shows a reward popup whose main button runs the suofang animation. onCreate pulls goldMoney and
 * flag from the inherited bundle, and initView binds the button, a text view and the close icon.
 * initEvent routes the button to dismiss plus the yes callback, and the close icon to dismiss plus
 * the no callback. onStart resets the window width to the screen width each time the dialog
 * starts.
 */
package com.project.movement.view.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.project.movement.R;
import com.project.movement.rx.RxManager;
import com.project.movement.util.ScreenUtil;

public class NewUserResultDialog extends BaseDialogFragment {

    private TextView red_evelope_btn, red_evelope_tv1;

    private RxManager rxManager;
    private ImageView red_evelope_close;
    private String goldMoney;
    private String flag;

    @Override
    protected int getLayoutResId() {
        return R.layout.new_user_result_dialog;
    }


    @Override
    protected void setSubView() {

    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setGravity(Gravity.CENTER);
        // The width is set to the screen width while the window's existing height is passed back,
        // so the height is left alone.
        getDialog().getWindow().setLayout(ScreenUtil.getScreenWidth(activity), getDialog().getWindow().getAttributes().height);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Absent keys come back as null from getString instead of throwing.
        goldMoney = bundle.getString("goldMoney");
        flag = bundle.getString("flag");
    }

    @Override
    protected void initView(View view) {
        rxManager = new RxManager();
        red_evelope_btn = view.findViewById(R.id.red_evelope_btn);
        red_evelope_tv1 = view.findViewById(R.id.red_evelope_tv1);
        red_evelope_close = view.findViewById(R.id.red_evelope_close);
        // getActivity() supplies the context for loading the animation, so it must be non-null
        // while the view is built.
        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.suofang);
        red_evelope_btn.startAnimation(anim);

    }

    @Override
    protected void initEvent() {
        red_evelope_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the yes listener runs; with no listener, nothing else
                // happens.
                dismiss();
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });

        red_evelope_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon also reports through the no listener, so a caller can react to a
                // refusal separately from an accept.
                dismiss();
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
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

    /**
     * The click handler looks this field up when the tap happens, so it may be set after the
     * dialog is shown.
     */
    public void setYesOnclickListener(onYesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }

    public void setYesOnclickListener2(onYesOnclickListener2 yesOnclickListener) {
        this.yesOnclickListener2 = yesOnclickListener;
    }
}
