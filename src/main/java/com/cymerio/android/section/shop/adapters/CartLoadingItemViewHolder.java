/*
 * View holder that only wraps its item view, with no binding logic.
 */
package com.cymerio.android.section.shop.adapters;

import android.view.View;

public class CartLoadingItemViewHolder extends CartItemViewHolder {


    public CartLoadingItemViewHolder(View itemView) {
        super(itemView);

    }
}
