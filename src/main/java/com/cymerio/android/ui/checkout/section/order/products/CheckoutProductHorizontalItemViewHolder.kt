/*
 * Shows one checkout order product as a horizontal row with its image, brand, name, price labels,
 * size and quantity line, and a note about cancelled units. The constructor applies an optional
 * fixed width and decides once whether the overflow button is shown. The adapter must call bind()
 * for each item; it stores the item in boundItem so that the overflow menu acts on the product the
 * row shows now. The companion's helpers take the holder as an argument and read its nullable
 * listeners, so menu entries and callbacks only exist for listeners that were supplied.
 */
package com.cymerio.android.ui.checkout.section.order.products

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.R
import com.cymerio.android.content.DataManager
import com.cymerio.android.controls.FdTextView
import com.cymerio.android.databinding.ItemCheckoutHorizontalProductWidgetBinding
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

class CheckoutProductHorizontalItemViewHolder(private val binding: ItemCheckoutHorizontalProductWidgetBinding, private val productClickListener: OnCheckoutProductsWidgetOnProductItemClickListener?, private val productDeleteListener: OnCheckoutProductsWidgetOnProductItemDeleteListener?,private val productMoveToWishlistListener: OnCheckoutProductsWidgetOnProductItemMoveToWishlistListener?,private val productPriceDetailsClickListener: OnCheckoutProductsWidgetOnProductItemPriceDetailsClickListener?, forcedWidth: Int?) : CheckoutProductItemViewHolder(binding.root) {
    /**
     * Null until the first bind; while it is null, showItemMenu returns without opening a menu.
     */
    private var boundItem: CheckoutOrderProductItem? = null
    /**
     * Hands this row's views to PricingUtils.setupPriceLabelsFor; each getter reads binding on
     * every access, so it always returns this holder's own views.
     */
    private val priceViewsWrapper: PricingUtils.PriceViewsWrapperImpl = object : PricingUtils.PriceViewsWrapperImpl() {
        override val cmmp30PriceLabel: FdTextView
            get() = binding.tvProductCmmp30

        override val discountLabel: FdTextView
            get() = binding.tvProductDiscount

        override val originalPriceLabel: FdTextView
            get() = binding.tvProductRrp

        override val promoSellingPriceFxCurrencyLabel: FdTextView
            get() = binding.tvProductCurrentPriceFxConverted

        override val promoSellingPriceLabel: FdTextView
            get() = binding.tvProductCurrentPrice

        override val priceInfoIcon: AppCompatImageView
            get() = binding.icProductPriceInfo
    }

    init {
        if (forcedWidth != null) {
            // newInstance inflates against the parent without attaching, which gives the root the
            // parent's layout params; the cast needs that parent to be a RecyclerView, and
            // assigning lp back makes the new width take effect.
            val lp: RecyclerView.LayoutParams = itemView.layoutParams as RecyclerView.LayoutParams
            lp.width = forcedWidth
            itemView.layoutParams = lp
        }

        //click listeners
        val renderButtonMore = productDeleteListener != null || productMoveToWishlistListener != null
        // The button shows if at least one of the delete or move-to-wishlist listeners exists;
        // with only a delete listener it shows, and the menu later drops the wishlist entry.
        binding.btnMore.setVisible(renderButtonMore)
        if (renderButtonMore) {
            // Passes the holder rather than an item, so the menu reads boundItem at click time and
            // acts on whatever product this recycled row shows then.
            binding.btnMore.setOnClickListener { v -> showItemMenu(this@CheckoutProductHorizontalItemViewHolder, v) }
        }
    }

