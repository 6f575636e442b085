/*
 * Base holder for quick filter rows. It keeps the wrapper last passed to setItem and derives the
 * label and selection state from it, falling back to an empty label and false when no wrapper or
 * filter is set.
 */
package com.cymerio.android.ui.listing.filters.quickfilters

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class QuickFilterItemViewHolder(
    root: View,
    onQuickFilterItemClick: (QuickFilterItemWrapper) -> Unit
) : RecyclerView.ViewHolder(root) {

    private var currentItem: QuickFilterItemWrapper? = null

    val label: CharSequence
        get() = currentItem?.item?.filterName.orEmpty()

    val isSelected: Boolean
        get() = currentItem?.isSelected == true

    abstract fun bind(item: QuickFilterItemWrapper)

    fun setItem(item: QuickFilterItemWrapper?) {
        currentItem = item
    }

    val item: QuickFilterItemWrapper?
        get() = currentItem
}
