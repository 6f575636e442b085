/*
 * Cart list item for a large section header, whose equality and hash combine the base item, the
 * title and positionToShow.
 */
package com.cymerio.android.section.shop.models

import java.util.Objects

class CartSectionLargeHeaderVhItem(
    val title: CharSequence?,
    private val positionToShow: Int,
) : CartVhItem(13) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other == null || javaClass != other.javaClass) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        other as CartSectionLargeHeaderVhItem
        if (title != other.title) {
            return false
        }
        // Although positionToShow is private, it still counts, so headers with the same title at
        // different positions are unequal.
        return positionToShow == other.positionToShow
    }

    override fun hashCode(): Int {
        return Objects.hash(super.hashCode(), title, positionToShow)
    }

}
