/*
 * Binds one cart product row: labels, image, price block, stock status, quantity stepper and an
 * overflow menu. bind derives stock flags from the item and delegates the price labels to
 * PricingUtils through a wrapper over this holder's views. It sets visibilities, enabled states
 * and click listeners on each call, so a recycled holder takes these from the newly bound item.
 * Click handlers capture the bound item and forward requests such as a new quantity, delete or
 * favourite to the listener. The holder never changes the item itself, so the row reflects a
 * change only after it is bound again.
 */
package com.cymerio.android.section.shop.adapters;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.Group;

import com.cymerio.android.R;
import com.cymerio.android.content.DataManager;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.image.FdImageLoader;
import com.cymerio.android.section.shop.PricingData;
import com.cymerio.android.section.shop.PricingUtils;
import com.cymerio.android.utils.FormattingUtils;
import com.cymerio.apicalls.models.CartProductItem;

public class CartProductItemViewHolder extends CartItemViewHolder {

    //Product image view.
    private final ImageView productImageView;

    //Labels.
    private final FdTextView brandLabel;

    private final FdTextView productNameLabel;

    private final FdTextView sizeLabel;

    private final FdTextView originalPriceLabel;

    private final FdTextView cmmp30PriceLabel;

    private final FdTextView discountLabel;

    private final AppCompatImageView priceInfoIcon;

    private final FdTextView promoSellingPriceLabel;

    private final FdTextView promoSellingPriceFxCurrencyLabel;

    private final Group promoSellingPriceFxCurrencyGroup;

    private final FdTextView priceChangeLabel;

    private final FdTextView stockStatusLabel;

    private final ImageView decreaseButton;
    private final ImageView increaseButton;
    private final View menuButton;

    private final FdTextView quantityLabel;
    private final View quantityContainer;
    private final ViewSwitcher quantitySwitcher;
    private final View dividerView;
    private final OnCartProductViewHolderListener listener;
    private final View rootView;
    /**
     * Fixed per holder at construction; when false the price change label is always hidden.
     */
    private final boolean showPriceChange;

    public CartProductItemViewHolder(@NonNull View itemView, OnCartProductViewHolderListener listener, boolean showPriceChange) {
        super(itemView);
        this.listener = listener;
        this.rootView = itemView;
        this.productImageView = itemView.findViewById(R.id.itemCartProductImage);
        this.brandLabel = itemView.findViewById(R.id.itemCartProductBrand);
        this.productNameLabel = itemView.findViewById(R.id.itemCartProductName);
        this.sizeLabel = itemView.findViewById(R.id.itemCartProductSize);
        this.priceChangeLabel = itemView.findViewById(R.id.itemCartPriceChangeLabel);
        stockStatusLabel = itemView.findViewById(R.id.itemCartStockStatusLabel);
        quantityContainer = itemView.findViewById(R.id.itemCartQuantityContainer);
        quantitySwitcher = itemView.findViewById(R.id.itemCartQuantitySwitcher);
        quantityLabel = itemView.findViewById(R.id.itemCartQuantityLabel);
        decreaseButton = itemView.findViewById(R.id.itemCartDecreaseQuantity);
        increaseButton = itemView.findViewById(R.id.itemCartIncreaseQuantity);
        menuButton = itemView.findViewById(R.id.itemCartMenu);
        dividerView = itemView.findViewById(R.id.itemCartDivider);

        //Price.
        this.originalPriceLabel = itemView.findViewById(R.id.itemProductCellOriginalPriceLabel);
        this.cmmp30PriceLabel = itemView.findViewById(R.id.itemProductCellCmmp30PriceLabel);
        this.discountLabel = itemView.findViewById(R.id.itemProductCellDiscountLabel);
        this.priceInfoIcon = itemView.findViewById(R.id.itemProductCellPriceInfoIcon);
        this.promoSellingPriceLabel = itemView.findViewById(R.id.itemProductCellPromoSellingPriceLabel);
        this.promoSellingPriceFxCurrencyLabel = itemView.findViewById(R.id.itemProductCellPromoSellingPriceFxCurrencyLabel);
        this.promoSellingPriceFxCurrencyGroup = itemView.findViewById(R.id.itemProductCellPromoSellingPriceFxCurrencyGroup);
        bnplNotEligibleLabel = itemView.findViewById(R.id.bnpl_not_eligible_label);

        this.showPriceChange = showPriceChange;
    }

