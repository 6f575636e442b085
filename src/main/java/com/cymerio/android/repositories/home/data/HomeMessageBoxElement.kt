/*
 * Home list entry describing a message box only through Android resource ids for text, button
 * label, background color and icon, plus its type.
 */
package com.cymerio.android.repositories.home.data

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * All fields are val, so changes go through copy(); elementType defaults to 14.
 */
data class HomeMessageBoxElement(
    @StringRes val messageText: Int,
    @StringRes val buttonText: Int,
    @ColorRes val containerBackgroundColor: Int,
    @DrawableRes val iconResource: Int,
    val messageBoxType: HomeMessageBoxType,
    override val elementType: Int = 14
) : HomeElement
