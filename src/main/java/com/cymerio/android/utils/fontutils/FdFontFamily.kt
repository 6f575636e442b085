/*
 * Font families for FdFont; only NOTO_SERIF changes the chosen name resource.
 */
package com.cymerio.android.utils.fontutils

enum class FdFontFamily {
    NOTO_SANS,
    NOTO_SERIF
}
