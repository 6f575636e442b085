/*
 * Holds one converted PDP insert for the inserts widget.
 */
package com.cymerio.android.repositories.pdp.data.inserts

import com.cymerio.android.repositories.ConvertItemData

/**
 * backgroundColor is non-null, while the other content fields may be null.
 */
data class PdpInsertWidgetItem(
    val id: Long?,
    val tags: MutableList<String>?,
    val title: String?,
    val subtitle: CharSequence?,
    val iconResId: Int?,
    val backgroundColor: Int,
    val cta: ConvertItemData?,
    val trackingSlotPosition: Int
)
