/*
 * Renders one checkout row for a split-payment method and forwards the user's taps to an optional
 * listener. bind keeps the first method of type SLICE_IT or SLICE_IT_6 from the wrapper in
 * selectedPaymentMethod. It then shows or hides installments, extra fields, cards, terms, the
 * disabled state, subtitle and footer depending on whether the row is selected and whether the
 * method is disabled. The row, card, extra-field and terms click handlers all read
 * selectedPaymentMethod when the tap happens, so they act on the method stored by the latest bind.
 * Card and extra-field clicks expect the tapped view's tag to hold a CardItem or a
 * PaymentMethodExtraField.
 */
package com.cymerio.android.ui.checkout.payments

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.cymerio.android.R
import com.cymerio.android.content.DataManager
import com.cymerio.android.controls.FdClickableSpan
import com.cymerio.android.controls.FdTextView
import com.cymerio.android.databinding.CheckoutPaymentInstallmentsContainerBinding
import com.cymerio.android.databinding.CheckoutPaymentSliceitLayoutBinding
import com.cymerio.android.repositories.checkout.models.payments.PaymentMethod
import com.cymerio.android.repositories.checkout.models.payments.PaymentMethodExtraField
import com.cymerio.android.repositories.checkout.models.payments.PaymentMethodInstallment
import com.cymerio.android.repositories.checkout.models.payments.PaymentMethodType
import com.cymerio.android.repositories.customer.models.cards.CardItem
import com.cymerio.android.utils.FormattingUtils
import com.cymerio.android.utils.extensions.gone
import com.cymerio.android.utils.extensions.setVisible
import com.cymerio.android.utils.extensions.visible

import java.text.SimpleDateFormat
import java.util.GregorianCalendar
import java.util.Locale

/**
 * [PaymentItemViewHolder] implementation for SliceIt payment methods.
 */
