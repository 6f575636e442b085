/*
 * Clips a FrameLayout's children to a rectangle whose four corners have separate radii, optionally
 * drawing a stroke along the same outline. Radii are either absolute sizes, from attributes or the
 * float setters, or come from percent mode, set by the boolean setCorners overload, where each
 * flagged corner gets a share of the shorter side. dispatchDraw turns the current radii into a
 * path, clips to it, draws the stroke and then the children, so corners and stroke follow
 * whichever mode was set last. Every setter that changes the shape invalidates the view so the
 * next draw uses the new values.
 */
package com.cymerio.android.controls;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymerio.android.R;

public class RoundedView extends FrameLayout {
    /**
     * Absolute radii in pixels; in percent mode, dispatchDraw overwrites them with the computed
     * values.
     */
    private float topLeftRadius;
    private float topRightRadius;
    private float bottomLeftRadius;
    private float bottomRightRadius;
    /**
     * Which corners get the computed radius in percent mode; ignored otherwise.
     */
    private boolean topLeftRounded;
    private boolean topRightRounded;
    private boolean bottomRightRounded;
    private boolean bottomLeftRounded;
    /**
     * The percent-based radius, recomputed from the drawn size on every draw.
     */
    private float computedRadius;
    private boolean percentMode;
    /**
     * Fraction of the shorter side, stored as the percent times 0.01, so 40 becomes 0.4.
     */
    private float cornerPercent;
    /**
     * Null means no stroke is drawn.
     */
    private Paint strokePaint;

    public RoundedView(@NonNull Context context) {
        super(context);
        initAttributes(context, null, 0);
    }

    public RoundedView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public RoundedView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    /**
     * Radii default to 0, giving square corners. Only the default color of the stroke color list
     * is used, so state-based colors are not followed; the width comes from the button stroke
     * dimension.
     */
    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundedView, 0, 0);

        topLeftRadius = a.getDimension(R.styleable.RoundedView_rvTopLeftRadius, 0);
        topRightRadius = a.getDimension(R.styleable.RoundedView_rvTopRightRadius, 0);
        bottomLeftRadius = a.getDimension(R.styleable.RoundedView_rvBottomLeftRadius, 0);
        bottomRightRadius = a.getDimension(R.styleable.RoundedView_rvBottomRightRadius, 0);

        ColorStateList colors = a.getColorStateList(R.styleable.RoundedView_rvStrokeColor);
        if (colors != null) {
            strokePaint = new Paint();
            strokePaint.setColor(colors.getDefaultColor());
            strokePaint.setAntiAlias(true);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(getResources().getDimension(R.dimen.button_stroke_width));
        }
        a.recycle();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {

        // The radius is derived from the drawn size, so it is computed here. Example: 200x100 at
        // 40% gives 0.4 * 100 = 40px for each rounded corner. It is recomputed on every draw, so
        // a new size is picked up.
        if (percentMode) {
            computedRadius = Math.min(getWidth(), getHeight()) * cornerPercent;
            topLeftRadius = topLeftRounded ? computedRadius : 0;
            topRightRadius = topRightRounded ? computedRadius : 0;
            bottomRightRadius = bottomRightRounded ? computedRadius : 0;
            bottomLeftRadius = bottomLeftRounded ? computedRadius : 0;
        }

        // Saved so the clip below is undone after the children are drawn.
        final int count = canvas.save();
        Path path = new Path();
        // Eight values as x/y pairs, clockwise from top-left, as addRoundRect expects;
        // bottom-right comes before bottom-left here.
        float[] rect = new float[]{
                topLeftRadius, topLeftRadius,
                topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius,
                bottomLeftRadius, bottomLeftRadius
        };

        path.addRoundRect(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), rect, Path.Direction.CW);

        // The stroke is centered on the path but clipped by it, so only its inner half shows, and
        // the children drawn after it paint over it.
        canvas.clipPath(path);

        if (strokePaint != null) {
            canvas.drawPath(path, strokePaint);
        }

        super.dispatchDraw(canvas);

        canvas.restoreToCount(count);
    }

    /**
     * Leaves percent mode and invalidates only if some radius changed. The argument order puts
     * bottom-left before bottom-right.
     */
    public void setCorners(float topLeftRadius, float topRightRadius, float bottomLeftRadius, float bottomRightRadius) {
        boolean isUpdated = false;

        percentMode = false;
        if (this.topLeftRadius != topLeftRadius) {
            this.topLeftRadius = topLeftRadius;
            isUpdated = true;
        }

        if (this.topRightRadius != topRightRadius) {
            this.topRightRadius = topRightRadius;
            isUpdated = true;
        }

        if (this.bottomLeftRadius != bottomLeftRadius) {
            this.bottomLeftRadius = bottomLeftRadius;
            isUpdated = true;
        }


        if (this.bottomRightRadius != bottomRightRadius) {
            this.bottomRightRadius = bottomRightRadius;
            isUpdated = true;
        }


        if (isUpdated) {
            invalidate();
        }
    }

    /**
     * Enters percent mode. A call counts as a change when it switches from absolute mode, when the
     * percent differs, or when any corner flag changes. Only then is the percent checked: values
     * outside 0..100 are replaced by 40, so 150 becomes 0.4. Unchanged calls do nothing.
     */
    public void setCorners(boolean topLeftRounded, boolean topRightRounded, boolean bottomLeftRounded, boolean bottomRightRounded, int cornerPercent) {
        boolean isUpdated = !percentMode || this.cornerPercent != cornerPercent * 0.01f;

        percentMode = true;
        if (this.topLeftRounded != topLeftRounded) {
            this.topLeftRounded = topLeftRounded;
            isUpdated = true;
        }

        if (this.topRightRounded != topRightRounded) {
            this.topRightRounded = topRightRounded;
            isUpdated = true;
        }

        if (this.bottomLeftRounded != bottomLeftRounded) {
            this.bottomLeftRounded = bottomLeftRounded;
            isUpdated = true;
        }


        if (this.bottomRightRounded != bottomRightRounded) {
            this.bottomRightRounded = bottomRightRounded;
            isUpdated = true;
        }


        if (isUpdated) {
            if (cornerPercent < 0 || cornerPercent > 100) {
                cornerPercent = 40;
            }
            this.cornerPercent = cornerPercent * 0.01f;
            computedRadius = 0;
            invalidate();
        }
    }

    /**
     * Each single-corner setter leaves percent mode, so the other three radii keep their last
     * values, which may be values computed in percent mode.
     */
    public void setTopLeftCornerRadius(float topLeftRadius) {
        percentMode = false;
        this.topLeftRadius = topLeftRadius;
        invalidate();
    }

    public void setTopRightCornerRadius(float topRightRadius) {
        percentMode = false;
        this.topRightRadius = topRightRadius;
        invalidate();
    }

    public void setBottomLeftCornerRadius(float bottomLeftRadius) {
        percentMode = false;
        this.bottomLeftRadius = bottomLeftRadius;
        invalidate();
    }

    public void setBottomRightCornerRadius(float bottomRightRadius) {
        percentMode = false;
        this.bottomRightRadius = bottomRightRadius;
        invalidate();

    }

    /**
     * Replaces any existing stroke paint, using the same style and width as the attribute-based
     * one.
     */
    public void setStrokeColor(@ColorInt int color) {
        strokePaint = new Paint();
        strokePaint.setColor(color);
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(getResources().getDimension(R.dimen.button_stroke_width));
        invalidate();
    }
}
