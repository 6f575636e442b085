/*
 * Header row in the filter list that shows a category item's name; without padding (grid layout),
 * the title's background is removed.
 */
package com.cymerio.android.section.shop.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.apicalls.models.ProductFilterItem;

public class FplFilterItemCategoryViewHolder extends RecyclerView.ViewHolder {

    private FdTextView titleView;

    public FplFilterItemCategoryViewHolder(View itemView, boolean paddingEnabled) {
        super(itemView);
        titleView = itemView.findViewById(R.id.title_view);

        if (!paddingEnabled)
            titleView.setBackground(null);
    }

    public void bind(ProductFilterItem item) {
        titleView.setText(item.itemName);
    }
}
