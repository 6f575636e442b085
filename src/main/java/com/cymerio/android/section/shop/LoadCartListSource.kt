/*
 * Lists three origins of a cart-list load, each paired with a lowercase string.
 */
package com.cymerio.android.section.shop

enum class LoadCartListSource(val source: String) {
    CART("cart"),
    CHECKOUT("checkout"),
    INIT("init")
}
