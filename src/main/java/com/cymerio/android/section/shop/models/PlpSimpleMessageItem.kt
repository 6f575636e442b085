/*
 * Holds one non-null message as a CharSequence, so styled text can be passed through unchanged.
 */
package com.cymerio.android.section.shop.models

data class PlpSimpleMessageItem(
    val message: CharSequence
)
