/*
 * Draws its span's text over a rounded rectangle filled with a 45 degree two-colour gradient, in a
 * bold font loaded at construction. getSize measures the text and stores the width in textWidth,
 * and draw reuses that width. Draw therefore relies on getSize having run first for the same text.
 * The box is the text width plus horizontal padding on each side.
 */
package com.cymerio.android.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymerio.android.FdApplication;
import com.cymerio.android.R;
import com.cymerio.android.utils.FormattingUtils;

@SuppressWarnings("unused")
public class FdRoundBackgroundGradientSpan extends ReplacementSpan{

    private int              startColor;
    private int              endColor;
    private int              textColor;
    private int              horizontalPadding;
    private int              cornerRadius;
    private Typeface         typeface;
    private RectF            textRect;
    private float            textWidth;

    public FdRoundBackgroundGradientSpan(final int startColor, final int endColor, final int textColor, final int horizontalPadding, final int cornerRadius) {
        super();
        this.startColor = startColor;
        this.endColor = endColor;
        this.textColor = textColor;
        this.horizontalPadding = horizontalPadding;
        this.cornerRadius = cornerRadius;
        // The font is loaded through the application instance, so that instance must exist before
        // a span is built. A null font leaves the paint's typeface unchanged.
        Context context = FdApplication.getAppInstance().getApplicationContext();
        this.typeface = FormattingUtils.getFont(context, R.font.proxima_nova_bold);
        this.textRect = new RectF();
    }

    // Diagonal (45 degree) gradient across the given area
    private LinearGradient createGradient(float width, float height, int startColor, int endColor) {
        // Sin and cos are both about 0.707. A 100 by 40 box gives a start of about (170.7, 11.7)
        // and an end of (29.3, 68.3), so the colours run from top right to bottom left, and MIRROR
        // reflects them beyond those points.
        double radAngle = Math.toRadians(45);
        double sin = Math.sin(radAngle);
        double cos = Math.cos(radAngle);
        float startX = (float)(width * (1 + sin));
        float startY = (float)(height * (1 - cos));
        float endX = (float)(width * (1 - sin));
        float endY = (float)(height * (1 + cos));

        return new LinearGradient(startX, startY, endX, endY, startColor, endColor, Shader.TileMode.MIRROR);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        textRect.set(x, top, x + textWidth + horizontalPadding * 2, bottom);

        LinearGradient gradient = createGradient(textRect.width(), textRect.height(), startColor, endColor);
        Matrix gradientMatrix = new Matrix();
        // The gradient is built from the origin, so this shift lines it up with the box wherever
        // the span is drawn.
        gradientMatrix.setTranslate(textRect.left, textRect.top);
        gradient.setLocalMatrix(gradientMatrix);
        paint.setShader(gradient);
        canvas.drawRoundRect(textRect, cornerRadius * 2, cornerRadius * 2, paint);
        // The shader is removed before the text is drawn, so the text is filled with textColor
        // rather than the gradient.
        paint.setShader(null);
        paint.setColor(textColor);
        if (typeface != null) {
            paint.setTypeface(typeface);
        }

        canvas.drawText(text, start, end, x + horizontalPadding, y, paint);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {

        if (typeface != null) {
            // Setting the font before measuring keeps the width equal to what draw renders. The
            // result is truncated to an int, and fm is left untouched, so the line height does not
            // change.
            paint.setTypeface(typeface);
        }

        textWidth = paint.measureText(text.subSequence(start, end).toString());
        return (int) (horizontalPadding * 2 + textWidth);
    }
}
