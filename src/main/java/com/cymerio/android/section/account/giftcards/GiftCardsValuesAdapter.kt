/*
 * Lists fixed gift card values plus one trailing row where the user types a custom amount, with
 * single selection across all rows. The custom row is a CustomValueProduct appended after the
 * given products, both at construction and on every updateDataSet, and the last position always
 * gets view type 1 for it. A tap stores the product and its position in selectedValue, rebinds the
 * new and old rows and reports the product to the form listener. Typing in the custom row writes
 * the parsed amount into that row's product and reports it on each change. Error and interval
 * messages are set from outside on the last item and shown on its next bind.
 */
package com.cymerio.android.section.account.giftcards

import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cymerio.android.FdApplication
import com.cymerio.android.R
import com.cymerio.android.databinding.ItemGiftCustomValueBinding
import com.cymerio.android.databinding.ItemGiftValueBinding
import com.cymerio.android.section.shop.PricingUtils
import com.cymerio.android.utils.FormattingUtils
import com.cymerio.apicalls.models.Product

class GiftCardsValuesAdapter(
    giftCardValues: ArrayList<Product>,
    giftCardSelectedValueListener: GiftCardFormListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The same list object the caller passed in, not a copy, so the add and clear calls below also
     * change the caller's list.
     */
    private val customValues: ArrayList<Product> = giftCardValues
    private var formListener: GiftCardFormListener = giftCardSelectedValueListener
    /**
     * The picked product and its adapter position, null until the first pick.
     */
    private var selectedValue: Pair<Product, Int>? = null
    /**
     * Applied to every row's itemView on bind, so a change needs a full refresh (see
     * setIsEnabled).
     */
    private var enabled = true

    init {
        addCustomValueRow()
    }

    inner class GiftCardValueViewHolder(val itemBinding: ItemGiftValueBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(item: Product, position: Int) {

            // With FX display on, the row shows the main price, the "or" text and the converted
            // price; when the conversion returns null, the converted part is an empty string.
            if (PricingUtils.isFxCurrencyDisplayEnabled()) {
                val formattedMainCurrency = FormattingUtils.getFormattedPrice(item.productPrice)
                val fxPrice = PricingUtils.calculateFxConvertedAmount(item.productPrice)
                val formattedFxCurrency = fxPrice?.let {
                    FormattingUtils.getFormattedFxPrice(it)
                } ?: ""

                val orText = FdApplication.getAppInstance().getString(R.string.general_or)
                val spannableString = SpannableStringBuilder()
                    .append(formattedMainCurrency)
                    .append(orText)
                    .append(formattedFxCurrency)

                itemBinding.tvGiftCardValue.text = spannableString
            } else {
                val formattedPrice = FormattingUtils.getFormattedPrice(item.productPrice, true)
                itemBinding.tvGiftCardValue.text = formattedPrice
            }

            itemView.setOnClickListener {
                onValueClicked(this@GiftCardsValuesAdapter, item, position, it)
            }

            // Position, id and price must all match; id alone is not enough, because the custom
            // row copies the first product's productId.
            val isSelected = selectedValue?.let {
                position == it.second &&
                        item.productId == it.first.productId &&
                        item.productPrice == it.first.productPrice
            } ?: (false)
            itemView.isSelected = isSelected

            itemView.isEnabled = enabled
        }

        /**
         * The new selection is stored before both notifications, so when the new and old rows
         * rebind they already read it and the old row loses its highlight.
         */
        private fun onValueClicked(adapter: GiftCardsValuesAdapter, item: Product, position: Int, view: View) {
            val previousSelectedPosition = adapter.selectedValue?.second
            adapter.selectedValue = Pair(item, position)
            adapter.notifyItemChanged(position)
            previousSelectedPosition?.let {
                adapter.notifyItemChanged(it)
            }
            adapter.formListener.onGiftCardValueSelected(item)
        }
    }

    inner class GiftCardCustomValueViewHolder(val itemBinding: ItemGiftCustomValueBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        /**
         * Kept so bind can detach it first; otherwise the setText calls below would fire the
         * watcher left from the previous binding, with its old item and position.
         */
        private var textWatcher: TextWatcher? = null

        fun bind(item: CustomValueProduct, position: Int) {
            // Detaching before setText keeps the programmatic text from being treated as a user
            // edit and reported to the listener.
            itemBinding.etGiftCardValue.removeTextChangedListener(textWatcher)

            if (item.productPrice > 0) {
                // Shown as a whole number, e.g. price 25.0 gives "25"; a price of 0 leaves the
                // field empty.
                val formattedValue = item.productPrice.toInt().toString()
                itemBinding.etGiftCardValue.setText(formattedValue)
                itemBinding.etGiftCardValue.setSelection(formattedValue.length)
            } else {
                itemBinding.etGiftCardValue.setText("")
            }

            textWatcher = object: TextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Empty, non-numeric or out-of-Int-range text throws NumberFormatException and
                    // sets the price to 0; "" gives 0, and "007" gives price 7.
                    var validPrice = try {
                        s.toString().toInt().apply {
                            item.productPrice = this.toFloat()
                        }
                    } catch (e: NumberFormatException) {
                        item.productPrice = 0f
                        0
                    }

                    // Normalises the field to the parsed number, e.g. "007" becomes "7" and an
                    // over-large number becomes "0". The setText fires this watcher again, and
                    // that second pass stops here because the text now matches.
                    if (!s.isNullOrEmpty() && validPrice.toString() != s.toString()) {
                        itemBinding.etGiftCardValue.setText(validPrice.toString())
                        itemBinding.etGiftCardValue.setSelection(validPrice.toString().length)
                    }

                    // Any edit clears a previous out-of-range error and shows the info message
                    // instead, if one is set.
                    item.outsideIntervalError = null
                    itemBinding.tvValueError.visibility = View.GONE

                    if (!item.intervalInfoMessage.isNullOrEmpty()) {
                        itemBinding.tvValueInfo.text = item.intervalInfoMessage
                        itemBinding.tvValueInfo.visibility = View.VISIBLE
                    } else {
                        itemBinding.tvValueInfo.visibility = View.GONE
                    }

                    // Each keystroke marks the custom row selected and reports it, but without a
                    // notify call, so the row is not rebound while the user types.
                    this@GiftCardsValuesAdapter.selectedValue = Pair(item, position)
                    this@GiftCardsValuesAdapter.formListener.onGiftCardValueSelected(item)
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                }
            }
            textWatcher?.let { itemBinding.etGiftCardValue.addTextChangedListener(it) }

            itemView.setOnClickListener {
                onValueClicked(this@GiftCardsValuesAdapter, item, position, it)
            }

            // selectedValue holds this same CustomValueProduct instance, so the price comparison
            // still matches after typing changes the price.
            val isSelected = isValueSelected(item, position)
            if (isSelected) {
                itemView.isSelected = true
                itemBinding.llCustomValueInput.visibility = View.VISIBLE
            } else {
                // An unselected custom row hides its input and drops any error, so the error is
                // not shown when the row is picked again.
                itemView.isSelected = false
                item.outsideIntervalError = null
                itemBinding.llCustomValueInput.visibility = View.GONE
            }

            // An error replaces the info message; with no error, the info message is shown only
            // when it is non-empty.
            item.outsideIntervalError?.let {
                itemBinding.tvValueError.text = it
                itemBinding.tvValueError.visibility = View.VISIBLE
                itemBinding.tvValueInfo.visibility = View.GONE
            } ?: run {
                itemBinding.tvValueError.text = ""
                itemBinding.tvValueError.visibility = View.GONE

                if (!item.intervalInfoMessage.isNullOrEmpty()) {
                    itemBinding.tvValueInfo.text = item.intervalInfoMessage
                    itemBinding.tvValueInfo.visibility = View.VISIBLE
                } else {
                    itemBinding.tvValueInfo.visibility = View.GONE
                }
            }

            itemView.isEnabled = enabled
        }

        private fun isValueSelected(item: Product, position: Int): Boolean {
            return selectedValue?.let {
                position == it.second && item.productId == it.first.productId && item.productPrice == it.first.productPrice
            } ?: (false)
        }

        /**
         * Same flow as the fixed-value rows: store the pick, rebind the new and previous rows,
         * then report it.
         */
        private fun onValueClicked(adapter: GiftCardsValuesAdapter, item: CustomValueProduct, position: Int, view: View) {
            val previousSelectedPosition = adapter.selectedValue?.second
            adapter.selectedValue = Pair(item, position)
            adapter.notifyItemChanged(position)
            previousSelectedPosition?.let {
                adapter.notifyItemChanged(it)
            }
            adapter.formListener.onGiftCardValueSelected(item)
        }

        fun onViewRecycled() {
            textWatcher?.let { itemBinding.etGiftCardValue.removeTextChangedListener(it) }
        }
    }

    /**
     * Copies id and tag id from the first product and starts at price 0, so the field opens empty.
     * If the list is empty, no row is added and the adapter shows nothing.
     */
    private fun addCustomValueRow() {
        val model = customValues.firstOrNull()
        model?.let {
            val customValueModel = CustomValueProduct()
            customValueModel.productId = it.productId
            customValueModel.productTagId = it.productTagId
            customValueModel.productPrice = 0f
            customValues.add(customValueModel)
        }
    }

    override fun getItemCount(): Int {
        return customValues.size
    }

    /**
     * The last position is the custom row, e.g. with 3 products and the custom row, positions 0 to
     * 2 are type 0 and position 3 is type 1.
     */
    override fun getItemViewType(position: Int): Int {
        return when(position) {
            itemCount - 1 -> 1
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The custom holder only ever binds the last position, where addCustomValueRow put a
        // CustomValueProduct, which makes this cast hold.
        if(holder is GiftCardValueViewHolder) holder.bind(customValues[position], position)
        else if(holder is GiftCardCustomValueViewHolder) holder.bind(customValues[position] as CustomValueProduct, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val binding = ItemGiftCustomValueBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                GiftCardCustomValueViewHolder(binding)
            }
            else -> {
                val binding = ItemGiftValueBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                GiftCardValueViewHolder(binding)
            }
        }
    }

    /**
     * Expects the last item to be the custom row; the error appears on that row's next bind, which
     * the notify below triggers.
     */
    fun setCustomValueError(errorMessage: String?) {
        val item = customValues.get(customValues.size - 1) as CustomValueProduct
        item.outsideIntervalError = errorMessage
        notifyItemChanged(customValues.size - 1)
    }

    fun setCustomValueIntervalInfo(intervalInfoMessage: String?) {
        val item = customValues.get(customValues.size - 1) as CustomValueProduct
        item.intervalInfoMessage = intervalInfoMessage
        notifyItemChanged(customValues.size - 1)
    }

    /**
     * Every row reads enabled on bind, so all rows must rebind.
     */
    fun setIsEnabled(enabled: Boolean) {
        this.enabled = enabled
        notifyDataSetChanged()
    }

    /**
     * Replaces the products and appends a fresh custom row, then re-points a previous selection at
     * the first product with the same productId and the same custom or fixed kind. The kind check
     * keeps a fixed pick from landing on the custom row, which shares the first product's id. If
     * nothing matches, selectedValue keeps its old pair.
     */
    fun updateDataSet(newDataSet: List<Product>) {
        customValues.clear()
        customValues.addAll(newDataSet)
        addCustomValueRow()

        // update selected value only if it was previously set
        selectedValue?.let { selectedValuePair ->
            customValues.forEachIndexed { index, product ->
                if (product.productId == selectedValuePair.first.productId &&
                    (product is CustomValueProduct) == (selectedValuePair.first is CustomValueProduct)) {
                    selectedValue = Pair(product, index)
                    // The custom row is a new instance with price 0, so the listener is told about
                    // it again; a re-found fixed product is not reported again.
                    if (product is CustomValueProduct) formListener.onGiftCardValueSelected(product)
                    // Leaves the let block, which ends the loop at the first match.
                    return@let
                }
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Adds the per-row messages that bind shows under the custom amount field.
     */
    inner class CustomValueProduct : Product() {
        var outsideIntervalError: String? = null
        var intervalInfoMessage: String? = null
    }
}
