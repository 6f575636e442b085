/*
 * Pairs an end time in milliseconds with a label text color for a widget.
 */
package com.cymerio.android.repositories.home.data

data class WidgetTimerData(val endMillis: Long,
                           val labelTextColor: Int)
