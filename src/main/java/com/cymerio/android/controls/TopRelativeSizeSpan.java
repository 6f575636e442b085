/*
 * Scales text size by a ratio while shifting the baseline by the same proportion of the text
 * height above the descent, keeping the scaled text's top roughly level with surrounding text.
 */
package com.cymerio.android.controls;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class TopRelativeSizeSpan extends MetricAffectingSpan {


    private final float sizeRatio;

    public TopRelativeSizeSpan(float sizeRatio) {
        this.sizeRatio = sizeRatio;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        int baselineShift = paint.baselineShift;
        // E.g. size 40, descent 10, ratio 0.5: shift changes by -15 and size becomes 20.
        paint.baselineShift = (int) (baselineShift + (sizeRatio - 1) * (paint.getTextSize() - paint.descent()));
        paint.setTextSize(paint.getTextSize() * sizeRatio);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        updateDrawState(paint);
    }
}
