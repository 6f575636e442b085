/*
 * Shows product rows from order-history search results and reports a row tap through the
 * clickListener lambda. BaseAdapter calls inflateViewBinding to create each row and bind to fill
 * it for an item, and diffs updates with createProductDiffUtilCallback. Each bind writes the
 * image, name, size, order number and price. It sets empty text when the size or price is absent,
 * so recycled rows do not show stale values in those fields.
 */
package com.cymerio.android.ui.customer.orderhistory

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import com.cymerio.android.R
import com.cymerio.android.content.DataManager
import com.cymerio.android.databinding.OrderHistoryProductItemBinding
import com.cymerio.android.image.FdImageLoader
import com.cymerio.android.repositories.customer.models.orders.OrderHistoryProductItem
import com.cymerio.android.ui.base.BaseAdapter
import com.cymerio.android.utils.FormattingUtils
import com.cymerio.android.utils.extensions.validOrNull

class OrderHistorySearchAdapter(
    private val clickListener: (OrderHistoryProductItem) -> Unit
) : BaseAdapter<OrderHistoryProductItem, OrderHistoryProductItemBinding>(
    createProductDiffUtilCallback()
) {

    override fun inflateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): OrderHistoryProductItemBinding {
        return OrderHistoryProductItemBinding.inflate(layoutInflater, parent, attachToParent)
    }

    override fun bind(binding: OrderHistoryProductItemBinding, item: OrderHistoryProductItem) {

        // The listener is replaced on every bind, so the lambda captures the current item and not
        // one shown earlier in a recycled row.
        binding.root.setOnClickListener { dispatchItemClick(item) }

        FdImageLoader.with(binding.productIv.context)
            .load(item.picture)
            .error(R.drawable.experiment_default_product_placeholder)
            .into(binding.productIv)

        binding.productNameTv.setText(item.name)

        // When size is non-empty, the text is the localized order_history_product_size label, then
        // ": ", then the size; for a size of 500g it ends in ": 500g". When size is empty, the
        // text is empty.
        binding.productSizeTv.setTextKey(if (!TextUtils.isEmpty(item.size)) DataManager.getInstance().getLocalization(R.string.order_history_product_size) + ": " + item.size else "")

        // Formats as "#" followed by the number, so an orderNumberDisplay of 1042 shows as #1042.
        binding.productOrderIdTv.setText("#%d", item.orderNumberDisplay)

        // The price is written only when validOrNull() yields a value. Otherwise productPriceTv is
        // cleared.
        item.price.validOrNull()?.let {
            // The value is converted to Float before formatting, so very large or very precise
            // prices can lose digits.
            binding.productPriceTv.setText(FormattingUtils.getFormattedPrice(it.toFloat()))
        } ?: binding.productPriceTv.setText("")
    }

    private fun dispatchItemClick(item: OrderHistoryProductItem) {
        clickListener.invoke(item)
    }

}
