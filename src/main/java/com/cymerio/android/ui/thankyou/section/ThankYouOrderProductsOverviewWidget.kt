/*
 * Turns thank-you order data into one summary item per vendor product group and hands the list to
 * a nested order-products overview widget for display. setupData is the entry point: it builds and
 * shows content only when order groups exist. buildOverviewData walks each order group and then
 * each of its per-vendor product groups in order. For each product group it combines vendor labels
 * and footers from OrderVendorsUtils, a subtitle from getGroupLabel and a partly colored
 * estimated-delivery line into one CheckoutProductsWidgetItem.
 */
package com.cymerio.android.ui.thankyou.section

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.cymerio.android.R
import com.cymerio.android.content.DataManager
import com.cymerio.android.databinding.ViewThankYouSectionOrderProductsOverviewBinding
import com.cymerio.android.repositories.checkout.models.CheckoutOrderProductsOverviewWidgetData
import com.cymerio.android.repositories.checkout.models.CheckoutProductsWidgetItem
import com.cymerio.android.repositories.checkout.models.thankyou.ThankYouData
import com.cymerio.android.repositories.customer.models.orders.details.OrderDetailsGroupData
import com.cymerio.android.ui.customer.orderhistory.details.OrderVendorsUtils
import com.cymerio.android.utils.EstimatedDeliveryIntervalUtils
import com.cymerio.android.utils.extensions.visible
import com.cymerio.android.utils.extensions.gone

class ThankYouOrderProductsOverviewWidget : FrameLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Only this constructor inflates the layout, and the shorter ones delegate here, so every
     * construction path attaches the inflated view as this FrameLayout's child.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs,defStyleAttr) {
        binding = ViewThankYouSectionOrderProductsOverviewBinding.inflate(LayoutInflater.from(context),this,true)
    }

    private val binding: ViewThankYouSectionOrderProductsOverviewBinding

    private fun buildOverviewData(thankYouData: ThankYouData): CheckoutOrderProductsOverviewWidgetData {
        val itemList: ArrayList<CheckoutProductsWidgetItem> = ArrayList()
        // True only for exactly one group; a null list yields null == 1, which is false.
        val isSingleGroup = thankYouData.orderGroups?.size == 1
        thankYouData.orderGroups?.forEach { orderGroup ->
            val vendorCount = orderGroup.productGroupsPerVendor?.size ?: 0
            orderGroup.productGroupsPerVendor?.forEachIndexed { index, productGroupData ->
                run {
                    // First/last vendor flags only apply when there are several order groups
                    val orderVendorsUtilsData = context?.let {
                        // Example: with two groups and three product groups in this one, index 0
                        // passes first=true and last=false, index 2 passes first=false and
                        // last=true, and index 1 passes false for both.
                        OrderVendorsUtils.getOrderVendorsUtilsData(
                            it,
                            orderGroup.vendorInfo,
                            !isSingleGroup && index == 0,
                            !isSingleGroup && index == vendorCount - 1,
                            orderGroup.summaryInfoItem,
                            thankYouData.shippingAddresses
                        )
                    }

                    // Only the first product group of each order group gets the vendor title, so
                    // the vendor heading appears once above that group's entries.
                    val vendorInfoLabel = if (index == 0) {
                        OrderVendorsUtils.getVendorInfoLabel(orderGroup.vendorInfo,context)
                    } else {
                        null
                    }

                    val shippingTitle = orderVendorsUtilsData?.orderShippingAddressTitle

                    val groupLabelText = getGroupLabel(orderGroup,productGroupData.groupName,index)

                    // When no delivery value comes back, subtitle2 stays null instead of showing
                    // the bare label.
                    val eddValueToShow = EstimatedDeliveryIntervalUtils.getEddValue(null,productGroupData.estimatedDeliveryInterval)
                    val spannableEddStringBuilder = if(eddValueToShow != null){
                        SpannableStringBuilder(DataManager.getInstance().getLocalization(R.string.checkout_widget_order_estimated_delivery)).apply {
                            append(": ")
                            val eddValueColor =  ContextCompat.getColor(context, R.color.darkGrey)
                            // The span starts after the label and ": ", so only the value is
                            // tinted; a 18-character label gives start 20, and a 6-character value
                            // then gives end 26.
                            val eddTextStart = this.length
                            append(eddValueToShow)
                            val eddValueEnd = this.length
                            setSpan(
                                ForegroundColorSpan(eddValueColor),
                                eddTextStart,
                                eddValueEnd,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }else{
                        null
                    }

                    val products = productGroupData.products

                    val firstFooter = orderVendorsUtilsData?.firstFooter
                    val secondFooter = orderVendorsUtilsData?.secondFooter

                    // One item per product group, appended in group order and then vendor order;
                    // order status progress is empty and small display is off.
                    itemList.add(
                        CheckoutProductsWidgetItem(
                            null,
                            title = vendorInfoLabel,
                            subtitle = groupLabelText,
                            subtitle2 = spannableEddStringBuilder,
                            productItems = products,
                            orderStatusProgress = arrayListOf(),
                            isSmallDisplayEnabled = false,
                            title3 = shippingTitle,
                            firstFooter = firstFooter,
                            secondFooter = secondFooter,
                        )
                    )
                }
            }
        }
        return CheckoutOrderProductsOverviewWidgetData(itemList)
    }

    /**
     * At index 0 the vendor subtitle wins over the product group name, and later indices use only
     * the group name; both fall back to an empty string, so the result is never null.
     */
    private fun getGroupLabel(orderGroup: OrderDetailsGroupData, productGroupName: String?, index: Int): CharSequence {
        return if (index == 0) {
            orderGroup.vendorInfo?.subtitle ?: productGroupName ?: ""
        } else {
            productGroupName ?: ""
        }
    }

    fun setupData(item: ThankYouData){
        // Null or empty groups call gone() and skip building; otherwise visible() runs before the
        // title, dividers and data are set.
        if(item.orderGroups.isNullOrEmpty().not()){
            visible()
            binding.titleTv.setTextKey(R.string.checkout_thankyou_order_products_title)
            binding.orderProductsOverviewWidget.isItemDividerVisible(true)
            binding.orderProductsOverviewWidget.setupData(buildOverviewData(item))
        }else{
            gone()
        }
    }
}
