/*
 * Maps the layout attribute ints and the data strings to the two display modes. Any unknown value
 * is logged as an app error and falls back to compact.
 */
package com.cymerio.android.ui.home.section.widgets.categories

import com.cymerio.android.ErrorLogManager

enum class WidgetDisplayMode(val displayMode: Int) {
    MODE_COMPACT(1),
    MODE_CAROUSEL(2);

    companion object {
        /**
         * Compares against each mode's int, so 2 gives carousel and 1 gives compact. A value such
         * as 5 is logged with the message "No display mode for value {5}" and gives compact.
         */
        fun from(findValue: Int): WidgetDisplayMode {
            return when (findValue) {
                MODE_CAROUSEL.displayMode -> MODE_CAROUSEL
                MODE_COMPACT.displayMode -> MODE_COMPACT
                else -> {
                    ErrorLogManager.logAppError(
                        "CategoriesWidget",
                        "GET_DISPLAY_MODE",
                        "No display mode for value {$findValue}"
                    )
                    MODE_COMPACT
                }
            }
        }

        /**
         * Matching is exact and case-sensitive, so "Carousel" is logged and gives compact.
         */
        fun from(findValue: String): WidgetDisplayMode {
            return when (findValue) {
                "carousel" -> MODE_CAROUSEL
                "compact" -> MODE_COMPACT
                else -> {
                    ErrorLogManager.logAppError(
                        "CategoriesWidget",
                        "GET_DISPLAY_MODE",
                        "No display mode for value {$findValue}"
                    )
                    MODE_COMPACT
                }
            }
        }
    }
}
