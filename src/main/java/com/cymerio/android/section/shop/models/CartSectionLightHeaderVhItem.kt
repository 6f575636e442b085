/*
 * Holds an optional title and a position for one cart list row. Equality combines the parent's
 * check with both fields, and the hash is built from the same values.
 */
package com.cymerio.android.section.shop.models

import java.util.Objects

class CartSectionLightHeaderVhItem(
    val title: CharSequence?,
    private val positionToShow: Int
) : CartVhItem(12) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match, so a subclass never equals this type even when its fields
        // match.
        if (CartSectionLightHeaderVhItem::class.java != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as CartSectionLightHeaderVhItem

        if (title != other.title) return false
        if (positionToShow != other.positionToShow) return false

        return true
    }

    override fun hashCode(): Int {
        return Objects.hash(super.hashCode(), title, positionToShow)
    }
}
