/*
 * Empty abstract base type with no members or behavior of its own.
 */
package com.cymerio.android.section.shop.listing.adapter.v2;

public abstract class AbstractListAdapter {
}
