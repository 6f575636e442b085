/*
 * Binds one dressing-room wallet order into a recycled list row and routes taps on that row to the
 * listener. Click handlers are registered once in init and read currentOrder only when tapped, so
 * they act on whatever order bind stored last. bind runs a fixed sequence of section binders, and
 * each one shows or hides its own layout based on the contract type, the contract status and the
 * installment list. Every hide branch matters because recycled rows keep the visibility left over
 * from the order they showed before.
 */
package com.cymerio.android.section.account.dressingroomwallet

import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import com.cymerio.android.FdApplication
import com.cymerio.android.R
import com.cymerio.android.controls.FdTextView
import com.cymerio.android.controls.FdTypeFaceSpan
import com.cymerio.android.databinding.DressingRoomWalletOrderItemBinding
import com.cymerio.android.repositories.dressingroom.data.DressingRoomOrder
import com.cymerio.android.repositories.dressingroom.data.DressingRoomOrderContract
import com.cymerio.android.repositories.dressingroom.data.DressingRoomOrderContract.ContractStatus.STATUS_APPROVED
import com.cymerio.android.repositories.dressingroom.data.DressingRoomOrderContract.ContractStatus.STATUS_CANCELED
import com.cymerio.android.repositories.dressingroom.data.DressingRoomOrderContract.ContractStatus.STATUS_COLLECTION
import com.cymerio.android.repositories.dressingroom.data.DressingRoomOrderContract.ContractStatus.STATUS_OVERDUE
import com.cymerio.android.repositories.dressingroom.data.DressingRoomOrderContract.ContractStatus.STATUS_PAID
import com.cymerio.android.repositories.dressingroom.data.DressingRoomOrderContract.ContractStatus.STATUS_PAID_IN_ADVANCE
import com.cymerio.android.repositories.dressingroom.data.DressingRoomOrderContract.ContractStatus.STATUS_REJECTED
import com.cymerio.android.utils.FormattingUtils
import com.cymerio.android.utils.PaymentUtils
import com.cymerio.android.utils.extensions.getColor
import com.cymerio.android.utils.extensions.gone
import com.cymerio.android.utils.extensions.setOnClickWithDebounce
import com.cymerio.android.utils.extensions.visible

/**
 * Row for a single order; bind must run before any tap can reach the listener.
 */
class DressingRoomWalletOrderItemViewHolder(itemBinding: DressingRoomWalletOrderItemBinding, listener: OnDressingRoomWalletOrderListener) : DressingRoomWalletOrdersAdapter.DressingRoomWalletItemViewHolder(itemBinding.root) {

    companion object {
        /**
         * Inflates with attachToRoot false, leaving it to the RecyclerView to attach the row to
         * its parent.
         */
        fun newInstance(parent: ViewGroup, listener: OnDressingRoomWalletOrderListener): DressingRoomWalletOrderItemViewHolder {
            val binding = DressingRoomWalletOrderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return DressingRoomWalletOrderItemViewHolder(binding, listener)
        }
    }

    private val binding: DressingRoomWalletOrderItemBinding = itemBinding
    private val orderListener: OnDressingRoomWalletOrderListener = listener
    /**
     * Stays null until bind runs, and bind resets it to null for a wrapper without an order. Every
     * click handler checks for null and does nothing in that case.
     */
    private var currentOrder: DressingRoomOrder? = null

    init {
        // Opens details only when the bound order has an orderId, converted to Long for the
        // listener.
        binding.orderDetailsTv.setOnClickWithDebounce {
            currentOrder?.let {
                it.orderId?.toLong()?.let { orderId -> orderListener.onOpenOrderDetails(orderId) }
            }
        }

        // This layout and the text view below fire the same callback. Nothing happens unless the
        // order has a payment with a paymentLink.
        binding.orderActionLayout.setOnClickWithDebounce {
            currentOrder?.payment?.paymentLink?.let {
                orderListener.onPayInstallment(it)
            }
        }

        binding.orderActionTv.setOnClickWithDebounce {
            currentOrder?.payment?.paymentLink?.let {
                orderListener.onPayInstallment(it)
            }
        }
    }

    /**
     * Wraps the view's current text in a single UnderlineSpan covering all of it. On empty text
     * the span has zero length.
     */
    private fun underlineText(textView: FdTextView) {
        val content = textView.text ?: ""
        val underLineSpannableString = SpannableString(content)
        underLineSpannableString.setSpan(UnderlineSpan(), 0, underLineSpannableString.length, 0)
        textView.text = underLineSpannableString
    }

    /**
     * A reason is shown only for overdue, collection or rejected contracts. Any other status,
     * including a missing contract, hides the layout.
     */
    private fun bindContractStatusReason(orderItem: DressingRoomOrder) {
        if (orderItem.contract?.status == DressingRoomOrderContract.ContractStatus.STATUS_OVERDUE
                || orderItem.contract?.status == DressingRoomOrderContract.ContractStatus.STATUS_COLLECTION
                || (orderItem.contract?.status ?: null) == DressingRoomOrderContract.ContractStatus.STATUS_REJECTED) {
            binding.orderContractStatusReasonLayout.visible()
            binding.orderContractStatusReasonTv.setTextKey(orderItem.contract?.statusReason)
        } else {
            binding.orderContractStatusReasonLayout.gone()
        }
    }

    /**
     * Installment details appear only for a non-null, non-empty installment list.
     */
    private fun bindInstallments(orderItem: DressingRoomOrder) {
        if (!orderItem.installments.isNullOrEmpty()) {
            binding.orderInstallmentsLayout.visible()
            binding.orderInstallmentsView.setupOrderPaymentDetails(orderItem)
        } else {
            binding.orderInstallmentsLayout.gone()
        }
    }

