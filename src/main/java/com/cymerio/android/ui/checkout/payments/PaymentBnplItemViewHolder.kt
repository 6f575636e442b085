/*
 * Binds one checkout row for the BNPL payment method and routes taps on the row, its cards, its
 * extra fields and its terms link to an optional listener. bind takes the first BNPL method from
 * the wrapper and stores it in paymentMethod. It then shows or hides each section based on whether
 * the row is selected and whether the method is disabled. The click handlers are companion
 * functions that read the holder's stored paymentMethod at tap time, so they act on whatever was
 * bound last. Create holders through newInstance.
 */
package com.cymerio.android.ui.checkout.payments

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.cymerio.android.R
import com.cymerio.android.content.DataManager
import com.cymerio.android.controls.FdClickableSpan
import com.cymerio.android.databinding.CheckoutPaymentBnplLayoutBinding
import com.cymerio.android.repositories.checkout.models.payments.PaymentMethod
import com.cymerio.android.repositories.checkout.models.payments.PaymentMethodExtraField
import com.cymerio.android.repositories.checkout.models.payments.PaymentMethodType
import com.cymerio.android.repositories.customer.models.cards.CardItem
import com.cymerio.android.utils.FormattingUtils
import com.cymerio.android.utils.extensions.gone
import com.cymerio.android.utils.extensions.setVisible
import com.cymerio.android.utils.extensions.visible

/**
 * View Holder pentru metoda de plata BNPL.
 *
 * termsKey afiseaza un link clicabil (FdClickableSpan) catre termsTextKey.
 */
