/*
 * Binds the wallet header row of a RecyclerView from one DressingRoomWalletItemWrapper. Each
 * optional field (info text, available amount with its label, three instalment amounts and the
 * footer) switches its own views on or off. A null field therefore hides its views instead of
 * leaving text from a previously bound item on screen. newInstance inflates the layout unattached
 * and wraps it in this holder.
 */
package com.cymerio.android.section.account.dressingroomwallet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cymerio.android.databinding.DressingRoomWalletHeaderItemBinding
import com.cymerio.android.utils.FormattingUtils
import com.cymerio.android.utils.SettingsUtils
import com.cymerio.android.utils.extensions.setVisible

class DressingRoomWalletHeaderItemViewHolder(
    itemBinding: DressingRoomWalletHeaderItemBinding
) : DressingRoomWalletOrdersAdapter.DressingRoomWalletItemViewHolder(itemBinding.root) {

    private val binding: DressingRoomWalletHeaderItemBinding = itemBinding

    override fun bind(item: DressingRoomWalletItemWrapper) {
        if (item.headerInfoLabel != null) {
            binding.headerInfoTv.text = item.headerInfoLabel
            binding.headerInfoTv.setVisible(true)
        } else {
            binding.headerInfoTv.setVisible(false)
        }

        if (item.headerAvailableAmountLabel != null) {
            binding.headerAvailableAmountLabelTv.setVisible(true)
            binding.headerAvailableAmountTv.setVisible(true)

            binding.headerAvailableAmountLabelTv.text = item.headerAvailableAmountLabel
            // A label with a null amount still shows the amount, formatted as 0. Only this call
            // passes the extra true argument; the instalment amounts below use the single-argument
            // form.
            binding.headerAvailableAmountTv.text = FormattingUtils.getFormattedPrice(
                item.headerAvailableAmount ?: 0f,
                true
            )
        } else {
            binding.headerAvailableAmountLabelTv.setVisible(false)
            binding.headerAvailableAmountTv.setVisible(false)
        }
        // SliceIt 6
        binding.headerSliceIt6Group.setVisible(item.headerAvailableAmountSliceIt6 != null)
        item.headerAvailableAmountSliceIt6?.let {
            // Group visibility and text use the same null check. A null amount hides the whole
            // group and leaves its old text untouched.
            binding.headerAvailableSliceIt6AmountTv.text = FormattingUtils.getFormattedPrice(it.toFloat())
        }

        // SliceIt
        binding.headerSliceItGroup.setVisible(item.headerAvailableAmountSliceIt != null)
        item.headerAvailableAmountSliceIt?.let {
            binding.headerAvailableSliceItAmountTv.text = FormattingUtils.getFormattedPrice(it.toFloat())
        }

        // BNPL
        binding.headerBnplGroup.setVisible(item.headerAvailableAmountBnpl != null)
        item.headerAvailableAmountBnpl?.let {
            binding.headerAvailableBnplAmountTv.text = FormattingUtils.getFormattedPrice(it.toFloat())
        }

        // Visibility uses isNullOrEmpty, but text is set for any non-null label. An empty label is
        // assigned and stays hidden.
        binding.headerWalletBottomInfoLabel.setVisible(!item.headerFooterLabel.isNullOrEmpty())
        item.headerFooterLabel?.let {
            binding.headerWalletBottomInfoLabel.text = it
        }

        // This method only switches the label and logo on, never off.
        if (SettingsUtils.isDisplayHeyBluRebranding()) {
            binding.headerWalletHeyBluLabel.visibility = View.VISIBLE
            binding.headerWalletHeyBluLogo.visibility = View.VISIBLE
        }
    }

    companion object {

        fun newInstance(parent: ViewGroup): DressingRoomWalletHeaderItemViewHolder {
            // Passing parent lets inflation build the row's layout params. attachToRoot is false
            // because the RecyclerView adds the view itself.
            val binding = DressingRoomWalletHeaderItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return DressingRoomWalletHeaderItemViewHolder(binding)
        }
    }

}
