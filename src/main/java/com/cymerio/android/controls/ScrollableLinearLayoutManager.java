/*
 * Turns jumps requested through scrollToPositionWithOffset into animated scrolls. The
 * constructor's context is kept so a LinearSmoothScroller can be built for each request.
 */
package com.cymerio.android.controls;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;

public class ScrollableLinearLayoutManager extends LinearLayoutManager {

    private Context context;

    public ScrollableLinearLayoutManager(Context context) {
        super(context);
        this.context = context;
    }

    public ScrollableLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.context = context;
    }

    public ScrollableLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    /**
     * Each call builds a new scroller aimed at the position and hands it to startSmoothScroll, so
     * the list animates instead of jumping.
     */
    @Override
    public void scrollToPositionWithOffset(int position, int offset) {
        LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller (this.context);
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
}
