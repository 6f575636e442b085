/*
 * Holder for the loading marker row; it keeps no views, and PaginatedAdapter binds nothing to it.
 */
package com.cymerio.android.section.shop.adapters;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class LoadMoreItemViewHolder extends RecyclerView.ViewHolder {

    public LoadMoreItemViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
