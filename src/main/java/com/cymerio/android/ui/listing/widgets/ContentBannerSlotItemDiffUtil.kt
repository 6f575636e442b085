/*
 * Compares two snapshots of banner slot data for DiffUtil by plain equality, so the identity and
 * content checks always give the same answer for a pair.
 */
package com.cymerio.android.ui.listing.widgets

import androidx.recyclerview.widget.DiffUtil
import com.cymerio.android.repositories.inserts.contentbannerslots.ContentBannerSlotItemData

class ContentBannerSlotItemDiffUtil(
    private val oldItems: List<ContentBannerSlotItemData>,
    private val newItems: List<ContentBannerSlotItemData>
) : DiffUtil.Callback() {

    /**
     * With no id to match on, an item with any changed field counts as a removal plus an insertion
     * rather than an in-place change.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition] == newItems[newItemPosition]

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition] == newItems[newItemPosition]

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size
}
