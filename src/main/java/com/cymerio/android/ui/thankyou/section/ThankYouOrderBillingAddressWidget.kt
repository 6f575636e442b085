/*
 * Fills a titled text block with the order's billing address, or with a localized same-address
 * message when the order's single shipping address matches it. setupData reads the ThankYouData
 * and picks which text applies. It hides the root when there is no billing address.
 */
package com.cymerio.android.ui.thankyou.section

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.cymerio.android.R
import com.cymerio.android.content.DataManager
import com.cymerio.android.databinding.ViewThankYouPlainTextWithTitleBinding
import com.cymerio.android.repositories.checkout.models.thankyou.ThankYouData
import com.cymerio.android.utils.FormattingUtils
import com.cymerio.android.utils.extensions.setVisible
import com.cymerio.apicalls.models.OrderBillingAddress
import com.cymerio.apicalls.models.OrderShippingAddress

class ThankYouOrderBillingAddressWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewThankYouPlainTextWithTitleBinding.inflate(LayoutInflater.from(context), this, true)

    private fun getBillingAddressText(billingAddress: OrderBillingAddress, shippingAddress: OrderShippingAddress?): CharSequence {
        // The full address is shown when there is no shipping address or when its shippingAddress
        // value differs from billingAddress; only an equal value gives the same-address text.
        return if (shippingAddress == null || shippingAddress.shippingAddress != billingAddress.billingAddress) {
            FormattingUtils.getBillingAddress(billingAddress)
        } else {
            DataManager.getInstance().getLocalization(R.string.checkout_thank_you_billing_address_same_address)
        }
    }

    fun setupData(item: ThankYouData) {
        val billingAddress = item.billingAddress
        if (billingAddress != null) {
            binding.titleTv.setTextKey(R.string.checkout_key_17)
            val shippingAddresses = item.shippingAddresses
            // A null list counts as size 0. With two or more shipping addresses the billing
            // address is always written out, because no single address is compared.
            if (shippingAddresses?.size ?: 0 > 1) {
                binding.infoTv.text = FormattingUtils.getBillingAddress(billingAddress)
            } else {
                val shippingAddress = shippingAddresses?.firstOrNull()
                binding.infoTv.text = getBillingAddressText(billingAddress, shippingAddress)
            }
        } else {
            binding.root.setVisible(false)
        }
    }
}
