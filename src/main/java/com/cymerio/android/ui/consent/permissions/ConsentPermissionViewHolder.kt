/*
 * Binds one tracking permission into a list row, showing its name, an on/off toggle, and optional
 * purpose text and HTML details. The toggle listener is set up once in init and reads the item
 * field that bind assigns, so bind must run before any user toggle. The callback gets the whole
 * permission, not the new checked state.
 */
package com.cymerio.android.ui.consent.permissions

import android.text.TextUtils
import android.text.method.LinkMovementMethod
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.databinding.ConsentItemPermissionBinding
import com.cymerio.android.extensions.setOnUserCheckedChangeListener
import com.cymerio.android.repositories.consent.data.TrackingPermission
import com.cymerio.android.utils.FormattingUtils
import com.cymerio.android.utils.extensions.gone
import com.cymerio.android.utils.extensions.visible

class ConsentPermissionViewHolder(
    itemBinding: ConsentItemPermissionBinding,
    private val onToggle: (TrackingPermission) -> Unit,
) : RecyclerView.ViewHolder(itemBinding.root) {
    private val binding: ConsentItemPermissionBinding = itemBinding
    /**
     * Reassigned on every bind, because the holder is reused for different rows.
     */
    private lateinit var item: TrackingPermission

    init {
        // Lets users tap links inside the HTML that bind loads into details.
        binding.details.movementMethod = LinkMovementMethod.getInstance()
        binding.toggle.setOnUserCheckedChangeListener { view, isChecked ->
            onToggle(item)
        }
    }

    fun bind(item: TrackingPermission) {
        this.item = item

        // Falls back to the id when displayName is null.
        binding.name.text = item.displayName ?: item.id
        binding.toggle.isChecked = item.tempIsActive
        // Read-only permissions still show their state but cannot be switched.
        binding.toggle.isEnabled = !item.isReadOnly

        val purpose = binding.purpose
        if (!TextUtils.isEmpty(item.purpose)) {
            purpose.text = item.purpose
            purpose.visible()
        } else {
            purpose.gone()
        }

        val details = binding.details
        if (!TextUtils.isEmpty(item.details)) {
            FormattingUtils.loadHtml(binding.details, item.details)
            details.visible()
        } else {
            details.gone()
        }
    }
}