    /**
     * Requests the bound quantity plus one; the label changes only when the row is bound again,
     * and the enabled state set in bind keeps this within maxQuantity.
     */
    private void increaseQuantity(final CartProductItem cartProductItem, final View view) {
        if (listener != null) {
            listener.onUpdateQuantity(cartProductItem.productId, cartProductItem.productQuantity + 1);
        }
    }

    /**
     * Requests the bound quantity minus one; bind disables the button at quantity 1, so the
     * stepper never asks for 0 and removal goes through the menu.
     */
    private void decreaseQuantity(final CartProductItem cartProductItem, final View view) {
        if (listener != null) {
            listener.onUpdateQuantity(cartProductItem.productId, cartProductItem.productQuantity - 1);
        }
    }

    /**
     * Ignores taps on items not marked tappable. The position is read at click time, so it
     * reflects moves since bind, and can be RecyclerView.NO_POSITION if the holder is no longer
     * bound.
     */
    private void onItemClick(final CartProductItem cartProductItem, final View view) {
        if (cartProductItem.isTappable) {
            int index = getAdapterPosition();
            if (listener != null) {
                listener.onProductItemClick(cartProductItem, index);
            }
        }
    }

    private void onPriceDetailsClick(final CartProductItem cartProductItem, final View view) {
        if (listener != null) {
            listener.onPriceDetails(cartProductItem);
        }
    }

