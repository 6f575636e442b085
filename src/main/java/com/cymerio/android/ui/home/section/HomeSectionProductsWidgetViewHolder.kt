/*
 * Shows a products element as a RecyclerView row and links the widget's inner RecyclerView to an
 * optional ScrollStateHolder, so horizontal scroll position survives recycling. The constructor
 * registers the inner list once. bind stores the element, passes its data plus three display flags
 * to the widget and then restores the position. recycle saves the position before clearing the
 * element. The scroll key is built from the bound element's widget id, so it changes with every
 * bind.
 */
package com.cymerio.android.ui.home.section

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.controls.ScrollStateHolder
import com.cymerio.android.databinding.ItemHomeSectionProductsWidgetBinding
import com.cymerio.android.repositories.home.data.HomeProductsElement
import com.cymerio.android.ui.home.section.widgets.products.ProductsWidgetLayout

class HomeSectionProductsWidgetViewHolder(
    itemBinding: ItemHomeSectionProductsWidgetBinding,
    private val scrollStateHolder: ScrollStateHolder?,
    private val listener: OnHomeSectionProductsListener,
    private val promotionLocation: String?,
) :
    RecyclerView.ViewHolder(itemBinding.root),
    ScrollStateHolder.ScrollStateKeyProvider {
    /**
     * Declares no members of its own; an implementer is given to the widget's setupData as its
     * listener.
     */
    interface OnHomeSectionProductsListener :
        ProductsWidgetLayout.OnProductsWidgetLayoutListener

    private val binding: ItemHomeSectionProductsWidgetBinding
    /**
     * Set in bind and cleared in recycle; getScrollStateKey reads it to pick the saved position.
     */
    private var currentElement: HomeProductsElement? = null

    init {
        binding = itemBinding

        // With a null scrollStateHolder, no registration, save or restore happens in this holder.
        scrollStateHolder?.setupRecyclerView(binding.productsWidget.getRecyclerView(), this)
    }

    /**
     * The three flags come from the caller on every bind and are forwarded unchanged, so the same
     * holder can show different item layouts across binds.
     */
    fun bind(
        item: HomeProductsElement,
        sourceScreenName: String,
        isProductsWidgetItemFavIconInCornerEnabled: Boolean,
        isProductsWidgetItemVendorNameEnabled: Boolean,
        isProductsWidgetItemProductNameEnabled: Boolean,
    ) {
        currentElement = item

        // promotionLocation is fixed for the holder's lifetime, while the other arguments come
        // from the current element or the caller.
        binding.productsWidget.setupData(
            item.widgetData,
            listener,
            item.itemListType,
            item.itemListDetail,
            sourceScreenName,
            isProductsWidgetItemFavIconInCornerEnabled,
            isProductsWidgetItemVendorNameEnabled,
            isProductsWidgetItemProductNameEnabled,
            promotionLocation
        )

        // Runs after data is set so the restored position applies to the newly filled list under
        // the new element's key.
        scrollStateHolder?.restoreScrollState(binding.productsWidget.getRecyclerView(), this)
    }

    /**
     * Example: id 7 gives "widget_ss_key_7"; with no widgetBasicInfo or no bound element the
     * result is "widget_ss_key_null".
     */
    override fun getScrollStateKey(): String? {
        // a widget with id 0 gets no key, so its scroll state is neither saved nor restored
        return if (currentElement?.widgetBasicInfo != null &&
            currentElement!!.widgetBasicInfo!!.id == 0L
        ) {
            null
        } else {
            "widget_ss_key_" + currentElement?.widgetBasicInfo?.id
        }
    }

    /**
     * Saves the scroll state and clears the bound element.
     */
    fun recycle() {
        // Unlike the key, the widget itself is not recycled here; saving must precede the clearing
        // below, or the key would turn into "widget_ss_key_null".
        scrollStateHolder?.saveScrollState(binding.productsWidget.getRecyclerView(), this)

        currentElement = null
    }

    companion object {
        fun newInstance(
            parent: ViewGroup, scrollStateHolder: ScrollStateHolder?,
            listener: OnHomeSectionProductsListener,
            promotionLocation: String?,
        ): HomeSectionProductsWidgetViewHolder {
            // attachToRoot is false because RecyclerView attaches item views itself.
            val binding: ItemHomeSectionProductsWidgetBinding = ItemHomeSectionProductsWidgetBinding.inflate(
                LayoutInflater.from(parent.context), parent,
                false
            )
            return HomeSectionProductsWidgetViewHolder(
                binding,
                scrollStateHolder,
                listener,
                promotionLocation
            )
        }
    }
}
