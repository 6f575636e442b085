/*
 * Shows an order's payment method. For three instalment methods, the value text becomes a styled
 * link that calls the listener to open the wallet. The binding is inflated once in init. setupData
 * may run again on the same view, because each branch resets the info visibility and click
 * handling that the other branch changes.
 */
package com.cymerio.android.ui.order.payment

import android.content.Context
import android.graphics.Typeface
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.cymerio.android.R
import com.cymerio.android.content.DataManager
import com.cymerio.android.databinding.AccountItemOrderDetailsPaymentBinding
import com.cymerio.android.repositories.customer.models.orders.OrderPaymentMethod
import com.cymerio.android.repositories.customer.models.orders.details.OrderDetailsData
import com.cymerio.android.utils.FormattingUtils
import com.cymerio.android.utils.extensions.gone
import com.cymerio.android.utils.extensions.visible

class OrderPaymentWidgetLayout(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : FrameLayout(context, attrs, defStyleAttr) {

	constructor(context: Context) : this(context, null)
	constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

	private lateinit var paymentBinding : AccountItemOrderDetailsPaymentBinding


	init {
		paymentBinding = AccountItemOrderDetailsPaymentBinding.inflate(LayoutInflater.from(context), this, true)
	}


	private fun onWalletLinkClick(listener: OnOrderPaymentListener, view: View) {
		listener.onGoToDressingRoomWallet()
	}


	fun setupData(item: OrderDetailsData, listener: OnOrderPaymentListener) {

		paymentBinding.paymentLabelTv.setTextKey(R.string.order_payment_label)

		// A null method becomes an empty string, which matches none of the three types and so
		// takes the plain-text branch.
		val paymentMethod = item.orderPaymentMethod ?: ""

		// The raw method string is compared with each enum's type value, so any other value, known
		// or not, is shown as plain text.
		if (paymentMethod == OrderPaymentMethod.BNPL.type
			|| paymentMethod == OrderPaymentMethod.SLICE_IT.type
			|| paymentMethod == OrderPaymentMethod.SLICE_IT_6.type) {

			paymentBinding.paymentInfoTv.visible()
			// The method type string itself serves as the text key for the info line.
			paymentBinding.paymentInfoTv.setTextKey(paymentMethod)

			// the highlighted part of the text links to the wallet
			FormattingUtils.highLightBetweenPercent(
				paymentBinding.paymentValueTv,
				DataManager.getInstance().getLocalization(R.string.order_payment_wallet_text),
				listOf<CharacterStyle>(
					ForegroundColorSpan(ContextCompat.getColor(context, R.color.bnpl_main_color)),
					StyleSpan(Typeface.BOLD),
					UnderlineSpan()),
				null)

			// Setting a listener makes the view clickable again after the other branch turned
			// clickability off.
			paymentBinding.paymentValueTv.setOnClickListener { view -> onWalletLinkClick(listener, view) }

		} else {

			paymentBinding.paymentInfoTv.gone()
			// Clearing the listener leaves the view clickable, so clickability is switched off on
			// the next line as well.
			paymentBinding.paymentValueTv.setOnClickListener(null)
			paymentBinding.paymentValueTv.isClickable = false
			// Here too the method type string is the text key, now for the value line.
			paymentBinding.paymentValueTv.setTextKey(paymentMethod)
		}
	}


	/**
	 * The host supplies this callback so the wallet link can start navigation outside this view.
	 */
	interface OnOrderPaymentListener {
		fun onGoToDressingRoomWallet()
	}

}
