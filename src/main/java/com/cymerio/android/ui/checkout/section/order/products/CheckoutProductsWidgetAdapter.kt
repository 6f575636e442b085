/*
 * Feeds checkout order products to a RecyclerView, either as vertical rows or as horizontal cards
 * of a computed width, and exposes each product to analytics by its index. The card width is taken
 * from the display width once, at construction, and scaled down when small display is on.
 * updateData swaps in a new list, new listeners and a new display mode. A change of view type
 * forces a full rebind; otherwise DiffUtil, using CheckoutProductWidgetItemDiffUtil, dispatches
 * only the changes.
 */
package com.cymerio.android.ui.checkout.section.order.products

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.FdApplication
import com.cymerio.android.R
import com.cymerio.android.firebase.analytics.FdAppAnalytics
import com.cymerio.android.firebase.analytics.FdFirebaseAnalyticsConverter
import com.cymerio.android.firebase.analytics.ItemIndexedAdapter
import com.cymerio.android.repositories.checkout.models.CheckoutOrderProductItem
import com.cymerio.android.ui.checkout.section.order.products.CheckoutProductsWidgetLayout.OnCheckoutProductsWidgetOnProductItemClickListener
import com.cymerio.android.ui.checkout.section.order.products.CheckoutProductsWidgetLayout.OnCheckoutProductsWidgetOnProductItemDeleteListener
import com.cymerio.android.ui.checkout.section.order.products.CheckoutProductsWidgetLayout.OnCheckoutProductsWidgetOnProductItemMoveToWishlistListener
import com.cymerio.android.ui.checkout.section.order.products.CheckoutProductsWidgetLayout.OnCheckoutProductsWidgetOnProductItemPriceDetailsClickListener
import com.cymerio.android.utils.CommonUtils
import com.cymerio.android.utils.ScreenUtils

