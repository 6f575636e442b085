/*
 * Binds one checkout order product into a vertical row: image, brand, name, price labels, size, a
 * quantity line with any return status, and the row click. Listeners are fixed once through
 * newInstance, while bind runs again each time the holder is recycled. For that reason the
 * more-button click handler, set once in init, reads whichever item the latest bind stored. Prices
 * are drawn by PricingUtils through a wrapper whose getters supply this row's views. The overflow
 * menu offers delete and move to wishlist, and drops each entry whose listener is absent.
 */
package com.cymerio.android.ui.checkout.section.order.products

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.PopupMenu
import androidx.constraintlayout.widget.Group
import com.cymerio.android.R
import com.cymerio.android.content.DataManager
import com.cymerio.android.controls.FdTextView
import com.cymerio.android.databinding.ItemCheckoutVerticalProductWidgetBinding
import com.cymerio.android.image.FdImageLoader
import com.cymerio.android.repositories.checkout.models.CheckoutOrderProductItem
import com.cymerio.android.section.shop.PricingData
import com.cymerio.android.section.shop.PricingUtils
import com.cymerio.android.ui.checkout.section.order.products.CheckoutProductsWidgetLayout.OnCheckoutProductsWidgetOnProductItemClickListener
import com.cymerio.android.ui.checkout.section.order.products.CheckoutProductsWidgetLayout.OnCheckoutProductsWidgetOnProductItemDeleteListener
import com.cymerio.android.ui.checkout.section.order.products.CheckoutProductsWidgetLayout.OnCheckoutProductsWidgetOnProductItemMoveToWishlistListener
import com.cymerio.android.ui.checkout.section.order.products.CheckoutProductsWidgetLayout.OnCheckoutProductsWidgetOnProductItemPriceDetailsClickListener
import com.cymerio.android.utils.FormattingUtils
import com.cymerio.android.utils.extensions.gone
import com.cymerio.android.utils.extensions.setVisible
import com.cymerio.android.utils.extensions.visible

