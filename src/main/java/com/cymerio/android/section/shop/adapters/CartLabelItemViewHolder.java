/*
 * Binds a cart section header row. The label of a CartLabelVhItem is used as a key into the
 * DataManager localizations, and the localized text fills the title view, which is looked up once
 * in the constructor.
 */
package com.cymerio.android.section.shop.adapters;

import android.view.View;

import androidx.annotation.NonNull;

import com.cymerio.android.R;
import com.cymerio.android.content.DataManager;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.section.shop.models.CartLabelVhItem;

public class CartLabelItemViewHolder extends CartItemViewHolder {
    private FdTextView titleView;

    public CartLabelItemViewHolder(@NonNull View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.section_title_tv);
    }

    public void bind(CartLabelVhItem vhItem) {
        titleView.setText(DataManager.getInstance().getLocalization(vhItem.getLabel()));
    }
}
