/*
 * Builds a cover bitmap and a sample grid sized to the view, either in onSizeChanged or lazily
 * through ensureCover from onDraw or onTouchEvent. onTouchEvent turns each gesture into straight
 * segments between touch points, and scratch both clears each segment from the bitmap and hands it
 * to markSamples, whose running count feeds getScratchPercentage and the completion check.
 * Painting and measuring are kept apart: the bitmap shows the smoothed quadratic path, while
 * progress is judged on the straight segments against the stroke radius. initCover rebuilds the
 * bitmap, grid and count whenever the size changes or setCom is called.
 */
package com.project.movement.view.myview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Scratch-off cover. The view's own background (the prize) is covered with a grey layer drawn on
 * an offscreen bitmap; the finger erases a round-capped path from it with PorterDuff CLEAR.
 * The cleared share is measured on a grid of sample points (a sample counts as cleared once it
 * lies within the stroke of a scratched segment). Every scratch move calls OnScratchListener;
 * when the share reaches the percentage set by setCompletePercentage, OnCompleteListener is
 * called once, until setCom() lays a fresh cover.
 */
public class ScratchView extends View {

    public interface OnScratchListener {
        void onScratch();
    }

    public interface OnCompleteListener {
        void complete();
    }

    // 覆盖层颜色
    private static final int COVER_COLOR = 0xFFC8C8C8;
    // 每条边上的采样点数上限
    private static final int SAMPLE_COUNT = 50;

    private OnScratchListener onScratchListener;
    private OnCompleteListener onCompleteListener;

    /**
     * Default threshold; setCompletePercentage clamps any value into 0-100, so a threshold of 0
     * completes on the first scratch once a grid exists.
     */
    private int mCompletePercentage = 70;
    /**
     * Latch that makes complete() fire once per cover; only setCom clears it, and a resize through
     * initCover leaves it set.
     */
    private boolean mIsCompleted = false;

    private Bitmap mCoverBitmap;
    private Canvas mCoverCanvas;
    private final Paint mCoverTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mErasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Path mPath = new Path();
    /**
     * Eraser width of 30 dp in pixels; its half is the radius a sample must lie within, e.g. a 60
     * px stroke and a 30 px radius at density 2.
     */
    private float mStrokeWidth;
    /**
     * Previous touch point and the start of the next segment; it is set on DOWN and after each
     * MOVE.
     */
    private float mLastX;
    private float mLastY;

    // 采样网格
    private boolean[] mSamples;
    private int mSampleCols;
    private int mSampleRows;
    private float mSampleStep;
    /**
     * Number of true entries in mSamples; it only grows, because markSamples skips samples already
     * set, and initCover zeroes it together with the grid.
     */
    private int mClearedCount;

    public ScratchView(Context context) {
        this(context, null);
    }

