/*
 * Renders a list of PtlElement rows with RecyclerView's ListAdapter, which diffs each submitted
 * list on a background thread. Each view holder gets the shared listener and the fixed
 * currentPtlId, so rows can mark the selected PTL and report clicks.
 */
package com.cymerio.android.ui.listing.profile.create

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.cymerio.android.repositories.listing.data.profile.PtlElement

class ProfileFilterPtlElementsAdapter (
    private val profileFilterPtlListener: OnProfileFilterPtlAdapterListener,
    private val currentPtlId: Long
) : ListAdapter<PtlElement, ProfileFilterPtlViewHolder>(object :
    DiffUtil.ItemCallback<PtlElement>() {
    override fun areItemsTheSame(
        oldItem: PtlElement,
        newItem: PtlElement
    ): Boolean {
        // Rows with the same ptlId count as the same item, so a changed name is shown as an update
        // rather than a removal and an insertion.
        return oldItem.ptlId == newItem.ptlId
    }

    override fun areContentsTheSame(
        oldItem: PtlElement,
        newItem: PtlElement
    ): Boolean {
        // This relies on PtlElement's equals to decide whether the row must be rebound.
        return oldItem == newItem
    }
}) {
    override fun onBindViewHolder(holder: ProfileFilterPtlViewHolder, position: Int) {
        val ptlElement = getItem(position)
        holder.bind(ptlElement)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ProfileFilterPtlViewHolder {
        // currentPtlId is a constructor val, so every holder from this adapter checks against the
        // same id, and showing a different selection needs a new adapter.
        return ProfileFilterPtlViewHolder.newInstance(parent, profileFilterPtlListener, currentPtlId)
    }

    interface OnProfileFilterPtlAdapterListener : ProfileFilterPtlViewHolder.ProfileFilterPtlViewHolderListener
}
