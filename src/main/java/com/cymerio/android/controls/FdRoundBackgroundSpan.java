/*
 * Draws its span's text over a rounded rectangle of one solid colour, with horizontal padding on
 * both sides. getSize measures the text and stores the width that draw then uses for the box, so
 * draw depends on a prior getSize call for the same text.
 */
package com.cymerio.android.controls;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymerio.android.FdApplication;
import com.cymerio.android.R;
import com.cymerio.android.utils.FormattingUtils;

public class FdRoundBackgroundSpan extends ReplacementSpan {

    private int              backgroundColor;
    private int              textColor;
    private int              horizontalPadding;
    private int              cornerRadius;
    private Typeface         typeface;
    private RectF            textRect;
    private float            textWidth;

    public FdRoundBackgroundSpan(final int backgroundColor, final int textColor, final int horizontalPadding, final int cornerRadius) {
        this(backgroundColor, textColor, horizontalPadding, cornerRadius, true);
    }

    /**
     * With setCustomFont false, no font is loaded and the text keeps the paint's typeface. The
     * shorter constructor passes true.
     */
    public FdRoundBackgroundSpan(final int backgroundColor, final int textColor, final int horizontalPadding, final int cornerRadius, final boolean setCustomFont) {
        super();
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.horizontalPadding = horizontalPadding;
        this.cornerRadius = cornerRadius;

        if (setCustomFont) {
            this.typeface = FormattingUtils.getFont(FdApplication.getAppInstance().getApplicationContext(), R.font.proxima_nova_bold);
        } else  {
            this.typeface = null;
        }
        this.textRect = new RectF();
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        // The box width is the measured text width plus the padding on each side, matching the
        // size getSize returned.
        textRect.set(x, top, x + textWidth + horizontalPadding * 2, bottom);

        paint.setColor(backgroundColor);
        canvas.drawRoundRect(textRect, cornerRadius, cornerRadius, paint);
        // The background and the text use the same paint, so its colour is switched after the box
        // is drawn.
        paint.setColor(textColor);
        if (typeface != null) {
            paint.setTypeface(typeface);
        }

        canvas.drawText(text, start, end, x + horizontalPadding, y, paint);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {

        if (typeface != null) {
            paint.setTypeface(typeface);
        }

        textWidth = paint.measureText(text.subSequence(start, end).toString());
        // For example, text 50.6 wide with padding 8 reports 66, because the int cast drops the
        // fraction.
        return (int) (horizontalPadding * 2 + textWidth);
    }
}
