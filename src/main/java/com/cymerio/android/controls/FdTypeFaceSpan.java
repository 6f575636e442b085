/*
 * A span that sets one typeface on the paint, so text under the span uses that font.
 */
package com.cymerio.android.controls;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import androidx.annotation.FontRes;
import androidx.annotation.NonNull;

import com.cymerio.android.utils.FormattingUtils;

public class FdTypeFaceSpan extends MetricAffectingSpan {
    private Typeface mTypeface;

    /**
     * Loads the font resource once, when the span is built.
     */
    public FdTypeFaceSpan(@NonNull Context context, @FontRes int font) {
        this.mTypeface = FormattingUtils.getFont(context, font);
    }

    public FdTypeFaceSpan(Typeface typeface) {
        mTypeface = typeface;
    }

    /**
     * The typeface is set for both drawing and measuring, so the measured widths match the drawn
     * glyphs.
     */
    @Override
    public void updateDrawState(TextPaint drawState) {
        applyTypeface(drawState, mTypeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint, mTypeface);
    }

    private void applyTypeface(TextPaint paint, Typeface newType) {
        paint.setTypeface(newType);
    }
}
