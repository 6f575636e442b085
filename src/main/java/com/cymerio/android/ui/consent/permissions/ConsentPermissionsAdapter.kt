/*
 * Shows tracking permissions as a list whose rows are inflated from their binding layout and given
 * the toggle callback. Each row is bound to the permission at its position. List updates are
 * diffed first by permission id and then by full equality.
 */
package com.cymerio.android.ui.consent.permissions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.cymerio.android.databinding.ConsentItemPermissionBinding
import com.cymerio.android.repositories.consent.data.TrackingPermission

class ConsentPermissionsAdapter(
    private val onToggle: (TrackingPermission) -> Unit,
) : ListAdapter<TrackingPermission, ConsentPermissionViewHolder>(DiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConsentPermissionViewHolder =
        ConsentPermissionViewHolder(
            ConsentItemPermissionBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onToggle
        )

    override fun onBindViewHolder(holder: ConsentPermissionViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    private object DiffCallback : DiffUtil.ItemCallback<TrackingPermission>() {
        /**
         * A permission with the same id counts as the same row, so a permission whose other fields
         * changed is updated in place rather than removed and inserted.
         */
        override fun areItemsTheSame(oldItem: TrackingPermission, newItem: TrackingPermission) =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: TrackingPermission, newItem: TrackingPermission) =
            oldItem == newItem
    }
}
