/*
 * Holds the swipe direction flags, icons, backgrounds, icon margin and actions; FdSwipeDataBuilder
 * fills its fields.
 */
package com.cymerio.android.controls.swipe;

import android.graphics.drawable.Drawable;

public class FdSwipeData {

    int flags;
    Drawable leftIcon;
    Drawable rightIcon;
    Drawable leftBackground;
    Drawable rightBackground;
    int iconMargin;
    FdSwipeAction leftSwipeAction;
    FdSwipeAction rightSwipeAction;

    FdSwipeData() {
    }

}
