/*
 * Shows a fixed dialog that reads no arguments from its bundle. initView binds the button, two
 * text views and the close icon, and creates an AdShowUtils. initEvent lets the button dismiss the
 * dialog and notify the yes listener, while the close icon only dismisses. onStart widens the
 * window to the screen width every time the dialog starts.
 */
package com.project.movement.view.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.project.movement.R;
import com.project.movement.ad.AdShowUtils;
import com.project.movement.rx.RxManager;
import com.project.movement.util.ScreenUtil;

public class QuanDialog extends BaseDialogFragment {

    private TextView sign_in_result_tv2, sign_in_result_num, sign_in_reuslt_btn;

    private RxManager rxManager;
    private ImageView sign_in_result_close;

    @Override
    protected int getLayoutResId() {
        return R.layout.quan_dialog;
    }


    @Override
    protected void setSubView() {

    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setGravity(Gravity.CENTER);
        // The width is forced to the screen width, and the height is taken from the window
        // attributes and handed back unchanged.
        getDialog().getWindow().setLayout(ScreenUtil.getScreenWidth(activity), getDialog().getWindow().getAttributes().height);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Nothing is read from the bundle here, so this dialog can be shown without any arguments.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        rxManager = new RxManager();
        adShowUtils = new AdShowUtils();
        sign_in_result_tv2 = view.findViewById(R.id.sign_in_result_tv2);
        sign_in_result_num = view.findViewById(R.id.sign_in_result_num);
        sign_in_reuslt_btn = view.findViewById(R.id.sign_in_reuslt_btn);
        sign_in_result_close = view.findViewById(R.id.sign_in_result_close);

    }

    @Override
    protected void initEvent() {
        sign_in_reuslt_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the yes listener runs; if none is set, the tap only
                // dismisses.
                dismiss();
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });

        sign_in_result_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon notifies no listener, so callers learn only about taps on the
                // main button.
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
        // The button's handler reads this field at tap time, so assigning it before the user
        // presses the button is sufficient.
        this.yesOnclickListener = yesOnclickListener;
    }

    public void setYesOnclickListener2(onYesOnclickListener2 yesOnclickListener) {
        this.yesOnclickListener2 = yesOnclickListener;
    }
}
