/*
 * Builds a vertical list of summary rows, inflating one item per SummaryInfoItem, and rebuilds the
 * list on every setupData call. Rows follow list order, and the last row gets the subheading font.
 * Numeric values are formatted as prices, optionally followed by an FX-converted price.
 * Non-numeric or null values are passed to setTextKey unchanged. A null or empty list hides the
 * layout and leaves it with no rows.
 */
package com.cymerio.android.ui.order.summary

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.cymerio.android.FdApplication
import com.cymerio.android.R
import com.cymerio.android.databinding.ItemHistorySummaryBinding
import com.cymerio.android.section.shop.PricingUtils
import com.cymerio.android.utils.FormattingUtils
import com.cymerio.android.utils.extensions.setVisible
import com.cymerio.apicalls.models.SummaryInfoItem

class OrderSummaryWidgetLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
    }

    fun setupData(summaryList: List<SummaryInfoItem>?) {
        setVisibility(
            if (summaryList != null && summaryList.isNotEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        )

        // Drops the rows from any earlier call so they don't pile up; this call itself asks for no
        // layout pass.
        this.removeAllViewsInLayout()

        val summaryIterator = summaryList?.iterator()

        summaryIterator?.let {
            while (it.hasNext()) {
                val item = it.next()
                val binding: ItemHistorySummaryBinding = ItemHistorySummaryBinding.inflate(
                    LayoutInflater.from(context), this, true)

                // inflate has already attached this row, so childCount counts it. The first row
                // sees 1 and never gets a divider, while the second row sees 2 and gets one if
                // showDivider is set.
                binding.divider.setVisible((item.showDivider && childCount > 1))

                // Checked after next(), so only the final item is true; in a three-item list that
                // is the third row.
                val isLastChild = !it.hasNext()
                binding.historyItemLabelTv.setTextKey(item.fieldName)
                if (isLastChild) {
                    binding.historyItemLabelTv.setTypeface(R.font.font_subheading)
                    binding.historyItemValueTv.setTypeface(R.font.font_subheading)
                }

                val value = item.fieldValue

                value?.let {
                    // A value like "12.5" parses to 12.5f and is shown as a price. Text like
                    // "Free" fails to parse and goes to setTextKey.
                    val valueFloat = it.toFloatOrNull()
                    valueFloat?.let { floatValue ->
                        if (PricingUtils.isFxCurrencyDisplayEnabled()) {
                            val user = FormattingUtils.getFormattedPrice(floatValue, isLastChild)

                            val fxFloatValue = PricingUtils.calculateFxConvertedAmount(floatValue)
                            // If the conversion yields null, the FX part is empty, so the row
                            // shows the user price followed only by the wrapper string.
                            val fxPrice = fxFloatValue?.let { fxValue ->
                                FormattingUtils.getFormattedFxPrice(fxValue, isLastChild)
                            } ?: run {
                                ""
                            }

                            val userPlusFx = SpannableStringBuilder().append(user)
                                .append(FdApplication.getAppInstance().getString(R.string.shop_fx_price_wrapper))
                                .append(fxPrice)

                            binding.historyItemValueTv.text = userPlusFx
                        } else {
                            binding.historyItemValueTv.text = FormattingUtils.getFormattedPrice(
                                floatValue, isLastChild)
                        }
                    } ?: run {
                        binding.historyItemValueTv.setTextKey(value)
                    }
                } ?: run {
                    // value is null on this path, so setTextKey receives null.
                    binding.historyItemValueTv.setTextKey(value)
                }
            }
        }
    }
}
