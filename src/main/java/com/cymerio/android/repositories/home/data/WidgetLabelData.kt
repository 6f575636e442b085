package com.cymerio.android.repositories.home.data

/**
 * Holds data that is used to display a label
 */
data class WidgetLabelData(val text: CharSequence? = null,
                           val color: Int? = null)