    override fun bind(item: CheckoutOrderProductItem) {
        // Stored before the views are filled so that menu clicks after a rebind target this item.
        boundItem = item

        //set data to views
        FdImageLoader.with(binding.getRoot().getContext())
            .load(item.productImage)
            .error(R.drawable.img_placeholder_3x4)
            .into(binding.ivProduct)

        //brand
        binding.tvProductBrand.setText(item.productBrand)

        //name
        binding.tvProductName.setText(item.productName)

        //price
        PricingUtils.setupPriceLabelsFor(priceViewsWrapper, PricingData(item))

        //size
        binding.llSizeQuantity.visible()
        // A null or empty size both become "", so the emptiness check below sees a single value.
        val size = if (!TextUtils.isEmpty(item.productSize)) item.productSize else ""
        binding.tvProductSize.setText(size, *arrayOf<Any>())

        // quantity
        val quantity = item.productQuantity
        // The quantity is shown only above 1; at 1 or less the whole size/quantity row is hidden
        // only when the size is also empty, e.g. quantity 1 with size "M" shows just the size.
        if (quantity > 1) {
            binding.tvProductQuantity.visible()
            binding.tvProductQuantity.setTextKey(R.string.product_checkout_quantity, quantity.toString())
        } else {
            binding.tvProductQuantity.gone()
            if (!TextUtils.isEmpty(size)) {
                //nothing to do.
            } else {
                // The row was made visible earlier in bind, so a recycled row that was hidden
                // before shows again for an item that has a size or quantity.
                binding.llSizeQuantity.gone()
            }
        }

        // Storno
        val stornoQuantity = item.productStornoQuantity
        // A value of 0 or less hides the note; a value equal to productQuantity uses the
        // whole-quantity text; otherwise the count is shown, e.g. quantity 3 with 1 cancelled
        // shows the partial text with "1".
        if (stornoQuantity <= 0) {
            binding.tvProductStorno.visibility = View.GONE
        } else {
            if (stornoQuantity == item.productQuantity) {
                binding.tvProductStorno.setTextKey(R.string.checkout_product_wholeQuantity_cancelled)
            } else {
                binding.tvProductStorno.setTextKey(R.string.checkout_product_somaQuantity_cancelled, stornoQuantity.toString())
            }
            binding.tvProductStorno.visibility = View.VISIBLE
        }

        //click listeners
        if (item.isProductClickable) {
            if (productClickListener != null) {
                // The lambda captures this item, so each rebind replaces the listener with one for
                // the new product.
                binding.getRoot().setOnClickListener { v -> notifyProductClicked(productClickListener!!, item, v) }
            }
        } else {
            // Clearing the listener does not reset the clickable flag that setting it turned on,
            // so both steps are needed to stop a recycled row from reacting for a non-clickable
            // item.
            binding.getRoot().setOnClickListener(null)
            binding.getRoot().isClickable = false
        }

        if (productPriceDetailsClickListener != null) {
            // Price-detail taps send a new PricingData built from the same item that filled the
            // labels.
            binding.icProductPriceInfo.setOnClickListener { v -> notifyPriceDetailsClicked(item, productPriceDetailsClickListener!!, v) }
        }
    }

    companion object {
        fun newInstance(parent: ViewGroup, onProductClickListener: OnCheckoutProductsWidgetOnProductItemClickListener?, onProductDeleteListener: OnCheckoutProductsWidgetOnProductItemDeleteListener?, onProductMoveToWishlistListener: OnCheckoutProductsWidgetOnProductItemMoveToWishlistListener?, onProductPriceDetailsClickListener: OnCheckoutProductsWidgetOnProductItemPriceDetailsClickListener?, forcedWidth: Int?): CheckoutProductHorizontalItemViewHolder {
            val binding = ItemCheckoutHorizontalProductWidgetBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return CheckoutProductHorizontalItemViewHolder(binding, onProductClickListener, onProductDeleteListener, onProductMoveToWishlistListener, onProductPriceDetailsClickListener, forcedWidth)
        }

        /**
         * Builds a fresh popup on each tap from the holder's current state rather than keeping one
         * per row.
         */
        private fun showItemMenu(holder: CheckoutProductHorizontalItemViewHolder, anchorView: View) {
            val currentItem = holder.boundItem ?: return

            // Wrapping the context applies popupMenuOverflowStyle to the popup.
            val themedContext: Context = ContextThemeWrapper(holder.itemView.context, R.style.popupMenuOverflowStyle)
            val menu = PopupMenu(themedContext, anchorView)
            menu.inflate(R.menu.menu_checkout_item)
            if (holder.productDeleteListener == null) {
                menu.menu.removeItem(R.id.contextMenuItemDeleteFromCheckoutOrder)
            }
            // Gift cards never get the wishlist entry, even when a listener is present.
            if (holder.productMoveToWishlistListener == null || currentItem.isProductGiftCard) {
                menu.menu.removeItem(R.id.contextMenuItemMoveToWishlistFromCheckoutOrder)
            }
            // Titles are translated after the unavailable entries are removed, and icons are added
            // just before showing.
            DataManager.getInstance().translateMenu(menu.menu)
            menu.setOnMenuItemClickListener { menuItem -> handleMenuItemClick(holder, currentItem, menuItem) }
            FormattingUtils.insertMenuItemIcons(holder.itemView.context, menu)
            menu.show()
        }

        private fun notifyPriceDetailsClicked(item: CheckoutOrderProductItem, clickListener: OnCheckoutProductsWidgetOnProductItemPriceDetailsClickListener, anchorView: View) {
            clickListener.onPriceDetailsClicked(PricingData(item))
        }

        private fun notifyProductClicked(productClickListener: OnCheckoutProductsWidgetOnProductItemClickListener, item: CheckoutOrderProductItem, anchorView: View) {
            productClickListener.onProductsItemClicked(item)
        }

        private fun handleMenuItemClick(holder: CheckoutProductHorizontalItemViewHolder, currentItem: CheckoutOrderProductItem, menuItem: MenuItem): Boolean {
            val id = menuItem.itemId
            if (id == R.id.contextMenuItemDeleteFromCheckoutOrder) {
                if (holder.productDeleteListener != null) {
                    holder.productDeleteListener!!.onProductsItemDelete(currentItem)
                }
            } else if (id == R.id.contextMenuItemMoveToWishlistFromCheckoutOrder) {
                if (holder.productMoveToWishlistListener != null) {
                    holder.productMoveToWishlistListener!!.onProductsItemMoveToWishlist(currentItem)
                }
            }
            // Returns false for every choice, so the click is reported as not consumed; ids other
            // than the two entries do nothing.
            return false
        }
    }
}
