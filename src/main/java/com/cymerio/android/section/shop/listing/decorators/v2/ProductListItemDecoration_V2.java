/*
 * Sets the spacing around listing items according to the view type reported by
 * OnItemViewTypeListener_V2. Loading rows, error rows and positions not in the adapter get the
 * default offsets. Banner-like rows get full spacing above and below, and grid items get half
 * spacing on inner edges so that neighbours add up to one full gap. List items get half spacing
 * above and below, and any other type gets zero offsets. The base spacing is the fd_dp_4
 * dimension, resolved to pixels once in the constructor.
 */
package com.cymerio.android.section.shop.listing.decorators.v2;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.R;
import com.cymerio.android.section.shop.adapters.PaginatedAdapter;
import com.cymerio.android.section.shop.listing.adapter.v2.ProductListAdapter_V2;

import java.util.Objects;

public class ProductListItemDecoration_V2 extends RecyclerView.ItemDecoration {

    private final OnItemViewTypeListener_V2 viewTypeListener;
    private final int spacing;

    public ProductListItemDecoration_V2(Context context, OnItemViewTypeListener_V2 viewTypeListener) {
        this.viewTypeListener = viewTypeListener;
        spacing = context.getResources().getDimensionPixelSize(R.dimen.fd_dp_4);
    }

    private boolean isFirstPosition(int spanIndex) {
        return spanIndex == 0;
    }

    /**
     * A cell is last when its span ends exactly at the span count. A full-width cell (index 0,
     * size equal to the count) is both first and last, so it gets no side offsets.
     */
    private boolean isLastInRow(int spanIndex, int spanSize, int maxSpanIndex) {
        return spanIndex + spanSize == maxSpanIndex;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || viewTypeListener.getListItemViewType(position) == PaginatedAdapter.VIEW_TYPE_LOADING || viewTypeListener.getListItemViewType(position) == PaginatedAdapter.VIEW_TYPE_ERROR) {
            super.getItemOffsets(outRect, view, parent, state);
        } else {
            // Offsets start at zero so that view types matching no branch below get no spacing at
            // all.
            outRect.left = 0;
            outRect.right = 0;
            outRect.top = 0;
            outRect.bottom = 0;

            if ((viewTypeListener.getListItemViewType(position) == ProductListAdapter_V2.VIEW_TYPE_INSERT_BANNER_TEXT
                    || viewTypeListener.getListItemViewType(position) == ProductListAdapter_V2.VIEW_TYPE_FH_BANNER
                    || viewTypeListener.getListItemViewType(position) == ProductListAdapter_V2.VIEW_TYPE_PRODUCTS_WIDGET)) {
                outRect.bottom = outRect.top = spacing;
            } else if (viewTypeListener.getListItemViewType(position) == ProductListAdapter_V2.VIEW_TYPE_CONTENT_BANNER) {
                // Only a content banner at the very first position gets top spacing; the others
                // get only bottom spacing.
                if (position == 0) {
                    outRect.top = spacing;
                }
                outRect.bottom = spacing;
            } else if ((viewTypeListener.getListItemViewType(position) == ProductListAdapter_V2.VIEW_TYPE_ITEM_GRID
                    || viewTypeListener.getListItemViewType(position) == ProductListAdapter_V2.VIEW_TYPE_PRODUCT_INSERTED_BANNER_ITEM)) {
                // Both casts assume a grid layout for grid view types. Objects.requireNonNull
                // below throws if the RecyclerView has no layout manager.
                final GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
                final GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
                final int maxColumnIndex = Objects.requireNonNull(layoutManager).getSpanCount();
                final int spanIndex = params.getSpanIndex();
                final int spanSize = params.getSpanSize();
                // With a span count of 2 and spacing 8, the left cell (index 0, size 1) gets left
                // 0 and right 4. The right cell (index 1, size 1, 1 + 1 == 2) gets left 4 and
                // right 0, so the gap between them is 8. An odd spacing such as 9 gives halves of
                // 4 through integer division.
                if (isFirstPosition(spanIndex)) {
                    outRect.left = 0;
                } else {
                    outRect.left = spacing / 2;
                }
                if (isLastInRow(spanIndex, spanSize, maxColumnIndex)) {
                    outRect.right = 0;
                } else {
                    outRect.right = spacing / 2;
                }

                // Half above and half below, so stacked rows end up one full spacing apart.
                outRect.top = spacing / 2;
                outRect.bottom = spacing / 2;

            } else if (viewTypeListener.getListItemViewType(position) == ProductListAdapter_V2.VIEW_TYPE_ITEM_LIST || viewTypeListener.getListItemViewType(position) == ProductListAdapter_V2.VIEW_TYPE_PRODUCT_INSERTED_BANNER_ITEM) {
                outRect.left = 0;
                outRect.right = 0;
                outRect.top = spacing / 2;
                outRect.bottom = spacing / 2;
            }
        }
    }
}
