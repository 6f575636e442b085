package com.cymerio.android.controls;

/**
 * An adapter that repeats its items to page endlessly; the real count is the number of distinct
 * items, which page indicators show.
 */
public interface CircularAdapter {
    int getRealCount();
}
