/*
 * Feeds a fixed list of option strings to ExtraFieldOptionViewHolder rows, one row per option, and
 * every row shares the same payment id, field name and listener.
 */
package com.cymerio.android.ui.checkout

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class ExtraFieldOptionsAdapter(
    private val options: List<String>,
    private val paymentId: Long,
    private val extraFieldName: String,
    private val listener: ExtraFieldAdapterListener,
    private val selectedValue: String?
) : RecyclerView.Adapter<ExtraFieldOptionViewHolder>() {

    interface ExtraFieldAdapterListener : ExtraFieldOptionViewHolder.ExtraFieldOptionViewHolderListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExtraFieldOptionViewHolder {
        return ExtraFieldOptionViewHolder.newInstance(parent, paymentId, extraFieldName, listener)
    }

    override fun getItemCount(): Int {
        return options.size
    }

    override fun onBindViewHolder(holder: ExtraFieldOptionViewHolder, position: Int) {
        // A row is marked when its text equals selectedValue exactly. Duplicate options that equal
        // it are all marked, and a null value marks none.
        holder.bind(options[position], options[position] == selectedValue)
    }

}
