/*
 * Keeps the two chosen points as fractions between 0 and 1, apart from the number type of the
 * values. Fractions turn into screen x across the track between the thumb radii, and into values
 * across the absolute minimum and maximum. A touch down picks the nearer thumb, and moves drag it
 * while keeping the minimum fraction at or below the maximum. The default range is 0 to 100 as
 * Long values.
 */
package com.cymerio.android.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import java.math.BigDecimal;

/**
 * A bar with two thumbs that choose a range between an absolute minimum and maximum. The listener
 * hears the chosen range when a thumb is let go (moveCompleted true) and, with notify while
 * dragging on, on every move as well (moveCompleted false).
 */
public class FdRangeSeekBar<T extends Number> extends View {

    public interface OnRangeSeekBarChangeListener<T extends Number> {
        void onRangeSeekBarValuesChanged(FdRangeSeekBar<T> bar, T minValue, T maxValue, boolean moveCompleted);
    }

    /**
     * Which thumb the current drag moves; null when no drag is under way.
     */
    private enum Thumb { MIN, MAX }

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Sizes are set once in the constructor from the screen density: a 12dp thumb radius and a 2dp
     * track line.
     */
    private final float thumbRadius;
    private final float lineHeight;

    private T absoluteMinValue;
    private T absoluteMaxValue;
    /**
     * Kept within 0 to 1, with the minimum fraction never above the maximum; every setter and
     * trackTouch keep this.
     */
    private double normalizedMinValue = 0d;
    private double normalizedMaxValue = 1d;
    @Nullable
    private Thumb pressedThumb;
    private boolean notifyWhileDragging;
    @Nullable
    private OnRangeSeekBarChangeListener<T> listener;

    public FdRangeSeekBar(Context context) {
        this(context, null);
    }

