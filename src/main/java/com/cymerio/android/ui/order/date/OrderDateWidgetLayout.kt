/*
 * Shows when an order was placed as one label-value row. The three-argument constructor inflates
 * and attaches the binding, and setupData then fills the fixed label and the joined date and hour.
 */
package com.cymerio.android.ui.order.date

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.cymerio.android.R
import com.cymerio.android.databinding.AccountItemOrderDetailsLabelValueBinding
import com.cymerio.android.repositories.customer.models.orders.details.OrderDetailsData

class OrderDateWidgetLayout : FrameLayout {
    private lateinit var binding: AccountItemOrderDetailsLabelValueBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr) {
        binding = AccountItemOrderDetailsLabelValueBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    fun setupData(
        item: OrderDetailsData,
    ) {
        binding.apply {
            orderLabelTv.setTextKey(R.string.account_order_details_order_date)
            // The date and hour are joined with a single space, e.g. orderDate "D" and orderHour
            // "H" give "D H"; string concatenation writes the text null for any part that is null.
            orderValueTv.setTextKey(item.orderDate + " " + item.orderHour)
        }
    }

}
