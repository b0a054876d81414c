/*
 * Shows a result screen whose main button runs the suofang animation. onCreate reads goldMoney and
 * flag from the inherited bundle, and initView binds the button, a text view and the close icon.
 * initEvent sends the two taps to separate callbacks: the button dismisses and calls the yes
 * listener, and the close icon dismisses and calls the no listener. onStart widens the window to
 * the full screen width on every start.
 */
package com.project.movement.view.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.project.movement.R;
import com.project.movement.rx.RxManager;
import com.project.movement.util.ScreenUtil;

public class LotteryResultDialog extends BaseDialogFragment {


    private TextView red_evelope_btn, red_evelope_tv1;

    private RxManager rxManager;
    private ImageView red_evelope_close;
    private String goldMoney;
    private String flag;

    @Override
    protected int getLayoutResId() {
        return R.layout.lottery_dialog;
    }


    @Override
    protected void setSubView() {

    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setGravity(Gravity.CENTER);
        // Only the width is forced to the screen width; the height is read back from the window
        // attributes and reapplied as it was.
        getDialog().getWindow().setLayout(ScreenUtil.getScreenWidth(activity), getDialog().getWindow().getAttributes().height);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getString gives null for either key when the caller leaves it out.
        goldMoney = bundle.getString("goldMoney");
        flag = bundle.getString("flag");
    }

    @Override
    protected void initView(View view) {
        rxManager = new RxManager();
        red_evelope_btn = view.findViewById(R.id.red_evelope_btn);
        red_evelope_tv1 = view.findViewById(R.id.red_evelope_tv1);
        red_evelope_close = view.findViewById(R.id.red_evelope_close);
        // The animation is loaded with the hosting activity as context, so getActivity() must
        // return non-null at this point.
        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.suofang);
        red_evelope_btn.startAnimation(anim);

        TextUtils.equals(flag, "2");


    }

    @Override
    protected void initEvent() {
        red_evelope_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes first, then the yes listener if one is set; without one, the tap
                // only closes.
                dismiss();
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });

        red_evelope_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the main button, closing notifies the no listener, which lets a caller
                // tell a decline from an accept.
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
     * Read at tap time by the button's handler, so setting it any time before the tap is enough.
     */
    public void setYesOnclickListener(onYesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }

    public void setYesOnclickListener2(onYesOnclickListener2 yesOnclickListener) {
        this.yesOnclickListener2 = yesOnclickListener;
    }
}
