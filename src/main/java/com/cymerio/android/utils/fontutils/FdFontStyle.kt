/*
 * Font weights for FdFont; only BOLD changes the chosen name resource.
 */
package com.cymerio.android.utils.fontutils

enum class FdFontStyle {
    REGULAR,
    BOLD
}