    /**
     * Only an approved BNPL contract shows a next payment.
     */
    private fun bindNextPayment(orderItem: DressingRoomOrder) {
        if (orderItem.contract?.type == DressingRoomOrderContract.ContractType.CONTRACT_TYPE_BNPL && orderItem.contract?.status == DressingRoomOrderContract.ContractStatus.STATUS_APPROVED) {
            // Picks the first installment with isPaid exactly false, and skips those where isPaid
            // is null. Given paid, unpaid, unpaid, the second one is shown. If nothing matches,
            // the layout is hidden.
            orderItem.installments?.firstOrNull { it.isPaid == false }?.let {
                binding.orderNextPaymentLayout.visible()
                binding.orderNextPaymentDateLayout.setupDate(
                        it.date ?: "",
                        binding.orderNextPaymentLayout.getColor(R.color.bnpl_main_color),
                        binding.orderNextPaymentLayout.getColor(R.color.wallet_status_ok),
                        binding.orderNextPaymentLayout.getColor(R.color.wallet_status_ok))
            } ?: run {
                binding.orderNextPaymentLayout.gone()
            }
        } else {
            binding.orderNextPaymentLayout.gone()
        }
    }

    /**
     * Overdue and collection contracts get a danger-coloured "pay overdue" action. Approved
     * contracts get an ok-coloured "pay" action. Every other status hides the action, so its taps
     * can no longer reach onPayInstallment.
     */
    private fun bindActionButton(orderItem: DressingRoomOrder) {
        if (orderItem.contract?.status == DressingRoomOrderContract.ContractStatus.STATUS_OVERDUE
            || orderItem.contract?.status == DressingRoomOrderContract.ContractStatus.STATUS_COLLECTION) {
            binding.orderActionLayout.visible()
            // The mask text falls back to an empty string when getCardMask returns null.
            binding.orderActionCardMaskTv.setText(FormattingUtils.getCardMask(orderItem.cardDetails?.mask) ?: "")
            binding.orderActionCardTypeIv.setImageResource(PaymentUtils.getCardImageResource(orderItem.cardDetails?.cardType ?: null))
            binding.orderActionTv.setTextKey(R.string.wallet_order_action_pay_overdue)
            binding.orderActionTv.setTextColor(binding.orderActionTv.getColor(R.color.wallet_status_danger))
            binding.orderActionTv.setStrokeColorResource(R.color.wallet_status_danger)
        } else if (orderItem.contract?.status == DressingRoomOrderContract.ContractStatus.STATUS_APPROVED) {
            binding.orderActionLayout.visible()
            binding.orderActionCardMaskTv.setText(FormattingUtils.getCardMask(orderItem.cardDetails?.mask) ?: "")
            binding.orderActionCardTypeIv.setImageResource(PaymentUtils.getCardImageResource(orderItem.cardDetails?.cardType ?: null))
            binding.orderActionTv.setTextKey(R.string.wallet_order_action_pay)
            binding.orderActionTv.setTextColor(binding.orderActionTv.getColor(R.color.wallet_status_ok))
            binding.orderActionTv.setStrokeColorResource(R.color.wallet_status_ok)
        } else {
            binding.orderActionLayout.gone()
        }
    }

    /**
     * The details link is underlined again on every bind, wrapping whatever text the view
     * currently holds.
     */
    private fun bindOrderHeader(orderItem: DressingRoomOrder) {
        underlineText(binding.orderDetailsTv)
        binding.orderTypeTv.text = orderItem.contract?.typeDescription
        binding.orderNumberTv.setTextKey(R.string.wallet_order_number, orderItem.orderId)
    }

    /**
     * The when is used as an expression, so it must cover null and every ContractStatus value. A
     * new status value needs its own branch here.
     */
    private fun bindOrderStatus(orderItem: DressingRoomOrder) {
        // The status text must be set before the colour is chosen, because the COLLECTION branch
        // bolds the text the view already holds.
        binding.orderStatusTv.setTextKey(orderItem.contract?.contractStatus)
        binding.orderStatusTv.setTextColor(when(orderItem.contract?.status) {
            null, STATUS_APPROVED, STATUS_PAID_IN_ADVANCE, STATUS_PAID, STATUS_CANCELED -> binding.orderStatusTv.getColor(R.color.wallet_status_ok)
            STATUS_REJECTED, STATUS_OVERDUE -> binding.orderStatusTv.getColor(R.color.wallet_status_danger)
            // Collection keeps the danger colour and also turns the whole status text bold.
            STATUS_COLLECTION -> {
                applyTypefaceSpan(binding.orderStatusTv)
                binding.orderStatusTv.getColor(R.color.wallet_status_danger)
            }
        })
    }

    /**
     * Replaces the view's text with a copy carrying one bold typeface span over its full length.
     * SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span. The
     * application context is used to build the span.
     */
    private fun applyTypefaceSpan(textView: FdTextView) {
        val content = textView.text ?: ""
        val typefaceSpanSpannableString = SpannableString(content)
        typefaceSpanSpannableString.setSpan(
                FdTypeFaceSpan(FdApplication.getAppInstance().applicationContext, R.font.font_bold),
                0,
                typefaceSpanSpannableString.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.text = typefaceSpanSpannableString
    }

    /**
     * Stores the order for the click handlers before binding the sections. When the wrapper has no
     * order, none of the sections are rebound and the row keeps its previous contents.
     */
    override fun bind(item: DressingRoomWalletItemWrapper) {
        currentOrder = item.order
        item.order?.let {
            bindOrderHeader(it)
            bindInstallments(it)
            bindNextPayment(it)
            bindContractStatusReason(it)
            bindActionButton(it)
            // Status is bound last, so its span is applied to the final status text.
            bindOrderStatus(it)
        }
    }
}
