/*
 * getItemOffsets reserves mSize pixels on the right and/or bottom of each item, and onDraw paints
 * into those gaps. Both ask hasRight and hasBottom with the same position, column count and item
 * count, so the reserved space and the painted lines agree.
 */
package com.project.movement.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Solid-colour dividers between RecyclerView items. The mode is HORIZONTAL (0, a line right of
 * each item), VERTICAL (1, a line under each item) or GRID (2, both, inside the grid only: none
 * after the last column or under the last row). The size is in pixels.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int GRID = 2;

    private final int mMode;
    private final int mSize;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DividerItemDecoration(Context context, int mode, int size, int color) {
        this.mMode = mode;
        // A negative size becomes 0, which also makes onDraw skip drawing.
        this.mSize = Math.max(0, size);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Any non-grid manager counts as one column, so GRID mode on a LinearLayoutManager gives no
     * right lines and a bottom line under every item but the last.
     */
    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            return ((GridLayoutManager) lm).getSpanCount();
        }
        return 1;
    }

    private boolean hasRight(int position, int spanCount, int itemCount) {
        if (mMode == HORIZONTAL) {
            return position < itemCount - 1;
        }
        if (mMode == GRID) {
            // Example with 3 columns and 7 items: positions 2 and 5 end a row and 6 is the last
            // item, so only 0, 1, 3 and 4 get a right line.
            return (position % spanCount) != spanCount - 1 && position < itemCount - 1;
        }
        return false;
    }

    private boolean hasBottom(int position, int spanCount, int itemCount) {
        if (mMode == VERTICAL) {
            return position < itemCount - 1;
        }
        if (mMode == GRID) {
            // Integer division finds where the last row starts: 7 items in 3 columns give (6 / 3)
            // * 3 = 6, so positions 0 to 5 get a bottom line and 6 does not.
            int lastRowStart = ((itemCount - 1) / spanCount) * spanCount;
            return position < lastRowStart;
        }
        return false;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int itemCount = state.getItemCount();
        // A child with no adapter position gets no space, because its row and column cannot be
        // worked out.
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int spanCount = getSpanCount(parent);
        outRect.set(0, 0,
                hasRight(position, spanCount, itemCount) ? mSize : 0,
                hasBottom(position, spanCount, itemCount) ? mSize : 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mSize == 0) {
            return;
        }
        int spanCount = getSpanCount(parent);
        int itemCount = state.getItemCount();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Margins are added so the lines start outside the item's margins, which is where the
            // space reserved by getItemOffsets lies.
            int left = child.getLeft() - params.leftMargin;
            int top = child.getTop() - params.topMargin;
            int right = child.getRight() + params.rightMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            boolean drawRight = hasRight(position, spanCount, itemCount);
            boolean drawBottom = hasBottom(position, spanCount, itemCount);
            if (drawRight) {
                // 右侧竖线，网格时延伸到交叉点
                c.drawRect(right, top, right + mSize, bottom + (drawBottom ? mSize : 0), mPaint);
            }
            if (drawBottom) {
                // The bottom line spans only the item and its margins; the corner square where two
                // gaps meet is covered by the longer right line.
                c.drawRect(left, bottom, right, bottom + mSize, mPaint);
            }
        }
    }
}
