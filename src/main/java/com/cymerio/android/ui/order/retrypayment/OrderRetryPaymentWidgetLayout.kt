/*
 * Shows a retry-payment row for an order and passes its retry link to the listener when tapped.
 * setupData sets visibility from hasRetryPayment and installs a click listener that captures the
 * given item. onRetryClicked forwards retryPaymentLink only when it is non-null, so a tap without
 * a link does nothing.
 */
package com.cymerio.android.ui.order.retrypayment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.cymerio.android.databinding.AccountItemOrderRetryPaymentBinding
import com.cymerio.android.repositories.customer.models.orders.details.OrderDetailsData
import com.cymerio.android.utils.extensions.setVisible

class OrderRetryPaymentWidgetLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: AccountItemOrderRetryPaymentBinding = AccountItemOrderRetryPaymentBinding.inflate(
        LayoutInflater.from(context), this, true)

    private fun onRetryClicked(item: OrderDetailsData, listener: OnOrderRetryPaymentListener, view: View) {
        item.retryPaymentLink?.let {
            listener.onRetryPaymentClick(it)
        }
    }

    fun setupData(item: OrderDetailsData, listener: OnOrderRetryPaymentListener) {
        // Visibility follows this flag alone and does not depend on whether a retry link is
        // present.
        setVisible(item.hasRetryPayment)

        setOnClickListener {
            onRetryClicked(item, listener, it)
        }
    }

    interface OnOrderRetryPaymentListener {
        fun onRetryPaymentClick(retryPaymentLink: String)
    }
}
