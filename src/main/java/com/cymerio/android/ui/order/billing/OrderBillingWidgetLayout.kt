/*
 * Shows an order's billing details in the shared address item layout, which is inflated into this
 * FrameLayout. Every constructor chains to the three-argument one, so the binding exists before
 * setupData can run. setupData sets the billing heading and hides the name row. It shows the cnp
 * row only when a value exists and fills the address text from FormattingUtils.getBillingAddress.
 */
package com.cymerio.android.ui.order.billing

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.cymerio.android.R
import com.cymerio.android.databinding.AccountItemOrderDetailsAddressBinding
import com.cymerio.android.repositories.customer.models.orders.details.OrderDetailsData
import com.cymerio.android.utils.FormattingUtils
import com.cymerio.android.utils.extensions.gone
import com.cymerio.android.utils.extensions.visible

class OrderBillingWidgetLayout : FrameLayout {
    private lateinit var binding: AccountItemOrderDetailsAddressBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr) {
        // Passing true attaches the inflated layout as this view's child, so no addView call
        // follows; only this constructor assigns the lateinit binding, and the others all reach
        // it.
        binding = AccountItemOrderDetailsAddressBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    fun setupData(
        item: OrderDetailsData,
    ) {
        binding.apply {
            addressTypeTv.setTextKey(R.string.account_order_details_billing_info)
            addressNameTv.gone()

            val orderBillingAddress = item.orderBillingAddress
            // The safe call makes this check true both when the order has no billing address and
            // when its cnp is null or empty, so in either case the cnp row is hidden.
            if (orderBillingAddress?.cnp.isNullOrEmpty()) {
                addressCnpTv.gone()
            } else {
                addressCnpTv.visible()
                addressCnpTv.setTextKey(orderBillingAddress?.cnp)
            }

            // orderBillingAddress may still be null at this point and is passed on unchanged.
            addressAddressTv.text =
                FormattingUtils.getBillingAddress(orderBillingAddress)
        }
    }

}
