/*
 * Builds a vertical list of installment rows for one dressing room order, with a divider view
 * between rows. setupOrderPaymentDetails clears the layout and then inflates one row per
 * installment, and bindInstallmentItem fills each row. A row's date comes from formatPaymentDate,
 * which parses a timestamp and reformats it as day and short month. Row colours and icons are
 * picked first from the contract's status and then, if that status is not paid, canceled or
 * rejected, from the installment's own status.
 */
package com.cymerio.android.controls.dressingroom.orderpayments

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.cymerio.android.FdApplication
import com.cymerio.android.R
import com.cymerio.android.content.DataManager
import com.cymerio.android.controls.FdTypeFaceSpan
import com.cymerio.android.databinding.DressingRoomWalletOrderPaymentDividerItemBinding
import com.cymerio.android.databinding.DressingRoomWalletOrderPaymentItemBinding
import com.cymerio.android.repositories.dressingroom.data.DressingRoomOrder
import com.cymerio.android.repositories.dressingroom.data.DressingRoomOrderContract
import com.cymerio.android.repositories.dressingroom.data.DressingRoomOrderContract.ContractStatus
import com.cymerio.android.repositories.dressingroom.data.DressingRoomOrderContract.ContractType
import com.cymerio.android.repositories.dressingroom.data.DressingRoomOrderInstallment
import com.cymerio.android.repositories.dressingroom.data.DressingRoomOrderInstallment.InstallmentStatus
import com.cymerio.android.utils.FormattingUtils
import com.cymerio.android.utils.extensions.getColor
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.GregorianCalendar
import java.util.Locale

class DressingRoomWalletOrderPaymentsLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        // Vertical orientation stacks the inflated rows and dividers from top to bottom.
        orientation = VERTICAL
    }
    
    private fun bindInstallmentItem(
        itemBinding: DressingRoomWalletOrderPaymentItemBinding,
        contract: DressingRoomOrderContract,
        contractType: ContractType?,
        item: DressingRoomOrderInstallment, 
        itemIndex: Int, 
        instalmentsTotalCount: Int
    ) {
        // Day of month is shown without its leading zero
        itemBinding.paymentDateTv.text = formatPaymentDate(item.date ?: "")?.trimStart('0')
        itemBinding.paymentAmountTv.text = FormattingUtils.getFormattedPrice(item.amount ?: 0f)
        itemBinding.paymentStatusIv.clearColorFilter()
        // Slice-it contracts show "label n/total" only for due, overdue or collection
        // installments, so index 1 of 3 shows "2/3". BNPL shows the lowercase pay-now text only
        // when isPaid is exactly false, so a null isPaid shows nothing.
        itemBinding.paymentCountTv.text = when (contractType) {
            ContractType.CONTRACT_TYPE_SLICE_IT, ContractType.CONTRACT_TYPE_SLICE_IT_6,  -> {
                val installmentsString = DataManager.getInstance().getLocalization(R.string.installment)
                if (item.status == InstallmentStatus.STATUS_DUE || item.status == InstallmentStatus.STATUS_OVERDUE || item.status == InstallmentStatus.STATUS_COLLECTION) "$installmentsString ${itemIndex + 1}/$instalmentsTotalCount" else ""
            }
            ContractType.CONTRACT_TYPE_BNPL -> {
                if (item.isPaid == false && (contract.status == ContractStatus.STATUS_APPROVED || contract.status == ContractStatus.STATUS_OVERDUE || contract.status == ContractStatus.STATUS_COLLECTION)) DataManager.getInstance().getLocalization(R.string.pay_now).lowercase()
                else ""
            }
            else -> ""
        }

        // Paid, canceled and rejected contracts style every row the same way whatever each
        // installment's status is; other contract statuses fall through to the installment status.
        when (contract.status) {
            ContractStatus.STATUS_PAID, ContractStatus.STATUS_PAID_IN_ADVANCE -> {
                itemBinding.paymentStatusIv.setImageResource(R.drawable.ic_green_check)
                itemBinding.paymentDateTv.setTextColor(getColor(R.color.ICON_DISABLED))
                itemBinding.paymentAmountTv.setTextColor(getColor(R.color.ICON_DISABLED))
            }
            ContractStatus.STATUS_CANCELED -> {
                itemBinding.paymentDateTv.setTextColor(getColor(R.color.CONTENT_DISABLED))
                itemBinding.paymentAmountTv.setTextColor(getColor(R.color.CONTENT_DISABLED))
                itemBinding.paymentStatusIv.setImageResource(R.drawable.ic_wallet_payment_disabled_icon)
            }
            ContractStatus.STATUS_REJECTED -> {
                itemBinding.paymentDateTv.setTextColor(getColor(R.color.FEEDBACK_ERROR))
                itemBinding.paymentAmountTv.setTextColor(getColor(R.color.FEEDBACK_ERROR))
                itemBinding.paymentStatusIv.setImageResource(R.drawable.ic_status_error)
            }
            else -> when (item.status) {
                InstallmentStatus.STATUS_PAID, InstallmentStatus.STATUS_PAID_IN_ADVANCE -> {
                    itemBinding.paymentStatusIv.setImageResource(R.drawable.ic_payment_checked_item)
                    itemBinding.paymentDateTv.setTextColor(getColor(R.color.CONTENT_DISABLED))
                    itemBinding.paymentCountTv.setTextColor(getColor(R.color.CONTENT_DISABLED))
                    itemBinding.paymentAmountTv.setTextColor(getColor(R.color.CONTENT_DISABLED))
                }
                InstallmentStatus.STATUS_FUTURE -> {
                    itemBinding.paymentDateTv.setTextColor(getColor(R.color.CONTENT_DISABLED))
                    itemBinding.paymentCountTv.setTextColor(getColor(R.color.CONTENT_DISABLED))
                    itemBinding.paymentAmountTv.setTextColor(getColor(R.color.CONTENT_DISABLED))
                    itemBinding.paymentStatusIv.setImageResource(R.drawable.ic_payment_future_item)
                }
                InstallmentStatus.STATUS_OVERDUE -> {
                    itemBinding.paymentDateTv.setTextColor(getColor(R.color.FEEDBACK_ERROR))
                    itemBinding.paymentCountTv.setTextColor(getColor(R.color.FEEDBACK_ERROR))
                    itemBinding.paymentAmountTv.setTextColor(getColor(R.color.FEEDBACK_ERROR))
                    itemBinding.paymentStatusIv.setImageResource(R.drawable.ic_payment_overdue_item)
                }
                InstallmentStatus.STATUS_COLLECTION -> {
                    itemBinding.paymentDateTv.setTextColor(getColor(R.color.FEEDBACK_ERROR))
                    itemBinding.paymentCountTv.setTextColor(getColor(R.color.FEEDBACK_ERROR))
                    itemBinding.paymentAmountTv.setTextColor(getColor(R.color.FEEDBACK_ERROR))
                    itemBinding.paymentStatusIv.setImageResource(R.drawable.ic_payment_collection_item)
                    // This reads the text already set above, so it must come after the date,
                    // amount and count are assigned. Each span covers the whole string, using the
                    // medium font for date and count and semi-bold for the amount.
                    var tempSpan = SpannableString(itemBinding.paymentDateTv.text)
                    tempSpan.setSpan(FdTypeFaceSpan(FdApplication.getAppInstance().applicationContext, R.font.medium), 0, tempSpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    itemBinding.paymentDateTv.text = tempSpan

                    tempSpan = SpannableString(itemBinding.paymentAmountTv.text)
                    tempSpan.setSpan(FdTypeFaceSpan(FdApplication.getAppInstance().applicationContext, R.font.semi_bold), 0, tempSpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    itemBinding.paymentAmountTv.text = tempSpan

                    tempSpan = SpannableString(itemBinding.paymentCountTv.text)
                    tempSpan.setSpan(FdTypeFaceSpan(FdApplication.getAppInstance().applicationContext, R.font.medium), 0, tempSpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    itemBinding.paymentCountTv.text = tempSpan
                }
                else -> {
                    itemBinding.paymentDateTv.setTextColor(getColor(R.color.ICON_DISABLED))
                    itemBinding.paymentCountTv.setTextColor(getColor(R.color.ICON_DISABLED))
                    itemBinding.paymentAmountTv.setTextColor(getColor(R.color.ICON_DISABLED))
                    itemBinding.paymentStatusIv.setImageResource(R.drawable.ic_payment_empty_item)
                }
            }
        }
    }

    /**
     * Returns the day and abbreviated month, or null when the string cannot be parsed.
     */
    private fun formatPaymentDate(itemDate: String): String? {
        val cal = GregorianCalendar()
        // The Z pattern expects a numeric zone offset such as +0200; the US locale keeps parsing
        // independent of the device language.
        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
        try {
            cal.time = format.parse(itemDate)
            // Some locales end abbreviated months with a period, so one trailing period is
            // removed; a null result from FormattingUtils stays null.
            return FormattingUtils.getDateTime(cal, "dd MMM", true)?.let { date -> if (date.endsWith(".")) date.substring(0, date.length - 1) else date }
        } catch (e: ParseException) {
            return null
        }
    }
    
    fun setupOrderPaymentDetails(dressingRoomOrder: DressingRoomOrder) {
        // Rows are cleared before the null checks, so an order with no contract or no installments
        // leaves the layout empty instead of showing old rows.
        removeAllViewsInLayout()
        val contract = dressingRoomOrder.contract ?: return
        val installments = dressingRoomOrder.installments ?: return
        // Dividers are added only before rows after the first, so n installments give n rows and n
        // - 1 dividers.
        installments.forEachIndexed { i, installment ->
            if (i > 0)
                DressingRoomWalletOrderPaymentDividerItemBinding.inflate(LayoutInflater.from(context), this, true)
            // Both inflations attach directly to this layout, so views are appended in call order.
            val itemBinding = DressingRoomWalletOrderPaymentItemBinding.inflate(LayoutInflater.from(context), this, true)
            // The index and the list size feed the "n/total" count label.
            bindInstallmentItem(itemBinding, contract, contract.type, installment, i, installments.size)
        }
    }
}
