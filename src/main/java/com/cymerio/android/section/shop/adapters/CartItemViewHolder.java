/*
 * Common RecyclerView view holder base that the cart row holders extend; it adds nothing beyond
 * the item view.
 */
package com.cymerio.android.section.shop.adapters;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class CartItemViewHolder extends RecyclerView.ViewHolder {

    public CartItemViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