class PaymentBnplItemViewHolder(
    private val binding: CheckoutPaymentBnplLayoutBinding,
    private val listener: PaymentItemBnplViewHolderListener?
) : PaymentItemViewHolder(binding.root) {

    /**
     * Reset on every bind, and null when the wrapper holds no BNPL method. The click handlers and
     * the terms span read it when a tap happens.
     */
    private var paymentMethod: PaymentMethod? = null

    /**
     * Adds card, extra-field and terms callbacks to the base listener, whose onSelectPayment
     * handles row taps. The card and extra-field callbacks also receive the bound method's id.
     */
    interface PaymentItemBnplViewHolderListener : PaymentItemViewHolder.PaymentItemViewHolderListener {
        fun onSelectCard(cardId: Long, paymentId: Long)
        fun onSelectExtraField(fieldName: String, paymentId: Long)
        fun onPaymentMethodPayUTermsClicked(translationKey: String?)
    }

    /**
     * Created once per holder and reused on every bind through bindCards. It forwards the tapped
     * view and this holder to the companion handler.
     */
    private val cardClickListener = View.OnClickListener { v -> onCardClicked(this@PaymentBnplItemViewHolder, v) }
    /**
     * One span instance, built in init. Its click reports the termsTextKey of the method bound at
     * click time, and that key may be null.
     */
    private val termsSpan: FdClickableSpan
    private val extraFieldClickListener = View.OnClickListener { v -> onExtraFieldClicked(this@PaymentBnplItemViewHolder, v) }

    init {
        binding.root.setOnClickListener { v -> onItemClicked(this@PaymentBnplItemViewHolder, v) }
        termsSpan = object : FdClickableSpan() {
            override fun onClick(widget: View) {
                listener?.onPaymentMethodPayUTermsClicked(paymentMethod?.termsTextKey)
            }
        }
    }

    override fun bind(item: PaymentItemWrapper) {
        super.setItem(item)

        // Only the first BNPL entry counts. If there is none, the field becomes null and bind
        // returns early, leaving the views as the previous bind left them; taps then do nothing.
        paymentMethod = item.paymentMethods.firstOrNull { it.type == PaymentMethodType.BNPL }
        val paymentMethod = this.paymentMethod ?: return

        // isSelected is read after setItem, and selection alone decides the expanded state.
        val expanded = isSelected
        val disabled = paymentMethod.isDisabled

        binding.itPaymentRadioBtn.isChecked = expanded
        binding.itPaymentTypeTv.setTextKey(paymentMethod.name)
        binding.itPaymentDescriptionTv.text = paymentMethod.description
        // Collapsed rows cap the description at two lines, and expanded rows show all of it.
        binding.itPaymentDescriptionTv.maxLines = if (expanded) Int.MAX_VALUE else 2

        // Date
        binding.itPaymentDate.setupDate(
            30,
            ContextCompat.getColor(itemView.context, if (disabled) R.color.date_disabled else R.color.bnpl_active)
        )

        // Extra fields, shown only when selected
        val extraFieldsContainer = binding.itExtraFieldsContainer.itExtraFieldsContainer
        if (expanded) {
            val orderIdTv = binding.itExtraFieldsContainer.itExtraTitleTv
            // The title needs both a non-empty field list and a non-empty title. For example, with
            // fields present and an empty title, the title is hidden but the fields are still
            // bound.
            if (!paymentMethod.extraFields.isNullOrEmpty() && !TextUtils.isEmpty(paymentMethod.extraFieldsTitle)) {
                orderIdTv.setTextKey(paymentMethod.extraFieldsTitle)
                orderIdTv.visible()
            } else {
                orderIdTv.gone()
            }

            val extraFieldsLayout = binding.itExtraFieldsContainer.itExtraFieldsLayout
            bindExtraFields(paymentMethod.extraFields, extraFieldsLayout, extraFieldClickListener)
            extraFieldsContainer.visible()
        } else {
            extraFieldsContainer.gone()
        }

        // Cards
        val cardsContainer = binding.itCardsContainer.itCardsContainer
        // Cards show when the row is expanded, or when it is collapsed but disabled with
        // displayCardsIfIsDisabled set. A collapsed, disabled row with the flag set shows cards; a
        // collapsed, enabled row hides them.
        if (!expanded && !(disabled && paymentMethod.displayCardsIfIsDisabled)) {
            cardsContainer.gone()
        } else {
            val titleTv = binding.itCardsContainer.itCardsTitleTv
            bindCardsTitle(paymentMethod, titleTv, null)

            val cards = paymentMethod.cards
            val cardsLayout = binding.itCardsContainer.itCardsLayout
            bindCards(cards, cardsLayout, cardClickListener)
            cardsContainer.visible()
        }

        // Terms — pentru BNPL afisam un singur link clicabil
        val paymentTermsTv = binding.itemPaymentTermsTv
        // setTextKey runs first. FormattingUtils is then given the same view, the localized text
        // for termsKey and a one-element span list.
        if (expanded && paymentMethod.termsKey != null) {
            paymentTermsTv.setTextKey(paymentMethod.termsKey)

            FormattingUtils.highLightBetweenPercent(
                binding.itemPaymentTermsTv,
                DataManager.getInstance().getLocalization(paymentMethod.termsKey),
                listOf(termsSpan),
                false
            )
            paymentTermsTv.visible()
        } else {
            paymentTermsTv.gone()
        }

        // Disabled state
        val disabledView = binding.itChkPaymentDisabledView
        // The disabled overlay follows the disabled flag, and the reason text below is shown only
        // in that state.
        disabledView.setVisible(disabled)

        val paymentDisabledTv = binding.itPaymentDisabledTv
        if (disabled) {
            highlightDisabledReason(paymentDisabledTv, paymentMethod.disabledReason)
            paymentDisabledTv.visible()
        } else {
            paymentDisabledTv.gone()
        }

        // Subtitle info
        binding.itPaymentSubtitleTv.setVisible(!paymentMethod.subtitleInfo.isNullOrEmpty())
        // Subtitle visibility does not depend on selection. The text is assigned even when the
        // subtitle is hidden.
        binding.itPaymentSubtitleTv.setText(paymentMethod.subtitleInfo)

        // Footer info (only when selected)
        val shouldShowFooter = expanded && paymentMethod.footerInfo != null && paymentMethod.footerInfo!!.isNotEmpty()
        binding.itPaymentInfoFooter.setVisible(shouldShowFooter)
        binding.itPaymentInfoFooter.setText(paymentMethod.footerInfo)
    }

    companion object {
        fun newInstance(parent: ViewGroup, listener: PaymentItemBnplViewHolderListener?): PaymentBnplItemViewHolder {
            // attachToRoot is false, so the returned view is not added to parent here.
            val binding = CheckoutPaymentBnplLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return PaymentBnplItemViewHolder(binding, listener)
        }

        /**
         * A row tap selects only if a method is bound, the row is not already selected and the
         * method is enabled. Tapping the selected row again fires nothing.
         */
        private fun onItemClicked(section: PaymentBnplItemViewHolder, view: View) {
            val paymentMethod = section.paymentMethod
            if (paymentMethod != null && !section.isSelected && !paymentMethod.isDisabled) {
                section.listener?.onSelectPayment(paymentMethod.id)
            }
        }

        private fun onCardClicked(section: PaymentBnplItemViewHolder, view: View) {
            val paymentMethod = section.paymentMethod
            val tag = view.tag
            if (paymentMethod != null && tag != null) {
                // The tag is cast to CardItem, so views given cardClickListener must carry one. A
                // view with no tag is ignored.
                section.listener?.onSelectCard((tag as CardItem).id, paymentMethod.id)
            }
        }

        private fun onExtraFieldClicked(holder: PaymentBnplItemViewHolder, view: View) {
            val paymentMethod = holder.paymentMethod
            val tag = view.tag
            if (paymentMethod != null && tag != null) {
                // The tag is cast to PaymentMethodExtraField and only its name is forwarded. A
                // view with no tag is ignored.
                holder.listener?.onSelectExtraField((tag as PaymentMethodExtraField).name, paymentMethod.id)
            }
        }
    }
}