class CheckoutProductVerticalItemViewHolder(
    private val binding: ItemCheckoutVerticalProductWidgetBinding,
    private val onProductClickListener: OnCheckoutProductsWidgetOnProductItemClickListener?,
    private val onProductDeleteListener: OnCheckoutProductsWidgetOnProductItemDeleteListener?,
    private val onProductMoveToWishlistListener: OnCheckoutProductsWidgetOnProductItemMoveToWishlistListener?,
    private val onProductPriceDetailsClickListener: OnCheckoutProductsWidgetOnProductItemPriceDetailsClickListener?
) : CheckoutProductItemViewHolder(binding.root) {
    /**
     * The last item passed to bind. It is null until the first bind, and while it is null a tap on
     * the more button does nothing.
     */
    private var currentItem: CheckoutOrderProductItem? = null

    init {
        // The more button shows only when at least one menu action has a listener. Because the
        // listeners are vals, this is decided once per holder.
        val hasMenu = onProductDeleteListener != null || onProductMoveToWishlistListener != null

        binding.btnMore.setVisible(hasMenu)

        if (hasMenu) {
            binding.btnMore.setOnClickListener { view ->
                val product = currentItem
                if (product != null) {
                    // A new popup is built on every tap, themed with PopupMenuStyle and anchored
                    // to the tapped button.
                    val popupMenu = PopupMenu(ContextThemeWrapper(itemView.context, R.style.PopupMenuStyle), view).apply {
                        inflate(R.menu.checkout_order_product_item_menu)
                        if (onProductDeleteListener == null) {
                            menu.removeItem(R.id.rlDelete)
                        }
                        // Gift cards never offer move to wishlist, even when a wishlist listener
                        // exists.
                        if (onProductMoveToWishlistListener == null || product.isProductGiftCard) {
                            menu.removeItem(R.id.rlMoveToWishlist)
                        }
                        DataManager.getInstance().translateMenu(
                            menu,
                        )
                        setOnMenuItemClickListener { item ->
                            when (item.itemId) {
                                R.id.rlMoveToWishlist -> onProductMoveToWishlistListener?.onProductsItemMoveToWishlist(product)
                                R.id.rlDelete -> onProductDeleteListener?.onProductsItemDelete(product)
                            }
                            false
                        }
                    }
                    FormattingUtils.insertMenuItemIcons(itemView.context, popupMenu)
                    popupMenu.show()
                }
            }
        }
    }

    override fun bind(item: CheckoutOrderProductItem) {
        currentItem = item
        // If the image fails to load, checkout_product_no_image is shown instead.
        FdImageLoader.with(binding.root.context)
            .load(item.productImage)
            .error(R.drawable.checkout_product_no_image)
            .into(binding.ivProduct)
        binding.tvProductBrand.text = item.productBrand
        binding.tvProductName.text = item.productName

        // PricingData is built from the whole item, and the wrapper declared below maps the price
        // labels onto this row's views.
        PricingUtils.setupPriceLabelsFor(
            priceViewsWrapper,
            PricingData(item)
        )

        // TextUtils.isEmpty treats null and "" alike, so either one hides the size line. A size of
        // M gives the localized SIZE_TEXT followed by ": M".
        val size = if (!TextUtils.isEmpty(item.productSize)) {
            DataManager.getInstance().getLocalization(R.string.SIZE_TEXT) + ": " + item.productSize
        } else {
            ""
        }
        if (size.isEmpty()) {
            binding.tvProductSize.gone()
        } else {
            binding.tvProductSize.setText(size)
            binding.tvProductSize.visible()
        }
        val quantity = item.productQuantity
        // The quantity line shows for more than one unit, or whenever any unit was returned. For
        // example, quantity 1 with one unit returned still shows it, and the name then drops to
        // one line.
        if (quantity > 1 || item.productStornoQuantity > 0) {
            binding.tvProductName.maxLines = 1
            binding.tvProductQuantity.visible()
            binding.tvProductQuantity.setText(
                DataManager.getInstance().getLocalization(R.string.QUANTITY_TEXT) + ": %s",
                quantity.toString()
            )
        } else {
            // Max lines and visibility are set in both branches because a recycled view keeps the
            // values left by its previous item.
            binding.tvProductName.maxLines = 2
            binding.tvProductQuantity.gone()
        }
        if (item.productStornoQuantity > 0) {
            // The return note is appended to the text the quantity branch above just set. That
            // branch always ran, because a positive storno quantity meets its condition.
            val sb = StringBuilder(binding.tvProductQuantity.text)
            sb.append(" - ")
            // Quantity 3 with 3 returned reads as a total return. Quantity 3 with 1 returned gets
            // the partial-return text filled with "1".
            if (item.productStornoQuantity == item.productQuantity) {
                sb.append(
                    DataManager.getInstance().getLocalization(R.string.products_section_total_return),
                )
            } else {
                sb.append(
                    DataManager.getInstance().getLocalization(
                        R.string.products_section_partial_return,
                        item.productStornoQuantity.toString(),
                    ),
                )
            }
            binding.tvProductQuantity.setText(sb.toString(), item.productQuantity.toString())
            binding.tvProductQuantity.visible()
        }

        if (item.isProductClickable && onProductClickListener != null) {
            binding.root.setOnClickListener { onProductClickListener.onProductsItemClicked(item) }
        } else {
            // setOnClickListener makes a view clickable even when given null, so clickable is
            // reset afterwards. Clearing the listener also drops the previous item's listener on a
            // recycled view.
            binding.root.setOnClickListener(null)
            binding.root.isClickable = false
        }

        // The price-info icon gets a listener only when one was supplied. The PricingData passed
        // on is rebuilt from the item at the moment of the tap.
        if (onProductPriceDetailsClickListener != null) {
            binding.icProductPriceInfo.setOnClickListener {
                onProductPriceDetailsClickListener.onPriceDetailsClicked(PricingData(item))
            }
        }
    }

    /**
     * Each getter reads from binding on every access. This initializer runs during construction,
     * so it is in place before any bind call.
     */
    private val priceViewsWrapper = object : PricingUtils.PriceViewsWrapperImpl() {
        override val priceInfoIcon: AppCompatImageView get() = binding.icProductPriceInfo
        override val cmmp30PriceLabel: FdTextView get() = binding.tvProductCmmp30
        override val discountLabel: FdTextView get() = binding.tvProductDiscount
        override val originalPriceLabel: FdTextView get() = binding.tvProductRrp
        override val promoSellingPriceLabel: FdTextView get() = binding.tvProductCurrentPrice
        override val promoSellingPriceFxCurrencyGroup: Group get() = binding.tvProductCurrentPriceFxConvertedGroup
        override val promoSellingPriceFxCurrencyLabel: FdTextView get() = binding.tvProductCurrentPriceFxConvertedTextView
    }

    companion object {
        /**
         * The layout is inflated without attaching it to parent, since RecyclerView adds the row
         * itself.
         */
        fun newInstance(
            parent: ViewGroup,
            onProductClickListener: OnCheckoutProductsWidgetOnProductItemClickListener?,
            onProductDeleteListener: OnCheckoutProductsWidgetOnProductItemDeleteListener?,
            onProductMoveToWishlistListener: OnCheckoutProductsWidgetOnProductItemMoveToWishlistListener?,
            onProductPriceDetailsClickListener: OnCheckoutProductsWidgetOnProductItemPriceDetailsClickListener?
        ) = CheckoutProductVerticalItemViewHolder(
            binding = ItemCheckoutVerticalProductWidgetBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            onProductClickListener = onProductClickListener,
            onProductDeleteListener = onProductDeleteListener,
            onProductMoveToWishlistListener = onProductMoveToWishlistListener,
            onProductPriceDetailsClickListener = onProductPriceDetailsClickListener
        )
    }
}
