/*
 * Shows a centered, full-width dialog with an animated button and a text holding the goldMoney
 * value passed in its arguments. onCreate reads that value, initView puts it on screen and starts
 * the suofang animation on the button, and initEvent wires the two clicks. Tapping the button
 * closes the dialog and then notifies the yes listener, if one was set; the close icon only closes
 * it.
 */
package com.project.movement.view.dialog;

import android.os.Bundle;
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

public class RedEnvelopeDialog extends BaseDialogFragment {

    private RxManager rxManager;
    private ImageView red_evelope_btn;
    private ImageView red_evelope_close;
    private TextView red_evelope_tv1;
    private String goldMoney;

    public onNoOnclickListener noOnclickListener;

    public interface onNoOnclickListener {
        void onNoClick();
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setGravity(Gravity.CENTER);
        // Width is forced to the screen width; height keeps the window's current value.
        getDialog().getWindow().setLayout(ScreenUtil.getScreenWidth(activity), getDialog().getWindow().getAttributes().height);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.red_evelope_dialog;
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
        // bundle is supplied by BaseDialogFragment; without a goldMoney key this field is null.
        goldMoney = bundle.getString("goldMoney");
    }

    @Override
    protected void initView(View view) {
        rxManager = new RxManager();
        red_evelope_btn = view.findViewById(R.id.red_evelope_btn);
        red_evelope_tv1 = view.findViewById(R.id.red_evelope_tv1);
        red_evelope_close = view.findViewById(R.id.red_evelope_close);
        Animation loadAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.suofang);
        red_evelope_btn.startAnimation(loadAnimation);

        red_evelope_tv1.setText(goldMoney + "");
    }

    @Override
    protected void initEvent() {
        red_evelope_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismiss comes before the callback, so a listener that opens something else does
                // so after this dialog was asked to close; with no listener set, the tap only
                // closes it.
                dismiss();
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
        red_evelope_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void setNoOnclickListener(RedEnvelopeDialog.onNoOnclickListener onNoOnclickListener) {
        noOnclickListener = onNoOnclickListener;
    }

    public onYesOnclickListener yesOnclickListener;

    public interface onYesOnclickListener {
        void onYesClick();
    }

    /**
     * The click reads this field at the moment of the tap, so it must be set before then.
     */
    public void setYesOnclickListener(RedEnvelopeDialog.onYesOnclickListener onYesOnclickListener) {
        yesOnclickListener = onYesOnclickListener;
    }

    public onYesOnclickListener2 yesOnclickListener2;

    public interface onYesOnclickListener2 {
        void onYesClick2();
    }

    public void setYesOnclickListener2(RedEnvelopeDialog.onYesOnclickListener2 onYesOnclickListener2) {
        yesOnclickListener2 = onYesOnclickListener2;
    }

}
