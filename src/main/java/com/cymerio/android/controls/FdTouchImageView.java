/*
 * A pinch-and-pan image view from the gestures library under this package's naming, adding no
 * behaviour of its own.
 */
package com.cymerio.android.controls;

import android.content.Context;
import android.util.AttributeSet;

import com.alexvasilkov.gestures.views.GestureImageView;

public class FdTouchImageView extends GestureImageView {
    public FdTouchImageView(Context context) {
        super(context);
    }

    public FdTouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FdTouchImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
