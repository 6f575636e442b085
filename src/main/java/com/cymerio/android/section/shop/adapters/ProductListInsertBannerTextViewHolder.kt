/*
 * Displays an inserted content banner inside a product list by handing each element to the
 * contentBannerSlotsWidget in its binding. The promotion location is fixed when newInstance builds
 * the holder. It is passed along on every bind, together with the element and the optional
 * InsertsViewModel.
 */
package com.cymerio.android.section.shop.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.databinding.ItemInsertBannerTextBinding
import com.cymerio.android.section.shop.models.InsertContentBannerSlotsElement
import com.cymerio.android.ui.inserts.InsertsViewModel

class ProductListInsertBannerTextViewHolder(
    private val itemBinding: ItemInsertBannerTextBinding,
    private val promotionLocation: String?
) : RecyclerView.ViewHolder(itemBinding.root) {

    /**
     * The widget does all the rendering. This holder passes null as the third argument and keeps
     * no per-item state of its own.
     */
    fun bind(insertContentBannerSlotsElement: InsertContentBannerSlotsElement, viewModel: InsertsViewModel?) {
        itemBinding.contentBannerSlotsWidget.bindInsertElement(
            insertContentBannerSlotsElement,
            viewModel,
            null,
            promotionLocation
        )
    }

    companion object {
        /**
         * attachToRoot is false because the RecyclerView attaches the returned view itself.
         */
        fun newInstance(parent: ViewGroup, promotionLocation: String?): ProductListInsertBannerTextViewHolder {
            val binding: ItemInsertBannerTextBinding =
                ItemInsertBannerTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ProductListInsertBannerTextViewHolder(binding, promotionLocation)
        }
    }
}
