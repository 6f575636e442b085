package com.cymerio.android.ui.home.section.widgets.categories.viewholders

import android.view.View

/**
 * Category tile that fills a whole row of the compact grid; it binds as a regular item and always
 * gets the width it is given.
 */
class CategoriesWidgetFullWidthItemViewHolder(
    itemView: View,
    fullWidth: Int
) : CategoriesWidgetItemViewHolder(itemView, fullWidth)
