/*
 * Draws a row of tab views with a colored indicator under the selected tab, a thin border along
 * the bottom and vertical dividers between tabs. A caller reports scroll progress through
 * setScrollPosition, which stores the current tab and an offset toward the next one; onDraw then
 * slides and stretches the indicator between the two tabs and blends their colors. Colors come
 * from a custom colorizer when one is set, otherwise from a built-in one whose colors cycle by tab
 * position; setting colors directly discards the custom colorizer.
 */
package com.cymerio.android.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

class SlidingTabStrip extends LinearLayout {

    /**
     * Cycles colors by position modulo array length, e.g. with two indicator colors tab 3 gets
     * colors[1]; an empty array makes the modulo throw ArithmeticException.
     */
    private static class SimpleTabColorizer implements SlidingTabLayout.TabColorizer {
        private int[] indicatorColors;
        private int[] dividerColors;


        SimpleTabColorizer() {
        }


        void setIndicatorColors(int ... colors) {
            this.indicatorColors = colors;
        }


        void setDividerColors(int ... colors) {
            this.dividerColors = colors;
        }


        @Override
        public final int getIndicatorColor(int position) {
            return this.indicatorColors[position % this.indicatorColors.length];
        }


        @Override
        public final int getDividerColor(int position) {
            return this.dividerColors[position % this.dividerColors.length];
        }
    }

    /**
     * Pixels, 3dp truncated, e.g. density 1.5 gives 4.
     */
    private final int indicatorThickness;
    private final Paint indicatorPaint;


    private final Paint bottomBorderPaint;
    private final int bottomBorderThickness;


    private final SimpleTabColorizer defaultColorizer;
    private final int bottomBorderColor;
    /**
     * Fraction of the strip height used for divider length; clamped to 0..1 in onDraw.
     */
    private final float indicatorHeightRatio;


    private final Paint dividerPaint;
    /**
     * When nonzero and narrower than the tab, becomes the indicator's width in pixels; 0 keeps the
     * tab's full width.
     */
    private int indicatorInset = 0;
    private SlidingTabLayout.TabColorizer tabColorizer;
    /**
     * The child currently marked selected, so only one child carries that state.
     */
    private View selectedView = null;
    private int selectedPosition;
    /**
     * Fraction of the way from selectedPosition toward the next tab.
     */
    private float positionOffset;

    SlidingTabStrip(Context context) {
        this(context, null);
    }


    SlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // LinearLayout skips onDraw when it has no background; this makes the indicator, border
        // and dividers draw.
        setWillNotDraw(false);

        final float density = getResources().getDisplayMetrics().density;


        TypedValue outValue = new TypedValue();
        // Border and default divider colors reuse the theme foreground RGB with reduced alpha.
        context.getTheme().resolveAttribute(android.R.attr.colorForeground,
                outValue, true);
        final int themeForegroundColor = outValue.data;

        // Alpha 0x26 is 38 of 255, about 15% opacity; dividers below use 0x20, 12.5%.
        bottomBorderColor = SlidingTabStrip._scaleAlpha(themeForegroundColor, (byte)0x26);

        defaultColorizer = new SimpleTabColorizer();
        // A single fixed opaque indicator color, used for every tab until colors are set.
        defaultColorizer.setIndicatorColors(0xFF33B5E5);
        defaultColorizer.setDividerColors(SlidingTabStrip._scaleAlpha(themeForegroundColor, (byte)0x20));


        // Rounded up so the border is at least 1 px, e.g. density 0.75 gives 1.
        bottomBorderThickness = (int) Math.ceil(1 * density);
        bottomBorderPaint = new Paint();
        bottomBorderPaint.setColor(bottomBorderColor);


        indicatorThickness = (int) (3 * density);
        indicatorPaint = new Paint();
        indicatorHeightRatio = 0.5f;


