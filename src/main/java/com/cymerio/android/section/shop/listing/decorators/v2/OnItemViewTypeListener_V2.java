/*
 * Callback contract that reports the view type at an adapter position.
 */
package com.cymerio.android.section.shop.listing.decorators.v2;

public interface OnItemViewTypeListener_V2 {

    int getListItemViewType(int position);

}
