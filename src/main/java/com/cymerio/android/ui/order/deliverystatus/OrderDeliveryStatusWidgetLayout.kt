/*
 * Shows one label and value row for an order's delivery status. The row layout is inflated once
 * when the view is built, and setupData then fills the label from a fixed string resource and the
 * value with the transport name.
 */
package com.cymerio.android.ui.order.deliverystatus

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.cymerio.android.R
import com.cymerio.android.databinding.AccountItemOrderDetailsLabelValueBinding

class OrderDeliveryStatusWidgetLayout(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : FrameLayout(context, attrs, defStyleAttr) {

	constructor(context: Context) : this(context, null)
	constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

	private lateinit var deliveryStatusBinding : AccountItemOrderDetailsLabelValueBinding


	init {
		// Inflating with attachToRoot true adds the row as this frame's child, and doing it in
		// init means the lateinit binding is always set before setupData reads it.
		deliveryStatusBinding = AccountItemOrderDetailsLabelValueBinding.inflate(LayoutInflater.from(context), this, true)
	}


	fun setupData(orderTransportName: String?) {

		deliveryStatusBinding.orderLabelTv.setTextKey(R.string.order_delivery_status_label)
		// A null transport name leaves the value text empty.
		deliveryStatusBinding.orderValueTv.text = orderTransportName
	}
}
