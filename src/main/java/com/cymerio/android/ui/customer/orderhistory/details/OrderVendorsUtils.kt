/*
 * Builds the display pieces for one vendor's section of an order's details: a shipping-address
 * title, up to two label/value summary footers, and a vendor label with bold styling.
 * getOrderVendorsUtilsData finds the vendor among the order's shipping addresses and builds a tax
 * summary item from that match. It passes that item and the caller's vendor summary item through
 * buildSummaryFooter, and picks the title with formatAddressName or a localized label.
 * getVendorInfoLabel works on its own and only styles the vendor's title and name.
 */
package com.cymerio.android.ui.customer.orderhistory.details

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import com.cymerio.android.R
import com.cymerio.android.content.DataManager
import com.cymerio.android.controls.FdTypeFaceSpan
import com.cymerio.android.utils.FormattingUtils
import com.cymerio.apicalls.models.DeliveryMethodVendor
import com.cymerio.apicalls.models.OrderShippingAddress
import com.cymerio.apicalls.models.SummaryInfoItem
import com.cymerio.apicalls.models.VendorInfo

object OrderVendorsUtils {
    data class OrderVendorsUtilsData(
        val orderShippingAddressTitle: String,
        val firstFooter: Pair<CharSequence, CharSequence>?,
        val secondFooter: Pair<CharSequence, CharSequence>?
    )

    fun getOrderVendorsUtilsData(context: Context,
                                 vendorInfo: VendorInfo?,
                                 shouldShowShippingAddressName: Boolean,
                                 shouldShowSummaryFooters: Boolean,
                                 vendorSummaryItem: SummaryInfoItem?,
                                 orderShippingAddresses: List<OrderShippingAddress>?
    ) : OrderVendorsUtilsData {
        /**
         * These stay empty when no address lists the vendor, so the title is then blank and the
         * first footer is null.
         */
        var shippingAddressName = ""
        var shippingAddress = ""
        var taxSummaryItem: SummaryInfoItem? = null
        // The last address that contains the vendor wins
        orderShippingAddresses?.forEach {
            // Vendors are matched by id, and only the first match inside each address is used.
            val vendor: DeliveryMethodVendor? = it.vendors.firstOrNull { vendor -> vendorInfo?.id == vendor.id }
            if (vendor != null) {
                shippingAddressName = it.name
                shippingAddress = it.shippingAddress

                taxSummaryItem = SummaryInfoItem().apply {
                    fieldName = context.getString(R.string.Orders_details_vendor_tax_label)
                    fieldValue = vendor.tax.toString()
                    fieldOriginalValue = vendor.originalTax.toString()
                    isGeniusBenefit = vendor.isGeniusBenefit ?: false
                }
            }
        }

        /**
         * Both footers are always built, but the return drops them when shouldShowSummaryFooters
         * is false.
         */
        val firstFooter = buildSummaryFooter(context, taxSummaryItem)
        val secondFooter = buildSummaryFooter(context, vendorSummaryItem)

        val isEmailValid = FormattingUtils.isEmailValid(shippingAddress)
        /**
         * An address that passes the email check gets a generic localized label instead of its own
         * name, which suits delivery by email.
         */
        val orderShippingAddressTitle = when {
            !shouldShowShippingAddressName -> ""
            shouldShowShippingAddressName && isEmailValid ->
                DataManager.getInstance().getLocalization(R.string.Orders_details_payment_shipping_address_label)
            shouldShowShippingAddressName && !isEmailValid -> formatAddressName(shippingAddressName)
            else -> ""
        }

        return OrderVendorsUtilsData(
            orderShippingAddressTitle,
            if(shouldShowSummaryFooters) firstFooter else null,
            if(shouldShowSummaryFooters) secondFooter else null
        )
    }

    /**
     * With title "Sold by Acme" and name "Acme", only "Acme" is bold. If the title lacks the name,
     * the whole title is bold. With no title, the plain name is returned with no styling.
     */
    fun getVendorInfoLabel(vendorItem: VendorInfo?, context: Context): CharSequence {
        val label = vendorItem?.title ?: vendorItem?.name ?: ""
        val text = vendorItem?.title ?: ""
        val value = vendorItem?.name ?: ""
        var vendorInfoLabel: CharSequence = label
        if (text.isNotEmpty()) {
            // An empty name is contained in any title, so it gives a zero-length span at index 0
            // and nothing is bold.
            if (text.contains(value)) {
                val spannableString =
                    SpannableStringBuilder(text)
                // indexOf returns the first occurrence, so only that copy of the name is bolded.
                val start: Int = text.indexOf(value)
                val end: Int = start + value.length
                spannableString.setSpan(
                    FdTypeFaceSpan(
                        context,
                        R.font.raleway_bold
                    ), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                vendorInfoLabel = spannableString
            } else {
                val spannableString =
                    SpannableStringBuilder(vendorInfoLabel)
                if (vendorInfoLabel.isNotEmpty()) {
                    spannableString.setSpan(
                        FdTypeFaceSpan(
                            context,
                            R.font.raleway_bold
                        ), 0, label.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                vendorInfoLabel = spannableString
            }
        }
        return vendorInfoLabel
    }

    /**
     * An empty name is returned unchanged, so the localized template is never filled with an empty
     * name.
     */
    private fun formatAddressName(name: String): String {
        return if (name.isNotEmpty()) {
            DataManager.getInstance().getLocalization(R.string.Delivery_address_default_name, name)
        } else {
            name
        }
    }

    private fun buildSummaryFooter(context: Context, summaryInfoItem: SummaryInfoItem?): Pair<String, CharSequence>? {
        return summaryInfoItem?.let {
            // The colon is added only when missing, so "Tax" and "Tax:" both become "Tax:". A null
            // fieldName is looked up as an empty key.
            val itemName = DataManager.getInstance().getLocalization(it.fieldName ?: "").let { name ->
                if (name.endsWith(":")) name else "$name:"
            }
            val itemValue = FormattingUtils.getSummaryInfoItemValue(context, it)

            Pair(itemName, itemValue)
        }
    }
}
