/*
 * Declares an empty abstract type with no members; it cannot be instantiated itself.
 */
package com.cymerio.android.section.shop.adapters;

public abstract class ShopAdapterMarker {
}
