/*
 * Shows a cancel-order row for an order and reports taps on it to a listener supplied by the
 * caller. The three-argument constructor, reached by both other constructors, inflates and
 * attaches the binding. setupData then ties this widget's own visibility to isOrderCancellable,
 * fills the label and installs the tap handler. toggleLoading changes only the loading indicator,
 * so the caller drives it separately from setupData.
 */
package com.cymerio.android.ui.order.cancel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.cymerio.android.databinding.AccountItemOrderDetailsCancelBinding
import com.cymerio.android.repositories.customer.models.orders.details.OrderDetailsData
import com.cymerio.android.utils.extensions.setVisible

class OrderCancelWidgetLayout : FrameLayout {
    private lateinit var binding: AccountItemOrderDetailsCancelBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr) {
        binding = AccountItemOrderDetailsCancelBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    /**
     * Forwards a tap to the listener; the tapped view is received but not needed for the callback.
     */
    private fun notifyCancelClick(
        listener: OnOrderCancelListener,
        v: View
    ) {
        listener.onCancelOrderClick()
    }

    fun setupData(
        item: OrderDetailsData,
        listener: OnOrderCancelListener,
    ) {
        val isOrderCancellable = item.isOrderCancellable
        // Called on the layout itself, so the whole widget, not only the label, follows
        // isOrderCancellable.
        setVisible(isOrderCancellable)
        binding.apply {
            orderLabelCancelTv.setTextKey(item.orderCancellableText)
        }
        // The handler sits on the widget root, and each setupData call replaces the previous one,
        // so only the most recent listener receives taps.
        setOnClickListener { view ->
            notifyCancelClick(listener, view)
        }
    }

    /**
     * The label and the click handler are left untouched, so taps still reach the listener while
     * the indicator is shown.
     */
    fun toggleLoading(isLoading: Boolean) {
        binding.orderDetailsCancelLoading.setVisible(isLoading)
    }

    interface OnOrderCancelListener {
        fun onCancelOrderClick()
    }
}
