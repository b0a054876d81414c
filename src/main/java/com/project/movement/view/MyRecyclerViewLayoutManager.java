/*
 * Wraps LinearLayoutManager with one flag that both scroll checks read, so a list can be frozen
 * without changing its layout.
 */
package com.project.movement.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * LinearLayoutManager whose scrolling can be switched off, e.g. for a list inside a scroll view.
 */
public class MyRecyclerViewLayoutManager extends LinearLayoutManager {

    private boolean isScrollEnabled = true;

    public MyRecyclerViewLayoutManager(Context context) {
        super(context);
    }

    public MyRecyclerViewLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * While false, both directions report that they cannot scroll, so the RecyclerView ignores
     * drags in either orientation.
     */
    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        return isScrollEnabled && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return isScrollEnabled && super.canScrollHorizontally();
    }
}
