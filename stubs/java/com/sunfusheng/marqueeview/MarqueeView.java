// Stand-in for sunfusheng's MarqueeView (not served here): a ViewFlipper that shows the strings of
// startWithList one after the other, each sliding up over the previous one, moved on by its own
// postDelayed cycle while the view is attached. Reads android:textSize, android:textColor and
// android:gravity from its layout.
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

public class MarqueeView extends ViewFlipper {
    /** Time each string stays, in ms. */
    private static final int INTERVAL_MILLIS = 3000;
    /**
     * The slide interval and slide duration are fixed in this stub. The library lets a layout set
     * them through its own mvInterval and mvAnimDuration attributes.
     */
    private static final int ANIM_MILLIS = 500;
    /** Sorted ascending, as obtainStyledAttributes needs. */
    private static final int[] ATTRS = {android.R.attr.textSize, android.R.attr.textColor, android.R.attr.gravity};

    private final List<CharSequence> messages = new ArrayList<>();
    private boolean cycling;
    private final Runnable flip = new Runnable() {
        @Override
        public void run() {
            if (!cycling) {
                return;
            }
            showNext();
            postDelayed(this, INTERVAL_MILLIS);
        }
    };
    private float textSizePx;
    private int textColor = Color.DKGRAY;
    private int gravity = Gravity.START | Gravity.CENTER_VERTICAL;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        if (attrs != null) {
            // Only these three platform attributes are read. The library styles its text from its
            // own attributes, such as mvTextSize, mvTextColor and mvGravity, and this stub ignores
            // those.
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
            textSizePx = a.getDimension(0, textSizePx);
            textColor = a.getColor(1, textColor);
            gravity = a.getInt(2, gravity);
            a.recycle();
        }
    }

    /** Shows the strings in turn, starting over after the last; a list of one just shows it. */
    public void startWithList(List<? extends CharSequence> list) {
        stopCycle();
        removeAllViews();
        messages.clear();
        if (list != null) {
            messages.addAll(list);
        }
        if (messages.isEmpty()) {
            return;
        }
        for (CharSequence message : messages) {
            addView(createTextView(message), new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
        startCycle();
    }

    private void startCycle() {
        if (cycling || messages.size() < 2 || !isAttachedToWindow()) {
            return;
        }
        cycling = true;
        postDelayed(flip, INTERVAL_MILLIS);
    }

    private void stopCycle() {
        cycling = false;
        removeCallbacks(flip);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startCycle();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopCycle();
        super.onDetachedFromWindow();
    }

    private TextView createTextView(CharSequence text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        tv.setTextColor(textColor);
        tv.setGravity(gravity);
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        return tv;
    }

    private Animation slide(float fromY, float toY) {
        TranslateAnimation anim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        anim.setDuration(ANIM_MILLIS);
        return anim;
    }
}
