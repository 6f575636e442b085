/*
 * Adapts a fixed list of option strings to ExtraFieldOptionViewHolder rows. Every holder gets the
 * same payment id, field name and listener, and a row is marked as selected when its text equals
 * the selected value.
 */
package com.cymerio.android.section.order

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class ExtraFieldOptionsAdapter(
    private val options: List<String>,
    private val paymentId: Long,
    private val extraFieldName: String,
    private val listener: ExtraFieldAdapterListener,
    private val selectedExtraFieldValue: String?
) : androidx.recyclerview.widget.RecyclerView.Adapter<ExtraFieldOptionViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExtraFieldOptionViewHolder {
        return ExtraFieldOptionViewHolder.newInstance(parent, paymentId, extraFieldName, listener)
    }

    interface ExtraFieldAdapterListener : ExtraFieldOptionViewHolder.ExtraFieldOptionViewHolderListener

    override fun onBindViewHolder(holder: ExtraFieldOptionViewHolder, position: Int) {
        // Comparing with a null selected value is always false, so no row is marked when nothing
        // was chosen. Duplicate option strings would all be marked.
        holder.bind(options[position], options[position] == selectedExtraFieldValue)
    }

    override fun getItemCount(): Int {
        return options.size
    }

}
