package com.cymerio.android.controls.interpolators;

import android.animation.TimeInterpolator;

/**
 * Shared interpolator instances, created once when the class loads.
 */
public class FdAnimationUtils {
    public static final TimeInterpolator FD_LINEAR_OUT_SLOW_IN_INTERPOLATOR = new FdLinearOutSlowInInterpolator();
    public static final TimeInterpolator FD_FAST_OUT_LINEAR_IN_INTERPOLATOR = new FdFastOutLinearInInterpolator();
}
