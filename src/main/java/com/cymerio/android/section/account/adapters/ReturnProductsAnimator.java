package com.cymerio.android.section.account.adapters;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Item animator of the return products list. Rows are rebound in place when a product is selected
 * or its reason or quantity changes, so change animations are off and such a row does not
 * cross-fade.
 */
public class ReturnProductsAnimator extends DefaultItemAnimator {

    public ReturnProductsAnimator() {
        setSupportsChangeAnimations(false);
    }
}
