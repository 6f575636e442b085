/*
 * Moves a swiped item by its horizontal offset and paints the strip it uncovers with the
 * configured background and icon. One instance is shared through INSTANCE. Its swipeData must be
 * set before any draw, which FdItemTouchHelperCallback's constructor does.
 */
package com.cymerio.android.controls.swipe;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchUIUtil;
import androidx.recyclerview.widget.RecyclerView;

public class FdItemTouchUIUtilImpl implements ItemTouchUIUtil {

    /**
     * Also read by FdItemTouchHelperCallback.onSwiped to choose which action to run.
     */
    FdSwipeData swipeData;
    static final FdItemTouchUIUtilImpl INSTANCE = new FdItemTouchUIUtilImpl();

    private FdItemTouchUIUtilImpl() {
    }

    void setSwipeData(FdSwipeData swipeData) {
        this.swipeData = swipeData;
    }

    @Override
    public void clearView(View view) {
        view.setTranslationX(0f);
    }

    @Override
    public void onSelected(View view) {
    }

    @Override
    public void onDraw(Canvas c, RecyclerView recyclerView, View itemView, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // A positive dX uncovers the left edge and a negative dX the right edge; zero draws only
        // the moved view.
        itemView.setTranslationX(dX);
        if (dX > 0) {
            swipeData.leftBackground.setBounds(itemView.getLeft(), itemView.getTop(), itemView.getLeft() + (int) dX, itemView.getBottom());
            swipeData.leftBackground.draw(c);
            // With item left 0, top 100, height 80, a 24 by 24 icon and margin 16, the icon bounds
            // are 16, 128, 40, 152, vertically centred near the left edge.
            int iconLeft = itemView.getLeft() + swipeData.iconMargin;
            int iconRight = iconLeft + swipeData.leftIcon.getIntrinsicWidth();
            int iconTop = itemView.getTop() + (itemView.getHeight() - swipeData.leftIcon.getIntrinsicHeight()) / 2;
            int iconBottom = iconTop + swipeData.leftIcon.getIntrinsicHeight();
            swipeData.leftIcon.setBounds(iconLeft, iconTop, iconRight, iconBottom);
            swipeData.leftIcon.draw(c);
        } else if (dX < 0) {
            // The background runs from the right edge back by the drag distance; right 400 and dX
            // -120 give a span from 280 to 400.
            swipeData.rightBackground.setBounds(itemView.getRight() + (int) dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());
            swipeData.rightBackground.draw(c);
            int iconRight = itemView.getRight() - swipeData.iconMargin;
            int iconLeft = iconRight - swipeData.rightIcon.getIntrinsicWidth();
            int iconTop = itemView.getTop() + (itemView.getHeight() - swipeData.rightIcon.getIntrinsicHeight()) / 2;
            int iconBottom = iconTop + swipeData.rightIcon.getIntrinsicHeight();
            swipeData.rightIcon.setBounds(iconLeft, iconTop, iconRight, iconBottom);
            swipeData.rightIcon.draw(c);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView recyclerView, View viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
    }

}
