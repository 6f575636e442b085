/*
 * Sealed base for insert elements: each kind supplies nullable widget info and typed, replaceable
 * data, and every kind shares a fetch timestamp.
 */
package com.cymerio.android.section.shop.models

import com.cymerio.apicalls.models.InsertWidgetItem

sealed class InsertElement<T> {
    abstract val widgetBasicInfo: InsertWidgetItem?

    abstract var widgetData: T?

    var remoteFetchTimestamp: Long = 0L
}
