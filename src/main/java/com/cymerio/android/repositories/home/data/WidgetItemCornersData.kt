/*
 * Describes which corners of a widget item are rounded and by how much.
 */
package com.cymerio.android.repositories.home.data

/**
 * Every corner defaults to square, and the radius can be given as a percentage or as a Float, both
 * null by default.
 */
data class WidgetItemCornersData(val isTopLeftCornerRounded: Boolean = false,
                                 val isTopRightCornerRounded: Boolean = false,
                                 val isBottomRightCornerRounded: Boolean = false,
                                 val isBottomLeftCornerRounded: Boolean = false,
                                 val cornerRadiusPercentage: Int? = null,
                                 val cornerRadius: Float? = null)
