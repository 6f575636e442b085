/*
 * Draws custom pager dots: an optional outer ring on every dot, one dot marked with a triangle,
 * and outlined or filled circles for the rest. The constructor reads the style attributes once and
 * builds three paints, which are reused for every dot and only have their colors changed while
 * drawing. draw handles one dot and shrinks its radius step by step, so each ring or shape fits
 * inside the one drawn before it. The marked dot's ring and triangle blend from triangleColor to
 * the selected dot color as the dot becomes selected.
 */
package com.cymerio.scrollingpagerindicator;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public class FdScrollingPagerIndicator extends ScrollingPagerIndicator {

    /**
     * Used for the vertical offsets of the triangle's back corners.
     */
    private static float SQRT_3 = 1.7320508F;
    private int trianglePos, triangleColor, extraStrokeColor;
    /**
     * Reused on every triangle draw instead of allocating new points.
     */
    private final Point arrowTipPoint = new Point();
    private final Point arrowTopPoint = new Point();
    private final Point arrowBottomPoint = new Point();
    private Paint trianglePaint, strokePaint, extraStrokePaint;
    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    private float strokeWidth, extraStrokeWidth;
    private boolean doNotFill;

    public FdScrollingPagerIndicator(Context context) {
        this(context, null);
    }

    public FdScrollingPagerIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FdScrollingPagerIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FdScrollingPagerIndicator, defStyleAttr, R.style.FdScrollingPagerIndicator);
        // Defaults to -1, so without the attribute the triangle is drawn only if a dot has
        // position -1.
        trianglePos = a.getInt(R.styleable.FdScrollingPagerIndicator_fd_spi_trianglePos, -1);
        triangleColor = a.getColor(R.styleable.FdScrollingPagerIndicator_fd_spi_triangleColor, 0);

        strokeWidth = a.getDimension(R.styleable.FdScrollingPagerIndicator_fd_spi_strokeWidth, 0);
        // Without its own attribute, the extra ring takes the width of the main stroke.
        extraStrokeWidth = a.getDimension(R.styleable.FdScrollingPagerIndicator_fd_spi_extraStrokeWidth, strokeWidth);
        extraStrokeColor = a.getColor(R.styleable.FdScrollingPagerIndicator_fd_spi_extraStrokeColor, 0);
        doNotFill = a.getBoolean(R.styleable.FdScrollingPagerIndicator_fd_spi_doNotFill, false);
        a.recycle();

        trianglePaint = new Paint();
        trianglePaint.setAntiAlias(true);

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);

        extraStrokePaint = new Paint();
        extraStrokePaint.setAntiAlias(true);
        extraStrokePaint.setStyle(Paint.Style.STROKE);
        extraStrokePaint.setStrokeWidth(extraStrokeWidth);
        extraStrokePaint.setColor(extraStrokeColor);
    }

    private void drawTriangle(final float centerX, final float centerY, final float sideLength, final Paint paint, final Canvas canvas) {
        // All three corners lie on a circle of radius sideLength around the center, giving an
        // equilateral triangle that points right. Center (100,50) with sideLength 10 gives tip
        // (110,50), top (95,41) and bottom (95,58), since the int casts truncate.
        arrowTipPoint.x = (int) (centerX + sideLength);
        arrowTipPoint.y = (int) centerY;

        arrowTopPoint.x = (int) (centerX - sideLength / 2);
        arrowTopPoint.y = (int) (centerY - sideLength * SQRT_3 / 2);

        arrowBottomPoint.x = arrowTopPoint.x;
        arrowBottomPoint.y = (int) (centerY + sideLength * SQRT_3 / 2);

        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);

        path.moveTo(arrowTipPoint.x, arrowTipPoint.y);
        path.lineTo(arrowTopPoint.x, arrowTopPoint.y);
        path.lineTo(arrowBottomPoint.x, arrowBottomPoint.y);
        path.close();

        canvas.drawPath(path, paint);
    }

    private int interpolateColor(float fraction) {
        // Fraction 0 gives triangleColor, 1 gives the selected dot color, and 0.5 lands halfway
        // along each ARGB channel.
        return (int) argbEvaluator.evaluate(fraction, triangleColor, getSelectedDotColor());
    }

    protected void draw(int position, float itemX, float y, float radius, int color, float itemSelectedFactor, Canvas canvas) {
        // The ring is skipped when the dot is no larger than its width. With radius 12 and width
        // 2, the ring is drawn at radius 11 so its outer edge stays at 12, and later shapes use
        // 11.
        if (extraStrokeWidth > 0 && radius > extraStrokeWidth) {
            radius -= extraStrokeWidth / 2;
            canvas.drawCircle(itemX, y, radius, extraStrokePaint);
        }

        if (position == trianglePos) {
            // Continuing from radius 11 with strokeWidth 2, the ring is drawn at 10 and the
            // triangle's corners lie at radius 5.
            radius -= (strokeWidth / 2);
            strokePaint.setColor(interpolateColor(itemSelectedFactor));
            canvas.drawCircle(itemX, y, radius, strokePaint);

            trianglePaint.setColor(interpolateColor(itemSelectedFactor));
            drawTriangle(itemX, y, radius * 0.5f, trianglePaint, canvas);

        } else if (doNotFill) {
            // Outline only, in the dot's own color, inset by half the stroke width like the
            // triangle dot's ring.
            radius -= (strokeWidth / 2);
            strokePaint.setColor(color);
            canvas.drawCircle(itemX, y, radius, strokePaint);

        } else {
            // A plain dot is filled with the radius already reduced by the extra ring.
            trianglePaint.setColor(color);
            canvas.drawCircle(itemX, y, radius, trianglePaint);
        }
    }
}
