/*
 * Maps animation progress through a table of samples spaced evenly over 0 to 1, linearly
 * interpolating between neighbours; inputs at or beyond the ends return exactly 0 or 1.
 */
package com.cymerio.android.controls.interpolators;

import android.view.animation.Interpolator;

public class FdLookupTableInterpolator implements Interpolator {

    private final float[] values;
    private final float step;

    protected FdLookupTableInterpolator(float[] values) {
        this.values = values;
        step = 1f / (values.length - 1);
    }

    @Override
    public float getInterpolation(float input) {
        if (input >= 1.0f) {
            return 1.0f;
        }
        if (input <= 0f) {
            return 0f;
        }
        // E.g. 5 values, step 0.25, input 0.6: position 2, weight 0.4, result values[2] + 0.4 *
        // (values[3] - values[2]).
        int position = Math.min((int) (input * (values.length - 1)), values.length - 2);
        float quantized = position * step;
        float diff = input - quantized;
        float weight = diff / step;
        return values[position] + weight * (values[position + 1] - values[position]);
    }
}
