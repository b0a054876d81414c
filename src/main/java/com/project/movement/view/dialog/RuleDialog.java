/*
 * Shows a centered, full-width dialog holding one text, the remarkVal string passed in the
 * arguments, with an icon that closes it. onCreate reads the value, initView writes it into
 * rule_time_tv, and initEvent makes the close icon dismiss the dialog.
 */
package com.project.movement.view.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.project.movement.R;
import com.project.movement.rx.RxManager;
import com.project.movement.util.ScreenUtil;

public class RuleDialog extends BaseDialogFragment {
    private ImageView rule_close_img;
    private RxManager rxManager;
    private TextView rule_time_tv;

    private String remarkVal;


    public onNoOnclickListener noOnclickListener;

    public interface onNoOnclickListener {
        void onNoClick();
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setGravity(Gravity.CENTER);
        // The width becomes the screen width; the height stays what the window attributes already
        // hold.
        getDialog().getWindow().setLayout(ScreenUtil.getScreenWidth(activity), getDialog().getWindow().getAttributes().height);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.lottery_phone_dialog_guize;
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
        // bundle comes from BaseDialogFragment; with no remarkVal key this field is null.
        remarkVal = bundle.getString("remarkVal");
    }

    @Override
    protected void initView(View view) {
        rxManager = new RxManager();
        rule_close_img = view.findViewById(R.id.rule_close_img);
        rule_time_tv = view.findViewById(R.id.rule_time_tv);

        // The text is set once, when the view is built, and is not updated afterwards.
        rule_time_tv.setText(remarkVal + "");
    }

    @Override
    protected void initEvent() {
        // The close icon is the only control wired here, and it dismisses without calling any
        // listener.
        rule_close_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void setNoOnclickListener(RuleDialog.onNoOnclickListener onNoOnclickListener) {
        noOnclickListener = onNoOnclickListener;
    }

    public onYesOnclickListener yesOnclickListener;

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public void setYesOnclickListener(RuleDialog.onYesOnclickListener onYesOnclickListener) {
        yesOnclickListener = onYesOnclickListener;
    }

    public onYesOnclickListener2 yesOnclickListener2;

    public interface onYesOnclickListener2 {
        void onYesClick2();
    }

    public void setYesOnclickListener2(RuleDialog.onYesOnclickListener2 onYesOnclickListener2) {
        yesOnclickListener2 = onYesOnclickListener2;
    }

}
