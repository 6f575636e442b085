/*
 * Callback given the adapter position of an item after it is swiped.
 */
package com.cymerio.android.controls.swipe;

public interface FdSwipeAction {
    void onSwipeAction(int position);
}
