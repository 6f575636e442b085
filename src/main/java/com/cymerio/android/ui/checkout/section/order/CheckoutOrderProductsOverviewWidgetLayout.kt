/*
 * Shows the products of an order as a vertical RecyclerView list. The constructor sets up that
 * list with an empty adapter, a spacing decoration and an animator without change animations.
 * setupData passes the items and optional listeners straight to the adapter. isItemDividerVisible
 * switches the list's decoration between a drawn divider and plain spacing. The binding, adapter
 * and layout manager are assigned in the constructor, and both public methods depend on them.
 */
package com.cymerio.android.ui.checkout.section.order

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import com.cymerio.android.R
import com.cymerio.android.databinding.ViewWidgetCheckoutOrderProductsOverviewBinding
import com.cymerio.android.repositories.checkout.models.CheckoutOrderProductsOverviewWidgetData
import com.cymerio.android.ui.checkout.section.order.products.CheckoutProductsWidgetLayout
import com.cymerio.android.ui.home.section.HomeSectionItemDecorator

class CheckoutOrderProductsOverviewWidgetLayout :
        FrameLayout {

    private lateinit var binding: ViewWidgetCheckoutOrderProductsOverviewBinding
    private lateinit var adapter: CheckoutOrderProductsOverviewWidgetAdapter
    private lateinit var layoutManager: LinearLayoutManager

    /**
     * Replaces every existing decoration instead of adding to it, so repeated calls never stack
     * spacing. With true it uses a divider drawable plus spacing; with false it uses spacing only.
     */
    fun isItemDividerVisible(isItemDividerVisible: Boolean) {
        //remove item decoration
        if (binding.rvCheckoutOrderProductsListItems.itemDecorationCount > 0) {
            while (binding.rvCheckoutOrderProductsListItems.itemDecorationCount > 0)
                binding.rvCheckoutOrderProductsListItems.removeItemDecorationAt(0)
        }
        if (isItemDividerVisible) {
            // If the divider drawable cannot be resolved, the let yields null and no decoration is
            // added, so the list is left with no spacing at all.
            val itemDecoration = ContextCompat.getDrawable(context, R.drawable.checkout_divider)?.let {
                CheckoutOrderProductsOverviewItemDecoration(resources.getDimensionPixelSize(R.dimen.custom_spacing_4sp),
                        it
                )
            }
            if (itemDecoration != null)
                binding.rvCheckoutOrderProductsListItems.addItemDecoration(itemDecoration)
        } else {
            binding.rvCheckoutOrderProductsListItems.addItemDecoration(HomeSectionItemDecorator(resources.getDimensionPixelSize(R.dimen.custom_spacing_4sp)))
        }

    }

    fun setupData(checkoutOrderProductsOverviewWidgetData: CheckoutOrderProductsOverviewWidgetData,
                  listName: String? = null,
                  listDetail: String? = null,
                  listType: String? = null,
                  onProductClickListener: CheckoutProductsWidgetLayout.OnCheckoutProductsWidgetOnProductItemClickListener? = null,
                  onProductDeleteListener: CheckoutProductsWidgetLayout.OnCheckoutProductsWidgetOnProductItemDeleteListener? = null,
                  onProductMoveToWishlistListener: CheckoutProductsWidgetLayout.OnCheckoutProductsWidgetOnProductItemMoveToWishlistListener? = null,
                  onProductPriceDetailsClickListener: CheckoutProductsWidgetLayout.OnCheckoutProductsWidgetOnProductItemPriceDetailsClickListener? = null,
                  onRatingClickListener: CheckoutProductsWidgetLayout.OnRatingClickListener? = null
    ) {

        // A null item list becomes an empty one, which clears the adapter rather than keeping the
        // old rows; any listener left null reaches the adapter as null.
        adapter.updateData(checkoutOrderProductsOverviewWidgetData.items
                ?: arrayListOf(),
                listName, listDetail, listType,
                onProductClickListener, onProductDeleteListener, onProductMoveToWishlistListener,
                onProductPriceDetailsClickListener, onRatingClickListener)
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        binding = ViewWidgetCheckoutOrderProductsOverviewBinding.inflate(LayoutInflater.from(context), this, true)
        layoutManager = LinearLayoutManager(context)

        // Starts with no items and no listeners so the RecyclerView has an adapter from the start;
        // real data only arrives through setupData.
        adapter = CheckoutOrderProductsOverviewWidgetAdapter(arrayListOf(), null, null,
                null, null, null, null,
                null, null)

        binding.rvCheckoutOrderProductsListItems.layoutManager = layoutManager
        // Spacing-only decoration is the default until isItemDividerVisible is called.
        binding.rvCheckoutOrderProductsListItems.addItemDecoration(HomeSectionItemDecorator(resources.getDimensionPixelSize(R.dimen.custom_spacing_4sp)))
        // Turning off change animations stops the cross-fade that DefaultItemAnimator would
        // otherwise play when an existing row is rebound with new data.
        binding.rvCheckoutOrderProductsListItems.itemAnimator = DefaultItemAnimator().apply {
            supportsChangeAnimations = false
        }
        binding.rvCheckoutOrderProductsListItems.adapter = adapter
    }

}
