/*
 * Callback receiving a height on each bottom navigation view animation update.
 */
package com.cymerio.android.controls.navview;

public interface  FdHideBottomViewOnScrollBehaviorListener {
    void onBottomNavigationViewAnimationUpdate(int height);
}
