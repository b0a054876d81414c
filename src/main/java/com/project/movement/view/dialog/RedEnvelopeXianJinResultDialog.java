/*
 * Shows a centered, full-width result dialog naming an amount and offering one action button whose
 * label depends on a flag. onCreate reads goldMoney and flag from the arguments; initView writes
 * the amount with a fixed suffix, animates the button and picks its label; initEvent wires the
 * clicks. The button calls the yes listener without closing the dialog, while the close icon
 * dismisses it and then calls the no listener.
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

import androidx.annotation.Nullable;

import com.project.movement.R;
import com.project.movement.rx.RxManager;
import com.project.movement.util.ScreenUtil;

public class RedEnvelopeXianJinResultDialog extends BaseDialogFragment {

    private RxManager rxManager;
    /**
     * A TextView, so initView can set its label in code.
     */
    private TextView red_evelope_btn;
    private ImageView red_evelope_close;
    private TextView red_evelope_tv1;
    private String goldMoney;
    private String flag;

    public onNoOnclickListener noOnclickListener;

    public interface onNoOnclickListener {
        void onNoClick();
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().getWindow().setLayout(ScreenUtil.getScreenWidth(activity), getDialog().getWindow().getAttributes().height);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.red_evelope_xianjin_result_dialog;
    }

    @Override
    protected void setSubView() {

    }


    @Override
    protected void onCancel() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both keys come from the bundle held by BaseDialogFragment; a missing key gives null.
        goldMoney = bundle.getString("goldMoney");
        flag = bundle.getString("flag");
    }

    @Override
    protected void initView(View view) {
        rxManager = new RxManager();
        red_evelope_btn = view.findViewById(R.id.red_evelope_btn);
        red_evelope_tv1 = view.findViewById(R.id.red_evelope_tv1);
        red_evelope_close = view.findViewById(R.id.red_evelope_close);

        // Example: goldMoney "5" shows as "5元红包".
        red_evelope_tv1.setText(goldMoney + "元红包");

        Animation loadAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.suofang);
        red_evelope_btn.startAnimation(loadAnimation);

        // TextUtils.equals accepts null, so flag "2" labels the button "赚更多" and anything else, a
        // missing flag included, labels it "去提现".
        if (TextUtils.equals(flag, "2")) {
            red_evelope_btn.setText("赚更多");
        } else {
            red_evelope_btn.setText("去提现");
        }
    }

    @Override
    protected void initEvent() {
        red_evelope_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The dialog stays open after this tap unless the listener closes it.
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
        red_evelope_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismiss runs before the no listener, so the callback happens after closing was
                // requested; without a listener the tap only closes the dialog.
                dismiss();
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });
    }

    public void setNoOnclickListener(RedEnvelopeXianJinResultDialog.onNoOnclickListener onNoOnclickListener) {
        noOnclickListener = onNoOnclickListener;
    }

    public onYesOnclickListener yesOnclickListener;

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public void setYesOnclickListener(RedEnvelopeXianJinResultDialog.onYesOnclickListener onYesOnclickListener) {
        yesOnclickListener = onYesOnclickListener;
    }

    public onYesOnclickListener2 yesOnclickListener2;

    public interface onYesOnclickListener2 {
        void onYesClick2();
    }

    public void setYesOnclickListener2(RedEnvelopeXianJinResultDialog.onYesOnclickListener2 onYesOnclickListener2) {
        yesOnclickListener2 = onYesOnclickListener2;
    }

}
