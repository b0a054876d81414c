/*
 * Draws a nine-cell lottery board on a Canvas and animates a highlight around its eight outer
 * cells until it stops on a preset cell. onSizeChanged derives the cell size and rebuilds mRects:
 * the eight outer cells clockwise from the top-left, then the center at index 8. Every drawing and
 * hit-test method reads that list, so it must be filled before the first draw or touch. onDraw
 * paints in layers: the frame band, its dots, the inner background, the cell fills with the cell
 * at mPosition highlighted, then images, captions and the remaining-count label. A tap that starts
 * and ends in the center cell calls yesOnclickListener; startAnim lands on the value last given to
 * setmLuckNum and reports that cell and its mLuckStr entry.
 */
package com.project.movement.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.project.movement.R;
import com.project.movement.util.AppUtils;
import com.project.movement.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class NineLuckPan extends View {
    private Paint mTextPaint;
    private Paint mInnerPaint333;
    /**
     * Chooses the label in drawChouJiangText: zero or less shows the video prompt instead of the
     * count, unless AppUtils.isShenHe() returns true.
     */
    private int remainCountVal;
    /**
     * Recomputed on every draw from cell 7's center; the label is drawn 10 px left of this x.
     */
    private float zhongjiangx = 0;
    private float zhongjiangy = 0;
    /**
     * Extra length from the padding23 dimension, added to the right edge of the right-column cells
     * and the bottom edge of the bottom-row cells, so those cells come out larger than mRectSize.
     */
    private int padding2;

    public interface onYesOnclickListener {
        void onYesClick();
    }

    /**
     * Called from onTouchEvent when a press both begins and ends inside the center cell.
     */
    public onYesOnclickListener yesOnclickListener;

    // 外圆的颜色
    private int mOuterCircleBackgroundColor;

    // 外圆的宽度
    private int mOuterCircleWidth;



    // 小圆的半径
    private int mSmallCircleRadius;
    // 小圆的颜色
    private int mSmallCircleBlueColor;
    // 小圆的颜色
    private int mSmallCircleYellowColor;
    // 中心背景色
    private int mInnerCircleBackgroundColor;

    // 格子边长
    private int mRectSize;
    // 格子间距
    private int padding;

    // 奖品个数；
    private int mItemCount = 8;
    // 每个奖品的颜色，依次着色
    private int[] mItemColor = new int[]{0xff00ff00, 0xffffff00};

    // 圆圈背景画笔
    private Paint mOuterCirclePaint;
    // 小圆画笔
    private Paint mSmallCirclePaint;
    // Inner画笔
    private Paint mInnerPaint;
    /**
     * Cell images by outer index; when non-empty, drawImages reads indices 0 to 7, so it needs at
     * least eight entries, and a scaled copy is made on every draw.
     */
    private List<Bitmap> bitmaps;
    // 描边宽度
    private float mStrokWidth = 5;
    // 画笔
    private Paint mPaint;
    // Rects绘制范围
    private ArrayList<RectF> mRects;

    // 抽奖点击开始按钮的标记 是否点击了
    private boolean mClickStartFlag = false;
    // 转盘动画是否正在执行
    private boolean mRunning = false;
    // 指针转动动画重复次数
    private int mRepeatCount = 4;
    // 中奖位置
    private int mLuckNum = -1;
    // 抽奖的位置
    private int mPosition = -1;
    // 指针起始动画位置
    private int mStartLuckPosition = 0;

    // 中间图片的展示
    private int[] mImgs = new int[]{R.drawable.pic42, R.drawable.pic42, R.drawable.pic42, R.drawable.pic42,
            R.drawable.pic42, R.drawable.pic42, R.drawable.pic42, R.drawable.pic42};
    // 中间文字的展示
    private String[] mLuckStr = new String[]{"豆腐", "鸡腿", "米饭", "卷心菜", "南瓜", "糖葫芦",
            "大虾", "香肠"};
    /**
     * Captions read the same way as bitmaps (indices 0 to 7, at least eight entries when
     * non-empty); setTitles does not invalidate, so new captions appear at the next redraw.
     */
    private List<String> titles;
    public int[] getmImgs() {
        return mImgs;
    }

    public void setmImgs(int[] mImgs) {

        this.mImgs = mImgs;
        invalidate();
    }

    public String[] getmLuckStr() {

        return mLuckStr;
    }

    public void setmLuckStr(String[] mLuckStr) {
        // Supplies the text passed to onAnimEnd, indexed by the landing cell, so it needs an entry
        // for each of the eight outer positions.
        this.mLuckStr = mLuckStr;
        invalidate();
    }

    public List<Bitmap> getBitmaps() {
        return bitmaps;
    }

    public void setBitmaps(List<Bitmap> bitmaps) {
        this.bitmaps = bitmaps;
        invalidate();
    }

    public List<String> getTitles() {
        return titles;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    // 幸运转盘动画执行完成时/幸运抽奖结果的监听器
    private OnLuckPanAnimEndListener onLuckPanAnimEndListener;

    public OnLuckPanAnimEndListener getOnLuckPanAnimEndListener() {
        return onLuckPanAnimEndListener;
    }

    public void setOnLuckPanAnimEndListener(OnLuckPanAnimEndListener onLuckPanAnimEndListener) {
        this.onLuckPanAnimEndListener = onLuckPanAnimEndListener;
    }

    /**
     * 幸运转盘动画执行完成时/幸运抽奖结果的监听器
     */


    public interface OnLuckPanAnimEndListener {
        /**
         * Receives mPosition at the end of a run and the mLuckStr entry at that index.
         */
        void onAnimEnd(int mLuckyIndex, String text);
    }

    public NineLuckPan(Context context) {
        this(context, null);
    }

    public NineLuckPan(Context context, AttributeSet attrs) {
        // Both shorter constructors lead to the three-argument one, which calls init, so every
        // instance has its paints and an empty mRects before layout.
        this(context, attrs, 0);
    }

    /**
     * Reads dimensions and colors from resources and builds the paints; mRects is created empty
     * here and only filled by onSizeChanged.
     */
    private void init(Context context) {
        mOuterCircleWidth = (int) context.getResources().getDimension(R.dimen.lotteryview_outer_circle_width);
        mOuterCircleBackgroundColor = context.getResources().getColor(R.color.color_FF356B);

        mOuterCirclePaint = new Paint();
        mOuterCirclePaint.setColor(mOuterCircleBackgroundColor);
        mOuterCirclePaint.setAntiAlias(true);
        mOuterCirclePaint.setStrokeWidth(mOuterCircleWidth);
        mOuterCirclePaint.setStyle(Paint.Style.FILL);


        mSmallCircleRadius = (int) context.getResources().getDimension(R.dimen.lotteryview_outer_small_circle_radius);
        padding2 = (int) context.getResources().getDimension(R.dimen.padding23);
        // The color fields are still 0 when init runs from the constructor, so both dot colors
        // come from the color resources.
        mSmallCircleBlueColor = (mSmallCircleBlueColor == 0) ? context.getResources().getColor(R.color.color_FF9090)
                : mSmallCircleBlueColor;
        mSmallCircleYellowColor = (mSmallCircleYellowColor == 0)
                ? context.getResources().getColor(R.color.color_FFDE2B)
                : mSmallCircleYellowColor;

        mSmallCirclePaint = new Paint();
        mSmallCirclePaint.setColor(mSmallCircleBlueColor);
        mSmallCirclePaint.setAntiAlias(true);

        mInnerCircleBackgroundColor = context.getResources().getColor(R.color.color_E7003E);
        mInnerPaint = new Paint();
        mInnerPaint.setAntiAlias(true);
        mInnerPaint.setColor(mInnerCircleBackgroundColor);
        mInnerPaint.setStyle(Paint.Style.FILL);
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(getResources().getColor(R.color.color_A84700));
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setTextSize(AppUtils.sp2px(getContext(),10));
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mInnerPaint333 = new Paint();
        mInnerPaint333.setAntiAlias(true);
        mInnerPaint333.setColor(getResources().getColor(R.color.color_FF9090));
        mInnerPaint333.setStyle(Paint.Style.FILL);
        mInnerPaint333.setTextSize(AppUtils.sp2px(getContext(),10));

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(mStrokWidth);
        mRects = new ArrayList<RectF>();
        // Gap between cells and between the cells and the frame, 6 dp in pixels, e.g. 18 at
        // density 3.
        padding = dp2px(getContext(), 6);
    }

    private void drawOuterRoundCircle(Canvas canvas) {


        canvas.save();
        // 裁掉中间区域，只在外圈绘制
        canvas.clipRect(mOuterCircleWidth + getPaddingLeft(), mOuterCircleWidth + getPaddingTop(),
                getWidth() - mOuterCircleWidth - getPaddingRight(),
                getWidth() - mOuterCircleWidth - getPaddingBottom(), Region.Op.DIFFERENCE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The bottom edge comes from getWidth(), as in the clip above, so the frame is a
            // square of the view's width; the float-coordinate drawRoundRect overload needs API
            // 21, so older devices get no frame.
            canvas.drawRoundRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                    getWidth() - getPaddingBottom(), 18, 18, mOuterCirclePaint);
        }
        canvas.restore();// 恢复之前保存的画布状态，不管你裁剪还是移动，都可以恢复到之前的状态
    }

    private void drawOuterDecorateSmallCircle(Canvas canvas) {// 四周装饰小圆圈
        // Length inside the frame band, shared by all four edges.
        int measureWidth = getWidth() - mOuterCircleWidth * 2 - getPaddingLeft() - getPaddingRight();
        // 顶部
        int count = 10;
        // Each of the count dots is stepped by gap + 2r, with gap = (measureWidth -
        // 2r(count-1))/(count-1) in integer math. Width 900, band 30, radius 6, no padding:
        // measureWidth 840, gap 732/9 = 81, step 93, so centers run x = 30, 123, … 867 at y = 15,
        // the middle of the band.
        for (int i = 0; i < count; i++) {
            // Even indices yellow, odd blue; the left column flips this parity while the right
            // column keeps it.
            mSmallCirclePaint.setColor((i % 2 == 0) ? mSmallCircleYellowColor : mSmallCircleBlueColor);
            canvas.drawCircle(mOuterCircleWidth + (measureWidth - mSmallCircleRadius * 2 * (count - 1)) / (count - 1)
                    * i + mSmallCircleRadius * 2 * i + getPaddingLeft(),
                    mSmallCircleRadius + (mOuterCircleWidth - mSmallCircleRadius * 2) / 2 + getPaddingTop(),
                    mSmallCircleRadius, mSmallCirclePaint);
        }
        // 底部
        for (int i = 0; i < count; i++) {
            mSmallCirclePaint.setColor((i % 2 == 0) ? mSmallCircleYellowColor : mSmallCircleBlueColor);
            // Reuses the top x positions; the y expression lands in the middle of the bottom band,
            // 885 in the example above.
            canvas.drawCircle(mOuterCircleWidth + (measureWidth - mSmallCircleRadius * 2 * (count - 1)) / (count - 1)
                    * i + mSmallCircleRadius * 2 * i + getPaddingLeft(), getWidth() - mOuterCircleWidth
                    + (mOuterCircleWidth - mSmallCircleRadius * 2) / 2 + mSmallCircleRadius - getPaddingBottom(),
                    mSmallCircleRadius, mSmallCirclePaint);
        }
        // 左边
        count = 9;
        // The side columns divide by count rather than count-1 and start at twice the band from
        // the top; in the example gap is 81, step 93, so y runs 60 to 804.
        for (int i = 0; i < count; i++) {
            mSmallCirclePaint.setColor((i % 2 == 1) ? mSmallCircleYellowColor : mSmallCircleBlueColor);
            canvas.drawCircle(mOuterCircleWidth / 2 + getPaddingLeft(),
                    mOuterCircleWidth * 2 + (measureWidth - mSmallCircleRadius * 2 * count) / count * i
                            + mSmallCircleRadius * 2 * i + getPaddingTop(),
                    mSmallCircleRadius, mSmallCirclePaint);
        }
        // 右边
        for (int i = 0; i < count; i++) {
            mSmallCirclePaint.setColor((i % 2 == 0) ? mSmallCircleYellowColor : mSmallCircleBlueColor);
            // Mirrors the left column's x across the view: 900 - 15 = 885 in the example.
            canvas.drawCircle(getWidth() - mOuterCircleWidth / 2 - getPaddingRight(),
                    mOuterCircleWidth * 2 + (measureWidth - mSmallCircleRadius * 2 * count) / count * i
                            + mSmallCircleRadius * 2 * i + getPaddingTop(),
                    mSmallCircleRadius, mSmallCirclePaint);
        }

    }

    /**
     * Fills the square inside the band, again using getWidth() for the bottom; the cells drawn
     * afterwards sit on this fill.
     */
    private void drawInnerBackground(Canvas canvas) {
        canvas.drawRect(mOuterCircleWidth + getPaddingLeft(), mOuterCircleWidth + getPaddingTop(),
                getWidth() - mOuterCircleWidth - getPaddingRight(), getWidth() - mOuterCircleWidth - getPaddingBottom(),
                mInnerPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 计算格子边长
        mRectSize = (Math.min(w, h) - mOuterCircleWidth * 2 - padding * 5) / 3;
        // initRect appends, so clearing is needed; without it indices 0 to 8 would keep the old
        // geometry. With 900x900, band 30 and padding 18, the line above gives mRectSize
        // (900-60-90)/3 = 250.
        mRects.clear();
        initRect();
    }

    /**
     * Coordinates are from the view's top-left and ignore view padding: column or row k starts at
     * band + padding*(k+1) + size*k, i.e. 48, 316 and 584 in the example.
     */
    private void initRect() {
        // 外圈8格顺时针排列，最后一格为中间格
        mRects.add(new RectF(mOuterCircleWidth + padding, mOuterCircleWidth + padding, mRectSize + mOuterCircleWidth
                + padding, mRectSize + mOuterCircleWidth + padding));

        mRects.add(new RectF(mRectSize + mOuterCircleWidth + padding * 2, mOuterCircleWidth + padding,
                mRectSize * 2 + mOuterCircleWidth + padding * 2, mRectSize + mOuterCircleWidth + padding));

        mRects.add(new RectF(mRectSize * 2 + mOuterCircleWidth + padding * 3, mOuterCircleWidth + padding,
                mRectSize * 3 + mOuterCircleWidth + padding * 3+padding2, mRectSize + mOuterCircleWidth + padding));

       // Middle-row cells (3, 7 and the center) end one pixel lower than the other rows.
       mRects.add(new RectF(mRectSize * 2 + mOuterCircleWidth + padding * 3,
                mRectSize + mOuterCircleWidth + padding * 2, mRectSize * 3
                + mOuterCircleWidth + padding * 3+padding2 , mRectSize * 2 + mOuterCircleWidth
                + padding * 2 + 1));
        mRects.add(new RectF(mRectSize * 2 + mOuterCircleWidth + padding * 3,
                mRectSize * 2 + mOuterCircleWidth + padding * 3, mRectSize * 3
                + mOuterCircleWidth + padding * 3+padding2, mRectSize * 3 + mOuterCircleWidth
                + padding * 3+padding2));

        mRects.add(new RectF(mRectSize + mOuterCircleWidth + padding * 2, mRectSize * 2 + mOuterCircleWidth
                + padding * 3, mRectSize * 2 + mOuterCircleWidth + padding * 2, mRectSize * 3 + mOuterCircleWidth
                + padding * 3+padding2));

        mRects.add(new RectF(0 + mOuterCircleWidth + padding, mRectSize * 2 + mOuterCircleWidth + padding * 3,
                mRectSize + mOuterCircleWidth + padding, mRectSize * 3 + mOuterCircleWidth + padding * 3+padding2));

       mRects.add(new RectF(0 + mOuterCircleWidth + padding, mRectSize + mOuterCircleWidth + padding * 2,
                mRectSize + mOuterCircleWidth + padding, mRectSize * 2 + mOuterCircleWidth + padding * 2 + 1));
       // Its left and top equal band + size + 2*padding, the same point drawImages uses for the
       // center bitmap.
       mRects.add(new RectF(mRectSize + mOuterCircleWidth + padding * 2,
               mRectSize + mOuterCircleWidth + padding * 2,
               mRectSize * 2 + mOuterCircleWidth + padding * 2,
               mRectSize * 2 + mOuterCircleWidth + padding * 2 + 1));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制背景
        drawOuterRoundCircle(canvas);
        // 绘制装饰小球圈
        drawOuterDecorateSmallCircle(canvas);
        // 绘制中心背影
        drawInnerBackground(canvas);
        // 绘制奖品背景矩形
        drawRects(canvas);
        // These come after drawRects so images and text sit on the cell fills; the center cell
        // gets no fill and is covered only by its bitmap.
        drawImages(canvas);
        drawChouJiangText(canvas);

    }

    /**
     * 绘制图片和文字
     *
     * @param canvas
     */

    private void drawImages(Canvas canvas) {
        // margin nudges images right; top raises captions.
        int margin = AppUtils.dip2px(getContext(), 2);
        int cricle = AppUtils.dip2px(getContext(), 4);
        int top = AppUtils.dip2px(getContext(), 10);

        for (int i = 0; i < mRects.size(); i++) {
            RectF rect = mRects.get(i);
            // For cell 0 in the example (center 173, 250/4 = 62, margin 6 at density 3), the
            // half-size image spans x 117 to 242 and y 80 to 205.
            float left = rect.centerX() - (mRectSize / 4);
            float top2 = rect.centerY() - (mRectSize / 4);
            float x = rect.centerX() - (mRectSize / 5);
            float y = rect.centerY() - (mRectSize / 5);
            // Index 8 is the center: a fixed pic49 image decoded and scaled to a full cell on
            // every draw.
            if (i == 8) {
                // 绘制中间格图片
                Bitmap bmp;
                bmp = BitmapFactory.decodeResource(getResources(), R.drawable.pic49, null);
                bmp = Bitmap.createScaledBitmap(bmp, mRectSize, mRectSize, false);
                canvas.drawBitmap(bmp, (mOuterCircleWidth + mRectSize) + (padding * 2), (mOuterCircleWidth + mRectSize)
                        + (padding * 2), null);
            } else {
                // 抽奖图片大小的缩放为格子大小的一半
                if (bitmaps != null && bitmaps.size() > 0) {
                    Bitmap bmp = bitmaps.get(i);
                    bmp = Bitmap.createScaledBitmap(bmp, mRectSize / 2, mRectSize / 2, false);
                    canvas.drawBitmap(bmp, left + margin, top2 - (mRectSize / 8), null);
                }

                // 绘制文字
                if (titles != null && titles.size() > 0) {
                    mInnerPaint.setTextSize(getContext().getResources().getDimension(
                            R.dimen.lotteryview_inner_card_text_size));
                    // Baseline is centerY - size/4 + size*3/4 - 10 dp: 173 - 62 + 187 - 30 = 268
                    // for cell 0, with x centered by mTextPaint's CENTER alignment.
                    canvas.drawText(titles.get(i), rect.centerX(), top2 + mRectSize * 3 / 4 - top,
                            mTextPaint);
                }

            }

        }
    }

    /*
     * 绘制剩余抽奖次数文字
     */
    private void drawChouJiangText(Canvas canvas) {
        // Anchors the label to cell 7 (left-middle), so mRects must be filled; x is 2.5 times its
        // center x, e.g. 173 gives 432.5, before the 10 px shift.
        RectF rect = mRects.get(7);
        float x_circle = rect.centerX();
        float y_circle = rect.centerY() - (mRectSize / 4);
        // This local padding (12 dp) shadows the cell-gap field within this method.
        int padding = AppUtils.dip2px(getContext(), 12);
         zhongjiangx = x_circle * 2 + x_circle / 2 ;
         // For cell 7 (center y 441.5, 36 px at density 3): 441.5 - 62 + 187 - 36 = 530.5, low in
         // the center row.
         zhongjiangy = y_circle + mRectSize * 3 / 4 - padding ;
            if (AppUtils.isShenHe()) {
                canvas.drawText("还剩" + remainCount + "次", zhongjiangx-10, y_circle + mRectSize * 3 / 4 - padding,
                        mTextPaint);
            } else {
                if (remainCountVal <= 0) {
                    canvas.drawText("看视频抽奖", zhongjiangx-10, y_circle + mRectSize * 3 / 4 - padding,
                            mTextPaint);
                } else {
                    // remainCount is the string from setDrawTextInfo, inserted as-is.
                    canvas.drawText("还剩" + remainCount + "次", zhongjiangx-10, y_circle + mRectSize * 3 / 4 - padding,
                            mTextPaint);
                }
            }

    }

    /**
     * Stores without invalidating, so the label changes at the next redraw, such as the next
     * highlight step.
     */
    public void setDrawTextInfo(String remainCount,int remainCountVal) {
        this.remainCount = remainCount;
        this.remainCountVal= remainCountVal;
    }

    private String remainCount="";
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true on ACTION_DOWN keeps the rest of the gesture coming to this view; the
        // flag records whether the press began on the center cell.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (mRects.get(8).contains(event.getX(), event.getY())) {
                mClickStartFlag = true;


            } else {
                mClickStartFlag = false;
            }
            return true;
        }else if (event.getAction() == MotionEvent.ACTION_UP){
            // A press that starts outside and slides in, or starts inside and lifts outside, does
            // nothing. The callback is not gated by mRunning, so it fires during a run too.
            if (mClickStartFlag) {
            if (mRects.get(8).contains(event.getX(), event.getY())) {
                if (yesOnclickListener != null){
                    yesOnclickListener.onYesClick();
                }
            }
            mClickStartFlag = false;
        }
        }

        return super.onTouchEvent(event);
    }
    /**
     * Sums per-character widths each rounded up, so the result is at least the raw total; null or
     * empty text gives 0.
     */
    private int getTextWidth(Paint paint, String text) {
        int width = 0;
        if (text != null && text.length() > 0) {
            int len = text.length();
            float[] widths = new float[len];
            paint.getTextWidths(text, widths);
            for (int j = 0; j < len; j++) {
                width += (int) Math.ceil(widths[j]);
            }
        }
        return width;
    }


    /**
     * 绘制外圈格子背景，当前位置的格子高亮
     *
     * @param canvas 画布
     */

    private void drawRects(Canvas canvas) {
        for (int i = 0; i < mRects.size(); i++) {
            RectF rect = mRects.get(i);
            if (i < 8) {
                // Reset every pass, because the highlighted cell leaves mPaint in the inset color;
                // mPosition -1 leaves all cells plain.
                mPaint.setColor(getContext().getResources().getColor(R.color.color_FFF3F3));
                if (mPosition == i) {// 中奖背景，也可以设置图片Bitmap
                    mPaint.setColor(getContext().getResources().getColor(R.color.color_FF9090));
                }
                canvas.drawRoundRect(rect, 10, 10, mPaint);
                // The winning cell gets a second rectangle inset by 10 px, in color_FFCACB.
                if (mPosition == i) {// 中奖背景，也可以设置图片Bitmap
                    mPaint.setColor(getResources().getColor(R.color.color_FFCACB));
                    RectF rectF = new RectF();
                    rectF.left = rect.left + 10;
                    rectF.top = rect.top + 10;
                    rectF.right = rect.right - 10;
                    rectF.bottom = rect.bottom - 10;
                    canvas.drawRect(rectF, mPaint);
                }
            }

        }
    }


    /**
     * 抽奖的唯一位置
     *
     * @param position
     */

    public void setPosition(int position) {
        // Values outside 0 to 7 highlight nothing; invalidating here makes each animation step
        // redraw.
        this.mPosition = position;
        invalidate();
    }

    /**
     * From 0 with mLuckNum 5 the value runs 0 to 37, four laps plus five steps, ending on cell 5;
     * the next run starts at 5, so with mLuckNum 2 it runs 5 to 34 and lands on 2.
     */
    public void startAnim() {
        LogUtils.logd("mRunning:" + mRunning);
        // mRunning blocks a second start while a run is in progress.
        if (mRunning) {
        } else {
            mRunning = true;
            // 这里面可以计算差值方式及次数，如果需要更换转盘动画结束的位置，只需要修改该处即可
            ValueAnimator an = ValueAnimator.ofInt(mStartLuckPosition, mLuckNum + mRepeatCount * mItemCount)
                    .setDuration(5000);
            // ValueAnimator's default accelerate-decelerate interpolator makes the highlight speed
            // up, then slow into the landing cell.
            an.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int num = (Integer) animation.getAnimatedValue();
                    // Several frames can map to the same value, redrawing the same cell.
                    setPosition(num % mItemCount);

                }
            });

            an.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    mRunning = false;
                    // The next run continues from where the highlight rests instead of jumping
                    // back to 0.
                    mStartLuckPosition = mLuckNum;
                    if (onLuckPanAnimEndListener != null) {

                        // mPosition is the last animated value % 8, which equals mLuckNum when it
                        // lies in 0 to 7; from 0 with the default -1, the run ends at 31 and
                        // reports cell 7.
                        onLuckPanAnimEndListener.onAnimEnd(mPosition, mLuckStr[mPosition]);

                    }
                }

            });

            an.start();
        }
    }

    public NineLuckPan(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init follows super so getResources and getContext are usable.
        init(context);

    }

    public int dp2px(Context context, float dpVal) {
        // Adds 0.5 before truncating to round to nearest: 6 dp at density 2.75 gives 16.5 + 0.5 =
        // 17.
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    public int getmLuckNum() {
        return mLuckNum;
    }

    /**
     * The end value is fixed when startAnim begins, but onAnimationEnd copies the current value
     * into mStartLuckPosition, so set it before starting and keep it until the run ends.
     */
    public void setmLuckNum(int mLuckNum) {
        this.mLuckNum = mLuckNum;
    }


    public void setYesOnclickListener(onYesOnclickListener yesOnclickListener) {// 设置中间格的点击监听
        this.yesOnclickListener = yesOnclickListener;
    }
}
