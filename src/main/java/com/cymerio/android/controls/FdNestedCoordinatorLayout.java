/*
 * Acts as a nested-scrolling parent for its children through CoordinatorLayout, and as a
 * nested-scrolling child of an outer parent through a NestedScrollingChildHelper. Before a scroll,
 * the outer parent takes its share first and the coordinator's behaviours get what is left. After
 * a scroll, the behaviours take their share first and the outer parent gets the remainder. Start
 * and stop of a child's scroll are passed on to the outer parent in the same way.
 */
package com.cymerio.android.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.NestedScrollingChild3;
import androidx.core.view.NestedScrollingChildHelper;

/**
 * A CoordinatorLayout that can itself sit in a nested-scrolling parent: the scrolls its children
 * start are passed on to the parent before and after the coordinator's own behaviours use them.
 */
public class FdNestedCoordinatorLayout extends CoordinatorLayout implements NestedScrollingChild3 {
    /**
     * Holds the enabled flag and, for each scroll type, the outer parent that accepted the current
     * scroll.
     */
    private final NestedScrollingChildHelper helper;

    public FdNestedCoordinatorLayout(@NonNull Context context) {
        super(context);
        // The helper is created and enabled after the superclass constructor;
        // setNestedScrollingEnabled checks for a null helper because it can be called before this
        // line runs.
        helper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
    }

    public FdNestedCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        helper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
    }

    public FdNestedCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        helper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        // The outer scroll is started whether or not the behaviours accept it. Returning true when
        // either side accepts keeps the child sending events when only the outer parent wants
        // them.
        boolean handled = super.onStartNestedScroll(child, target, axes, type);
        return startNestedScroll(axes, type) || handled;
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // Example: the child offers dy 30 and the outer parent takes 10. The behaviours then see
        // dy 20 and take 5, so the child is told 15 was consumed.
        int[] parentConsumed = new int[2];
        dispatchNestedPreScroll(dx, dy, parentConsumed, null, type);
        int[] ownConsumed = new int[2];
        super.onNestedPreScroll(target, dx - parentConsumed[0], dy - parentConsumed[1], ownConsumed, type);
        consumed[0] = parentConsumed[0] + ownConsumed[0];
        consumed[1] = parentConsumed[1] + ownConsumed[1];
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                               int type, @NonNull int[] consumed) {
        // The consumed array may already hold amounts from earlier in the chain, so the values
        // before the call are kept to work out what the behaviours themselves took.
        int consumedX = consumed[0];
        int consumedY = consumed[1];
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);
        int ownX = consumed[0] - consumedX;
        int ownY = consumed[1] - consumedY;
        // What the behaviours took counts as consumed for the outer parent. For example, with
        // dyUnconsumed 40 and 15 taken here, the outer parent is passed dyConsumed plus 15 and
        // dyUnconsumed 25. The helper adds the outer parent's share into the same consumed array.
        dispatchNestedScroll(dxConsumed + ownX, dyConsumed + ownY, dxUnconsumed - ownX, dyUnconsumed - ownY,
                null, type, consumed);
    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        super.onStopNestedScroll(target, type);
        // The behaviours finish first, then the outer scroll is stopped.
        stopNestedScroll(type);
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        if (helper != null) {
            helper.setNestedScrollingEnabled(enabled);
        }
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        // No null check here, unlike the setter, because by the time this can be called after
        // construction the helper is set.
        return helper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes, int type) {
        return helper.startNestedScroll(axes, type);
    }

    @Override
    public void stopNestedScroll(int type) {
        helper.stopNestedScroll(type);
    }

    @Override
    public boolean hasNestedScrollingParent(int type) {
        return helper.hasNestedScrollingParent(type);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                                        @Nullable int[] offsetInWindow, int type) {
        return helper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type);
    }

    @Override
    public void dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                                     @Nullable int[] offsetInWindow, int type, @NonNull int[] consumed) {
        helper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type, consumed);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow, int type) {
        return helper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
    }
}
