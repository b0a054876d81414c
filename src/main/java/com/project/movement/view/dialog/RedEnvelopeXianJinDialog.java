/*
 * Shows a centered, full-width dialog with an animated button and a close icon, and takes no
 * arguments. initView finds the views and starts the suofang animation on the button, and
 * initEvent wires the clicks. The button does not close the dialog: it only calls the yes
 * listener, leaving any closing to that listener or to the close icon.
 */
package com.project.movement.view.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.project.movement.R;
import com.project.movement.rx.RxManager;
import com.project.movement.util.ScreenUtil;

public class RedEnvelopeXianJinDialog extends BaseDialogFragment {

    private RxManager rxManager;
    private ImageView red_evelope_btn;
    private ImageView red_evelope_close;
    private TextView red_evelope_tv1;


    public onNoOnclickListener noOnclickListener;

    public interface onNoOnclickListener {
        void onNoClick();
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setGravity(Gravity.CENTER);
        // Only the width is forced, to the full screen width; the height stays as the window had
        // it.
        getDialog().getWindow().setLayout(ScreenUtil.getScreenWidth(activity), getDialog().getWindow().getAttributes().height);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.red_evelope_xianjin_dialog;
    }

    @Override
    protected void setSubView() {

    }


    @Override
    protected void onCancel() {

    }

    @Override
    protected void initView(View view) {
        rxManager = new RxManager();
        red_evelope_btn = view.findViewById(R.id.red_evelope_btn);
        red_evelope_tv1 = view.findViewById(R.id.red_evelope_tv1);
        red_evelope_close = view.findViewById(R.id.red_evelope_close);
        Animation loadAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.suofang);
        red_evelope_btn.startAnimation(loadAnimation);


    }

    @Override
    protected void initEvent() {

        red_evelope_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, tapping the button does nothing and the dialog stays open.
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }

            }
        });
        red_evelope_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close icon is the only control in this class that dismisses the dialog.
                dismiss();
            }
        });
    }

    public void setNoOnclickListener(RedEnvelopeXianJinDialog.onNoOnclickListener onNoOnclickListener) {
        noOnclickListener = onNoOnclickListener;
    }

    public onYesOnclickListener yesOnclickListener;

    public interface onYesOnclickListener {
        void onYesClick();
    }

    /**
     * The listener is read on each tap, so it can be set or replaced at any time before the tap.
     */
    public void setYesOnclickListener(RedEnvelopeXianJinDialog.onYesOnclickListener onYesOnclickListener) {
        yesOnclickListener = onYesOnclickListener;
    }

    public onYesOnclickListener2 yesOnclickListener2;

    public interface onYesOnclickListener2 {
        void onYesClick2();
    }

    public void setYesOnclickListener2(RedEnvelopeXianJinDialog.onYesOnclickListener2 onYesOnclickListener2) {
        yesOnclickListener2 = onYesOnclickListener2;
    }

}
