package com.cymerio.android.section.order.models

/**
 * Base of every checkout list row. The enabled and syncing flags are kept outside the rows'
 * equals/hashCode, so toggling them keeps a row's stable id. Rows start enabled and not syncing.
 */
abstract class CheckoutItem {

    @get:JvmName("isEnabled")
    var enabled: Boolean = true

    @get:JvmName("isSyncing")
    var syncing: Boolean = false
}
