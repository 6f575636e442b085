/*
 * Shows a full insert card with logo, title, subtitle and optional call-to-action, and forwards
 * taps to its listener. Taps on the card and on the subtitle both report the bound item, while
 * links tapped inside the subtitle report their URL through the movement method installed in bind.
 */
package com.cymerio.android.ui.pdp.inserts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.databinding.PdpInsertsItemBinding
import com.cymerio.android.repositories.pdp.data.inserts.PdpInsertWidgetItem
import com.cymerio.android.utils.FdLinkMovementMethod

internal class PdpInsertsViewHolder(
    private val binding: PdpInsertsItemBinding,
    private val listener: PdpInsertsViewHolderListener
): RecyclerView.ViewHolder(binding.root) {

    /**
     * Stored by bind and read by both click handlers, so the holder must be bound before it can be
     * clicked.
     */
    private lateinit var item: PdpInsertWidgetItem

    init {
        binding.root.setOnClickListener {
            onRootClicked(it)
        }
        binding.subtitleTextView.setOnClickListener {
            onSubtitleClicked(it)
        }
    }

    private fun onRootClicked(view: View) {
        listener.onPdpInsertsItemClicked(item)
    }

    private fun onSubtitleClicked(view: View) {
        listener.onPdpInsertsItemClicked(item)
    }

    /**
     * Forwards the tapped URL and returns true to the movement method in every case.
     */
    private fun onUrlClicked(url: String): Boolean {
        listener.onPdpInsertsItemUrlClicked(url)
        return true
    }

    companion object {

        fun newInstance(parent: ViewGroup, listener: PdpInsertsViewHolderListener): PdpInsertsViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = PdpInsertsItemBinding.inflate(inflater, parent, false)
            return PdpInsertsViewHolder(binding, listener)
        }
    }

    /*
        Shows the item's logo, title, subtitle and, when given, the CTA text
     */
    fun bind(item: PdpInsertWidgetItem) {
        this.item = item

        binding.logoImageView.setBackgroundColor(item.backgroundColor)
        item.iconResId?.let {
            binding.logoImageView.setImageResource(it)
        }
        binding.titleTextView.text = item.title
        binding.subtitleTextView.text = item.subtitle

        // A new movement method is set on every bind; it calls back into this holder, which
        // reports only the URL and no item.
        binding.subtitleTextView.movementMethod = FdLinkMovementMethod {
            onUrlClicked(it)
        }

        // Visibility is set in both branches because holders are reused: a card without CTA text
        // must hide a CTA shown for an earlier item. A null cta and a null text both count as
        // absent.
        item.cta?.text?.let {
            binding.ctaTextView.visibility = View.VISIBLE
            binding.ctaTextView.text = it
        } ?: run {
            binding.ctaTextView.visibility = View.GONE
        }


    }

    interface PdpInsertsViewHolderListener {

        fun onPdpInsertsItemClicked(item: PdpInsertWidgetItem)

        fun onPdpInsertsItemUrlClicked(url: String)
    }
}
