/*
 * Draws a payment row backed by only the first method in its wrapper, which bind stores for the
 * row tap to select. For EMAG_PAY the title is built from the localized name plus a subtitle badge
 * with a span style that depends on whether the method is disabled, and other types use the name
 * key directly. The description and footer only appear while the row is selected, and a disabled
 * method shows an overlay with its highlighted reason.
 */
package com.cymerio.android.ui.checkout.payments

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.cymerio.android.R
import com.cymerio.android.content.DataManager
import com.cymerio.android.controls.FdRoundBackgroundGradientSpan
import com.cymerio.android.controls.FdRoundBackgroundSpan
import com.cymerio.android.controls.Truss
import com.cymerio.android.databinding.CheckoutPaymentCodLayoutBinding
import com.cymerio.android.repositories.checkout.models.payments.PaymentMethod
import com.cymerio.android.repositories.checkout.models.payments.PaymentMethodType
import com.cymerio.android.utils.extensions.setVisible

/**
 * A null listener makes the row tap do nothing.
 */
class PaymentCodItemViewHolder(binding: CheckoutPaymentCodLayoutBinding, private val listener: PaymentItemCodViewHolderListener?) : PaymentItemViewHolder(binding.root) {

    interface PaymentItemCodViewHolderListener : PaymentItemViewHolderListener

    /**
     * Set in bind; null before the first bind or when the wrapper's method list is empty, and a
     * tap then does nothing.
     */
    private var paymentMethod: PaymentMethod? = null

    private val binding: CheckoutPaymentCodLayoutBinding = binding

    init {
        binding.root.setOnClickListener { onRootClick(it)}
    }

    private fun onRootClick(view: View) {
        val nonNullPaymentMethod = this.paymentMethod
        // Only an unselected row with an enabled method sends a selection.
        if (nonNullPaymentMethod != null && isSelected.not() && nonNullPaymentMethod.isDisabled.not()) {
            listener?.onSelectPayment(nonNullPaymentMethod.id)
        }
    }

    /**
     * A null name becomes an empty string, so the title may start with just the badge.
     */
    private fun buildPaymentTitle(paymentMethod: PaymentMethod): CharSequence {
        val name = if (paymentMethod.name != null) {
            DataManager.getInstance().getLocalization(paymentMethod.name!!)
        } else {
            ""
        }

        val subtitle = DataManager.getInstance().getLocalization(R.string.checkout_payment_proclick_subtitle).trim().toString()
        val truss = Truss().append(name)
        // When the trimmed subtitle is empty the title is only the name, with no space and no
        // badge.
        if (TextUtils.isEmpty(subtitle).not()) {
            // A disabled method gets a flat grey badge; an enabled one gets a gradient badge.
            val roundBackgroundSpan = if (paymentMethod.isDisabled) {
                FdRoundBackgroundSpan(itemView.resources.getColor(R.color.fd_light_grey_2),
                    itemView.resources.getColor(R.color.fd_grey),
                    itemView.resources.getDimensionPixelSize(R.dimen.fd_padding_smaller),
                    2 * itemView.resources.getDimensionPixelSize(R.dimen.fd_avatar_size_smaller))
            } else {

                FdRoundBackgroundGradientSpan(itemView.resources.getColor(R.color.fd_emag_color_gradient_start),
                    itemView.resources.getColor(R.color.fd_emag_color_gradient_end),
                    itemView.resources.getColor(R.color.fd_white),
                    itemView.resources.getDimensionPixelSize(R.dimen.fd_padding_smaller),
                    2 * itemView.resources.getDimensionPixelSize(R.dimen.fd_avatar_size_smaller))
            }

            // The span is pushed after the space and before the subtitle, so the space stays
            // unstyled.
            truss.append(" ")
                .pushSpan(roundBackgroundSpan)
                .append(subtitle)
        }

        return truss.build()
    }

    companion object {

        fun newInstance(parent: ViewGroup,
                        listener: PaymentItemCodViewHolderListener?): PaymentCodItemViewHolder {
            val binding = CheckoutPaymentCodLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return PaymentCodItemViewHolder(binding, listener)
        }
    }

    override fun bind(item: PaymentItemWrapper) {
        setItem(item)

        paymentMethod = item.paymentMethods.firstOrNull()
        if (this.paymentMethod != null) {
            val isSelectedPayment = isSelected
            val isPaymentDisabled = paymentMethod!!.isDisabled
            binding.itPaymentRadioBtn.isChecked = isSelectedPayment

            // Only EMAG_PAY gets the built title with the badge.
            if (PaymentMethodType.EMAG_PAY == paymentMethod!!.type) {
                binding.itPaymentTypeTv.text = buildPaymentTitle(paymentMethod!!)
            } else {
                binding.itPaymentTypeTv.setTextKey(paymentMethod!!.name)

            }

            // The description text is set only when selected, since it is hidden otherwise.
            binding.itPaymentDescriptionTv.setVisible(isSelectedPayment)
            if (isSelectedPayment) {
                binding.itPaymentDescriptionTv.text = paymentMethod!!.description
            }

            binding.itChkPaymentDisabledView.setVisible(isPaymentDisabled)
            binding.itPaymentDisabledTv.setVisible(isPaymentDisabled)
            if (isPaymentDisabled) {
                // The disabled reason is styled only when the method is disabled.
                highlightDisabledReason(binding.itPaymentDisabledTv, paymentMethod!!.disabledReason)
            }

            // The subtitle text is set even when hidden; it shows only when non-empty.
            binding.itPaymentSubtitleTv.setVisible(paymentMethod!!.subtitleInfo.isNullOrEmpty().not())
            binding.itPaymentSubtitleTv.text = paymentMethod!!.subtitleInfo

            // The footer needs both a selected row and non-empty footerInfo.
            binding.itPaymentInfoFooter.setVisible(isSelectedPayment && paymentMethod!!.footerInfo.isNullOrEmpty().not())
            binding.itPaymentInfoFooter.text = paymentMethod!!.footerInfo
        }
    }
}
