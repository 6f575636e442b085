/*
 * Shows one insert as a compact card. newInstance inflates the layout without attaching it, the
 * constructor applies the optional width and the click handler, and bind fills the views and
 * stores the item that a click reports.
 */
package com.cymerio.android.ui.pdp.inserts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.databinding.PdpInsertsItemSimpleBinding
import com.cymerio.android.repositories.pdp.data.inserts.PdpInsertWidgetItem

/*
    Compact item view of a PDP insert, optionally with a forced width
 */
internal class PdpInsertsSimpleViewHolder(
    private val binding: PdpInsertsItemSimpleBinding,
    private val listener: PdpInsertsSimpleViewHolderListener,
    private val forcedWidth: Int?
): RecyclerView.ViewHolder(binding.root) {

    /**
     * Set only by bind and read by the click handler, so a holder must be bound before it is
     * clicked.
     */
    private lateinit var item: PdpInsertWidgetItem

    init {

        // Relies on inflating with the parent having given the root RecyclerView layout params;
        // only the width is replaced, while height and margins stay as inflated.
        forcedWidth?.let { width ->
            val lp: ViewGroup.MarginLayoutParams = itemView.layoutParams as RecyclerView.LayoutParams
            lp.width = width
            itemView.layoutParams = lp
        }

        binding.root.setOnClickListener {
            onItemClicked(it)
        }
    }

    private fun onItemClicked(view: View) {
        listener.onPdpInsertsWidgetItemClicked(item)
    }

    companion object {

        fun newInstance(
            parent: ViewGroup,
            listener: PdpInsertsSimpleViewHolderListener,
            forcedWidth: Int?
        ): PdpInsertsSimpleViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = PdpInsertsItemSimpleBinding.inflate(inflater, parent, false)
            return PdpInsertsSimpleViewHolder(binding, listener, forcedWidth)
        }
    }

    fun bind(item: PdpInsertWidgetItem) {
        this.item = item
        binding.titleTextView.text = item.title
        binding.titleTextView.setBackgroundColor(item.backgroundColor)
        binding.logoImageView.setBackgroundColor(item.backgroundColor)
        // With no icon id the image view is left as it was.
        item.iconResId?.let {
            binding.logoImageView.setImageResource(it)
        }
    }

    interface PdpInsertsSimpleViewHolderListener {

        fun onPdpInsertsWidgetItemClicked(item: PdpInsertWidgetItem)
    }
}
