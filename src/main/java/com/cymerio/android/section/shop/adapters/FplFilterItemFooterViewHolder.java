/*
 * Footer row of the filter list with no bound data.
 */
package com.cymerio.android.section.shop.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class FplFilterItemFooterViewHolder extends RecyclerView.ViewHolder {

    public FplFilterItemFooterViewHolder(View itemView) {
        super(itemView);
    }
}
