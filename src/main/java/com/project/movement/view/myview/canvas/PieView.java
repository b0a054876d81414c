/*
 * Draws the wheel from a single angle and animates that angle. onDraw paints the six sectors and
 * their labels in a canvas turned by mRotation, then the border and pointer without turning, while
 * rotate runs a ValueAnimator whose updates set mRotation and redraw. The stop angle is worked out
 * so the chosen sector's centre ends under the top pointer, and the end listener folds mRotation
 * back into 0-360 and reports the label. A new rotate call, or detaching from the window, cancels
 * a running spin without its end callback.
 */
package com.project.movement.view.myview.canvas;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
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
 * Six-sector lottery wheel with a fixed pointer at the top. Sector 0 is "谢谢参与", the odd
 * sectors (1, 3, 5) are gold prizes and the even ones (2, 4) cash prizes, as LotteryActivity
 * picks them by prize type. rotate(sector) spins a few turns and stops with that sector under the
 * pointer, then reports its label to the RotateListener.
 */
public class PieView extends View {

    public interface RotateListener {
        void value(String value);
    }

    private static final int SECTOR_COUNT = 6;
    private static final float SECTOR_ANGLE = 360f / SECTOR_COUNT;
    private static final int TURNS = 5;
    private static final long DURATION = 4000;

    /**
     * Labels and colours are indexed by sector; before rotation, sector i's centre sits i*60
     * degrees clockwise from the top.
     */
    private final String[] mLabels = {"谢谢参与", "金币", "现金红包", "金币", "现金红包", "金币"};
    private final int[] mColors = {0xFFFFD25A, 0xFFFF7E4F, 0xFFFFD25A, 0xFFFF7E4F, 0xFFFFD25A, 0xFFFF7E4F};

    private final Paint mSectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final Path mPointerPath = new Path();

    private RotateListener listener;
    private ValueAnimator mAnimator;
    // 转盘当前角度（顺时针，度）
    private float mRotation = 0;
    /**
     * True from rotate until the animation ends or the view is detached.
     */
    private boolean isRotating = false;

    public PieView(Context context) {
        this(context, null);
    }

    public PieView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mSectorPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setColor(0xFFFFFFFF);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setFakeBoldText(true);
        mTextPaint.setTextSize(14 * density);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(0xFFFF4A2C);
        mBorderPaint.setStrokeWidth(6 * density);
        mPointerPaint.setColor(0xFFE8312A);
    }

    public void setListener(RotateListener listener) {
        this.listener = listener;
    }

    public String getLabel(int sector) {
        // Wraps any int into 0-5, negatives included: -1 gives 5 and 7 gives 1.
        return mLabels[((sector % SECTOR_COUNT) + SECTOR_COUNT) % SECTOR_COUNT];
    }

    public boolean isRotating() {
        return isRotating;
    }

    /**
     * Spins TURNS full turns plus what is needed to bring the sector under the pointer, then calls
     * the listener with the sector's label. An out-of-range sector wraps (6 → 0).
     */
    public void rotate(int sector) {
        final int target = ((sector % SECTOR_COUNT) + SECTOR_COUNT) % SECTOR_COUNT;
        if (mAnimator != null) {
            // Listeners are removed first because cancel triggers onAnimationEnd; this way a
            // cut-off spin reports no label and cannot reset mRotation or isRotating under the new
            // spin.
            mAnimator.removeAllListeners();
            mAnimator.cancel();
        }
        // Starts from the current angle, mid-spin too, so the new spin begins where the wheel is
        // shown; mRotation never goes negative, so this lies in 0-360.
        float start = mRotation % 360;
        // 扇区 target 的中心在顶部时转盘角度为 -target*60
        float stop = (360 - target * SECTOR_ANGLE) % 360;
        // Forward distance to the stop angle, always clockwise. Start 100 with sector 2 gives stop
        // 240, delta 140 and end 100 + 1800 + 140 = 2040, which is 240 modulo 360; when start
        // already equals stop, delta is 0 and the spin is exactly TURNS turns.
        float delta = stop - start;
        if (delta < 0) {
            delta += 360;
        }
        float end = start + TURNS * 360 + delta;
        isRotating = true;
        mAnimator = ValueAnimator.ofFloat(start, end);
        mAnimator.setDuration(DURATION);
        // A decelerating curve with factor 2 slows the wheel towards the stop over the 4 s.
        mAnimator.setInterpolator(new DecelerateInterpolator(2f));
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mRotation = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        final float finalEnd = end;
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Keeping only the remainder stops the angle from growing by 1800 or more on each
                // spin; the picture is unchanged, since a full turn draws the same.
                mRotation = finalEnd % 360;
                isRotating = false;
                invalidate();
                if (listener != null) {
                    listener.value(mLabels[target]);
                }
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling with the listeners removed keeps a detached view from calling back or
        // invalidating after it leaves the window.
        if (mAnimator != null) {
            mAnimator.removeAllListeners();
            mAnimator.cancel();
            isRotating = false;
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
        float cx = w / 2f;
        float cy = h / 2f;
        // The stroke width is taken off so that the centred border stroke and the pointer base,
        // one stroke width above the wheel, both stay inside the smaller side.
        float radius = Math.min(w, h) / 2f - mBorderPaint.getStrokeWidth();
        if (radius <= 0) {
            return;
        }
        mRect.set(cx - radius, cy - radius, cx + radius, cy + radius);

        canvas.save();
        canvas.rotate(mRotation, cx, cy);
        for (int i = 0; i < SECTOR_COUNT; i++) {
            // 扇区 i 的中心在 -90 + i*60 度（0 号在正上方）
            float startAngle = -90 + i * SECTOR_ANGLE - SECTOR_ANGLE / 2;
            mSectorPaint.setColor(mColors[i]);
            // Each arc starts half a sector before its centre and sweeps 60 degrees; useCenter
            // true fills it as a wedge.
            canvas.drawArc(mRect, startAngle, SECTOR_ANGLE, true, mSectorPaint);

            canvas.save();
            // Turning by i*60 carries the text, written at the top of the wheel, to sector i's
            // centre, so each label sits upright along its sector's middle.
            canvas.rotate(i * SECTOR_ANGLE, cx, cy);
            canvas.drawText(mLabels[i], cx, cy - radius * 0.62f, mTextPaint);
            canvas.restore();
        }
        canvas.restore();
        // Drawn after restore, so the border and pointer stay still while the sectors turn.
        canvas.drawCircle(cx, cy, radius, mBorderPaint);

        // 顶部指针
        float p = radius * 0.12f;
        mPointerPath.reset();
        // The base spans 2p along the top edge and the tip points p*1.5 down into the wheel: with
        // radius 200, p = 24 and the tip lands 36 px inside the rim.
        mPointerPath.moveTo(cx - p, cy - radius - mBorderPaint.getStrokeWidth());
        mPointerPath.lineTo(cx + p, cy - radius - mBorderPaint.getStrokeWidth());
        mPointerPath.lineTo(cx, cy - radius + p * 1.5f);
        mPointerPath.close();
        canvas.drawPath(mPointerPath, mPointerPaint);
    }
}
