/*
 * Binds one order-history row: the payment-method label, order number and date, price (optionally
 * with a currency-converted amount), status text, either a retry-payment area or the status area,
 * and a horizontal strip of product thumbnails. The thumbnail list is set up once in init, and
 * each bind call refills every view for the row. bind stores the order in a field so the thumbnail
 * adapter's click callback can report it. Clicks on the row, the thumbnails and the retry area all
 * go to the OrderClickListener.
 */
package com.cymerio.android.ui.customer.orderhistory

import android.text.SpannableStringBuilder
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.FdApplication
import com.cymerio.android.R
import com.cymerio.android.content.DataManager
import com.cymerio.android.databinding.OrderHistoryItemBinding
import com.cymerio.android.repositories.customer.models.orders.OrderPaymentMethod
import com.cymerio.android.repositories.customer.models.orders.OrdersHistoryItemData
import com.cymerio.android.section.account.adapters.ThumbnailPicturesAdapter
import com.cymerio.android.section.shop.PricingUtils
import com.cymerio.android.utils.FormattingUtils
import com.cymerio.android.utils.extensions.BLANK
import com.cymerio.android.utils.extensions.setVisible

class OrderHistoryViewHolder(
    private val binding: OrderHistoryItemBinding,
    private val listener: OrderClickListener,
) : RecyclerView.ViewHolder(binding.root) {

    private var order: OrdersHistoryItemData? = null

    /**
     * The lambda reads the order field when the click happens, so it reports the order bound most
     * recently; before the first bind a click does nothing.
     */
    private val thumbnailsAdapter = ThumbnailPicturesAdapter {
        order?.let { listener.onOrderClick(binding.root, it) }
    }

    init {
        with(binding.orderProductsThumbnailsRv) {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = thumbnailsAdapter

            // The spacing comes from a dimension resource in pixels; toInt drops the fraction.
            val decoration = OrderProductsItemDecoration(
                resources.getDimension(R.dimen.pagination_thumbnail_spacing).toInt()
            )
            addItemDecoration(decoration)
        }
    }

    fun bind(order: OrdersHistoryItemData) {
        this.order = order

        // These listeners are set again on every bind and capture this call's order, so a recycled
        // holder never reports the row it showed before.
        binding.retryPaymentContainer.orderItemRetryContainer.setOnClickListener {
            listener.onOrderRetryClick(it, order)
        }

        binding.root.setOnClickListener {
            listener.onOrderClick(it, order)
        }

        // For any other payment method no branch below sets the text, so the label keeps its old
        // text but is hidden by setVisible.
        val isBnplOrder = order.orderPaymentMethod == OrderPaymentMethod.BNPL
                || order.orderPaymentMethod == OrderPaymentMethod.SLICE_IT
                || order.orderPaymentMethod == OrderPaymentMethod.SLICE_IT_6

        with(binding.orderBnplIndicatorTv) {
            if (order.orderPaymentMethod == OrderPaymentMethod.BNPL) {
                text = DataManager.getInstance().getLocalization(R.string.buy_now_pay_later)
            } else if (order.orderPaymentMethod == OrderPaymentMethod.SLICE_IT) {
                text = DataManager.getInstance().getLocalization(R.string.slice_it_2)
            } else if (order.orderPaymentMethod == OrderPaymentMethod.SLICE_IT_6) {
                text = DataManager.getInstance().getLocalization(R.string.slice_it_6)
            }
            setVisible(isBnplOrder)
        }

        binding.orderIdTv.setText(
            "%s: #%d",
            DataManager.getInstance().getLocalization(R.string.order_number_title),
            order.orderNumberDisplay
        )

        // The date line is formatted here, so an empty argument array is passed to the same
        // setText overload.
        binding.orderDateTv.setText(
            String.format(
                "%s: %s", DataManager.getInstance().getLocalization(R.string.order_date_title), order.orderDate
            ),
            *emptyArray<Any>()
        )

        // In FX mode the text is the base price, then the separator, then the converted price. If
        // the conversion returns null, the converted part is empty and the text ends with the
        // separator.
        if (PricingUtils.isFxCurrencyDisplayEnabled()) {
            val baseCurrencyPrice = FormattingUtils.getFormattedPrice(order.orderValue)
            val fxConvertedPrice = PricingUtils.calculateFxConvertedAmount(order.orderValue)

            val formattedFxPrice = if (fxConvertedPrice != null) {
                FormattingUtils.getFormattedFxPrice(fxConvertedPrice)
            } else {
                ""
            }

            val separator = FdApplication.getAppInstance().getString(R.string.fx_currency_separator)

            val priceText = SpannableStringBuilder()
                .append(baseCurrencyPrice)
                .append(separator)
                .append(formattedFxPrice)

            binding.orderPriceTv.text = priceText
        } else {
            binding.orderPriceTv.text = FormattingUtils.getFormattedPrice(order.orderValue)
        }

        // The status is a localization key; a null status shows String.BLANK.
        binding.orderStatusTv.setTextKey(
            order.orderStatus?.let {
                DataManager.getInstance().getLocalization(it)
            } ?: String.BLANK
        )

        // Retry needs both the flag and a non-empty link. The retry area and the status layout are
        // always shown one at a time, never together.
        val hasRetryPayment = order.hasRetryPayment && !order.retryPaymentLink.isNullOrEmpty()

        binding.retryPaymentContainer.orderItemRetryContainer.setVisible(hasRetryPayment)
        binding.orderStatusCl.setVisible(!hasRetryPayment)

        // The list is submitted even when it is empty, so the adapter drops the thumbnails of
        // whatever row this holder showed before.
        binding.orderProductsThumbnailsRv.setVisible(order.orderProductsThumbs.isNotEmpty())
        thumbnailsAdapter.submitList(order.orderProductsThumbs)
    }

    interface OrderClickListener {

        fun onOrderClick(view: View, item: OrdersHistoryItemData)

        fun onOrderRetryClick(view: View, item: OrdersHistoryItemData)
    }
}