    public FdRangeSeekBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressWarnings("unchecked")
    public FdRangeSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        thumbRadius = 12 * density;
        lineHeight = 2 * density;
        linePaint.setColor(0xFFBDBDBD);
        rangePaint.setColor(0xFF1E88E5);
        thumbPaint.setColor(0xFF1565C0);
        // Unchecked casts: until setRangeValues is called, the getters return Long values whatever
        // T is.
        absoluteMinValue = (T) Long.valueOf(0);
        absoluteMaxValue = (T) Long.valueOf(100);
    }

    public void setRangeValues(T minValue, T maxValue) {
        // The fractions are kept, so the selected values scale with the new range. For example,
        // 0.25 to 0.75 reads as 25 to 75 over 0 to 100, and as 50 to 150 after setRangeValues(0,
        // 200).
        this.absoluteMinValue = minValue;
        this.absoluteMaxValue = maxValue;
        invalidate();
    }

    public T getAbsoluteMinValue() {
        return absoluteMinValue;
    }

    public T getAbsoluteMaxValue() {
        return absoluteMaxValue;
    }

    public T getSelectedMinValue() {
        return normalizedToValue(normalizedMinValue);
    }

    public T getSelectedMaxValue() {
        return normalizedToValue(normalizedMaxValue);
    }

    /**
     * Values outside the absolute range are held at its ends; the minimum never passes the maximum.
     */
    public void setSelectedMinValue(T value) {
        // Example: over 0 to 100 with the maximum at 0.6, setSelectedMinValue(80) gives min(0.8,
        // 0.6) = 0.6, which reads as 60.
        normalizedMinValue = Math.min(valueToNormalized(value), normalizedMaxValue);
        invalidate();
    }

    public void setSelectedMaxValue(T value) {
        normalizedMaxValue = Math.max(valueToNormalized(value), normalizedMinValue);
        invalidate();
    }

    public void setNotifyWhileDragging(boolean notifyWhileDragging) {
        this.notifyWhileDragging = notifyWhileDragging;
    }

    public void setOnRangeSeekBarChangeListener(@Nullable OnRangeSeekBarChangeListener<T> listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height is the thumb diameter plus the vertical padding, capped by the parent's size
        // unless the spec is unbounded. The width is whatever size the spec gives.
        int height = (int) (2 * thumbRadius) + getPaddingTop() + getPaddingBottom();
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        // The track is inset by the thumb radius on each side, inside the padding, so a thumb at
        // either end is drawn in full.
        float left = thumbRadius + getPaddingLeft();
        float right = getWidth() - thumbRadius - getPaddingRight();
        canvas.drawRect(left, centerY - lineHeight / 2, right, centerY + lineHeight / 2, linePaint);
        float minX = normalizedToScreen(normalizedMinValue);
        float maxX = normalizedToScreen(normalizedMaxValue);
        // The chosen range is drawn twice as thick as the track line behind it.
        canvas.drawRect(minX, centerY - lineHeight, maxX, centerY + lineHeight, rangePaint);
        canvas.drawCircle(minX, centerY, thumbRadius, thumbPaint);
        canvas.drawCircle(maxX, centerY, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // nearestThumb always returns a thumb, so after a down the move and up steps act
                // on it.
                pressedThumb = nearestThumb(event.getX());
                setPressed(true);
                // Stops scrolling parents from taking over the gesture while a thumb is dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                trackTouch(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb != null) {
                    trackTouch(event);
                    if (notifyWhileDragging) {
                        notifyListener(false);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                // The up position is applied before the final notify, so the listener gets where
                // the finger was lifted.
                if (pressedThumb != null) {
                    trackTouch(event);
                    pressedThumb = null;
                    setPressed(false);
                    notifyListener(true);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancel ends the drag without telling the listener; the thumb stays where the
                // last move left it.
                pressedThumb = null;
                setPressed(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void notifyListener(boolean moveCompleted) {
        if (listener != null) {
            listener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue(), moveCompleted);
        }
    }

    private Thumb nearestThumb(float x) {
        // The distances are in pixels from the touch to each thumb's centre.
        float minDistance = Math.abs(x - normalizedToScreen(normalizedMinValue));
        float maxDistance = Math.abs(x - normalizedToScreen(normalizedMaxValue));
        // With both thumbs at the right end only the minimum can still move.
        if (minDistance == maxDistance) {
            // When both thumbs are at the left end, the maximum is picked so it can move right.
            return normalizedMaxValue >= 1d ? Thumb.MIN : Thumb.MAX;
        }
        return minDistance < maxDistance ? Thumb.MIN : Thumb.MAX;
    }

    private void trackTouch(MotionEvent event) {
        double value = screenToNormalized(event.getX());
        if (pressedThumb == Thumb.MIN) {
            normalizedMinValue = Math.min(value, normalizedMaxValue);
        } else if (pressedThumb == Thumb.MAX) {
            normalizedMaxValue = Math.max(value, normalizedMinValue);
        }
        invalidate();
    }

    private float normalizedToScreen(double normalized) {
        float left = thumbRadius + getPaddingLeft();
        // The track width excludes both thumb radii and the horizontal padding.
        float width = getWidth() - 2 * thumbRadius - getPaddingLeft() - getPaddingRight();
        return (float) (left + normalized * width);
    }

    private double screenToNormalized(float screenX) {
        float width = getWidth() - 2 * thumbRadius - getPaddingLeft() - getPaddingRight();
        // Before layout, or on a view too narrow for the thumbs, every touch maps to 0.
        if (width <= 0) {
            return 0d;
        }
        // Example: with 300px of track starting at x 40, a touch at x 115 gives 75 / 300 = 0.25.
        // Touches beyond the ends are clamped to 0 or 1.
        double result = (screenX - thumbRadius - getPaddingLeft()) / width;
        return Math.min(1d, Math.max(0d, result));
    }

    private double valueToNormalized(T value) {
        double min = absoluteMinValue.doubleValue();
        double max = absoluteMaxValue.doubleValue();
        // A null value or an empty range maps to 0, which also avoids dividing by zero.
        if (value == null || max == min) {
            return 0d;
        }
        // Example: over 10 to 20, the value 15 maps to 0.5, and 25 is clamped to 1.
        return Math.min(1d, Math.max(0d, (value.doubleValue() - min) / (max - min)));
    }

    /**
     * The value at a position on the bar, of the same number type as the absolute bounds.
     */
    @SuppressWarnings("unchecked")
    private T normalizedToValue(double normalized) {
        double min = absoluteMinValue.doubleValue();
        double max = absoluteMaxValue.doubleValue();
        double value = min + normalized * (max - min);
        // The type follows absoluteMinValue. Whole-number types are rounded, so over an Integer
        // range of 0 to 10 a fraction of 0.34 gives 3.4 and then 3. Float and BigDecimal keep the
        // fraction, and any other type comes back as a Double.
        if (absoluteMinValue instanceof Long) {
            return (T) Long.valueOf(Math.round(value));
        } else if (absoluteMinValue instanceof Integer) {
            return (T) Integer.valueOf((int) Math.round(value));
        } else if (absoluteMinValue instanceof Short) {
            return (T) Short.valueOf((short) Math.round(value));
        } else if (absoluteMinValue instanceof Byte) {
            return (T) Byte.valueOf((byte) Math.round(value));
        } else if (absoluteMinValue instanceof Float) {
            return (T) Float.valueOf((float) value);
        } else if (absoluteMinValue instanceof BigDecimal) {
            return (T) BigDecimal.valueOf(value);
        }
        return (T) Double.valueOf(value);
    }
}
