/*
 * Fills the order header with an order-number line and a localized delivery-date line.
 * buildOrderNumberText puts the order id into a localized template and styles the "#id" part with
 * a semibold font span. setupData shows each line only when its text is not empty.
 */
package com.cymerio.android.ui.thankyou.section

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.cymerio.android.FdApplication
import com.cymerio.android.R
import com.cymerio.android.content.DataManager
import com.cymerio.android.controls.FdTypeFaceSpan
import com.cymerio.android.databinding.ViewThankYouPlainTextBinding
import com.cymerio.android.repositories.checkout.models.thankyou.ThankYouData
import com.cymerio.android.utils.extensions.setVisible

class ThankYouOrderHeaderInfoWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewThankYouPlainTextBinding.inflate(LayoutInflater.from(context), this, true)

    private fun getLocalizedString(stringRes: Int): String {
        return DataManager.getInstance().getLocalization(stringRes)
    }

    private fun buildOrderNumberText(orderId: Long): CharSequence {
        val orderNumberText: CharSequence
        val template = getLocalizedString(R.string.checkout_thank_you_order_number_text)

        // An id of 0 removes the "#%orderNumber% " token along with its trailing space, and the
        // rest of the template is left unstyled.
        if (orderId == 0L) {
            orderNumberText = template.replace("#%orderNumber% ", "")
        } else {
            val number = template.replace("%orderNumber%", orderId.toString())
            // Searches for the id with its leading '#'; the result is -1 if the template has no
            // '#' directly before the placeholder.
            val numberIndex = number.indexOf("#${orderId}")
            if (numberIndex != -1) {
                // Apply the typeface to the order number together with its leading '#'
                orderNumberText = SpannableString(number).also {
                    // For id 4521 found at index 10, the span runs from 10 to 15 (end exclusive),
                    // covering the '#' and the four digits.
                    it.setSpan(
                        FdTypeFaceSpan(FdApplication.getAppInstance(), R.font.latosemibold),
                        numberIndex,
                        numberIndex + orderId.toString().length + 1,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
            } else {
                // Without a '#id' match the template is dropped, and only the bare digits are
                // shown.
                orderNumberText = orderId.toString()
            }
        }
        return orderNumberText
    }

    fun setupData(item: ThankYouData) {
        val orderNumber = buildOrderNumberText(item.id)
        // Visibility is set per line, so an empty localization hides only that line.
        binding.subtitleTv.setVisible(orderNumber.isNotEmpty())
        binding.subtitleTv.text = orderNumber

        val orderDeliveryDate = getLocalizedString(R.string.checkout_thank_you_order_delivery_date)
        binding.infoTv.setVisible(orderDeliveryDate.isNotEmpty())
        binding.infoTv.setText(orderDeliveryDate, *emptyArray<Any>())
    }
}
