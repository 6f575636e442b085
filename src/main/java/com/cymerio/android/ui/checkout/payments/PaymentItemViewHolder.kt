package com.cymerio.android.ui.checkout.payments

import android.graphics.Typeface
import android.text.TextUtils
import android.text.style.MetricAffectingSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.R
import com.cymerio.android.controls.FdTextView
import com.cymerio.android.controls.FdTypeFaceSpan
import com.cymerio.android.repositories.checkout.models.payments.PaymentMethod
import com.cymerio.android.repositories.checkout.models.payments.PaymentMethodExtraField
import com.cymerio.android.repositories.checkout.models.payments.PaymentMethodExtraFieldType
import com.cymerio.android.repositories.customer.models.cards.CardItem
import com.cymerio.android.repositories.customer.models.cards.CardKind
import com.cymerio.android.utils.FormattingUtils
import com.cymerio.android.utils.extensions.gone
import com.cymerio.android.utils.extensions.setVisible
import com.cymerio.android.utils.extensions.visible

/**
 * Base view holder for payment items shown in checkout. Stores the current item from
 * the list while subclasses bind each item type based on data from PaymentItemWrapper.
 */
abstract class PaymentItemViewHolder(root: View) : RecyclerView.ViewHolder(root) {
    /**
     * Read by isSelected; while this is null, isSelected reports false rather than throwing.
     */
    private var item: PaymentItemWrapper? = null

    fun getItem(): PaymentItemWrapper? = item

    fun setItem(item: PaymentItemWrapper?) {
        this.item = item
    }

    /**
     * Listener interface for callbacks related to payment item selection.
     * Used to notify about user selection of a payment method.
     */
    interface PaymentItemViewHolderListener {
        /**
         * Called when user requests selection of a payment.
         * @param paymentId Identifier of the selected payment method.
         */
        fun onSelectPayment(paymentId: Long)
    }
    /**
     * Populates UI component with the current item.
     *
     * @param item current item from item list.
     */
    abstract fun bind(item: PaymentItemWrapper)

    /**
     * Whether the current item is selected; false when there is no item.
     */
    val isSelected: Boolean
        get() = item?.isSelected ?: false

