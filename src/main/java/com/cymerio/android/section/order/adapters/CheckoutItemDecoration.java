/*
 * Draws thin dividers and adds vertical gaps between the rows of a checkout RecyclerView.
 * getItemOffsets reserves space below a row based on the view type of the row after it. onDrawOver
 * walks the visible children in pairs, asks shouldDrawDivider whether a pair needs a line, and
 * lets setDividerBounds indent that line before drawing the shared drawable at the bottom of the
 * upper row. Sizes are read once from application resources in the constructor, and both Rect
 * fields are reused on every draw pass instead of being allocated per row.
 */
package com.cymerio.android.section.order.adapters;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.FdApplication;
import com.cymerio.android.R;

public class CheckoutItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Scratch rectangles that are overwritten on each draw: drawBounds holds the divider rect and
     * childBounds holds the decorated bounds of the current child.
     */
    private final Rect drawBounds = new Rect();
    private final Rect childBounds = new Rect();
    private final int leftInset;
    private final int padding;
    private final int sideInset;
    private final int separatorHeight;

    /**
     * Resolves the divider drawable and pixel sizes through the application instance, so that
     * instance must exist before the decoration is built. sideInset is fixed at 0, so horizontal
     * indents come only from padding and leftInset.
     */
    public CheckoutItemDecoration()
    {
        this.divider = FdApplication.getAppInstance().getApplicationContext().getResources().getDrawable(R.drawable.horizontal_divider);

        this.leftInset = FdApplication.getAppInstance().getApplicationContext().getResources().getDimensionPixelSize(R.dimen.dimen_40dp);
        this.padding = FdApplication.getAppInstance().getApplicationContext().getResources().getDimensionPixelSize(R.dimen.dimen_12dp);
        this.sideInset = 0;

        this.separatorHeight = FdApplication.getAppInstance().getApplicationContext().getResources().getDimensionPixelSize(R.dimen.dimen_8dp);
    }

    private Drawable divider;


    /**
     * Product rows get a divider that starts further right, at leftOffset + sideInset + 2 *
     * padding + leftInset. For example, with padding 24 px, leftInset 80 px and sideInset 0, a
     * left of 0 becomes 128. Other rows span the whole width between the side insets.
     */
    private void setDividerBounds(RecyclerView.ViewHolder holder, int leftOffset, int top, int rightOffset, int bottom) {
        drawBounds.left = leftOffset;
        drawBounds.right = rightOffset;
        drawBounds.top = top;
        drawBounds.bottom = bottom;

        if(holder instanceof CheckoutAdapter.ProductViewHolder)
        {
            drawBounds.left = leftOffset + sideInset+ 2 * padding + leftInset;
            drawBounds.right = rightOffset - sideInset;
        }
        else
        {
            drawBounds.left = leftOffset + sideInset;
            drawBounds.right = rightOffset - sideInset;
        }
    }

    /**
     * A divider is drawn between two product rows and between two delivery rows. It is also drawn
     * after a voucher row or a section header, whatever row comes next.
     */
    private boolean shouldDrawDivider(RecyclerView.ViewHolder currentItemHolder, RecyclerView.ViewHolder nextItemHolder)
    {
        return
                (
                     (currentItemHolder instanceof CheckoutAdapter.ProductViewHolder)
                     && (nextItemHolder instanceof CheckoutAdapter.ProductViewHolder)
                )
                ||
                (currentItemHolder instanceof CheckoutAdapter.DeliveryMethodViewHolder && nextItemHolder instanceof CheckoutAdapter.DeliveryMethodViewHolder)
                ||
                (currentItemHolder instanceof CheckoutAdapter.VoucherItemViewHolder)
                ||
                currentItemHolder instanceof CheckoutAdapter.SectionHeaderViewHolder
                ;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        outRect.left = sideInset;
        outRect.right = sideInset;
        outRect.top = 0;
        outRect.bottom = 0;
        final RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter != null) {
            int adapterPosition = parent.getChildAdapterPosition(view);
            // The last item, and any view without an adapter position, gets no bottom offset, so
            // no space is reserved at the end of the list.
            if (adapterPosition != RecyclerView.NO_POSITION && adapterPosition < adapter.getItemCount() - 1) {

                int idx;
                // The gap under a row is chosen by the type of the row that follows it.
                int nextItemViewType = adapter.getItemViewType(adapterPosition + 1);
                switch (nextItemViewType) {
                    case 3:
                    case 4:
                    case 6:
                    case 12:
                    case 14:
                    case 15:
                    case 17:
                    {
                        int currentItemViewType = adapter.getItemViewType(adapterPosition);
                        // The gap is 0 when the current row itself is of type 12, even if the next
                        // row is one of the listed types.
                        if(currentItemViewType != 12)
                        {
                            outRect.bottom = separatorHeight;
                        }
                        else
                        {
                            outRect.bottom = 0;
                        }
                    }
                    break;

                    // Counts the type 23 items at positions 0 through adapterPosition. For a row
                    // at position 5 where any of positions 0 to 5 has type 23, count is at least 1
                    // and the gap is applied.
                    case 23:
                        // count the items of type 23 up to and including this position
                        idx = 0 ;
                        int count = 0;
                        while (idx <= adapterPosition)
                        {
                            if(adapter.getItemViewType(idx) == 23)
                            {
                                count += 1;
                            }

                            idx += 1;
                        }

                        if(count != 0)
                        {
                            outRect.bottom = separatorHeight;
                        }

                        return;

                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

        // Saved so that the clipRect below is undone by the restore at the end.
        canvas.save();
        
        final int left;
        final int right;

        // When the list clips to its padding, dividers are clipped to the padded area too, and
        // their horizontal range starts inside the padding.
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            canvas.clipRect(left, parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }

        drawBounds.left = left;
        drawBounds.right = right;

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            View nextChild = null;
            if (i + 1 < childCount) {
                nextChild = parent.getChildAt(i + 1);
            }
            // The last visible child is skipped because there is no visible next row to pair it
            // with.
            if (nextChild == null) {
                continue;
            }

            final RecyclerView.ViewHolder currentItemHolder = parent.getChildViewHolder(child);
            final RecyclerView.ViewHolder nextItemHolder = parent.getChildViewHolder(nextChild);

            if (shouldDrawDivider(currentItemHolder, nextItemHolder)) {
                // Draw a divider below child
                parent.getDecoratedBoundsWithMargins(child, childBounds);
                // Adding translationY keeps the divider attached to its row while the row is
                // animated.
                final int bottom = childBounds.bottom + Math.round(child.getTranslationY());

                {
                    // The divider sits inside the bottom edge of the decorated bounds and reaches
                    // upward by its intrinsic height.
                    final int top = bottom - divider.getIntrinsicHeight();

                    setDividerBounds(currentItemHolder, left, top, right, bottom);
                    divider.setBounds(drawBounds);
                    divider.draw(canvas);
                }
            }
        }

        canvas.restore();
    }
}
