package com.project.movement.view.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A reward bubble. It draws a filled circle with the first Water's text (amount or "?") and the
 * Water's label underneath, and reports a tap (touch up inside the view, or performClick) to the
 * listener with that Water's text and index. No float animation: an endless animator would keep
 * the main looper busy.
 */
public class WaterView extends View {

    public interface onYesOnclickListener {
        void onYesClick(String num, int index);
    }

    private onYesOnclickListener yesOnclickListener;

    private final List<Water> mWaters = new ArrayList<>();
    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mNumPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mCircleColor = 0xFFFFB531;
    private boolean mDownInside;

    public WaterView(Context context) {
        this(context, null);
    }

    public WaterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mCirclePaint.setStyle(Paint.Style.FILL);
        mNumPaint.setColor(Color.WHITE);
        mNumPaint.setTextAlign(Paint.Align.CENTER);
        mNumPaint.setFakeBoldText(true);
        mNumPaint.setTextSize(14 * density);
        mLabelPaint.setColor(0xFF666666);
        mLabelPaint.setTextAlign(Paint.Align.CENTER);
        mLabelPaint.setTextSize(11 * density);
        setClickable(true);
    }

    /**
     * Replaces the bubbles shown; only the first one is drawn. An empty list hides the bubble.
     * A label starting with "#" is taken as the circle colour instead of text.
     */
    public void setWaters(List<Water> waters) {
        mWaters.clear();
        if (waters != null) {
            mWaters.addAll(waters);
        }
        if (!mWaters.isEmpty()) {
            String name = mWaters.get(0).getName();
            if (name != null && name.startsWith("#")) {
                try {
                    mCircleColor = Color.parseColor(name);
                } catch (IllegalArgumentException ignored) {
                    // 不是颜色值时保持默认颜色
                }
            }
            setVisibility(VISIBLE);
        } else {
            setVisibility(INVISIBLE);
        }
        invalidate();
    }

    public List<Water> getWaters() {
        return mWaters;
    }

    public void setYesOnclickListener(onYesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }

    private float getRadius() {
        // 圆在上方，下方留出标签位置
        float labelSpace = mLabelPaint.getTextSize() * 1.6f;
        return Math.max(0, Math.min(getWidth(), getHeight() - labelSpace) / 2f - 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mWaters.isEmpty() || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        Water water = mWaters.get(0);
        float radius = getRadius();
        float cx = getWidth() / 2f;
        float cy = radius + 2;
        mCirclePaint.setColor(mCircleColor);
        canvas.drawCircle(cx, cy, radius, mCirclePaint);

        String num = TextUtils.isEmpty(water.getNum()) ? "?" : water.getNum();
        Paint.FontMetrics fm = mNumPaint.getFontMetrics();
        canvas.drawText(num, cx, cy - (fm.ascent + fm.descent) / 2, mNumPaint);

        String name = water.getName();
        if (!TextUtils.isEmpty(name) && !name.startsWith("#")) {
            canvas.drawText(name, cx, cy + radius + mLabelPaint.getTextSize() * 1.3f, mLabelPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mWaters.isEmpty() || !isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownInside = true;
                return true;
            case MotionEvent.ACTION_UP:
                boolean inside = mDownInside && isInView(event.getX(), event.getY());
                mDownInside = false;
                if (inside) {
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                mDownInside = false;
                return true;
            default:
                return true;
        }
    }

    /**
     * A click on a shown bubble notifies the listener with the first Water's text and index.
     */
    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (!mWaters.isEmpty() && yesOnclickListener != null) {
            Water water = mWaters.get(0);
            yesOnclickListener.onYesClick(water.getNum(), water.getIndex());
            return true;
        }
        return handled;
    }

    private boolean isInView(float x, float y) {
        // 尺寸为0时（未测量）视为命中
        if (getWidth() == 0 || getHeight() == 0) {
            return true;
        }
        return x >= 0 && x <= getWidth() && y >= 0 && y <= getHeight();
    }
}
