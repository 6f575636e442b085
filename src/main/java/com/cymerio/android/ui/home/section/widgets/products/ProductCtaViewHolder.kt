/*
 * Shows a call-to-action card whose button label and tint come from the bound item. Taps on the
 * button or on the card itself are reported to the widget listener as a see-more request. The item
 * is stored by bind and read when a tap arrives, so taps made before the first bind do nothing. A
 * width override, if given, is applied once at construction.
 */
package com.cymerio.android.ui.home.section.widgets.products

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.databinding.ItemCtaProductWidgetBinding
import com.cymerio.android.repositories.home.data.WidgetCtaItemData
import com.cymerio.android.ui.home.section.widgets.setupLabelAndStrokeTint

class ProductCtaViewHolder(private val itemBinding: ItemCtaProductWidgetBinding, private val listener: ProductsWidgetLayout.OnProductsWidgetLayoutListener?, forcedWidth: Int?)
    : RecyclerView.ViewHolder(itemBinding.getRoot()) {

    private var ctaItem: WidgetCtaItemData? = null

    private fun onCardClick(view: View?) {
        ctaItem?.let { listener?.onProductsSeeMoreClicked(it) }
    }

    private fun onSeeMoreButtonClick(view: View?) {
        ctaItem?.let { listener?.onProductsSeeMoreClicked(it) }
    }

    init {
        // A given width replaces the width from inflation; the cast holds only when the parent
        // passed to newInstance is a RecyclerView, since inflating against it produces its layout
        // params.
        forcedWidth?.let {
            val layoutParams = itemView.getLayoutParams() as RecyclerView.LayoutParams
            layoutParams.width = it
            itemView.setLayoutParams(layoutParams)
        }
        // The card and the button use the same callback, so either tap reports whichever item was
        // bound last.
        itemBinding.getRoot().setOnClickListener({ view -> onCardClick(view) })
        itemBinding.btnProductsWidgetCta.setOnClickListener({ view ->
            onSeeMoreButtonClick(view)
        })
    }

    fun bind(ctaItem: WidgetCtaItemData) {
        this.ctaItem = ctaItem
        val ctaTitleData = ctaItem.titleData
        // Without title data the button keeps its label and tint from the layout or from an
        // earlier bind, since nothing resets them here.
        if (ctaTitleData != null) {
            setupLabelAndStrokeTint(itemBinding.btnProductsWidgetCta, ctaTitleData)
        }
    }

    companion object {
        fun newInstance(parent: ViewGroup, listener: ProductsWidgetLayout.OnProductsWidgetLayoutListener?, forcedWidth: Int?): ProductCtaViewHolder {
            return ProductCtaViewHolder(
                ItemCtaProductWidgetBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                listener,
                forcedWidth)
        }
    }
}
