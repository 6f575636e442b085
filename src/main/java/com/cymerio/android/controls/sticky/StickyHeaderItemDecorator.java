/*
 * Draws a copy of the current section's header pinned to the top of a RecyclerView as an item
 * decoration. A StickyAdapter maps item positions to header positions and creates and binds one
 * header view holder that is kept off screen. attachToRecyclerView creates that holder, queues its
 * measure and layout, and registers the decoration. After that, each onDrawOver finds the first
 * visible item and the child under the header's bottom edge, rebinds the header, and draws it
 * either at the top or pushed up by the next section's first item. The header view is only drawn
 * onto the canvas and is never added to the view hierarchy.
 */
package com.cymerio.android.controls.sticky;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class StickyHeaderItemDecorator extends RecyclerView.ItemDecoration {

    private StickyAdapter adapter;
    /**
     * Header position last bound into headerViewHolder; it starts as NO_POSITION, so the first
     * real header always differs from it.
     */
    private int headerPosition = RecyclerView.NO_POSITION;
    /**
     * Created by the adapter on each attach and laid out at (0,0), so once the deferred layout has
     * run its getBottom() equals its measured height.
     */
    private RecyclerView.ViewHolder headerViewHolder;
    private RecyclerView recyclerView;
    /**
     * Child found under the header's bottom edge on the previous draw, reused when no child covers
     * that y.
     */
    private View stickyView = null;

    public StickyHeaderItemDecorator(@NonNull StickyAdapter stickyAdapter) {
        adapter = stickyAdapter;
    }

    private void removeDecoration(RecyclerView recyclerView) {
        recyclerView.removeItemDecoration(this);
    }

    /**
     * Draws the header at the top edge, shifted right by the left padding so it lines up with the
     * items, since it was measured to fit between the paddings.
     */
    private void drawHeader(Canvas canvas, RecyclerView recyclerView) {
        canvas.save();
        canvas.translate(recyclerView.getPaddingLeft(), 0);
        headerViewHolder.itemView.draw(canvas);
        canvas.restore();
    }

    /**
     * Returns the first child whose span from top (inclusive) to bottom (exclusive) contains y, or
     * null when none does, for example when y falls in a gap or below the last child.
     */
    private View findChildAtY(RecyclerView recyclerView, int y) {
        for (int i = 0; i < recyclerView.getChildCount(); ++i) {
            View itemView = recyclerView.getChildAt(i);

            if (itemView.getBottom() > y && itemView.getTop() <= y) {
                return itemView;
            }
        }
        return null;
    }

    /**
     * Puts the header's bottom edge near the incoming section item's top, so the header slides up
     * as that item rises; an item 60 px tall with top 40 gives a y offset of 40 - 60 = -20.
     */
    private void drawPushedHeader(Canvas canvas, View stickyView, RecyclerView recyclerView) {
        canvas.save();
        canvas.translate(recyclerView.getPaddingLeft(), stickyView.getTop() - stickyView.getHeight());
        headerViewHolder.itemView.draw(canvas);
        canvas.restore();
    }

    private void addDecoration() {
        recyclerView.addItemDecoration(this);
    }

    /**
     * True when the item's top lies between 0 and its own height, inclusive: top 40 with height 60
     * gives 40 >= 0 and -20 <= 0, so it is pinned; top 70 gives 10 > 0, so it is not.
     */
    private boolean isHeaderPinned(View stickyView) {
        int top = stickyView.getTop() - stickyView.getHeight();
        if (!(stickyView.getTop() >= 0 && top <= 0)) return false;
        else return true;
    }

    /**
     * Binds headerViewHolder to the header of the first visible item's section whenever that
     * section has one, records that position in headerPosition, then queues a new measure and
     * layout so the bound content gets sized.
     */
    private void updateHeader(
            final int currentHeadFirstItemPosition,
            final int pushedHeaderSecondItemPosition
    ) {
        int headerPos = adapter.getHeaderPositionForItem(currentHeadFirstItemPosition);
        if (headerPos != headerPosition && headerPos != RecyclerView.NO_POSITION) {
            adapter.onBindHeaderViewHolder(headerViewHolder, headerPos);
            headerPosition = headerPos;
        } else if (headerPos != RecyclerView.NO_POSITION) {
            adapter.onBindHeaderViewHolder(headerViewHolder, headerPos);
        }
        measureAndLayoutHeader();
    }

    /**
     * Passing the same view again does nothing, and passing null only detaches from the previous
     * view. The holder is created first because the deferred listener in measureAndLayoutHeader
     * reads it; the decoration is added last.
     */
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) {
        if (this.recyclerView == recyclerView) return;
        if (this.recyclerView != null) removeDecoration(this.recyclerView);
        this.recyclerView = recyclerView;
        if (this.recyclerView != null) {
            headerViewHolder = adapter.onCreateHeaderViewHolder(this.recyclerView);
            measureAndLayoutHeader();
            addDecoration();
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.State state) {
        super.onDrawOver(canvas, recyclerView, state);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Without a layout manager there are no positioned children to follow.
        if (layoutManager == null) return;
        int headFirstItemPosition = RecyclerView.NO_POSITION;
        // LinearLayoutManager reports the first visible position directly; other managers fall
        // back to the adapter position of child 0.
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            headFirstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        } else {
            View itemView = recyclerView.getChildAt(0);
            if (itemView != null) headFirstItemPosition = recyclerView.getChildAdapterPosition(itemView);
        }
        // An empty or not yet laid out list gives NO_POSITION, so nothing is drawn.
        if (headFirstItemPosition == RecyclerView.NO_POSITION) return;
        // The child under the header's bottom edge is the one that can push the header up when it
        // starts a new section.
        View itemView = findChildAtY(recyclerView, headerViewHolder.itemView.getBottom());
        if (itemView == null) itemView = stickyView != null ? stickyView : layoutManager.findViewByPosition(headFirstItemPosition);
        stickyView = itemView;
        int pushedHeaderSecondItemPosition = recyclerView.getChildAdapterPosition(itemView);
        int curHeaderPositionOfHeadFirstItem;
        int curHeaderPositionOfPushedHeaderSecondItem;
        // Comparing the header of the item just before the found one with the found item's own
        // header shows whether the found item opens a new section. At adapter position 0 there is
        // no previous item, so both values use the first visible item's header and no push
        // happens.
        if (pushedHeaderSecondItemPosition > 0) {
            curHeaderPositionOfHeadFirstItem = adapter.getHeaderPositionForItem(pushedHeaderSecondItemPosition - 1);
            curHeaderPositionOfPushedHeaderSecondItem = adapter.getHeaderPositionForItem(pushedHeaderSecondItemPosition);
        } else {
            curHeaderPositionOfHeadFirstItem = adapter.getHeaderPositionForItem(headFirstItemPosition);
            curHeaderPositionOfPushedHeaderSecondItem = curHeaderPositionOfHeadFirstItem;
        }
        // A section without a header draws nothing.
        if (curHeaderPositionOfHeadFirstItem == RecyclerView.NO_POSITION) return;
        // The header is pushed only while the next section's item is inside the pinned band;
        // otherwise it sits at the top.
        if (curHeaderPositionOfHeadFirstItem != curHeaderPositionOfPushedHeaderSecondItem && isHeaderPinned(itemView)) {
            updateHeader(headFirstItemPosition, pushedHeaderSecondItemPosition);
            drawPushedHeader(canvas, itemView, recyclerView);
        } else {
            updateHeader(headFirstItemPosition, RecyclerView.NO_POSITION);
            drawHeader(canvas, recyclerView);
        }
    }

    /**
     * Defers measuring to the next global layout, when the RecyclerView has its size, and the
     * listener removes itself on its first call so it runs once per request.
     */
    private void measureAndLayoutHeader() {
        final RecyclerView recyclerView = this.recyclerView;
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Width is exact and height unbounded. getChildMeasureSpec then subtracts the
                // padding and applies the header's layout params, so a MATCH_PARENT header gets
                // the list width minus its left and right padding.
                int widthSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY);
                int heightSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.getHeight(), View.MeasureSpec.UNSPECIFIED);
                int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, recyclerView.getPaddingLeft() + recyclerView.getPaddingRight(), headerViewHolder.itemView.getLayoutParams().width);
                int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, recyclerView.getPaddingTop() + recyclerView.getPaddingBottom(), headerViewHolder.itemView.getLayoutParams().height);
                headerViewHolder.itemView.measure(childWidthSpec, childHeightSpec);
                // Laid out at the origin; drawHeader and drawPushedHeader position it with canvas
                // translations.
                headerViewHolder.itemView.layout(0, 0, headerViewHolder.itemView.getMeasuredWidth(), headerViewHolder.itemView.getMeasuredHeight());
            }
        });
    }

}
