/*
 * Declares an abstract base type with no fields or behaviour, only a public no-argument
 * constructor.
 */
package com.cymerio.android.section.shop.adapters;

public abstract class ShopAdapterBase {
    public ShopAdapterBase() {
    }
}
