/*
 * Empty abstract base class with no members; subclasses supply all state.
 */
package com.cymerio.android.section.shop.adapters;

public abstract class CartAdapterItem {

}
