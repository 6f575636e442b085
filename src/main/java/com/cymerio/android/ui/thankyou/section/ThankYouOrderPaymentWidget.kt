/*
 * Shows the order's payment method under a localized title, or hides the root when the order has
 * no payment method.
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
import com.cymerio.android.utils.extensions.capitalize
import com.cymerio.android.utils.extensions.gone

class ThankYouOrderPaymentWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewThankYouPlainTextWithTitleBinding.inflate(LayoutInflater.from(context), this, true)

    fun setupData(item: ThankYouData) {
        val paymentMethod = item.paymentMethod
        if (paymentMethod != null) {
            binding.titleTv.setTextKey(R.string.checkout_key_20)
            // paymentMethod is itself passed to DataManager as a localization key, and the
            // returned text is capitalized before display; the raw value is never shown directly.
            binding.infoTv.text = DataManager.getInstance().getLocalization(paymentMethod).capitalize()
        } else {
            binding.root.gone()
        }
    }
}
