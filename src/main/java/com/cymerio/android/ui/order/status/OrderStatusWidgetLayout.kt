/*
 * Shows a single label/value row for the order's status. setupData sets the label from a fixed
 * string resource and the value from the order's status, and both go through setTextKey.
 */
package com.cymerio.android.ui.order.status

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.cymerio.android.R
import com.cymerio.android.databinding.AccountItemOrderDetailsLabelValueBinding
import com.cymerio.android.repositories.customer.models.orders.details.OrderDetailsData

class OrderStatusWidgetLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: AccountItemOrderDetailsLabelValueBinding = AccountItemOrderDetailsLabelValueBinding.inflate(
        LayoutInflater.from(context), this, true)

    fun setupData(item: OrderDetailsData) {
        binding.orderLabelTv.setTextKey(R.string.order_details_status)
        // orderStatus is passed to setTextKey as a key rather than assigned as plain text.
        binding.orderValueTv.setTextKey(item.orderStatus)
    }
}
