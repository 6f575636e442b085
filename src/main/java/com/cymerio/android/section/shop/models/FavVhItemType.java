/*
 * Int codes for favorites row types; the values 1, 3, 5 and 6 are not contiguous.
 */
package com.cymerio.android.section.shop.models;

public interface FavVhItemType {
    int PRODUCT = 1;
    int RECOMMENDATION_WIDGET = 3;
    int BNPL_TOGGLE = 6;
    int HEADER = 5;
}
