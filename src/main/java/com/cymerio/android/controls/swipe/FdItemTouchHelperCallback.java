/*
 * Sets up ItemTouchHelper for lists that can only be swiped, not dragged. Drawing goes to the
 * shared FdItemTouchUIUtilImpl singleton, which also holds the swipe actions. While an item is
 * drawn, a touch listener is installed: when the finger lifts or the gesture is cancelled past
 * half the item width, it completes the swipe itself after a short delay. A one-shot flag then
 * makes the next direction check report none. After a swipe, the view is tagged for 800 ms so it
 * cannot be swiped again during that time.
 */
package com.cymerio.android.controls.swipe;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class FdItemTouchHelperCallback extends ItemTouchHelper.SimpleCallback {

    /**
     * Tag key on the item view; a value of true marks the view as recently swiped.
     */
    private static final int SWIPED_TAG_KEY = -215442892;
    /**
     * Set by onItemTouch when a gesture ends and consumed by the next convertToAbsoluteDirection
     * call.
     */
    private boolean touchEnded = false;

    public FdItemTouchHelperCallback(FdSwipeData swipeData) {
        // No drag directions; swipe directions come from the builder's flags. The data is stored
        // on the singleton, so the most recently constructed callback decides what every instance
        // draws and calls.
        super(0, swipeData.flags);
        FdItemTouchUIUtilImpl.INSTANCE.setSwipeData(swipeData);
    }

    private void completeSwipeRight(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder != null) {
            onSwiped(viewHolder, ItemTouchHelper.RIGHT);
        }
    }

    private void completeSwipeLeft(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder != null) {
            onSwiped(viewHolder, ItemTouchHelper.LEFT);
        }
    }

    /**
     * On a 400 px wide item, a translation of 200 or more completes a right swipe and -200 or less
     * a left one, each 200 ms later. Returning false leaves the event to the RecyclerView.
     */
    private boolean onItemTouch(RecyclerView.ViewHolder viewHolder, View v, MotionEvent event) {
        touchEnded = event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP;
        if (touchEnded) {
            if (viewHolder.itemView.getTranslationX() >= viewHolder.itemView.getWidth() / 2f) {
                new Handler().postDelayed(() -> completeSwipeRight(viewHolder), 200);
            }
            if (viewHolder.itemView.getTranslationX() <= -viewHolder.itemView.getWidth() / 2f) {
                new Handler().postDelayed(() -> completeSwipeLeft(viewHolder), 200);
            }
        }
        return false;
    }

    private static void clearSwipedFlag(final RecyclerView.ViewHolder viewHolder) {
        if (viewHolder != null && viewHolder.itemView != null) {
            viewHolder.itemView.setTag(SWIPED_TAG_KEY, false);
        }
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        viewHolder.itemView.setTag(SWIPED_TAG_KEY, true);
        // Clears the tag after 800 ms so the same view, possibly rebound to another item, can be
        // swiped again.
        new Handler().postDelayed(() -> clearSwipedFlag(viewHolder), 800);
        // A leftward swipe uncovers the right background and icon in onDraw, so it runs
        // rightSwipeAction; a rightward swipe runs leftSwipeAction. Other directions do nothing.
        switch (direction) {
            case ItemTouchHelper.LEFT:
                FdItemTouchUIUtilImpl.INSTANCE.swipeData.rightSwipeAction.onSwipeAction(viewHolder.getAdapterPosition());
                break;
            case ItemTouchHelper.RIGHT:
                FdItemTouchUIUtilImpl.INSTANCE.swipeData.leftSwipeAction.onSwipeAction(viewHolder.getAdapterPosition());
                break;
        }
    }

    @Override
    public int getSwipeDirs(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // setTag(key, true) autoboxes to Boolean.TRUE, so the identity comparison matches views
        // tagged by onSwiped; returning 0 stops them from being swiped.
        if (viewHolder.itemView.getTag(SWIPED_TAG_KEY) instanceof Boolean && (Boolean.TRUE == viewHolder.itemView.getTag(SWIPED_TAG_KEY))) {
            return 0;
        }
        return super.getSwipeDirs(recyclerView, viewHolder);
    }

    @Override
    public int convertToAbsoluteDirection(int flags, int layoutDirection) {
        // Right after a touch ends, reports no direction once, so ItemTouchHelper's check at that
        // point finds none and the delayed completeSwipe calls from onItemTouch decide the
        // outcome.
        if (touchEnded) {
            touchEnded = false;
            return 0;
        }
        return super.convertToAbsoluteDirection(flags, layoutDirection);
    }

    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        if (viewHolder != null) {
            FdItemTouchUIUtilImpl.INSTANCE.onSelected(viewHolder.itemView);
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Resets the translation set by onDraw once ItemTouchHelper is done with the view.
        FdItemTouchUIUtilImpl.INSTANCE.clearView(viewHolder.itemView);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Rebinds the list's touch listener to the holder being drawn, so the release check reads
        // that item's translation.
        recyclerView.setOnTouchListener((v, event) -> onItemTouch(viewHolder, v, event));
        FdItemTouchUIUtilImpl.INSTANCE.onDraw(c, recyclerView, viewHolder.itemView, dX, dY, actionState, isCurrentlyActive);
    }

}
