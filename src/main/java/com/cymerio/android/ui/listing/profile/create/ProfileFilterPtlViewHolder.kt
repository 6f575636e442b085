/*
 * Binds one PtlElement to a checkable row and reports taps through the listener. The click handler
 * is attached once, in init, and reads whatever element was bound most recently.
 */
package com.cymerio.android.ui.listing.profile.create

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.databinding.ProfileFilterPtlItemBinding
import com.cymerio.android.repositories.listing.data.profile.PtlElement

class ProfileFilterPtlViewHolder(
    private val itemBinding: ProfileFilterPtlItemBinding,
    private val profileFilterPtlListener: ProfileFilterPtlViewHolderListener,
    private val currentPtlId: Long): RecyclerView.ViewHolder(itemBinding.root) {

    /**
     * This is null until the first bind(), so a tap before binding is ignored. After recycling, it
     * points to the newly bound item.
     */
    private var ptlElement: PtlElement? = null

    init {
        itemBinding.root.setOnClickListener {
            // The handler reads ptlElement at click time, not at creation time, so it always
            // reports the item currently shown.
            ptlElement?.let { profileFilterPtlListener.onPtlSelected(it) }
        }
    }

    fun bind(item: PtlElement) {
        ptlElement = item

        // The row is checked only when its ptlId equals the id fixed at construction. For example,
        // with currentPtlId 7, only the row whose ptlId is 7 is checked.
        val currentIsChecked = currentPtlId == item.ptlId

        with(itemBinding) {
            ptlName.apply {
                text = item.ptlName
                // Both the checked and unchecked states are set explicitly, so a recycled row
                // never keeps the check mark from its previous item.
                isChecked = currentIsChecked
            }
        }
    }

    companion object {
        fun newInstance(
            parent: ViewGroup,
            profileFilterPtlListener: ProfileFilterPtlViewHolderListener,
            currentPtlId: Long): ProfileFilterPtlViewHolder {
            val itemBinding =
                ProfileFilterPtlItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ProfileFilterPtlViewHolder(itemBinding, profileFilterPtlListener, currentPtlId)
        }
    }

    interface ProfileFilterPtlViewHolderListener {
        fun onPtlSelected(ptlElement: PtlElement)
    }
}
