/*
 * Header row holder that looks up its title label once in the constructor and sets the given text
 * on each bind, with no formatting or localization.
 */
package com.cymerio.android.section.shop.adapters;

import android.view.View;

import androidx.annotation.NonNull;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;

public class CartSectionHeaderViewHolder extends CartItemViewHolder {

    private final FdTextView titleLabel;

    public CartSectionHeaderViewHolder(@NonNull View itemView) {
        super(itemView);
        titleLabel = itemView.findViewById(R.id.itemCartHeaderTitle);
    }

    public void bind(CharSequence headerTitleText) {

        titleLabel.setText(headerTitleText);
    }
}
