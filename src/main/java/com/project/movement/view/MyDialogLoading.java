/*
 * Builds its whole view in code, with no layout file. Sizes are dp values multiplied by the screen
 * density, so on a density-3 screen the 20 dp padding is 60 px. The label starts as "加载中...";
 * setDialogLabel can change or hide it later, and getDialogLabel reads it back.
 */
package com.project.movement.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Loading dialog: a spinner over a short label on a dark rounded card. Back cancels it; an
 * outside touch does not.
 */
public class MyDialogLoading extends Dialog {

    private TextView mLabelTv;

    public MyDialogLoading(Context context) {
        super(context);
        // This has to run before setContentView, because window features are fixed once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (20 * density);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(pad, pad, pad, pad);
        // Keeps the card at least 110 dp wide when the label is short or hidden.
        content.setMinimumWidth((int) (110 * density));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * density);
        content.setBackground(bg);

        ProgressBar progressBar = new ProgressBar(context);
        content.addView(progressBar, new LinearLayout.LayoutParams(
                (int) (40 * density), (int) (40 * density)));

        mLabelTv = new TextView(context);
        mLabelTv.setTextColor(Color.WHITE);
        mLabelTv.setTextSize(14);
        mLabelTv.setGravity(Gravity.CENTER);
        mLabelTv.setText("加载中...");
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = (int) (10 * density);
        content.addView(mLabelTv, lp);

        setContentView(content);
        if (getWindow() != null) {
            // A transparent window background leaves only the rounded card visible, without the
            // dialog's default frame.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCanceledOnTouchOutside(false);
    }

    /**
     * Text under the spinner; an empty label hides the text.
     */
    public void setDialogLabel(String label) {
        mLabelTv.setText(label);
        // GONE also removes the label's 10 dp top margin from the layout, so the spinner stays
        // centred on its own.
        mLabelTv.setVisibility(TextUtils.isEmpty(label) ? TextView.GONE : TextView.VISIBLE);
    }

    public String getDialogLabel() {
        // Returns the text even while it is hidden; after setDialogLabel(null) this is an empty
        // string.
        return mLabelTv.getText().toString();
    }
}