internal class CheckoutProductsWidgetAdapter(
    private var dataSet: ArrayList<CheckoutOrderProductItem>,
    private var isSmallDisplayEnabled: Boolean,
    private var onProductClickListener: OnCheckoutProductsWidgetOnProductItemClickListener?,
    private var onProductDeleteListener: OnCheckoutProductsWidgetOnProductItemDeleteListener?,
    private var onProductMoveToWishlistListener: OnCheckoutProductsWidgetOnProductItemMoveToWishlistListener?,
    private var onProductPriceDetailsClickListener: OnCheckoutProductsWidgetOnProductItemPriceDetailsClickListener?,
) : RecyclerView.Adapter<CheckoutProductItemViewHolder>(), ItemIndexedAdapter {
    /**
     * Only updateData changes this flag, so rows stay vertical until the first updateData call.
     */
    private var isDisplayedHorizontal = false

    private val displayWidth = ScreenUtils.getDisplayWidth(FdApplication.getAppInstance().applicationContext)
    private val itemSpacing = FdApplication.getAppInstance().applicationContext.resources.getDimensionPixelSize(R.dimen.checkout_products_item_spacing)
    /**
     * Phone width is the display width minus three spacings, times 5, divided by 11 with integer
     * division. For example, 1080 px with 16 px spacing gives 1032 * 5 / 11 = 469.
     */
    private var baseItemWidth =
        (
                displayWidth - 3 * itemSpacing
                ) * 5 /
                (
                        5 +
                                6
                        )
    private var itemWidth: Int

    init {
        if (ScreenUtils.isTablet(FdApplication.getAppInstance().applicationContext)) {
            // Tablets subtract four spacings and divide by 16 instead. For example, 1600 px with
            // 16 px spacing gives 1536 * 5 / 16 = 480.
            baseItemWidth =
                (
                        displayWidth - 4 * itemSpacing
                        ) * 5 /
                        (
                                5 *
                                        2 +
                                        6
                                )
        }

        // This direct assignment meets Kotlin's rule that itemWidth be assigned in init.
        // updateItemWidth then applies the small-display scale.
        itemWidth = baseItemWidth
        updateItemWidth()
    }

    private fun updateItemWidth() {
        // Small display takes three quarters with integer division, so 469 becomes 1407 / 4 = 351.
        itemWidth = if (isSmallDisplayEnabled) {
            baseItemWidth * 3 / 4
        } else {
            baseItemWidth
        }
    }

    /**
     * Returns null when CommonUtils.isIndexValid rejects the index; otherwise the item at that
     * index is converted along with its position.
     */
    override fun getAnalyticsItemIndexed(index: Int): FdAppAnalytics.ItemIndexed? =
        if (CommonUtils.isIndexValid(index, dataSet)) {
            val model = dataSet[index]
            FdFirebaseAnalyticsConverter.getItem(model, index)
        } else {
            null
        }

    override fun getItemCount(): Int = dataSet.size

    /**
     * Every row shares one type, and types 2 and 3 are horizontal at full and small width. Only
     * horizontal holders take itemWidth, and they take it when created, so each width has its own type.
     */
    override fun getItemViewType(position: Int): Int = if (isDisplayedHorizontal) (if (isSmallDisplayEnabled) 3 else 2) else 1

    /**
     * Types 2 and 3 both build horizontal holders, sized by itemWidth as it stands when the holder
     * is created. Type 1 builds vertical holders, which take no width.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckoutProductItemViewHolder = if (viewType >= 2) {
        CheckoutProductHorizontalItemViewHolder.newInstance(
            parent,
            onProductClickListener,
            onProductDeleteListener,
            onProductMoveToWishlistListener,
            onProductPriceDetailsClickListener,
            itemWidth,
        )
    } else {
        CheckoutProductVerticalItemViewHolder.newInstance(
            parent,
            onProductClickListener,
            onProductDeleteListener,
            onProductMoveToWishlistListener,
            onProductPriceDetailsClickListener,
        )
    }

    override fun onBindViewHolder(holder: CheckoutProductItemViewHolder, position: Int) {
        val item = dataSet[position]
        holder.bind(item)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(
        newDataSet: List<CheckoutOrderProductItem>,
        isSmallDisplayEnabled: Boolean,
        isProductsDisplayedHorizontal: Boolean,
        onProductClickListener: OnCheckoutProductsWidgetOnProductItemClickListener?,
        onProductDeleteListener: OnCheckoutProductsWidgetOnProductItemDeleteListener?,
        onProductMoveToWishlistListener: OnCheckoutProductsWidgetOnProductItemMoveToWishlistListener?,
        onProductPriceDetailsClickListener: OnCheckoutProductsWidgetOnProductItemPriceDetailsClickListener?,
    ) {
        // The change is measured before the field is overwritten, because the full-rebind test
        // below needs it.
        val isSmallDisplayChanged = this.isSmallDisplayEnabled != isSmallDisplayEnabled
        this.isSmallDisplayEnabled = isSmallDisplayEnabled
        // The stored listeners reach only holders created from now on. Holders already built keep
        // the listeners they were given, and the diff path does not recreate them.
        this.onProductClickListener = onProductClickListener
        this.onProductDeleteListener = onProductDeleteListener
        this.onProductMoveToWishlistListener = onProductMoveToWishlistListener
        this.onProductPriceDetailsClickListener = onProductPriceDetailsClickListener

        // The width is recomputed before any holder can be created, so new horizontal holders get
        // the width that matches the new flag.
        updateItemWidth()

        // Switching orientation, or the width of horizontal rows, changes every row's view type,
        // so the diff is skipped and everything rebinds.
        if (isDisplayedHorizontal != isProductsDisplayedHorizontal || (isProductsDisplayedHorizontal && isSmallDisplayChanged)) {
            isDisplayedHorizontal = isProductsDisplayedHorizontal
            // ArrayList copies the caller's list, so later changes to that list do not reach the
            // adapter.
            dataSet = ArrayList(newDataSet)
            notifyDataSetChanged()
        } else {
            // dataSet must be replaced before the updates are dispatched, because dispatching
            // triggers binds that read dataSet at the new positions.
            val diffResult = DiffUtil.calculateDiff(CheckoutProductWidgetItemDiffUtil(dataSet.toList(), newDataSet))
            dataSet = ArrayList(newDataSet)
            diffResult.dispatchUpdatesTo(this)
        }
    }
}
