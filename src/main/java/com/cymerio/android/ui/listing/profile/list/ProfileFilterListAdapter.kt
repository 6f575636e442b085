/*
 * Feeds lists of ProfileFilterElement into RecyclerView rows. DiffUtil compares each submitted
 * list with the previous one to decide which rows change. Every holder gets the same mode flag and
 * the same listener.
 */
package com.cymerio.android.ui.listing.profile.list

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.cymerio.android.repositories.listing.data.profile.ProfileFilterElement

/**
 * ProfileFilterListAdapter
 * responsible for handling the profile filter elements of a list
 */
class ProfileFilterListAdapter(
    private var isActionSelectCurrent: Boolean,
    private val profileFilterListener: OnProfileFilterAdapterListener
): ListAdapter<ProfileFilterElement, ProfileFilterElementViewHolder>(object : DiffUtil.ItemCallback<ProfileFilterElement>() {
    override fun areItemsTheSame(oldItem: ProfileFilterElement, newItem: ProfileFilterElement): Boolean {
        // Rows with the same profileId count as the same entry. A change to the name or the
        // deleting state therefore rebinds the row instead of removing and reinserting it.
        return oldItem.profileId == newItem.profileId
    }

    override fun areContentsTheSame(oldItem: ProfileFilterElement, newItem: ProfileFilterElement): Boolean {
        return oldItem == newItem
    }
}) {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileFilterElementViewHolder {
        return ProfileFilterElementViewHolder.newInstance(parent, profileFilterListener, isActionSelectCurrent)
    }

    override fun onBindViewHolder(holder: ProfileFilterElementViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    // This adds nothing to the holder's listener, so the adapter passes its listener straight to
    // each holder.
    interface OnProfileFilterAdapterListener: ProfileFilterElementViewHolder.ProfileFilterElementViewHolderListener{
    }

}
