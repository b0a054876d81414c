/*
 * Two separate inputs drive the view. setProVal gives the amounts for the text, and setProgress or
 * setProgressWithAnim gives the fill fraction, so callers set both and keep them consistent. Every
 * setter ends in invalidate. onDraw lays everything out from the top: bubble, arrow, bar, then the
 * amount labels, with all sizes in dp scaled by density.
 */
package com.project.movement.view.myview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * Cash progress: a rounded bar filled to the given fraction, with a bubble above the fill end
 * that says how much is still missing, and the current and total amounts under the bar.
 */
public class BubbleProgressView extends View {

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBubbleTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final Path mArrowPath = new Path();
    /**
     * Pixels per dp; every size in onDraw is a dp value multiplied by this.
     */
    private final float mDensity;

    private float mCurrent = 0;
    private float mRemain = 0;
    private int mTotal = 0;
    // 当前显示的进度 0..1
    private float mProgress = 0;
    /**
     * Only one animation runs at a time; each setter cancels the previous one so two animators do
     * not both write mProgress.
     */
    private ValueAnimator mAnimator;

    public BubbleProgressView(Context context) {
        this(context, null);
    }

    public BubbleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDensity = getResources().getDisplayMetrics().density;
        mTrackPaint.setColor(0xFFFFE3C4);
        mProgressPaint.setColor(0xFFFF5A3C);
        mBubblePaint.setColor(0xFFFF5A3C);
        mBubbleTextPaint.setColor(0xFFFFFFFF);
        mBubbleTextPaint.setTextSize(11 * mDensity);
        mBubbleTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(0xFF999999);
        mTextPaint.setTextSize(11 * mDensity);
    }

    /**
     * Amounts for the labels: the current cash, what is still missing and the target total.
     */
    public void setProVal(float current, float remain, int total) {
        this.mCurrent = current;
        this.mRemain = remain;
        this.mTotal = total;
        invalidate();
    }

    /**
     * Animates the fill to the fraction, clamped to 0..1; NaN or infinite (a total of 0) counts
     * as 0.
     */
    public void setProgressWithAnim(float fraction) {
        float target = clamp(fraction);
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Starts from the fraction on screen, so a new target set mid-animation continues from the
        // current fill; it runs 800 ms, slowing towards the end.
        mAnimator = ValueAnimator.ofFloat(mProgress, target);
        mAnimator.setDuration(800);
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    /**
     * Sets the fill without animation.
     */
    public void setProgress(float fraction) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mProgress = clamp(fraction);
        invalidate();
    }

    public float getProgress() {
        return mProgress;
    }

    public String getBubbleText() {
        return "还差" + formatMoney(mRemain) + "元";
    }

    private static float clamp(float fraction) {
        // Math.min and Math.max pass NaN through, so it is caught here first; infinity also
        // becomes 0 instead of clamping to 1.
        if (Float.isNaN(fraction) || Float.isInfinite(fraction)) {
            return 0;
        }
        return Math.max(0, Math.min(1, fraction));
    }

    private static String formatMoney(float val) {
        // Whole values print with no decimals, so 12.0 gives "12" and 12.5 gives "12.50"; the
        // default locale decides the decimal separator.
        if (val == (long) val) {
            return String.valueOf((long) val);
        }
        return String.format(java.util.Locale.getDefault(), "%.2f", val);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling on detach stops the animator from invalidating a view that is off screen.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        float pad = 4 * mDensity;
        float bubbleH = mBubbleTextPaint.getTextSize() + 8 * mDensity;
        float arrow = 4 * mDensity;
        float barH = 8 * mDensity;
        // The bar sits below the bubble, the arrow and a 2 dp gap. At density 2 with 11 dp text,
        // the bubble is 22 + 16 = 38 px, the arrow 8 and the gap 4, so the bar starts at 50 px.
        float barTop = bubbleH + arrow + 2 * mDensity;
        float left = pad;
        float right = w - pad;

        // 进度条底色与进度
        mRect.set(left, barTop, right, barTop + barH);
        canvas.drawRoundRect(mRect, barH / 2, barH / 2, mTrackPaint);
        float end = left + (right - left) * mProgress;
        if (end > left) {
            // The fill is at least one bar height wide, so its rounded ends still form a circle at
            // small fractions; a fraction of 0 draws no fill.
            mRect.set(left, barTop, Math.max(end, left + barH), barTop + barH);
            canvas.drawRoundRect(mRect, barH / 2, barH / 2, mProgressPaint);
        }

        // 气泡
        String bubble = getBubbleText();
        float bubbleW = mBubbleTextPaint.measureText(bubble) + 12 * mDensity;
        // The bubble is centred on the fill end but kept between the pads: near 0 it starts at
        // left, near 1 it ends at right, and if it is wider than the bar, left wins.
        float bx = Math.max(left, Math.min(end - bubbleW / 2, right - bubbleW));
        mRect.set(bx, 0, bx + bubbleW, bubbleH);
        canvas.drawRoundRect(mRect, bubbleH / 2, bubbleH / 2, mBubblePaint);
        // The arrow follows the fill end but stays at least one arrow half-width inside the
        // bubble's edges.
        float ax = Math.max(bx + arrow, Math.min(end, bx + bubbleW - arrow));
        mArrowPath.reset();
        mArrowPath.moveTo(ax - arrow, bubbleH);
        mArrowPath.lineTo(ax + arrow, bubbleH);
        mArrowPath.lineTo(ax, bubbleH + arrow);
        mArrowPath.close();
        canvas.drawPath(mArrowPath, mBubblePaint);
        Paint.FontMetrics fm = mBubbleTextPaint.getFontMetrics();
        // Subtracting half of ascent plus descent centres the glyphs vertically in the bubble.
        canvas.drawText(bubble, bx + bubbleW / 2, bubbleH / 2 - (fm.ascent + fm.descent) / 2, mBubbleTextPaint);

        // 下方金额
        float textY = barTop + barH + mTextPaint.getTextSize() + 4 * mDensity;
        // The alignment is set before each label because both labels share this paint; the total
        // is an int, so it prints without decimals.
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(formatMoney(mCurrent) + "元", left, textY, mTextPaint);
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(mTotal + "元", right, textY, mTextPaint);
    }
}
