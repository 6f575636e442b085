/*
 * Finds the snapped page by asking the SnapHelper for its snap view and the layout manager for
 * that view's adapter position. It forwards the page only when it differs from the last one
 * reported. snapPosition is the only state: it stays NO_POSITION until the first report, then
 * holds the last page sent, so repeats are suppressed.
 */
package com.cymerio.android.controls;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * Tells a listener which page a snapping RecyclerView shows: with ON_SCROLL as soon as the snapped
 * page changes while scrolling, with ON_SETTLED once scrolling stops. With notifyOnInit the first
 * scroll callback (also sent on the first layout) reports the starting page.
 */
public class SnapPagerScrollListener extends RecyclerView.OnScrollListener {
    public static final int ON_SCROLL = 0;
    public static final int ON_SETTLED = 1;

    public interface OnChangeListener {
        void onSnapped(int position);
    }

    private final SnapHelper snapHelper;
    private final int type;
    private final boolean notifyOnInit;
    private final OnChangeListener listener;
    private int snapPosition = RecyclerView.NO_POSITION;

    public SnapPagerScrollListener(SnapHelper snapHelper, int type, boolean notifyOnInit, OnChangeListener listener) {
        this.snapHelper = snapHelper;
        this.type = type;
        this.notifyOnInit = notifyOnInit;
        this.listener = listener;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // In ON_SETTLED mode, scroll callbacks still report while snapPosition is NO_POSITION if
        // notifyOnInit is set. Once one position has been reported, this branch no longer fires
        // for that mode.
        if (type == ON_SCROLL || (notifyOnInit && snapPosition == RecyclerView.NO_POSITION)) {
            notifyIfChanged(recyclerView);
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (type == ON_SETTLED && newState == RecyclerView.SCROLL_STATE_IDLE) {
            notifyIfChanged(recyclerView);
        }
    }

    private void notifyIfChanged(RecyclerView recyclerView) {
        int position = getSnapPosition(recyclerView);
        // A missing layout manager or snap view gives NO_POSITION, which is ignored and leaves
        // snapPosition unchanged. For example, moving from page 2 to 3 reports 3 once, and
        // settling on 3 again reports nothing.
        if (position != RecyclerView.NO_POSITION && position != snapPosition) {
            snapPosition = position;
            listener.onSnapped(position);
        }
    }

    private int getSnapPosition(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return RecyclerView.NO_POSITION;
        }
        View snapView = snapHelper.findSnapView(layoutManager);
        if (snapView == null) {
            return RecyclerView.NO_POSITION;
        }
        return layoutManager.getPosition(snapView);
    }
}
