/*
 * Shows an order's self-pickup QR section. setupData reads the order's self-pickup code text; when
 * present it calls visible(), loads a localized HTML info text and asks the listener to render a
 * bitmap of the code at a fixed pixel size. When there is no code it calls gone(). Taps anywhere
 * on the widget go to the listener's onPriorityPaymentClick.
 */
package com.cymerio.android.ui.order.priority

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.cymerio.android.R
import com.cymerio.android.content.DataManager
import com.cymerio.android.databinding.ItemHistoryPriorityPayBinding
import com.cymerio.android.repositories.customer.models.orders.details.OrderDetailsData
import com.cymerio.android.utils.FormattingUtils
import com.cymerio.android.utils.extensions.gone
import com.cymerio.android.utils.extensions.visible

class OrderPriorityPaymentWidgetLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ItemHistoryPriorityPayBinding = ItemHistoryPriorityPayBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Read once at construction, in pixels, so every bitmap request from this widget asks for the
     * same size.
     */
    private val qrSize: Int = resources.getDimensionPixelSize(R.dimen.order_details_qr_size)

    private fun onPaymentClicked(listener: OnOrderPriorityPaymentListener, view: View) {
        listener.onPriorityPaymentClick()
    }

    /**
     * Each call replaces the previous click listener, so the widget can be bound again with
     * another order.
     */
    fun setupData(item: OrderDetailsData, listener: OnOrderPriorityPaymentListener) {
        item.selfPickupCode?.text?.let {
            // Visibility handling
            visible()

            // QR code information text
            FormattingUtils.loadHtml(binding.orderQrInfoTv, DataManager.getInstance().getLocalization(R.string.order_details_qrcode_info))

            // QR code bitmap
            listener.generateSelfPickupCodeBitmap(it, qrSize) { bitmap ->
                bitmap?.let {
                    // A null bitmap skips this call, so a widget bound again keeps whatever image
                    // it showed before.
                    binding.orderQrIv.setImageBitmap(bitmap)
                }
            }
        } ?: run {
            gone()
        }

        setOnClickListener {
            onPaymentClicked(listener, it)
        }
    }

    interface OnOrderPriorityPaymentListener {
        fun onPriorityPaymentClick()
        /**
         * The listener builds the bitmap and returns it through the callback; the widget sets the
         * image whenever that callback runs.
         */
        fun generateSelfPickupCodeBitmap(code: String, size: Int, onBitmapReadyCallback: (Bitmap?) -> Unit)
    }
}