class PaymentSliceItemViewHolder(
    private val binding: CheckoutPaymentSliceitLayoutBinding,
    private val listener: PaymentItemSliceViewHolderListener?
) : PaymentItemViewHolder(binding.root) {

    /**
     * Callback for user actions
     */
    interface PaymentItemSliceViewHolderListener : PaymentItemViewHolder.PaymentItemViewHolderListener {

        /**
         * Indicates that a card has been selected from the cards list, for the given payment.
         */
        fun onSelectCard(cardId: Long, paymentId: Long)

        /**
         * Indicates that an extra field has been selected from the extra fields list, for the given payment.
         */
        fun onSelectExtraField(fieldName: String, paymentId: Long)

        /**
         * Indicates that PayU terms have been clicked.
         */
        fun onPaymentMethodPayUTermsClicked(translationKey: String?)
    }

    // The payment method associated to this holder. It is passed through binding
    private var selectedPaymentMethod: PaymentMethod? = null

    /**
     * Row taps go through onItemClick, which ignores them when no method is bound, when the row is
     * already selected, or when the method is disabled.
     */
    init {
        binding.root.setOnClickListener {
            onItemClick(this, it)
        }
    }

    /**
     * One listener instance is shared by every card view passed to bindCards, and onCardClick
     * casts the tapped view's tag to CardItem.
     */
    private val cardClickListener: View.OnClickListener = View.OnClickListener {
        onCardClick(this, it)
    }

    /**
     * One listener instance is shared by every extra-field view, and onExtraFieldClick casts the
     * tapped view's tag to PaymentMethodExtraField.
     */
    private val extraFieldClickListener: View.OnClickListener = View.OnClickListener {
        onExtraFieldClick(this, it)
    }

    /**
     * Reads termsTextKey when the tap happens rather than at bind time, and passes null if no
     * method has been bound.
     */
    private val payUTermsSpan: FdClickableSpan = object : FdClickableSpan() {
        override fun onClick(widget: View) {
            listener?.onPaymentMethodPayUTermsClicked(selectedPaymentMethod?.termsTextKey)
        }
    }

    /**
     * setItem is called before isSelected is read below.
     */
    override fun bind(item: PaymentItemWrapper) {
        this.setItem(item)

        // If no SLICE_IT or SLICE_IT_6 method is present, this becomes null and the whole block
        // below is skipped. The views then keep what an earlier bind set, and the click handlers
        // do nothing.
        selectedPaymentMethod = item.paymentMethods.find { payment ->
            payment.type == PaymentMethodType.SLICE_IT || payment.type == PaymentMethodType.SLICE_IT_6
        }

        selectedPaymentMethod?.let { payment ->
            val isSelected: Boolean = this.isSelected
            val isDisabled = payment.isDisabled
            val displayCardsIfIsDisabled = payment.displayCardsIfIsDisabled

            // radio button
            binding.itPaymentRadioBtn.isChecked = isSelected

            // payment type name
            binding.itPaymentTypeTv.setTextKey(payment.name)

            // installments
            val itInstallmentsContainer: LinearLayout = binding.itInstallmentsContainer.itInstallmentsContainer
            // bindInstallments can hide the container again when the installment list is null or
            // empty.
            if (isSelected) {
                itInstallmentsContainer.visible()
                bindInstallments(
                    payment.installments,
                    binding.itInstallmentsContainer,
                    payment.installmentsInfo
                )

            } else {
                itInstallmentsContainer.gone()
            }

            // extra fields
            val itExtraFieldsContainer: ConstraintLayout = binding.itExtraFieldsContainer.itExtraFieldsContainer
            if (isSelected) {
                val itExtraTitleTv = binding.itExtraFieldsContainer.itExtraTitleTv
                // The title needs both a non-empty field list and a non-empty title, while the
                // container below is shown whenever the row is selected, even with no fields.
                if (!payment.extraFields.isNullOrEmpty() && !TextUtils.isEmpty(payment.extraFieldsTitle)) {
                    itExtraTitleTv.setTextKey(payment.extraFieldsTitle)
                    itExtraTitleTv.visible()
                } else {
                    itExtraTitleTv.gone()
                }
                bindExtraFields(
                    payment.extraFields,
                    binding.itExtraFieldsContainer.itExtraFieldsLayout,
                    extraFieldClickListener
                )
                itExtraFieldsContainer.visible()
            } else {
                itExtraFieldsContainer.gone()
            }

            // cards container
            val itCardsContainer: ConstraintLayout = binding.itCardsContainer.itCardsContainer
            // Cards can appear on an unselected row only when the method is disabled and
            // displayCardsIfIsDisabled is true. For example, with isSelected false, isDisabled
            // true and displayCardsIfIsDisabled true, they are shown; with
            // displayCardsIfIsDisabled false, they are hidden.
            if (isSelected || (isDisabled && displayCardsIfIsDisabled)) {
                bindCardsTitle(payment, binding.itCardsContainer.itCardsTitleTv, null)
                bindCards(
                    payment.cards,
                    binding.itCardsContainer.itCardsLayout,
                    cardClickListener
                )
                itCardsContainer.visible()
            } else {
                itCardsContainer.gone()
            }

            // Terms and conditions
            binding.itemPaymentTermsTv.let { paymentTermsTv ->
                if (isSelected && payment.termsKey != null) {
                    paymentTermsTv.setTextKey(payment.termsKey)
                    // Re-renders the text from the localized string of the same key with
                    // payUTermsSpan, so tapping the highlighted part reaches
                    // onPaymentMethodPayUTermsClicked.
                    FormattingUtils.highLightBetweenPercent(
                        binding.itemPaymentTermsTv,
                        DataManager.getInstance().getLocalization(payment.termsKey),
                        listOf(payUTermsSpan),
                        false
                    )
                    paymentTermsTv.visible()
                } else {
                    paymentTermsTv.gone()
                }
            }

            // disabled view
            binding.itChkPaymentDisabledView.let {  disabledView ->
                disabledView.setVisible(isDisabled)
            }

            // disabled TV
            binding.itPaymentDisabledTv.let { paymentDisabledTv ->
                if (isDisabled) {
                    highlightDisabledReason(paymentDisabledTv, payment.disabledReason)
                    paymentDisabledTv.visible()
                } else {
                    paymentDisabledTv.gone()
                }
            }

            // Subtitle info
            binding.itPaymentSubtitleTv.let {
                // Unlike the footer, the subtitle does not depend on selection and is shown
                // whenever it is non-empty.
                it.setVisible(
                    !payment.subtitleInfo.isNullOrEmpty()
                )
                it.text = payment.subtitleInfo
            }

            // Footer info
            binding.itPaymentInfoFooter.let {
                // The text is assigned even when the view stays hidden.
                it.setVisible(
                    isSelected && !payment.footerInfo.isNullOrEmpty()
                )
                it.text = payment.footerInfo
            }
        }
    }

    /**
     * Rebuilds the installment rows from scratch on every call, inflating one row per installment
     * into installmentsListContainer.
     */
    private fun bindInstallments(
        installments: List<PaymentMethodInstallment>?,
        itemBinding: CheckoutPaymentInstallmentsContainerBinding,
        installmentsInfo: CharSequence?
    ) {
        // container
        if (!installments.isNullOrEmpty()) {
            val itInstallmentsContainer = itemBinding.itInstallmentsContainer
            itInstallmentsContainer.visible()

            // info above the container
            when {
                !installmentsInfo.isNullOrEmpty() -> {
                    itemBinding.installmentsInfo1Tv.let { installmentsInfo1Tv ->
                        installmentsInfo1Tv.visible()
                        installmentsInfo1Tv.text = installmentsInfo
                    }
                }
                else -> itemBinding.installmentsInfo1Tv.gone()
            }

            // Bind runs again on recycled holders, so without clearing first, rows from earlier
            // binds would pile up.
            itemBinding.installmentsListContainer.removeAllViews()
            // One formatter serves every installment in this call. The Z pattern expects a numeric
            // offset such as +0300, and a date that does not match throws and hides the date view.
            val dateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)

            installments.forEachIndexed { index, installment ->

                // add to layout
                val installmentItemView: View = LayoutInflater.from(itemBinding.installmentsListContainer.context)
                    .inflate(
                        R.layout.checkout_payment_installment_item,
                        itemBinding.installmentsListContainer,
                        false
                    )

                val installmentNumberTv: FdTextView? = installmentItemView.findViewById(R.id.inst_number_tv)
                // Rows are numbered from 1 using the list position, not any field of the
                // installment.
                installmentNumberTv?.text = "${index + 1}"

                val installmentAmountTv: FdTextView? = installmentItemView.findViewById(R.id.inst_price_xml_tv)
                installmentAmountTv?.let { amountTv ->
                    if (installment.amount != null) {
                        // The amount is converted to Float before formatting.
                        amountTv.text = FormattingUtils.getFormattedPrice(installment.amount.toFloat())
                        amountTv.visible()
                    } else {
                        amountTv.gone()
                    }
                }

                // installment date
                val installmentDateFormatted: String? = if (installment.date != null) {
                    val cal = GregorianCalendar()
                    try {
                        val parsedDate = dateFormatter.parse(installment.date)
                        if (parsedDate != null) {
                            cal.time = parsedDate
                            // The date is shown as day plus abbreviated month, upper-cased in the
                            // default locale with dots removed, for locales whose month
                            // abbreviations end in a period.
                            FormattingUtils.getDate(cal, "d MMM").uppercase(Locale.getDefault()).replace(".","")
                        } else {
                            null
                        }
                    } catch (e: Exception) {
                        // Any parse failure leaves the date null, and the date view is hidden
                        // instead of the bind failing.
                        null
                    }
                } else {
                    null
                }

                val installmentDateTv: FdTextView? = installmentItemView.findViewById(R.id.inst_date_tv)
                installmentDateTv?.let { dateTv ->
                    if (installmentDateFormatted != null) {
                        dateTv.text = installmentDateFormatted
                        dateTv.visible()
                    } else {
                        dateTv.gone()
                    }
                }

                // top divider
                val separator: View = installmentItemView.findViewById(R.id.separatorView)
                // With three installments, row 0 has no top divider and rows 1 and 2 have one.
                separator.setVisible(index > 0)

                // bottom margin
                val margin: View = installmentItemView.findViewById(R.id.itemBottomMargin)
                // With three installments, rows 0 and 1 get the bottom margin and row 2, the last,
                // does not.
                margin.setVisible(index < installments.size - 1)

                itemBinding.installmentsListContainer.addView(installmentItemView)
            }
        } else {
            // A null or empty list hides the whole container, including the info text.
            itemBinding.itInstallmentsContainer.gone()
        }
    }

    companion object {

        /**
         * Returns a [PaymentSliceItemViewHolder] created by inflating the correct layout
         */
        fun newInstance(parent: ViewGroup, listener: PaymentItemSliceViewHolderListener?): PaymentSliceItemViewHolder {
            return PaymentSliceItemViewHolder(
                binding = CheckoutPaymentSliceitLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                listener = listener
            )
        }

        /**
         * The null and disabled checks keep the !! below from throwing, and a tap on an already
         * selected row sends nothing.
         */
        private fun onItemClick(holder: PaymentSliceItemViewHolder, view: View) {
            if (holder.selectedPaymentMethod != null
                && !holder.isSelected
                && holder.selectedPaymentMethod?.isDisabled == false) {
                holder.listener?.onSelectPayment(holder.selectedPaymentMethod!!.id)
            }
        }

        private fun onCardClick(holder: PaymentSliceItemViewHolder, view: View) {
            val payment = holder.selectedPaymentMethod
            val card = view.tag
            if (payment != null && card != null) {
                // A view with a null tag is ignored, but a tag of another type would make this
                // cast throw.
                holder.listener?.onSelectCard((card as CardItem).id, payment.id)
            }
        }

        private fun onExtraFieldClick(holder: PaymentSliceItemViewHolder, view: View) {
            val payment = holder.selectedPaymentMethod
            val extraField = view.tag
            if (payment != null && extraField != null) {
                // Only the field's name and the payment id are forwarded, and a view with no tag
                // is ignored.
                holder.listener?.onSelectExtraField((extraField as PaymentMethodExtraField).name, payment.id)
            }
        }
    }
}
