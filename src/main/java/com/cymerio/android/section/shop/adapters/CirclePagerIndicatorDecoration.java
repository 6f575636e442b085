package com.cymerio.android.section.shop.adapters;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws one dot per adapter item over the bottom of the list. The active dot slides between
 * positions as the first visible item scrolls. The layout manager must be a LinearLayoutManager
 * and an adapter must be set.
 */
public class CirclePagerIndicatorDecoration extends RecyclerView.ItemDecoration {

    /**
     * Read once from the system metrics when the class loads, so every dp size below is fixed in
     * pixels for the life of the process.
     */
    private static final float density = Resources.getSystem().getDisplayMetrics().density;

    /**
     * Color of the inactive circles
     */
    private int inactiveColor = Color.WHITE;
    /**
     * Color of the active circle that is drawn above the inactive ones
     */
    private int activeColor = Color.BLACK;

    /**
     * Height of the space the indicator takes up at the bottom of the view.
     */
    private final int indicatorSize;

    private final float strokeWidth;

    private final float dotDiameter;

    /**
     * Space between two circles.
     */
    private final float dotSpacing;
    /**
     * Bottom offset applied to every item.
     */
    private int itemBottomInset;
    /**
     * Margin from the bottom of the container
     */
    private float bottomMargin;
    /**
     * Interpolator used by the active circle in the animation.
     */
    private final Interpolator interpolator;

    private final Paint paint;

    public CirclePagerIndicatorDecoration(@ColorInt int activeColor, @ColorInt int inactiveColor) {
        this();
        this.activeColor = activeColor;
        this.inactiveColor = inactiveColor;
    }

    public CirclePagerIndicatorDecoration() {
        // Sizes are in dp. For example, at density 2 the dot diameter is 8px, the spacing 16px and
        // the bottom margin 16px.
        indicatorSize = (int) (8*density);
        strokeWidth = 4 * density;
        dotDiameter = 4*density;
        dotSpacing = 8*density;
        itemBottomInset = (int) (0*density);
        bottomMargin = 8*density;

        interpolator = new AccelerateDecelerateInterpolator();

        paint = new Paint();
        // The stroke is as wide as the dot, and half of it lies outside the radius, so each dot
        // covers a circle twice the nominal diameter.
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // With a zero inset the items are not shortened, so the indicator is painted on top of
        // their content.
        outRect.bottom = itemBottomInset;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        int itemCount = parent.getAdapter().getItemCount();

        // center horizontally, calculate width and subtract half from center
        float totalLength = dotDiameter * itemCount;
        // The max keeps an empty adapter at zero padding instead of minus one spacing.
        float paddingBetweenItems = Math.max(0, itemCount - 1) * dotSpacing;
        float indicatorTotalWidth = totalLength + paddingBetweenItems;
        // Worked example at density 2 with 5 items: 40 + 4 * 16 = 104, so in a 400px parent the
        // first dot centre is at 148.
        float indicatorStartX = (parent.getWidth() - indicatorTotalWidth) / 2F;

        // center vertically in the allotted space
        float indicatorPosY = parent.getHeight() - indicatorSize / 2F - bottomMargin;

        // The inactive dots are drawn first so the active dot is painted over them.
        drawInactiveDots(c, indicatorStartX, indicatorPosY, itemCount);

        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        int activePosition = layoutManager.findFirstVisibleItemPosition();
        // No child is laid out, so only the inactive dots are drawn.
        if (activePosition == RecyclerView.NO_POSITION) {
            return;
        }

        View activeChild = layoutManager.findViewByPosition(activePosition);
        int left = activeChild.getLeft();
        int width = activeChild.getWidth();

        activeChild.getRight();

        // fraction of the first visible item that has been scrolled out to the left
        float progress = (float) (left * -1) / width;

        // The interpolator makes the dot move slowly near each position and faster between them.
        drawActiveDot(c, indicatorStartX, indicatorPosY, activePosition, interpolator.getInterpolation(progress));
    }

    private void drawInactiveDots(Canvas c, float indicatorStartX, float indicatorPosY, int itemCount) {
        paint.setColor(inactiveColor);

        // width of item indicator including padding
        final float itemWidth = dotDiameter + dotSpacing;

        float start = indicatorStartX;
        for (int i = 0; i < itemCount; i++) {
            c.drawCircle(start, indicatorPosY, dotDiameter / 2F, paint);
            start += itemWidth;
        }
    }

    private void drawActiveDot(Canvas c, float indicatorStartX, float indicatorPosY, int highlightPosition, float progress) {
        paint.setColor(activeColor);

        // width of item indicator including padding
        final float itemWidth = dotDiameter + dotSpacing;

        // The progress is exactly zero only when the first visible item is aligned to the left
        // edge.
        if (progress == 0F) {
            // no swipe, draw a normal indicator
            float highlightStart = indicatorStartX + (itemWidth * highlightPosition);
            c.drawCircle(highlightStart, indicatorPosY, dotDiameter / 2F, paint);
        } else {
            float highlightStart = indicatorStartX + (itemWidth * highlightPosition);
            // calculate partial highlight
            float partialLength = itemWidth * progress;

            // draw the cut off highlight
            c.drawCircle(highlightStart + partialLength, indicatorPosY, dotDiameter / 2F, paint);
        }
    }
}