    public ScratchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScratchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mStrokeWidth = 30 * density;
        mErasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        mErasePaint.setStyle(Paint.Style.STROKE);
        mErasePaint.setStrokeCap(Paint.Cap.ROUND);
        mErasePaint.setStrokeJoin(Paint.Join.ROUND);
        mErasePaint.setStrokeWidth(mStrokeWidth);
        mCoverTextPaint.setColor(0xFF888888);
        mCoverTextPaint.setTextAlign(Paint.Align.CENTER);
        mCoverTextPaint.setTextSize(18 * density);
    }

    /**
     * Share (0-100) of the cover that must be cleared before complete() is called.
     */
    public void setCompletePercentage(int percentage) {
        // Clamping means 150 becomes 100 and -5 becomes 0.
        this.mCompletePercentage = Math.max(0, Math.min(100, percentage));
    }

    public void setOnScratchListener(OnScratchListener onScratchListener) {
        this.onScratchListener = onScratchListener;
    }

    public void setOnCompleteListener(OnCompleteListener onCompleteListener) {
        this.onCompleteListener = onCompleteListener;
    }

    /**
     * Lays a fresh full cover and arms the completion callback again.
     */
    public void setCom() {
        mIsCompleted = false;
        mPath.reset();
        // Uses the current size; before layout this leaves no cover, and ensureCover then builds
        // one on the next draw or touch.
        initCover(getWidth(), getHeight());
        invalidate();
    }

    /**
     * Cleared share of the cover in percent, 0 while the view has no size.
     */
    public int getScratchPercentage() {
        if (mSamples == null || mSamples.length == 0) {
            return 0;
        }
        // Integer division rounds down: 874 of 1250 samples gives 69, which still misses a 70
        // threshold.
        return mClearedCount * 100 / mSamples.length;
    }

    public boolean isCompleted() {
        return mIsCompleted;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initCover(w, h);
    }

    private void initCover(int w, int h) {
        // Recycling frees the old pixels at once; the fields are nulled so nothing draws into the
        // recycled bitmap if the new size turns out to be empty.
        if (mCoverBitmap != null) {
            mCoverBitmap.recycle();
        }
        mCoverBitmap = null;
        mCoverCanvas = null;
        mSamples = null;
        mClearedCount = 0;
        // 尚未测量（宽或高为0）时不创建覆盖层
        if (w <= 0 || h <= 0) {
            return;
        }
        mCoverBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mCoverCanvas = new Canvas(mCoverBitmap);
        mCoverCanvas.drawColor(COVER_COLOR);
        Paint.FontMetrics fm = mCoverTextPaint.getFontMetrics();
        // Ascent is negative and descent positive, so subtracting half their sum moves the
        // baseline down until the glyph box is centred on the view.
        mCoverCanvas.drawText("刮一刮", w / 2f, h / 2f - (fm.ascent + fm.descent) / 2, mCoverTextPaint);

        // The longer side is split into SAMPLE_COUNT steps of at least one pixel, giving square
        // cells: a 1000x500 view gets a 20 px step, 50 columns and 25 rows, so 1250 samples.
        mSampleStep = Math.max(1f, Math.max(w, h) / (float) SAMPLE_COUNT);
        // Truncation drops a partial last cell, and max keeps at least one column or row on a side
        // shorter than one step.
        mSampleCols = Math.max(1, (int) (w / mSampleStep));
        mSampleRows = Math.max(1, (int) (h / mSampleStep));
        mSamples = new boolean[mSampleCols * mSampleRows];
    }

    private void ensureCover() {
        // Covers a view that was sized before any cover was built, or whose cover setCom left
        // empty; once a bitmap exists this does nothing.
        if (mCoverBitmap == null && getWidth() > 0 && getHeight() > 0) {
            initCover(getWidth(), getHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ensureCover();
        if (mCoverBitmap != null) {
            // The cover is drawn over the background that super.onDraw painted, so cleared pixels
            // let the prize show through.
            canvas.drawBitmap(mCoverBitmap, 0, 0, mBitmapPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // A disabled view declines the gesture, leaving the touch to its parents.
            return false;
        }
        ensureCover();
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPath.reset();
                mPath.moveTo(x, y);
                mLastX = x;
                mLastY = y;
                // A zero-length segment, so a tap alone clears a round dot and marks the samples
                // within the radius of the touch point.
                scratch(x, y, x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // The last point is the control point and the midpoint the end, so the drawn path
                // curves through the touch points instead of forming corners; the straight segment
                // passed to scratch is what markSamples measures.
                mPath.quadTo(mLastX, mLastY, (x + mLastX) / 2, (y + mLastY) / 2);
                scratch(mLastX, mLastY, x, y);
                mLastX = x;
                mLastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ends the path at the lift point before the final segment is cleared; the reset
                // afterwards makes the next DOWN start a new stroke.
                mPath.lineTo(x, y);
                scratch(mLastX, mLastY, x, y);
                mPath.reset();
                break;
            default:
                break;
        }
        // Returning true for every action, DOWN included, keeps the MOVE and UP events of the
        // gesture coming to this view.
        return true;
    }

    /**
     * Erases the segment from the cover, marks the samples it covers and reports progress.
     */
    private void scratch(float x0, float y0, float x1, float y1) {
        if (mCoverCanvas != null) {
            // Drawing the whole path again with CLEAR only re-clears pixels that are already
            // transparent, so repeating it on each move changes nothing but the newest part.
            mCoverCanvas.drawPath(mPath, mErasePaint);
            mCoverCanvas.drawLine(x0, y0, x1, y1, mErasePaint);
        }
        // Runs even without a bitmap, but returns early when there is no grid, so progress then
        // stays 0.
        markSamples(x0, y0, x1, y1);
        invalidate();
        // Fires on every segment, including the dot on DOWN, whether or not any new sample was
        // cleared.
        if (onScratchListener != null) {
            onScratchListener.onScratch();
        }
        // A null grid means there is no cover yet; without this check a threshold of 0 would
        // complete before anything is drawn.
        if (!mIsCompleted && mSamples != null && getScratchPercentage() >= mCompletePercentage) {
            mIsCompleted = true;
            if (onCompleteListener != null) {
                onCompleteListener.complete();
            }
        }
    }

    private void markSamples(float x0, float y0, float x1, float y1) {
        if (mSamples == null) {
            return;
        }
        float r = mStrokeWidth / 2f;
        // Only cells in the segment's bounding box, widened by the radius plus one cell each way,
        // are tested: with a 20 px step, r = 30 and x from 100 to 140, the columns run from 2 to
        // 9, clamped to the grid.
        int c0 = Math.max(0, (int) ((Math.min(x0, x1) - r) / mSampleStep) - 1);
        int c1 = Math.min(mSampleCols - 1, (int) ((Math.max(x0, x1) + r) / mSampleStep) + 1);
        int r0 = Math.max(0, (int) ((Math.min(y0, y1) - r) / mSampleStep) - 1);
        int r1 = Math.min(mSampleRows - 1, (int) ((Math.max(y0, y1) + r) / mSampleStep) + 1);
        for (int row = r0; row <= r1; row++) {
            for (int col = c0; col <= c1; col++) {
                // Row-major index, matching the cols*rows array built by initCover.
                int i = row * mSampleCols + col;
                if (mSamples[i]) {
                    continue;
                }
                // Each sample sits at its cell's centre, so a 20 px step puts column 0 at x = 10.
                float px = (col + 0.5f) * mSampleStep;
                float py = (row + 0.5f) * mSampleStep;
                // A sample counts as cleared when it lies within the radius of the segment, which
                // is the shape a round-capped stroke covers.
                if (distanceToSegment(px, py, x0, y0, x1, y1) <= r) {
                    mSamples[i] = true;
                    mClearedCount++;
                }
            }
        }
    }

    private static float distanceToSegment(float px, float py, float x0, float y0, float x1, float y1) {
        float dx = x1 - x0;
        float dy = y1 - y0;
        float len2 = dx * dx + dy * dy;
        // t is the point's projection onto the line as a fraction of the segment, clamped to the
        // ends; a zero-length segment uses t = 0 and so measures from its single point. For
        // (0,0)-(10,0) and point (15,3), t = 1.5 becomes 1, and the distance from (10,0) is
        // sqrt(25 + 9) ≈ 5.83.
        float t = len2 == 0 ? 0 : ((px - x0) * dx + (py - y0) * dy) / len2;
        t = Math.max(0, Math.min(1, t));
        float cx = x0 + t * dx - px;
        float cy = y0 + t * dy - py;
        return (float) Math.sqrt(cx * cx + cy * cy);
    }
}
