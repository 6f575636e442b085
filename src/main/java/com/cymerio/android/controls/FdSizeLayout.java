/*
 * Arranges children in a grid of equal-sized cells. onMeasure takes the widest and tallest child
 * as the cell size, fits as many columns as the width allows including horizontal spacing, and
 * widens the cells to use up the leftover width. It then measures every child at exactly the cell
 * size and writes each child's position into its LayoutParams. onLayout only places children at
 * those stored positions, so it relies on a measure pass having run first.
 */
package com.cymerio.android.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.cymerio.android.R;

public class FdSizeLayout extends ViewGroup {

    /**
     * Gap in pixels between columns, read from the horizontalSpacing attribute.
     */
    private int horizontalSpacing;
    /**
     * Gap in pixels between rows, read from the verticalSpacing attribute.
     */
    private int verticalSpacing;

    public FdSizeLayout(Context context) {
        this(context, null);
    }

    public FdSizeLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public FdSizeLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.FdSizeLayout);
        try {
            // Both spacings default to 0 px.
            horizontalSpacing = typedArray.getDimensionPixelSize(R.styleable.FdSizeLayout_horizontalSpacing, 0);
            verticalSpacing = typedArray.getDimensionPixelSize(R.styleable.FdSizeLayout_verticalSpacing, 0);
            // Padding is forced to zero, which matches onMeasure and onLayout placing children
            // from the view's own edge with no padding offset.
            setPadding(0, 0, 0, 0);
        } finally {
            typedArray.recycle();
        }
    }

    @Override
    protected FdSizeLayout.LayoutParams generateDefaultLayoutParams() {
        // -2 is WRAP_CONTENT for both width and height.
        return new LayoutParams(-2, -2);
    }

    @Override
    public FdSizeLayout.LayoutParams generateLayoutParams(AttributeSet attributeSet) {
        return new LayoutParams(getContext(), attributeSet);
    }

    @Override
    protected FdSizeLayout.LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
        // Only width and height are copied; posX and posY start at 0 until the next measure pass.
        return new LayoutParams(params.width, params.height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int index = 0; index < getChildCount(); index++) {
            View childAt = getChildAt(index);
            LayoutParams layoutParams = (LayoutParams) childAt.getLayoutParams();
            // Uses the offsets computed in onMeasure and ignores the left and top arguments.
            childAt.layout(layoutParams.posX, layoutParams.posY, layoutParams.posX + childAt.getMeasuredWidth(), layoutParams.posY + childAt.getMeasuredHeight());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        // Only the available width drives the grid; the height spec is used only when the final
        // size is resolved.
        int size = MeasureSpec.getSize(widthMeasureSpec);
        int childCount = getChildCount();
        int cellWidth = 0;
        int cellHeight = 0;
        for (int index = 0; index < childCount; index++) {
            View childAt = getChildAt(index);
            // This first pass uses the parent's specs only to find the largest child width and
            // height.
            measureChild(childAt, widthMeasureSpec, heightMeasureSpec);
            int measuredWidth = childAt.getMeasuredWidth();
            if (measuredWidth > cellWidth) {
                cellWidth = measuredWidth;
            }
            int measuredHeight = childAt.getMeasuredHeight();
            if (measuredHeight > cellHeight) {
                cellHeight = measuredHeight;
            }
        }
        int columns;
        if (cellWidth > 0) {
            // Example: size 1000, cellWidth 300, spacing 20 gives 3 columns because 900 + 40 = 940
            // fits, and the leftover 60 adds 20 to each cell, making 320. With spacing 60, 900 +
            // 120 = 1020 overflows, so 2 columns remain and each cell grows by 170.
            columns = size / cellWidth;
            while (columns > 0 && columns * cellWidth + (columns - 1) * this.horizontalSpacing > size) {
                columns--;
            }
            // spread the remaining width evenly across the columns
            int remaining = size - (columns * cellWidth + (columns - 1) * this.horizontalSpacing);
            if (columns > 0) {
                // Integer division can leave up to columns - 1 pixels unused at the right edge.
                cellWidth += remaining / columns;
            }
        } else {
            // When every child has zero width, no grid is built: height stays 0 and the children
            // keep their old positions.
            columns = 0;
        }

        if (columns > 0) {
            int posY = 0;
            int posX = 0;
            for (int index = 0; index < childCount; index++) {
                View childAt2 = getChildAt(index);
                // 1073741824 is the value of MeasureSpec.EXACTLY, so every child is forced to the
                // same cell size.
                childAt2.measure(MeasureSpec.makeMeasureSpec(cellWidth, 1073741824), MeasureSpec.makeMeasureSpec(cellHeight, 1073741824));
                // Starts a new row every `columns` children. With 3 columns, index 3 moves down to
                // posY = cellHeight + verticalSpacing.
                if (index > 0 && index % columns == 0) {
                    posY += this.verticalSpacing + cellHeight;
                    posX = 0;
                }
                LayoutParams layoutParams = (LayoutParams) childAt2.getLayoutParams();
                layoutParams.posX = posX;
                layoutParams.posY = posY;
                posX += this.horizontalSpacing + cellWidth;
            }
            // Total height is the top of the last row plus one cell height.
            height = cellHeight + posY;
        }

        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams layoutParams) {
        // Rejecting other parameter types makes the framework convert them through
        // generateLayoutParams, which keeps the casts in onMeasure and onLayout valid.
        return layoutParams instanceof LayoutParams;
    }

    /**
     * posX and posY are written by onMeasure and read by onLayout; they are never set from XML.
     */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        int posX;
        int posY;

        public LayoutParams(Context context, AttributeSet attributeSet) {
            super(context, attributeSet);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
