/*
 * Draws one checkout payment row that joins a saved-card method (PAY_BY_CLICK) and a new-card
 * method (PAY_U_NEW_CARD), and turns taps on its parts into listener callbacks. bind stores the
 * wrapper, pulls both methods into fields and shows or hides the card list, the new-card box and
 * its error links. The click handlers read those fields, so each tap acts on the item bound last.
 * The card list and the new-card box only appear while the row is selected and the matching method
 * is not disabled.
 */
package com.cymerio.android.ui.checkout.payments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.cymerio.android.R
import com.cymerio.android.databinding.CheckoutPaymentCardLayoutBinding
import com.cymerio.android.repositories.checkout.models.payments.PaymentMethod
import com.cymerio.android.repositories.checkout.models.payments.PaymentMethodErrorType
import com.cymerio.android.repositories.checkout.models.payments.PaymentMethodStatus
import com.cymerio.android.repositories.checkout.models.payments.PaymentMethodType
import com.cymerio.android.repositories.customer.models.cards.CardItem
import com.cymerio.android.utils.extensions.gone
import com.cymerio.android.utils.extensions.setVisible
import com.cymerio.android.utils.extensions.visible

/**
 * The listener may be null, in which case every tap is silently ignored.
 */
class PaymentCardItemViewHolder(private val binding: CheckoutPaymentCardLayoutBinding, private val listener: PaymentItemCardViewHolderListener?) :
    PaymentItemViewHolder(binding.root!!) {

    /**
     * Adds card-specific callbacks to the base listener, whose onSelectPayment is also used for
     * the row tap and the new-card tap.
     */
    interface PaymentItemCardViewHolderListener : PaymentItemViewHolderListener {

        fun onSelectCard(cardId: Long, paymentId: Long)

        fun onSelectSaveCard(paymentId: Long)

        fun onPaymentMethodChangePassword()
    }

    /**
     * Built once and handed to bindCards on every bind, so all card views share one handler that
     * tells cards apart by their view tag.
     */
    private var cardClickListener: View.OnClickListener? = null
    /**
     * Both fields are replaced on each bind and stay null when the wrapper has no method of that
     * type.
     */
    private var newCardMethod: PaymentMethod? = null
    private var payByClickMethod: PaymentMethod? = null

    init {
        binding.root.setOnClickListener { onRootClick(it) }
        cardClickListener = View.OnClickListener { onCardClick(it) }
        binding.itNewCardContainer.setOnClickListener { onNewCardClick(it) }
        binding.itSaveCardContainer.setOnClickListener { onSaveCardClick(it) }
        binding.itemPaymentResetPassword.itemResetPasswordContainer.setOnClickListener{ onResetPasswordClick(it)}
    }

    private fun onRootClick(view: View) {
        selectDefaultPayment()
    }

    /**
     * The tapped view's tag is cast to CardItem, and the card id is sent together with the
     * saved-card method id; nothing is sent if either is missing.
     */
    private fun onCardClick(view: View) {
        val savedCardMethod = payByClickMethod
        val cardItem = view.tag
        if (savedCardMethod != null && cardItem != null) {
            listener?.onSelectCard((cardItem as CardItem).id, savedCardMethod.id)
        }
    }

    private fun onNewCardClick(viewNewCard: View) {
        val newCardMethod = newCardMethod
        if (newCardMethod != null) {
            listener?.onSelectPayment(newCardMethod.id)
        }
    }

    private fun onSaveCardClick(viewSaveCard: View?) {
        val newCardMethod = newCardMethod
        if (newCardMethod != null) {
            listener?.onSelectSaveCard(newCardMethod.id)
        }
    }

    private fun onResetPasswordClick(view: View?) {
        listener?.onPaymentMethodChangePassword()
    }

    // Prefers the currently selected payment method, otherwise the first enabled one.
    private fun selectDefaultPayment() {
        // First pass looks for the method whose id equals the wrapper's selectedPaymentMethodId;
        // with a null selected id it finds nothing.
        val item: PaymentItemWrapper? = getItem()
        var paymentMethod: PaymentMethod? = null
        if (item != null && item.paymentMethods != null) {
            for (payment in item.paymentMethods!!) {
                if (getItem() == null) {
                    continue
                }

                if (getItem()!!.selectedPaymentMethodId != null && payment.id == getItem()!!.selectedPaymentMethodId) {
                    paymentMethod = payment
                    break
                }
            }
        }

        // Fallback pass: e.g. selected id null and methods [A disabled, B ENABLED] gives B.
        if (paymentMethod == null && getItem() != null && getItem()!!.paymentMethods != null) {
            for (payment in getItem()!!.paymentMethods!!) {
                if (payment.status == PaymentMethodStatus.ENABLED) {
                    paymentMethod = payment
                    break
                }
            }
        }

        // Tapping a row that is already selected, or whose chosen method is disabled, sends
        // nothing.
        if (paymentMethod != null && !isSelected && !paymentMethod.isDisabled) {
            listener?.onSelectPayment(paymentMethod.id)
        }
    }

    override fun bind(item: PaymentItemWrapper) {
        // Stored first so getItem in the tap handlers sees this wrapper.
        setItem(item)

        val itCardsLayout = binding.itCardsContainer
        val itNewCardContainer = binding.itNewCardContainer
        // If a type appears more than once, only its first method is used.
        newCardMethod = item.paymentMethods.firstOrNull { it.type == PaymentMethodType.PAY_U_NEW_CARD }
        payByClickMethod = item.paymentMethods.firstOrNull { it.type == PaymentMethodType.PAY_BY_CLICK }

        val isSelectedPayment = isSelected
        binding.itPaymentRadioBtn.isChecked = isSelectedPayment

        // The title uses the saved-card name and falls back to the new-card name when there is no
        // saved-card method.
        binding.itPaymentTypeTv.setTextKey(payByClickMethod?.name ?: newCardMethod?.name)

        if (payByClickMethod != null) {
            val isCardsSectionDisabled = payByClickMethod!!.isDisabled
            // Example: row selected and saved-card method enabled shows the titled card list;
            // unselected or disabled hides it.
            val visible = isSelectedPayment && !isCardsSectionDisabled
            val cardsContainer = itCardsLayout.itCardsContainer
            if (visible) {
                val cardTitleTv = itCardsLayout.itCardsTitleTv
                bindCardsTitle(payByClickMethod!!, cardTitleTv, cardsContainer!!.resources.getString(R.string.checkout_item_cards_title))
                val cards = payByClickMethod!!.cards
                bindCards(cards, itCardsLayout.itCardsLayout, cardClickListener)
                cardsContainer.visible()
            } else {
                cardsContainer.gone()
            }
        } else {
            itCardsLayout.itCardsContainer.setVisible(false)
        }

        if (newCardMethod != null) {
            val isNewCardDisabled = newCardMethod!!.isDisabled
            val isSelectedNewCard = isSelectedPayment && !isNewCardDisabled
            val newCardContainerView = itNewCardContainer

            if (isSelectedNewCard) {

                // Inside a selected row, isSelectedInCheckout decides whether the new-card option
                // looks checked with its description, save-card box and error links, or looks
                // unchecked.
                if (newCardMethod!!.isSelectedInCheckout) {
                    binding.itNewCardContainer.setBackgroundResource(R.drawable.selected_payment_round_background)
                    binding.itNewCardSelectedIv.setImageResource(R.drawable.fd_icon_selected)
                    binding.itNewCardPaymentDescriptionTv.text = newCardMethod!!.description
                    binding.itNewCardPaymentDescriptionTv.visible()

                    val itSaveCardContainer = binding.itSaveCardContainer
                    if (newCardMethod!!.hasSaveCard) {
                        binding.itSaveCardCb.isChecked = newCardMethod!!.isSaveCardChecked
                        itSaveCardContainer.visible()
                    } else {
                        itSaveCardContainer.gone()
                    }

                    // The reset-password link shows for RESET_PASSWORD and
                    // CONFIRM_ACCOUNT_AND_RESET_PASSWORD; the confirm-account link shows only for
                    // CONFIRM_ACCOUNT.
                    binding.itemPaymentResetPassword.itemResetPasswordContainer.setVisible(isSelectedPayment && (newCardMethod!!.errorType == PaymentMethodErrorType.RESET_PASSWORD || newCardMethod!!.errorType == PaymentMethodErrorType.CONFIRM_ACCOUNT_AND_RESET_PASSWORD))
                    binding.itemPaymentConfirmAccount.itemResetPasswordContainer.setVisible(isSelectedPayment && (newCardMethod!!.errorType == PaymentMethodErrorType.CONFIRM_ACCOUNT))
                } else {
                    // Every sub-view is reset here so nothing shown by an earlier bind stays
                    // visible.
                    binding.itNewCardSelectedIv.setImageResource(R.drawable.fd_icon_select)
                    binding.itNewCardContainer.setBackgroundResource(R.drawable.none_selected_card_background)
                    binding.itNewCardPaymentDescriptionTv.gone()
                    binding.itSaveCardContainer.gone()
                    binding.itemPaymentResetPassword.itemResetPasswordContainer.gone()
                    binding.itemPaymentConfirmAccount.itemResetPasswordContainer.gone()
                }

                newCardContainerView.visible()
            } else {
                // Hiding the whole new-card box also hides both error links.
                newCardContainerView.gone()
                binding.itemPaymentResetPassword.itemResetPasswordContainer.gone()
                binding.itemPaymentConfirmAccount.itemResetPasswordContainer.gone()
            }
        } else {
            itNewCardContainer.setVisible(false)
        }

        // The disabled label and overlay show when no method has ENABLED status, which includes an
        // empty list.
        val foundEnabledPaymentMethod = item.paymentMethods.any { it.status == PaymentMethodStatus.ENABLED }
        binding.itPaymentDisabledTv.setVisible(!foundEnabledPaymentMethod)
        binding.itChkPaymentDisabledView.setVisible(!foundEnabledPaymentMethod)
    }

    companion object {

        fun newInstance(parent: ViewGroup, listener: PaymentItemCardViewHolderListener?): PaymentCardItemViewHolder {
            // Inflated with attachToParent false; the parent only supplies layout parameters.
            val binding = CheckoutPaymentCardLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return PaymentCardItemViewHolder(binding, listener)
        }
    }
}
