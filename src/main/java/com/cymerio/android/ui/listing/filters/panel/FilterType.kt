/*
 * Marks a mixed panel entry as either a widget or a filter.
 */
package com.cymerio.android.ui.listing.filters.panel

enum class FilterType {
    WIDGET, FILTER
}
