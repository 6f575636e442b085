package com.cymerio.android.section.order

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.databinding.ExtraFieldOptionItemBinding

/**
 * Holds the views for a single extra field option
 */
class ExtraFieldOptionViewHolder(
    private val itemBinding: ExtraFieldOptionItemBinding,
    private val paymentId: Long,
    private val extraFieldName: String,
    private val listener: ExtraFieldOptionViewHolderListener
) : RecyclerView.ViewHolder(itemBinding.root) {


    /**
     * Set by bind. A click before the first bind would throw UninitializedPropertyAccessException.
     */
    private lateinit var option: String

    /**
     * Call when data needs to be bound to the views
     *
     * @param option the option to show
     * @param isSelected whether the option is the currently selected one
     */
    fun bind(option: String, isSelected: Boolean) {
        this.option = option
        itemBinding.optionTextView.setTextKey(option)
        itemBinding.optionSelectedImageView.isVisible = isSelected
    }

    interface ExtraFieldOptionViewHolderListener {
        fun onExtraFieldOptionSelected(paymentId: Long, extraFieldName: String, selectedOption: String)
    }


    /**
     * The listener is attached once, but option is read at click time. A recycled holder therefore
     * reports the option it was bound to last.
     */
    init {
        itemBinding.root.setOnClickListener {
            listener.onExtraFieldOptionSelected(paymentId, extraFieldName, option)
        }
    }

    companion object {
        /**
         * Inflated with attachToRoot false because RecyclerView attaches item views itself.
         */
        fun newInstance(
            parent: ViewGroup,
            paymentId: Long,
            extraFieldName: String,
            listener: ExtraFieldOptionViewHolderListener
        ): ExtraFieldOptionViewHolder {
            return ExtraFieldOptionViewHolder(
                ExtraFieldOptionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                paymentId,
                extraFieldName,
                listener
            )
        }
    }
}
