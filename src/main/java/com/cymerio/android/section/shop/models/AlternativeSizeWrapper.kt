/*
 * One alternative-size list row: a header or a size, tagged by type.
 */
package com.cymerio.android.section.shop.models

data class AlternativeSizeWrapper(
    val header: String? = null,
    val size: String? = null,
    val type: ItemType
) {
    enum class ItemType {
        HEADER,
        ITEM
    }
}
