/*
 * Shows one option of an extra field, with a mark when it equals the current value, and reports a
 * tap to ExtraFieldOptionViewHolderListener together with its payment id and field name. The click
 * listener is set once in init and reads the option stored by the latest bind. A recycled row
 * therefore reports the option it currently shows.
 */
package com.cymerio.android.ui.checkout

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.databinding.ExtraFieldOptionItemBinding

class ExtraFieldOptionViewHolder(
    private val itemBinding: ExtraFieldOptionItemBinding,
    private val paymentId: Long,
    private val extraFieldName: String,
    private val listener: ExtraFieldOptionViewHolderListener
) : RecyclerView.ViewHolder(itemBinding.root) {

    interface ExtraFieldOptionViewHolderListener {
        fun onExtraFieldOptionSelected(paymentId: Long, extraFieldName: String, selectedOption: String)
    }

    companion object {
        fun newInstance(
            parent: ViewGroup,
            paymentId: Long,
            extraFieldName: String,
            listener: ExtraFieldOptionViewHolderListener
        ): ExtraFieldOptionViewHolder {
            val binding = ExtraFieldOptionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ExtraFieldOptionViewHolder(binding, paymentId, extraFieldName, listener)
        }
    }

    /**
     * Only bind sets this value, and the click listener reads it, so a row has to be bound before
     * a tap can report anything.
     */
    private lateinit var option: String

    init {
        itemBinding.root.setOnClickListener {
            listener.onExtraFieldOptionSelected(paymentId, extraFieldName, option)
        }
    }

    fun bind(option: String, isSelected: Boolean) {
        this.option = option
        with(itemBinding) {
            optionTextView.setTextKey(option)
            optionSelectedImageView.visibility = if (isSelected) View.VISIBLE else View.GONE
        }
    }

}
