/*
 * Collects swipe settings through chained setters and copies them into a new FdSwipeData on build.
 * Direction flags start at 0, so nothing can be swiped unless hasLeft or hasRight is called.
 * Drawables and actions that are never set stay null.
 */
package com.cymerio.android.controls.swipe;

import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.ItemTouchHelper;

public class FdSwipeDataBuilder {

    int flags = 0;
    Drawable leftIcon;
    Drawable rightIcon;
    Drawable leftBackground;
    Drawable rightBackground;
    int iconMargin;
    FdSwipeAction leftSwipeAction;
    FdSwipeAction rightSwipeAction;

    /**
     * Each call returns a new object holding the builder's current values, so later setter calls
     * do not change data already built.
     */
    public FdSwipeData build() {
        FdSwipeData swipeData = new FdSwipeData();
        swipeData.flags = this.flags;
        swipeData.leftIcon = this.leftIcon;
        swipeData.rightIcon = this.rightIcon;
        swipeData.leftBackground = this.leftBackground;
        swipeData.rightBackground = this.rightBackground;
        swipeData.iconMargin = this.iconMargin;
        swipeData.leftSwipeAction = this.leftSwipeAction;
        swipeData.rightSwipeAction = this.rightSwipeAction;
        return swipeData;
    }

    /**
     * Bitwise OR keeps any direction already set and makes repeat calls harmless; hasLeft then
     * hasRight gives LEFT | RIGHT.
     */
    public FdSwipeDataBuilder hasLeft() {
        flags |= ItemTouchHelper.LEFT;
        return this;
    }

    public FdSwipeDataBuilder hasRight() {
        flags |= ItemTouchHelper.RIGHT;
        return this;
    }


    /**
     * Drawn on the uncovered left edge during a rightward drag.
     */
    public FdSwipeDataBuilder leftIcon(Drawable leftIcon) {
        this.leftIcon = leftIcon;
        return this;
    }

    /**
     * Drawn on the uncovered right edge during a leftward drag.
     */
    public FdSwipeDataBuilder rightIcon(Drawable rightIcon) {
        this.rightIcon = rightIcon;
        return this;
    }

    public FdSwipeDataBuilder leftBackground(Drawable leftBackground) {
        this.leftBackground = leftBackground;
        return this;
    }

    public FdSwipeDataBuilder rightBackground(Drawable rightBackground) {
        this.rightBackground = rightBackground;
        return this;
    }

    /**
     * Distance in pixels between the item's edge and the icon.
     */
    public FdSwipeDataBuilder iconMargin(int iconMargin) {
        this.iconMargin = iconMargin;
        return this;
    }

    /**
     * Runs after a swipe to the right.
     */
    public FdSwipeDataBuilder leftSwipeAction(final FdSwipeAction leftSwipeAction) {
        this.leftSwipeAction = leftSwipeAction;
        return this;
    }

    /**
     * Runs after a swipe to the left.
     */
    public FdSwipeDataBuilder rightSwipeAction(final FdSwipeAction rightSwipeAction) {
        this.rightSwipeAction = rightSwipeAction;
        return this;
    }

}
