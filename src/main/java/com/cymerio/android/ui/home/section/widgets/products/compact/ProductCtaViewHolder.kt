/*
 * Shows the call-to-action card that follows the products. It can force the card width, and clicks
 * on the card or its button report the most recently bound CTA item through
 * onProductsSeeMoreClicked.
 */
package com.cymerio.android.ui.home.section.widgets.products.compact

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cymerio.android.databinding.ItemCtaProductWidgetBinding
import com.cymerio.android.repositories.home.data.WidgetCtaItemData
import com.cymerio.android.ui.home.section.widgets.setupLabelAndStrokeTint
import com.cymerio.android.ui.home.section.widgets.products.ProductsWidgetLayout

class ProductCtaViewHolder(
        private val itemBinding: ItemCtaProductWidgetBinding,
        private val listener: ProductsWidgetLayout.OnProductsWidgetLayoutListener?,
        private val forcedWidth: Int?
) : RecyclerView.ViewHolder(itemBinding.root) {

    /**
     * Null until bind runs, so taps before the first bind are ignored.
     */
    private var ctaItem: WidgetCtaItemData? = null

    init {
        // The cast relies on the root having RecyclerView.LayoutParams. The params are assigned
        // back so the new width is applied.
        if (forcedWidth != null) (itemView.layoutParams as RecyclerView.LayoutParams)
                .also { it.width = forcedWidth }.let { itemView.layoutParams = it }

        itemBinding.apply {
            // The card and its button report the same click.
            root.setOnClickListener { ctaItem?.let { listener?.onProductsSeeMoreClicked(it) } }
            btnProductsWidgetCta.setOnClickListener { ctaItem?.let { listener?.onProductsSeeMoreClicked(it) } }
        }
    }

    fun bind(ctaItem: WidgetCtaItemData) {
        this.ctaItem = ctaItem

        // Without titleData the button keeps the label it was given before.
        ctaItem.titleData?.let { itemBinding.btnProductsWidgetCta.setupLabelAndStrokeTint(it) }
    }

    companion object {
        /**
         * Inflated without attaching, because RecyclerView attaches the view itself.
         */
        fun newInstance(parent: ViewGroup, listener: ProductsWidgetLayout.OnProductsWidgetLayoutListener?, forcedWidth: Int?) = ItemCtaProductWidgetBinding.inflate(LayoutInflater.from(parent.context), parent, false).let { ProductCtaViewHolder(it, listener, forcedWidth) }
    }
}
