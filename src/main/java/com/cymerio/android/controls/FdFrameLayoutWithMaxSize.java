/*
 * Caps the size its parent offers before the normal FrameLayout measuring runs, so the layout and
 * its children see the reduced size.
 */
package com.cymerio.android.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * A FrameLayout that never measures larger than its maximum width and height (unlimited until
 * set).
 */
public class FdFrameLayoutWithMaxSize extends FrameLayout {
    /**
     * Integer.MAX_VALUE means no limit on that axis.
     */
    private int maxWidth = Integer.MAX_VALUE;
    private int maxHeight = Integer.MAX_VALUE;

    public FdFrameLayoutWithMaxSize(Context context) {
        super(context);
    }

    public FdFrameLayoutWithMaxSize(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FdFrameLayoutWithMaxSize(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        requestLayout();
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(limit(widthMeasureSpec, maxWidth), limit(heightMeasureSpec, maxHeight));
    }

    private static int limit(int measureSpec, int max) {
        int size = MeasureSpec.getSize(measureSpec);
        int mode = MeasureSpec.getMode(measureSpec);
        // With no limit, the parent's spec is passed through unchanged.
        if (max == Integer.MAX_VALUE) {
            return measureSpec;
        }
        // An unbounded spec becomes AT_MOST max, so the content still sizes itself but never past
        // the limit.
        if (mode == MeasureSpec.UNSPECIFIED) {
            return MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
        }
        // The mode is kept and the size is capped. For example, EXACTLY 500 with a max of 300
        // becomes EXACTLY 300, and AT_MOST 200 with a max of 300 stays AT_MOST 200.
        return MeasureSpec.makeMeasureSpec(Math.min(size, max), mode);
    }
}