    /**
     * Dispatches the chosen menu entry: delete passes the product, parent and tag ids, and
     * add-to-favourites passes DataManager's last favourite timestamp and the current position.
     * Returns false in every case, leaving the click unconsumed.
     */
    private boolean onMenuItemSelected(final DataManager dataManager, final CartProductItem cartProductItem, final MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.itemProductCellMenuDeleteProduct:
                listener.onDeleteItem(cartProductItem.productId, cartProductItem.parentProductId, cartProductItem.productTag);
                break;
            case R.id.itemProductCellMenuAddToFav:
                listener.onAddToFav(dataManager.getLastFavTimeStamp(), cartProductItem, getAdapterPosition());
                break;
        }
        return false;
    }

    private void showOverflowMenu(final CartProductItem cartProductItem, final DataManager dataManager, final View view) {
        // A new themed popup is built from the menu resource on each tap. Gift cards lose the
        // add-to-favourites entry before translation, so only the remaining entries are localized;
        // icons are inserted last, just before the menu is shown.
        PopupMenu popupMenu = new PopupMenu(new ContextThemeWrapper(itemView.getContext(), R.style.PopupMenuTheme), view);
        popupMenu.inflate(R.menu.menu_cart_product_item);

        if (cartProductItem.isGiftcard) {
            popupMenu.getMenu().removeItem(R.id.itemProductCellMenuAddToFav);
        }

        dataManager.translateMenu(popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener((MenuItem menuItem) -> onMenuItemSelected(dataManager, cartProductItem, menuItem));
        FormattingUtils.insertMenuItemIcons(itemView.getContext(), popupMenu);
        popupMenu.show();
    }

    /**
     * Exposes this holder's price views to PricingUtils.setupPriceLabelsFor; the getters read the
     * fields at call time, so the views are already assigned when bind first uses the wrapper.
     */
    private final PricingUtils.PriceViewsWrapper priceViewsWrapper = new PricingUtils.PriceViewsWrapperImpl() {

        @NonNull
        @Override
        public FdTextView getCmmp30PriceLabel() {
            return cmmp30PriceLabel;
        }

        @NonNull
        @Override
        public FdTextView getPromoSellingPriceLabel() {
            return promoSellingPriceLabel;
        }

        @NonNull
        @Override
        public FdTextView getPromoSellingPriceFxCurrencyLabel() {
            return promoSellingPriceFxCurrencyLabel;
        }

        @NonNull
        @Override
        public Group getPromoSellingPriceFxCurrencyGroup() {
            return promoSellingPriceFxCurrencyGroup;
        }

        @NonNull
        @Override
        public FdTextView getDiscountLabel() {
            return discountLabel;
        }

        @NonNull
        @Override
        public View getPriceInfoIcon() {
            return priceInfoIcon;
        }

        @NonNull
        @Override
        public FdTextView getOriginalPriceLabel() {
            return originalPriceLabel;
        }
    };


    /**
     * Sets or clears only the strike-through bit and keeps the other paint flags; the explicit
     * clear matters because a recycled row may still carry the flag from an out-of-stock item.
     */
    private void setStrikethrough(TextView textView, boolean strikethrough) {

        if (strikethrough) {
            textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            textView.setPaintFlags(textView.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
        }
    }

    private FdTextView bnplNotEligibleLabel;

    /**
     * Builds accessibility text by appending the product name or quantity straight after a
     * localized prefix, with no separator added here; for example, quantity 2 gives the prefix
     * followed by "2".
     */
    private void updateContentDescriptions(CartProductItem cartProductItem) {
        productImageView.setContentDescription(DataManager.getInstance().getLocalization(R.string.a11y_product_image_main_remove_from_bag) + cartProductItem.productName);
        increaseButton.setContentDescription(DataManager.getInstance().getLocalization(R.string.a11y_product_remove_from_bag_increase_quantity));
        decreaseButton.setContentDescription(DataManager.getInstance().getLocalization(R.string.a11y_product_remove_from_bag_decrease_quantity));
        quantityLabel.setContentDescriptionKey(DataManager.getInstance().getLocalization(R.string.a11y_product_remove_from_bag_quantity) + cartProductItem.productQuantity);
    }

    /**
     * isUserAddingToBag locks the stepper and shows the switcher's second child; isVoucherBlocked
     * disables the stepper and shows the divider regardless of stock.
     */
    public void bind(@NonNull final CartProductItem cartProductItem, final boolean isUserAddingToBag, final boolean isVoucherBlocked) {

        final DataManager dataManager = DataManager.getInstance();

        // inStock means there is any stock at all; hasStock means the stock covers the quantity in
        // the cart. For example, stock 2 with quantity 3 gives inStock true and hasStock false, so
        // the row is not activated and shows the no-stock label. Stock 0 takes the out-of-stock
        // branch.
        final boolean inStock = cartProductItem.productStockQuantity > 0;
        final boolean hasStock = cartProductItem.productStockQuantity >= cartProductItem.productQuantity;
        final boolean showLowStockLabel = cartProductItem.showLowStockAlert && !TextUtils.isEmpty(cartProductItem.lowStockAlertMessage);
        setStrikethrough(brandLabel, !inStock);
        setStrikethrough(productNameLabel, !inStock);
        setStrikethrough(sizeLabel, !inStock);

        this.sizeLabel.setVisibility(TextUtils.isEmpty(cartProductItem.productSize) ? View.GONE : View.VISIBLE);

        this.brandLabel.setText(cartProductItem.productBrand);
        this.productNameLabel.setText(cartProductItem.productName);
        quantityLabel.setTextKey(String.valueOf(cartProductItem.productQuantity));
        // The size text is the localized size label, then ": ", then the size, such as the label
        // followed by ": M"; with no size it stays empty and the label is GONE.
        String sizeText = "";
        if (!TextUtils.isEmpty(cartProductItem.productSize)) {
            sizeText = dataManager.getLocalization(R.string.generic_size_label) + ": " + cartProductItem.productSize;
        }
        this.sizeLabel.setText(sizeText);

        PricingUtils.Companion.setupPriceLabelsFor(priceViewsWrapper, new PricingData(cartProductItem));

        // Only a price drop is shown, as its absolute value: -2.5 is formatted as 2.5 inside the
        // localized message. Zero or a rise hides the label.
        if (showPriceChange && cartProductItem.productPriceChange < 0) {
            CharSequence formattedPrice = FormattingUtils.getFormattedPrice(Math.abs(cartProductItem.productPriceChange), true);
            String priceChangeText = dataManager.getLocalization(R.string.item_cart_price_change_label);
            CharSequence formattedPriceChange = FormattingUtils.formatCharSequence(priceChangeText, formattedPrice);
            priceChangeLabel.setText(formattedPriceChange);
            priceChangeLabel.setVisibility(View.VISIBLE);
        } else {
            priceChangeLabel.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(cartProductItem.bnplNotEligibleReason)) {
            bnplNotEligibleLabel.setTextKey(cartProductItem.bnplNotEligibleReason);
            bnplNotEligibleLabel.setVisibility(View.VISIBLE);
        } else {
            bnplNotEligibleLabel.setVisibility(View.GONE);
        }

        // INVISIBLE rather than GONE keeps the image's layout space; a failed load shows the
        // placeholder drawable.
        if (!TextUtils.isEmpty(cartProductItem.productImage)) {
            productImageView.setVisibility(View.VISIBLE);
            FdImageLoader.with(productImageView.getContext()).load(cartProductItem.productImage).error(R.drawable.image_placeholder).into(productImageView);
        } else {
            productImageView.setVisibility(View.INVISIBLE);
        }
        rootView.setActivated(inStock && hasStock);
        if (inStock) {
            // The stepper's upper bound is the smaller of the per-product maximum and the stock;
            // for example, max 5 and stock 3 cap increases at 3.
            int maxQuantity = Math.min(cartProductItem.productMaxQuantity, cartProductItem.productStockQuantity);
            // Gift cards keep the quantity controls hidden, though the stepper listeners below are
            // still set.
            quantityContainer.setVisibility(cartProductItem.isGiftcard ? View.INVISIBLE : View.VISIBLE);
            // Status text precedence: insufficient stock first, then a low-stock message if one is
            // flagged and non-empty; otherwise the label is hidden.
            if (!hasStock) {
                stockStatusLabel.setVisibility(View.VISIBLE);
                stockStatusLabel.setTextKey(R.string.item_cart_no_stock);
            } else if (showLowStockLabel) {
                stockStatusLabel.setVisibility(View.VISIBLE);
                stockStatusLabel.setTextKey(cartProductItem.lowStockAlertMessage);
            } else {
                stockStatusLabel.setVisibility(View.GONE);
            }

            // Outside the adding state, increase is enabled below maxQuantity and decrease above
            // 1; for example, quantity 3 with maxQuantity 3 allows only decrease.
            if (!isUserAddingToBag) {
                quantitySwitcher.setDisplayedChild(0);
                increaseButton.setEnabled(cartProductItem.productQuantity < maxQuantity);
                decreaseButton.setEnabled(cartProductItem.productQuantity > 1);
            } else {
                quantitySwitcher.setDisplayedChild(1);
                increaseButton.setEnabled(false);
                decreaseButton.setEnabled(false);
            }

            // Listeners are replaced on each bind so they capture the item currently shown.
            increaseButton.setOnClickListener((View view) -> increaseQuantity(cartProductItem, view));
            decreaseButton.setOnClickListener((View view) -> decreaseQuantity(cartProductItem, view));

        } else {
            // With no stock the quantity controls are hidden and the status reads out of stock.
            quantityContainer.setVisibility(View.INVISIBLE);
            stockStatusLabel.setVisibility(View.VISIBLE);
            stockStatusLabel.setTextKey(R.string.item_cart_out_of_stock);
        }

        itemView.setOnClickListener((View view) -> onItemClick(cartProductItem, view));

        priceInfoIcon.setOnClickListener(view -> onPriceDetailsClick(cartProductItem, view));

        // Runs after the stock branch so it overrides any enabled state set there.
        if (isVoucherBlocked) {
            increaseButton.setEnabled(false);
            decreaseButton.setEnabled(false);
        }

        dividerView.setVisibility(isVoucherBlocked ? View.VISIBLE : View.INVISIBLE);
        // The menu is only built when tapped, using the item and DataManager captured here.
        menuButton.setOnClickListener((View view) -> showOverflowMenu(cartProductItem, dataManager, view));
        updateContentDescriptions(cartProductItem);
    }

    /**
     * Callbacks fired by row interactions; the quantities passed are the bound quantity plus or
     * minus one, and index is the adapter position at click time.
     */
    public interface OnCartProductViewHolderListener {
        void onUpdateQuantity(final long productId, final int quantity);

        void onPriceDetails(@NonNull final CartProductItem cartProductItem);

        void onProductItemClick(@NonNull final CartProductItem cartProductItem, final int index);

        void onDeleteItem(final long productId, final long parentProduct, final long productTag);

        void onAddToFav(long lastFavTimeStamp, @NonNull final CartProductItem cartProductItem, int index);
    }
}
