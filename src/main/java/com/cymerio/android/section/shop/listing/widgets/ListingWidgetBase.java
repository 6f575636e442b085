/*
 * Empty abstract base type that declares no fields or methods.
 */
package com.cymerio.android.section.shop.listing.widgets;

public abstract class ListingWidgetBase {
}
