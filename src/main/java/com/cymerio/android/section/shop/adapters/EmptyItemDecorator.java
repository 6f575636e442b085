/*
 * Item decoration that keeps the default behaviour, adding no offsets or drawing.
 */
package com.cymerio.android.section.shop.adapters;

import androidx.recyclerview.widget.RecyclerView;

public class EmptyItemDecorator extends RecyclerView.ItemDecoration {
}
