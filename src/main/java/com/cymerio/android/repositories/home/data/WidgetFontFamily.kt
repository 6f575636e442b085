/*
 * Lists the two font families a widget's text can use.
 */
package com.cymerio.android.repositories.home.data

enum class WidgetFontFamily {
    NOTO_SANS,
    NOTO_SERIF
}
