/*
 * Binds a vendor heading row in a RecyclerView: newInstance inflates the layout without attaching
 * it, and bind shows the item's vendorTitle.
 */
package com.cymerio.android.ui.returns.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.databinding.ReturnOrderVendorNameOverviewItemBinding
import com.cymerio.android.repositories.returns.models.ReturnProductsItem
import com.cymerio.android.utils.extensions.setVisible

class ReturnOrderVendorNameOverviewViewHolder(itemBinding: ReturnOrderVendorNameOverviewItemBinding) : RecyclerView.ViewHolder(itemBinding.root) {
    private val binding: ReturnOrderVendorNameOverviewItemBinding

    init {
        this.binding = itemBinding
    }

    fun bind(item: ReturnProductsItem) {
        // A null or empty vendorTitle hides the heading; visibility is set on every bind so a
        // reused holder does not keep the previous item's state.
        binding.tvReturnVendorName.setVisible(!TextUtils.isEmpty(item.vendorTitle))
        binding.tvReturnVendorName.text = item.vendorTitle
    }

    companion object {
        fun newInstance(parent: ViewGroup): ReturnOrderVendorNameOverviewViewHolder {
            val itemBinding: ReturnOrderVendorNameOverviewItemBinding = ReturnOrderVendorNameOverviewItemBinding.inflate(LayoutInflater
                .from(parent.context), parent, false)
            return ReturnOrderVendorNameOverviewViewHolder(itemBinding)
        }
    }
}