        dividerPaint = new Paint();
        dividerPaint.setStrokeWidth((int) (1 * density));
    }


    /**
     * Keeps the color's RGB and replaces only its alpha.
     */
    private static int _scaleAlpha(int color, byte alpha) {
        return Color.argb(
                alpha,
                Color.red(color),
                Color.green(color),
                Color.blue(color));
    }


    /**
     * ratio weights color1, e.g. red 255 against 0 at 0.25 gives 63; the result is always opaque.
     */
    private static int _blendColors(int color1, int color2, float ratio) {
        final float inverseRatio = 1f - ratio;
        float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
        float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
        float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
        return Color.rgb((int) r, (int) g, (int) b);
    }


    /**
     * Moves the selected state from the old child to the new one; null just clears it.
     */
    private void _setSelectedView(View view) {
        if (selectedView != view) {
            if (selectedView != null) {
                selectedView.setSelected(false);
            }
            selectedView = view;
            if (view != null) {
                view.setSelected(true);
            }
        }
    }


    void setScrollPosition(int position, float positionOffset) {
        selectedPosition = position;
        this.positionOffset = positionOffset;
        // Selection flips to the next tab past halfway, e.g. position 2 offset 0.6 selects child
        // 3; getChildAt returns null past the end, which clears selection.
        _setSelectedView(getChildAt(positionOffset > 0.5f ? position + 1 : position));
        invalidate();
    }


    /**
     * No invalidate, so the new color shows on the next redraw.
     */
    public void setBottomBorderColor(int color) {
        bottomBorderPaint.setColor(color);
    }


    /**
     * Takes priority over the built-in colorizer until setDividerColors or setIndicatorColors
     * clears it.
     */
    void setCustomTabColorizer(SlidingTabLayout.TabColorizer tabColorizer) {
        this.tabColorizer = tabColorizer;
        invalidate();
    }


    void setDividerColors(int ... colors) {
        tabColorizer = null;
        defaultColorizer.setDividerColors(colors);
        invalidate();
    }


    void setIndicatorColors(int ... colors) {
        tabColorizer = null;
        defaultColorizer.setIndicatorColors(colors);
        invalidate();
    }

    /**
     * No invalidate; takes effect on the next draw.
     */
    public void setIndicatorInset(int inset) {
        indicatorInset = inset;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int height = this.getHeight();
        final int tabCount = this.getChildCount();
        final SlidingTabLayout.TabColorizer tabColorizer = this.tabColorizer == null ? defaultColorizer : this.tabColorizer;


        // E.g. ratio 0.5 and height 48 give a 24 px divider.
        final int indicatorHeight = (int) (
                Math.min(Math.max(0f, indicatorHeightRatio), 1f) * height);


        if (tabCount > 0) {
            int lineLeft, lineRight;

            // selectedPosition must index an existing child whenever tabs exist.
            final View selectedTitle = this.getChildAt(selectedPosition);
            lineLeft = selectedTitle.getLeft();
            lineRight = selectedTitle.getRight();
            int color = tabColorizer.getIndicatorColor(selectedPosition);

            // E.g. offset 0.25, current tab 0..100, next 100..220: indicator spans 25..130 and the
            // color is 25% next, 75% current.
            if (positionOffset > 0f && selectedPosition < this.getChildCount() - 1) {

                int nextColor = tabColorizer.getIndicatorColor(selectedPosition + 1);
                if (color != nextColor) {
                    color = _blendColors(nextColor, color, positionOffset);
                }

                View nextTitle = this.getChildAt(selectedPosition + 1);
                lineLeft = (int) (positionOffset * nextTitle.getLeft() +
                        (1f - positionOffset) * lineLeft);
                lineRight = (int) (positionOffset * nextTitle.getRight() +
                        (1f - positionOffset) * lineRight);
            }

            indicatorPaint.setColor(color);
            // E.g. width 130, inset 60: offset 35 gives 60; width 131 gives offset 35 and width 61
            // from integer division.
            if (indicatorInset != 0 && (lineRight - lineLeft) > indicatorInset) {
                // Shrink the indicator symmetrically to the configured width
                int offset = (lineRight - lineLeft - indicatorInset) / 2;
                lineLeft += offset;
                lineRight -= offset;
            }

            canvas.drawRect(lineLeft, height - indicatorThickness,
                    lineRight, height, indicatorPaint);
        }


        // Drawn after the indicator, so it covers the indicator's lowest pixels.
        canvas.drawRect(0, height - bottomBorderThickness, this.getWidth(),
                height, bottomBorderPaint);
        // Thin underline along the entire the tabs


        int separatorTop = (height - indicatorHeight) / 2;
        // One divider after each tab except the last, vertically centered and colored by that
        // tab's index.
        for (int i = 0; i < tabCount-1; i++) {
            final View child = this.getChildAt(i);
            dividerPaint.setColor(tabColorizer.getDividerColor(i));
            canvas.drawLine(child.getRight(), separatorTop, child.getRight(),
                    separatorTop + indicatorHeight, dividerPaint);
        }
    }

}