    /**
     * Binds payment cards to views in the parent layout.
     * Inflates a card layout for each CardItem and configures
     * background, text, icons, and click listeners. Disabled cards
     * are shown with a message and cannot be selected.
     *
     * @param cards list of payment cards to bind, or null.
     * @param parent parent view group where card items are displayed
     * @param clickListener click listener for selecting card items
     */
    fun bindCards(cards: List<CardItem>?, parent: ViewGroup, clickListener: View.OnClickListener?) {
        // Holders are reused, so the previous item's cards are removed first; null or empty cards
        // leave the container empty.
        parent.removeAllViews()
        cards?.forEach { data ->
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_payment_card, parent, false)
            // The background follows only isSelectedInCheckout, so a disabled card that is
            // selected still gets the active background.
            view.setBackgroundResource(
                if (data.isSelectedInCheckout) R.drawable.background_payment_option_active
                else R.drawable.background_payment_option_inactive
            )
            val description = view.findViewById<FdTextView>(R.id.description)
            description.setText(String.format("%s", FormattingUtils.getCardMask(data.mask)))
            description.isEnabled = !data.isDisabled
            val kindTitle = view.findViewById<FdTextView>(R.id.kindTitle)
            // Kinds other than DEBIT and CREDIT show no kind title.
            when (data.kind) {
                CardKind.DEBIT -> {
                    kindTitle.visible()
                    kindTitle.setTextKey(R.string.checkout_paymentmethod_debit_item_title)
                }
                CardKind.CREDIT -> {
                    kindTitle.visible()
                    kindTitle.setTextKey(R.string.checkout_paymentmethod_credit_item_title)
                }
                else -> {
                    kindTitle.gone()
                }
            }
            kindTitle.isEnabled = !data.isDisabled
            val disabledIcon = view.findViewById<View>(R.id.disabledIcon)
            disabledIcon.setVisible(data.isDisabled)
            val disabledDescription = view.findViewById<FdTextView>(R.id.disabledDescription)
            disabledDescription.setVisible(data.isDisabled)
            // The reason text is set even when hidden, so the view always holds the current card's
            // reason.
            disabledDescription.setTextKey(data.disabledReason)
            // Disabled is checked first, so a disabled card never shows the selected icon, even
            // when selected in checkout.
            view.findViewById<AppCompatImageView>(R.id.selectedIcon).setImageResource(
                if (data.isDisabled) R.drawable.ic_option_disabled
                else if (data.isSelectedInCheckout) R.drawable.ic_option_selected
                else R.drawable.ic_option_not_selected
            )
            val icon = view.findViewById<AppCompatImageView>(R.id.icon)
            icon.setImageResource(data.type.iconRes)
            // The tag carries the CardItem so one shared listener can tell which card was tapped.
            view.tag = data
            view.setOnClickListener(clickListener)
            // A disabled view ignores taps, so the listener stays attached but does not fire for
            // disabled cards.
            view.isEnabled = !data.isDisabled
            parent.addView(view)
        }
    }

    /**
     * Binds the cards title to the provided TextView.
     * Shows cardsInfo if not empty, otherwise the cardsTitleKey text, otherwise
     * the default text key. If all of them are null or empty, the field is hidden.
     *
     * @param paymentMethod PaymentMethod object to get cardsInfo and cardsTitleKey
     * @param titleTextView FdTextView object upon which to display the title
     * @param defaultTextKey Fallback/default text key to use when the card info title and card list
     *                       title is either null or empty.
     */
    fun bindCardsTitle(paymentMethod: PaymentMethod, titleTextView: FdTextView, defaultTextKey: String?) {
        // Priority order is cardsInfo, then cardsTitleKey, then defaultTextKey; each early return
        // skips the later sources and the hiding.
        titleTextView.visible()
        paymentMethod.cardsInfo
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                // cardsInfo is shown as literal text, while the later sources go through
                // setTextKey as keys.
                titleTextView.text = it
                return
            }
        paymentMethod.cardsTitleKey
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                titleTextView.setTextKey(it)
                return
            }
        defaultTextKey
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                titleTextView.setTextKey(it)
                return
            }
        // Reached only when all three sources are null or empty.
        titleTextView.gone()
    }

    /**
     * Binds extra fields to views in the parent layout.
     * Inflates a layout for each PaymentMethodExtraField and configures
     * field title and current value, with an icon depending on whether
     * the field is an input.
     *
     * @param extraFields list of extra fields to bind, or null
     * @param parent parent view group where extra fields are displayed
     * @param clickListener click listener for selecting extra field info
     */
    fun bindExtraFields(
        extraFields: List<PaymentMethodExtraField>?,
        parent: ViewGroup,
        clickListener: View.OnClickListener
    ) {
        // Cleared on every bind so fields from a recycled item do not stay behind.
        parent.removeAllViews()
        extraFields?.forEach { data ->
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_extra_field_info, parent, false)
            // The lookups use safe calls, so a layout without one of these ids just skips that
            // step.
            view.findViewById<FdTextView>(R.id.title)?.setTextKey(data.title)
            view.findViewById<FdTextView>(R.id.description)?.let {
                // A null or empty currentValue falls back to the R.string.empty key.
                if (TextUtils.isEmpty(data.currentValue)) it.setTextKey(R.string.empty) else it.setTextKey(
                    data.currentValue
                )
            }
            // Only INPUT fields get the edit icon; every other type gets the action icon.
            view.findViewById<AppCompatImageView>(R.id.icon)
                ?.setImageResource(
                    if (PaymentMethodExtraFieldType.INPUT == data.type) R.drawable.ic_edit_cart_active
                    else R.drawable.ic_action_wrapper
                )
            // The tag carries the field so the shared listener can tell which field was tapped.
            view.tag = data
            view.setOnClickListener(clickListener)
            parent.addView(view)
        }
    }

    /**
     * Highlights substrings between % chars in the provided text
     * with a medium typeface and bold style.
     *
     * @param textView TextView where the highlighted text is displayed
     * @param reason input text to evaluate as a disabled reason
     */
    fun highlightDisabledReason(textView: FdTextView, reason: String?) {
        // Both spans apply to each segment between percent signs, for example "expired" in "Card
        // %expired%".
        FormattingUtils.highLightBetweenPercent(
            textView, reason,
            listOf<MetricAffectingSpan>(
                FdTypeFaceSpan(textView.context, R.font.dosis_medium),
                StyleSpan(Typeface.BOLD)
            ),
            null
        )
    }
}
