package com.cymerio.android.section.shop.adapters;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Item animator of the filter categories list. Users override the change hooks of
 * SimpleItemAnimator (onChangeStarting / onChangeFinished) to follow expand and collapse.
 */
public class CategoryAnimator extends DefaultItemAnimator {
}
