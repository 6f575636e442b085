/*
 * Fills one voucher row. newInstance inflates the item layout into a binding, and bind copies a
 * VoucherItem's name, description, expiry text and discount label into that binding's views.
 */
package com.cymerio.android.ui.customer.vouchers

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.R
import com.cymerio.android.databinding.VouchersItemVoucherBinding
import com.cymerio.android.repositories.customer.models.vouchers.DiscountType
import com.cymerio.android.repositories.customer.models.vouchers.VoucherItem
import com.cymerio.android.utils.FormattingUtils

class VoucherViewHolder(private val binding: VouchersItemVoucherBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: VoucherItem) {
        binding.voucherNameTextView.text = item.name
        binding.voucherDescriptionTextView.text = item.description
        // A null or empty expireDate shows the open-ended validity string instead of a blank
        // field.
        binding.voucherTypeTextView.setTextKey(
            if (!item.expireDate.isNullOrEmpty()) item.expireDate else binding.voucherTypeTextView.context.getString(R.string.vouchers_valid_until_infinity),
        )
        val labelTextView = binding.voucherAmountTextView
        // A discountText supplied with the item takes priority. The label is built from
        // discountType and amountLeft only when that text is null or empty.
        if (!TextUtils.isEmpty(item.discountText)) {
            labelTextView.text = item.discountText
        } else {
            when (item.discountType) {
                // The pattern prints the amount with no decimals followed by a percent sign, so an
                // amountLeft of 15.0 shows as "15%".
                DiscountType.PERCENT -> labelTextView.setText("%.0f%%", item.amountLeft)
                DiscountType.FREE_SHIP -> labelTextView.setTextKey(R.string.vouchers_amount_label_free_ship)
                // Both fixed types show amountLeft as a formatted price.
                DiscountType.BY_FIXED,
                DiscountType.FIXED,
                -> labelTextView.text = FormattingUtils.getFormattedPrice(item.amountLeft)
                else -> {}
            }
        }
    }

    companion object {
        fun newInstance(parent: ViewGroup): VoucherViewHolder {
            // attachToRoot is false because RecyclerView attaches the row itself.
            val binding = VouchersItemVoucherBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return VoucherViewHolder(binding)
        }
    }
}
