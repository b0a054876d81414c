/*
 * onCreate reads mContent and isUppCompulsory from the arguments bundle, so both are fixed before
 * initView fills in the text and sets the close button's visibility. isCompulsory is the single
 * test for the forced case. Cancelability and the close button both use it, and it is public so
 * the host can check it too.
 */
package com.project.movement.view.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.project.movement.R;
import com.project.movement.util.ScreenUtil;

/**
 * Update notice showing mContent. With isUppCompulsory "1" the update is forced: no close button
 * and the dialog cannot be cancelled; otherwise "以后再说" dismisses. "立即更新" dismisses and
 * calls the yes listener.
 */
public class UppDialog extends BaseDialogFragment {

    private TextView upp_content_tv, upp_btn_tv, upp_close_tv;

    private String mContent;
    private String isUppCompulsory;

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setGravity(Gravity.CENTER);
        // The width is the full screen; the height already in the window attributes is kept.
        getDialog().getWindow().setLayout(ScreenUtil.getScreenWidth(activity), getDialog().getWindow().getAttributes().height);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.upp_dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContent = bundle.getString("mContent");
        isUppCompulsory = bundle.getString("isUppCompulsory");
        if (isCompulsory()) {
            // A dialog that is not cancelable ignores the back key and outside touches, so of its
            // own buttons only the update button closes it.
            setCancelable(false);
        }
    }

    public boolean isCompulsory() {
        // Only an exact match forces the update: "1" does, while null, "0", "true" or " 1" do not.
        return TextUtils.equals(isUppCompulsory, "1");
    }

    @Override
    protected void initView(View view) {
        upp_content_tv = view.findViewById(R.id.upp_content_tv);
        upp_btn_tv = view.findViewById(R.id.upp_btn_tv);
        upp_close_tv = view.findViewById(R.id.upp_close_tv);

        // A missing or "null" content shows a default text.
        if (TextUtils.isEmpty(mContent) || TextUtils.equals(mContent, "null")) {
            upp_content_tv.setText("发现新版本，请更新后使用");
        } else {
            upp_content_tv.setText(mContent);
        }
        // initEvent still gives the close button a click listener, but a GONE view receives no
        // clicks.
        upp_close_tv.setVisibility(isCompulsory() ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void setSubView() {

    }

    @Override
    protected void initEvent() {
        upp_btn_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before calling the listener, in the forced case as well.
                dismiss();
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
        upp_close_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void onCancel() {

    }

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public onYesOnclickListener yesOnclickListener;

    public void setYesOnclickListener(onYesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }
}
