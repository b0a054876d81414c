/*
 * Every choice goes through two optional listeners: the yes listener gets an index for the text
 * that was tapped, and the no listener gets the refusal. The taps differ in whether they close the
 * dialog. Index 1 and the refusal dismiss before calling out; indexes 2 and 3 leave the dialog
 * showing while the host handles the tap.
 */
package com.project.movement.view.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.project.movement.R;
import com.project.movement.util.ScreenUtil;

/**
 * First-run agreement. "同意" dismisses and reports 1; "《隐私政策》" reports 2 and
 * "《用户协议》" reports 3, both leaving the dialog open; "不同意" dismisses and calls the no
 * listener.
 */
public class UserXieYiDialog extends BaseDialogFragment {

    private TextView user_xieyi_content_tv, user_xieyi_privacy_tv, user_xieyi_agreement_tv;
    private TextView user_xieyi_yes_tv, user_xieyi_no_tv;

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setGravity(Gravity.CENTER);
        // The width is the full screen; the height already in the window attributes is kept.
        getDialog().getWindow().setLayout(ScreenUtil.getScreenWidth(activity), getDialog().getWindow().getAttributes().height);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.user_xieyi_dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        user_xieyi_content_tv = view.findViewById(R.id.user_xieyi_content_tv);
        user_xieyi_privacy_tv = view.findViewById(R.id.user_xieyi_privacy_tv);
        user_xieyi_agreement_tv = view.findViewById(R.id.user_xieyi_agreement_tv);
        user_xieyi_yes_tv = view.findViewById(R.id.user_xieyi_yes_tv);
        user_xieyi_no_tv = view.findViewById(R.id.user_xieyi_no_tv);
    }

    @Override
    protected void setSubView() {

    }

    @Override
    protected void initEvent() {
        user_xieyi_yes_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so the host handles index 1
                // with the dialog already gone.
                dismiss();
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick(1);
                }
            }
        });
        user_xieyi_privacy_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No dismiss here: the dialog stays up while the host handles index 2 and after it
                // returns.
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick(2);
                }
            }
        });
        user_xieyi_agreement_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works the same as index 2, but reports 3.
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick(3);
                }
            }
        });
        user_xieyi_no_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The no listener is separate from the yes listener, so a host that sets only the
                // yes listener gets the dismissal on refusal but no call.
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });
    }

    @Override
    protected void onCancel() {

    }

    public interface onYesOnclickListener {
        void onYesClick(int index);
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }

    /**
     * Both are public and may be null; each click checks for null, so an unset listener does
     * nothing.
     */
    public onYesOnclickListener yesOnclickListener;
    public onNoOnclickListener noOnclickListener;

    public void setYesOnclickListener(onYesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }

    public void setNoOnclickListener(onNoOnclickListener noOnclickListener) {
        this.noOnclickListener = noOnclickListener;
    }
}
