/*
 * Fills a product card with image, brand, optional name and vendor, prices, and wishlist or
 * recommendation icons, and routes taps to an optional listener. Three flags fixed at construction
 * choose which optional views appear. On every call, bind resets the visibility of those views and
 * the click listeners, so a recycled holder shows and reports the new item. Price labels are
 * filled by PricingUtils through a wrapper that exposes this card's views. Wishlist taps briefly
 * disable the tapped icon and reach the listener through the base class.
 */
package com.cymerio.android.ui.home.section.widgets.products

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.R
import com.cymerio.android.controls.FdTextView
import com.cymerio.android.databinding.ItemProductWidgetBinding
import com.cymerio.android.image.FdImageLoader
import com.cymerio.android.repositories.home.data.products.ProductsWidgetItem
import com.cymerio.android.repositories.listing.config.ListingConfigHelper
import com.cymerio.android.section.shop.PricingData
import com.cymerio.android.section.shop.PricingUtils
import com.cymerio.android.utils.extensions.gone
import com.cymerio.android.utils.extensions.setVisible
import com.cymerio.android.utils.extensions.visible

/**
 * The flags are read on each bind; newInstance defaults to inline icons with the vendor and
 * product name shown.
 */
class ProductItemViewHolder(
    private val itemBinding: ItemProductWidgetBinding,
    private val listener: OnProductItemListener?,
    forcedWidth: Int?,
    val isProductsWidgetItemFavIconInCornerEnabled: Boolean,
    val isProductsWidgetItemVendorNameEnabled: Boolean,
    val isProductsWidgetItemProductNameEnabled: Boolean,
) : BaseProductItemViewHolder(itemBinding.root, listener) {

    /**
     * Each getter reads the binding when it is called, and this single wrapper is reused by every
     * bind of the holder.
     */
    private val priceViewsWrapper =
        object : PricingUtils.PriceViewsWrapperImpl() {
            override val cmmp30PriceLabel: FdTextView get() {
                return itemBinding.tvProductCmmp30
            }

            override val discountLabel: FdTextView get() {
                return itemBinding.tvProductDiscount
            }

            override val originalPriceLabel: FdTextView get() {
                return itemBinding.tvProductRrp
            }

            override val promoSellingPriceFxCurrencyLabel: FdTextView get() {
                return itemBinding.tvProductCurrentPriceFxConverted
            }

            override val promoSellingPriceLabel: FdTextView get() {
                return itemBinding.tvProductCurrentPrice
            }

            override val priceInfoIcon: AppCompatImageView get() {
                return itemBinding.icProductPriceInfo
            }
        }

    /**
     * A given width replaces the inflated width; the cast needs a RecyclerView parent at inflation
     * time.
     */
    init {
        forcedWidth?.let {
            val layoutParams = itemView.layoutParams as RecyclerView.LayoutParams
            layoutParams.width = it
            itemView.layoutParams = layoutParams
        }
    }

    /**
     * Nothing happens when the item has no product, so the price-details callback only ever gets
     * PricingData built from a real product.
     */
    private fun onPriceInfoClick(productsWidgetItem: ProductsWidgetItem, view: View?) {
        productsWidgetItem.product?.let {
            listener?.onPriceDetailsClicked(PricingData(it))
        }
    }

    private fun onItemClick(productsWidgetItem: ProductsWidgetItem, view: View?) {
        listener?.onProductsItemClicked(item = productsWidgetItem)
    }

    /**
     * Disables the corner icon for 100 ms to absorb repeated taps, then forwards the item through
     * the base class.
     */
    private fun onTopWishlistClick(productsWidgetItem: ProductsWidgetItem, view: View?) {
        itemBinding.icTopAddToWishlist.isEnabled = false
        // No handle to this post is kept, so the icon is re-enabled on schedule even if the holder
        // is rebound in the meantime.
        Handler(Looper.getMainLooper()).postDelayed({
            enableTopWishlistButton()
        }, 100)
        onAddToWishlistClicked(productWidgetItem = productsWidgetItem)
    }

    private fun enableTopWishlistButton() {
        itemBinding.icTopAddToWishlist.isEnabled = true
    }

    private fun onRecommendationClick(productsWidgetItem: ProductsWidgetItem, view: View?) {
        listener?.onProductsItemRecommendationClick(productsWidgetItem)
    }

    /**
     * Same 100 ms guard as the corner icon, applied to the inline wishlist icon.
     */
    private fun onWishlistClick(productsWidgetItem: ProductsWidgetItem, view: View?) {
        itemBinding.icAddToWishlist.isEnabled = false
        Handler(Looper.getMainLooper()).postDelayed({
            enableWishlistButton()
        }, 100)
        onAddToWishlistClicked(productWidgetItem = productsWidgetItem)
    }

    private fun enableWishlistButton() {
        itemBinding.icAddToWishlist.isEnabled = true
    }

    /**
     * Listeners are set again here so each one captures the current item; a tap after a rebind
     * reports the new item.
     */
    fun bind(item: ProductsWidgetItem) {
        val context = itemBinding.root.context
        // Loads the first listing image and falls back to the placeholder drawable on a load
        // error.
        FdImageLoader.with(context)
            .load(item.product?.productImages?.listing?.firstOrNull())
            .error(R.drawable.ic_image_holder)
            .into(itemBinding.ivProduct)

        itemBinding.tvProductBrand.text = item.product?.productBrand
        if (isProductsWidgetItemProductNameEnabled) {
            itemBinding.tvProductName.visible()
            itemBinding.tvProductName.text = item.product?.productName
        } else {
            itemBinding.tvProductName.gone()
        }
        if (isProductsWidgetItemVendorNameEnabled) {
            // The vendor label needs both a vendor id and a non-empty title; for example, a vendor
            // that has an id but a null title stays hidden.
            if (item.product?.vendorInfo?.id != null && item.product?.vendorInfo?.title?.isNotEmpty() == true) {
                itemBinding.tvProductVendorName.setTextKey(item.product?.vendorInfo?.title)
                itemBinding.tvProductVendorName.visible()
            } else {
                itemBinding.tvProductVendorName.gone()
            }
        } else {
            itemBinding.tvProductVendorName.gone()
        }
        // Without a product, the price labels are cleared so they carry no values from the
        // previous bind.
        val product = item.product
        if (product != null) {
            PricingUtils.setupPriceLabelsFor(priceViewsWrapper, PricingData(product))
        } else {
            PricingUtils.clearPriceLabels(priceViewsWrapper)
        }
        itemBinding.root.setOnClickListener { view ->
            onItemClick(item, view)
        }
        // In corner mode only the top wishlist icon can appear, and only when the listing config
        // enables wishlist; the inline wishlist and recommendation icons are hidden.
        if (isProductsWidgetItemFavIconInCornerEnabled) {
            itemBinding.icRecommendation.gone()
            itemBinding.icAddToWishlist.gone()
            itemBinding.icTopAddToWishlist.setVisible(ListingConfigHelper.isAddToWishlistEnabled())
            itemBinding.icTopAddToWishlist.setOnClickListener { view ->
                onTopWishlistClick(item, view)
            }
        } else {
            // In inline mode the wishlist icon follows the listing config and the recommendation
            // icon follows isVrsEnabled; for example, with wishlist enabled and isVrsEnabled
            // false, only the wishlist icon shows.
            itemBinding.icAddToWishlist.setVisible(ListingConfigHelper.isAddToWishlistEnabled())
            itemBinding.icRecommendation.setVisible(item.isVrsEnabled)
            itemBinding.icTopAddToWishlist.gone()
            itemBinding.icRecommendation.setOnClickListener { view ->
                onRecommendationClick(item, view)
            }
            itemBinding.icAddToWishlist.setOnClickListener { view ->
                onWishlistClick(item, view)
            }
        }

        // Set whether or not the icon is visible; a tap on an item without a product is ignored in
        // onPriceInfoClick.
        itemBinding.icProductPriceInfo.setOnClickListener { view ->
            onPriceInfoClick(productsWidgetItem = item, view)
        }
    }

    /**
     * Receives the card's taps; both wishlist icons arrive through
     * onOpenProductChildrenForWishlistClick via the base class.
     */
    interface OnProductItemListener {
        fun onProductsItemClicked(item: ProductsWidgetItem)
        fun onProductsItemAddToWishlistClick(item: ProductsWidgetItem, selectedProductChildAvailabilityId: String?, selectedProductChildIsConsignment: Boolean?, selectedProductChildId: Long)
        fun onOpenProductChildrenForWishlistClick(item: ProductsWidgetItem, currentListType: String, currentListDetail: String, currentSourceScreenName: String)
        fun onProductsItemRecommendationClick(item: ProductsWidgetItem)
        fun onPriceDetailsClicked(pricingData: PricingData)
    }

    companion object {
        /**
         * Inflates without attaching to the parent so the RecyclerView can add the view itself.
         */
        fun newInstance(parent: ViewGroup, listener: OnProductItemListener?, forcedWidth: Int?, isProductsWidgetItemFavIconInCornerEnabled: Boolean = false, isProductsWidgetItemVendorNameEnabled: Boolean = true, isProductsWidgetItemProductNameEnabled: Boolean = true): ProductItemViewHolder {
            return ProductItemViewHolder(
                ItemProductWidgetBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                listener,
                forcedWidth,
                isProductsWidgetItemFavIconInCornerEnabled,
                isProductsWidgetItemVendorNameEnabled,
                isProductsWidgetItemProductNameEnabled)
        }
    }

    /**
     * Always returns the inline wishlist icon, including in corner mode, where that icon is
     * hidden.
     */
    override fun getAddToWishListImageView(): AppCompatImageView = itemBinding.icAddToWishlist
}
