/*
 * Maps an optional font family and style to one of four font-name string resources; only
 * NOTO_SERIF and BOLD change the choice, so a null family or style falls back to the sans and
 * regular names.
 */
package com.cymerio.android.utils.fontutils

import com.cymerio.android.R

data class FdFont(
    val fdFontFamily: FdFontFamily?,
    val fdFontStyle: FdFontStyle?
) {
    fun getFontNameResId(): Int {

        val isBold = fdFontStyle == FdFontStyle.BOLD
        val isSerif = fdFontFamily == FdFontFamily.NOTO_SERIF

        return when {
            isSerif -> {
                if (isBold) R.string.font_name_noto_serif_bold
                else R.string.font_name_noto_serif_regular
            }

            else -> {
                if (isBold) R.string.font_name_noto_sans_bold
                else R.string.font_name_noto_sans_regular
            }
        }
    }
}
