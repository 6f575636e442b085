/*
 * Binds one product to a compact card showing the image, brand, name, optional vendor and prices.
 * It also wires the wishlist, recommendation and price-info taps to the item listener. Pricing
 * goes through PricingUtils, using a wrapper that exposes this layout's price views. newInstance
 * sets the discount flag after construction, and bind reads that flag.
 */
package com.cymerio.android.ui.home.section.widgets.products.compact

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.cymerio.android.R
import com.cymerio.android.controls.FdTextView
import com.cymerio.android.databinding.ItemProductCompactWidgetBinding
import com.cymerio.android.image.FdImageLoader
import com.cymerio.android.repositories.home.data.products.ProductsWidgetItem
import com.cymerio.android.repositories.listing.config.ListingConfigHelper
import com.cymerio.android.section.shop.PricingData
import com.cymerio.android.section.shop.PricingUtils
import com.cymerio.android.ui.home.section.widgets.products.BaseProductItemViewHolder
import com.cymerio.android.ui.home.section.widgets.products.ProductItemViewHolder
import com.cymerio.android.utils.extensions.gone
import com.cymerio.android.utils.extensions.setVisible
import com.cymerio.android.utils.extensions.visible

class ProductItemCompactViewHolder(
        private val binding: ItemProductCompactWidgetBinding,
        private val itemListener: ProductItemViewHolder.OnProductItemListener?,
        forcedWidth: Int?
) : BaseProductItemViewHolder(binding.root, itemListener) {
    /**
     * The getters read from binding on every access, so PricingUtils always addresses this
     * holder's views.
     */
    private val priceViewsWrapper = object : PricingUtils.PriceViewsWrapperImpl() {
        override val cmmp30PriceLabel: FdTextView get() = binding.tvProductCmmp30
        override val discountLabel: FdTextView get() = binding.tvProductDiscount
        override val originalPriceLabel: FdTextView get() = binding.tvProductRrp
        override val promoSellingPriceFxCurrencyLabel: FdTextView get() = binding.tvProductCurrentPriceFxConverted
        override val promoSellingPriceLabel: FdTextView get() = binding.tvProductCurrentPrice
        override val priceInfoIcon: AppCompatImageView get() = binding.icProductPriceInfo
    }

    /**
     * Defaults to true. Only newInstance changes it, so a holder constructed directly keeps the
     * discount visible.
     */
    private var isShowDiscountEnabled = true

    /**
     * Gives the base class the wishlist icon of this layout.
     */
    override fun getAddToWishListImageView(): AppCompatImageView = binding.icAddToWishlist

    init {
        // Applies the same forced-width step as the CTA card and needs RecyclerView.LayoutParams
        // on the root.
        forcedWidth?.let {
            (itemView.layoutParams as RecyclerView.LayoutParams).also { itemLayoutParams -> itemLayoutParams.width = it }.let { itemLayoutParams -> itemView.layoutParams = itemLayoutParams }
        }
    }


    fun bind(item: ProductsWidgetItem) {
        FdImageLoader.with(binding.root.context)
                .load(item.product?.productImages?.listing?.firstOrNull())
                .error(R.drawable.core_icon_placeholder_extended)
                .into(binding.ivProduct)

        binding.tvProductBrand.text = item.product?.productBrand
        binding.tvProductName.text = item.product?.productName

        // The vendor line needs both a non-null id and a non-empty title. Otherwise it is gone, so
        // it takes no space.
        if (item.product?.vendorInfo?.id != null && item.product?.vendorInfo?.title?.isNotEmpty() == true) {
            binding.tvProductVendorName.setTextKey(item.product?.vendorInfo?.title)
            binding.tvProductVendorName.visible()
        } else {
            binding.tvProductVendorName.gone()
        }
        // With no product, the price labels are cleared so they carry no values from the
        // previous bind.
        val product = item.product
        if (product != null) {
            PricingUtils.setupPriceLabelsFor(priceViewsWrapper, PricingData(product))
        } else {
            PricingUtils.clearPriceLabels(priceViewsWrapper)
        }
        // Runs after the pricing setup so that this flag decides the final visibility of the
        // discount label.
        if (!isShowDiscountEnabled) {
            binding.tvProductDiscount.gone()
        }
        binding.icAddToWishlist.setVisible(ListingConfigHelper.isAddToWishlistEnabled())

        binding.icRecommendation.setVisible(item.isVrsEnabled)
        // Listeners are set again on each bind so they capture the current item. A recycled holder
        // then never reports the previous product.
        binding.icRecommendation.setOnClickListener { itemListener?.onProductsItemRecommendationClick(item) }

        binding.root.setOnClickListener { itemListener?.onProductsItemClicked(item) }
        // Briefly disable the button to ignore repeated taps
        binding.icAddToWishlist.setOnClickListener {
            // The icon is re-enabled after 100 ms on the main looper, and the click is handled at
            // once.
            binding.icAddToWishlist.isEnabled = false
            Handler(Looper.getMainLooper()).postDelayed({
                binding.icAddToWishlist.isEnabled = true
            }, 100)
            onAddToWishlistClicked(item)
        }

        binding.icProductPriceInfo.setOnClickListener {
            // Without a product there is no PricingData, so the tap does nothing.
            item.product?.let { product ->
                itemListener?.onPriceDetailsClicked(PricingData(product))
            }
        }

    }

    companion object {
        fun newInstance(parent: ViewGroup, listener: ProductItemViewHolder.OnProductItemListener?, forcedWidth: Int?, isShowDiscountEnabled: Boolean): ProductItemCompactViewHolder {

            val binding = ItemProductCompactWidgetBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            // The flag is set before any bind, so the first bind already honours it.
            return ProductItemCompactViewHolder(binding, listener, forcedWidth).also { it.isShowDiscountEnabled = isShowDiscountEnabled }
        }
    }
}
