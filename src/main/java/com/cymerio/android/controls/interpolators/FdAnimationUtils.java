/*
 * Holds two shared AndroidX interpolator instances as constants, so callers reuse them rather than
 * creating new ones.
 */
package com.cymerio.android.controls.interpolators;

import android.animation.TimeInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public class FdAnimationUtils {
    public static final TimeInterpolator FD_LINEAR_OUT_SLOW_IN_INTERPOLATOR = new LinearOutSlowInInterpolator();
    public static final TimeInterpolator FD_FAST_OUT_LINEAR_IN_INTERPOLATOR = new FastOutLinearInInterpolator();
}
