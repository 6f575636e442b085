/*
 * Visibility, text and strike-through for one price label; the defaults give a hidden label.
 */
package com.cymerio.android.section.shop

data class PricingItemState(
    val isVisible: Boolean = false,
    val label: CharSequence = "",
    val isStrikeThrough: Boolean = false
)
