/*
 * Binds one wishlist entry to a list row and routes the row's taps back to the screen through
 * FavItemListener. The constructor looks up the row's views once and installs click handlers. Each
 * bind call then stores the current FavProductVhItem and resets every view from it: image, labels,
 * prices, stock text, and the move-to-cart, VRS and deleting states. The click handlers read that
 * stored item when tapped, so a recycled holder always acts on whatever it was last bound to.
 * Price labels are filled by PricingUtils through the priceViews wrapper.
 */
package com.cymerio.android.section.shop.adapters;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.R;
import com.cymerio.android.content.DataManager;
import com.cymerio.android.controls.FdImageView;
import com.cymerio.android.controls.FdProgressImageButton;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.firebase.analytics.FdAppAnalytics;
import com.cymerio.android.firebase.analytics.FdFirebaseAnalyticsConverter;
import com.cymerio.android.image.FdImageLoader;
import com.cymerio.android.section.shop.PricingData;
import com.cymerio.android.section.shop.PricingUtils;
import com.cymerio.android.section.shop.models.FavProductVhItem;
import com.cymerio.android.utils.FormattingUtils;
import com.cymerio.apicalls.models.FavProductItem;

public class FavItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Three seconds, expressed in milliseconds.
     */
    public static final int TOOLTIP_DURATION_MILLIS = 3000;

    private final FdImageView image;
    private final FdTextView brandLabel;
    private final FdTextView nameLabel;
    private final FdTextView sizeLabel;
    private final FdTextView promoPriceLabel;
    private final FdTextView promoPriceFxCurrencyLabel;
    private final Group promoPriceFxCurrencyGroup;
    private final FdTextView originalPriceLabel;
    private final FdTextView cmmp30PriceLabel;
    private final FdTextView discountLabel;
    private final AppCompatImageView priceInfoIcon;
    private final FdTextView lowStockLabel;
    private final FdProgressImageButton moveToCartButton;
    private final FdProgressImageButton vrsButton;

    private final View deletingOverlay;
    /**
     * Null until the first bind; every click handler checks it before use, so taps on an unbound
     * row do nothing.
     */
    private FavProductVhItem item;

    /**
     * Both labels are set in every bind: shown with text, or hidden with GONE.
     */
    private FdTextView bnplLabel;
    private FdTextView vendorLabel;

    /**
     * Gives PricingUtils.setupPriceLabelsFor access to this row's price views without it depending
     * on the holder class; each getter returns the matching field assigned in the constructor.
     */
    private final PricingUtils.PriceViewsWrapper priceViews = new PricingUtils.PriceViewsWrapperImpl() {
        @Override
        public FdTextView getCmmp30PriceLabel() {
            return cmmp30PriceLabel;
        }

        @Override
        public FdTextView getDiscountLabel() {
            return discountLabel;
        }

        @Override
        public View getPriceInfoIcon() {
            return priceInfoIcon;
        }

        @Override
        public Group getPromoSellingPriceFxCurrencyGroup() {
            return promoPriceFxCurrencyGroup;
        }

        @Override
        public FdTextView getPromoSellingPriceFxCurrencyLabel() {
            return promoPriceFxCurrencyLabel;
        }

        @Override
        public FdTextView getPromoSellingPriceLabel() {
            return promoPriceLabel;
        }

        @Override
        public FdTextView getOriginalPriceLabel() {
            return originalPriceLabel;
        }
    };
    private final DataManager dataManager = DataManager.getInstance();

    /**
     * Callbacks the hosting screen supplies; ids are passed as primitives taken from the bound
     * FavProductItem.
     */
    public interface FavItemListener {

        void onDeleteItem(long productId, long parentProductId, long tagId);
        void onMoveItem(long productId, long parentProductId, long tagId);
        void onViewProductDetails(long productId, String productName, String screenTitle, long tagId);
        void onPriceDetailsClicked(PricingData pricingData);
        void onViewVrs(@NonNull FavProductVhItem favProductVhItem);
    }

    public FavItemViewHolder(View itemView, @NonNull final FavItemListener listener) {
        super(itemView);

        image = itemView.findViewById(R.id.image);
        brandLabel = itemView.findViewById(R.id.brand_label);
        nameLabel = itemView.findViewById(R.id.name_label);
        sizeLabel = itemView.findViewById(R.id.size_label);
        promoPriceLabel = itemView.findViewById(R.id.promo_price_label);
        promoPriceFxCurrencyLabel = itemView.findViewById(R.id.promo_price_fx_currency_label);
        promoPriceFxCurrencyGroup = itemView.findViewById(R.id.promo_price_fx_currency_group);
        originalPriceLabel = itemView.findViewById(R.id.original_price_label);
        cmmp30PriceLabel = itemView.findViewById(R.id.cmmp30_price_label);
        discountLabel = itemView.findViewById(R.id.discount_label);
        priceInfoIcon = itemView.findViewById(R.id.price_info_icon);
        lowStockLabel = itemView.findViewById(R.id.low_stock_label);
        moveToCartButton = itemView.findViewById(R.id.move_to_cart_button);
        vrsButton = itemView.findViewById(R.id.vrs_button);
        ImageButton optionsButton = itemView.findViewById(R.id.options_button);
        deletingOverlay = itemView.findViewById(R.id.deleting_overlay);
        bnplLabel = itemView.findViewById(R.id.bnpl_label);
        vendorLabel = itemView.findViewById(R.id.vendor_label);

        // Handlers are attached once per holder and take their data from this.item at tap time,
        // not at construction, so they stay correct after recycling.
        optionsButton.setOnClickListener(v -> showOverflowMenu(itemView, listener, v));
        moveToCartButton.setOnClickListener(v -> onMoveToCartClick(listener, v));
        vrsButton.setOnClickListener(v -> onVrsClick(listener, v));
        itemView.setOnClickListener(v -> onProductClick(listener, v));
        priceInfoIcon.setOnClickListener(v -> onPriceDetailsClick(listener, v));

    }

    /**
     * Both menu options forward the product, parent product and tag ids of the currently bound
     * item. Returning false tells PopupMenu the click was not consumed.
     */
    private boolean onMenuItemClick(FavItemListener listener, MenuItem item) {
        if (this.item != null) {
            FavProductItem itm = this.item.getFavProductItem();
            switch (item.getItemId()) {
                case R.id.menu_option_delete:
                    listener.onDeleteItem(itm.productId, itm.parentProductId, itm.tagId);
                    break;
                case R.id.menu_option_move_to_cart:
                    listener.onMoveItem(itm.productId, itm.parentProductId, itm.tagId);
                    break;
            }

        }

        return false;
    }

    private void showOverflowMenu(View itemView, FavItemListener listener, View v) {
        // A new PopupMenu is built on each tap, themed with PopupTheme, and anchored to the tapped
        // options button.
        PopupMenu popupMenu = new PopupMenu(new ContextThemeWrapper(itemView.getContext(), R.style.PopupTheme), v);
        popupMenu.inflate(R.menu.context_menu_fav_item);
        // Menu titles are passed through DataManager.translateMenu before the icons are inserted
        // and the menu is shown.
        dataManager.translateMenu(popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener((MenuItem i) -> onMenuItemClick(listener, i));
        FormattingUtils.insertMenuItemIcons(itemView.getContext(), popupMenu);
        popupMenu.show();
    }

    private void onMoveToCartClick(FavItemListener listener, View v) {
        // Gated on isMoveToCartAvailable of the item, which is checked here separately from the
        // button's enabled state set in bind.
        if (item != null && item.isMoveToCartAvailable()) {
            FavProductItem itm = item.getFavProductItem();
            listener.onMoveItem(itm.productId, itm.parentProductId, itm.tagId);
        }
    }

    private void onVrsClick(FavItemListener listener, View v) {
        if (item != null) {
            listener.onViewVrs(item);
        }
    }

    private void onProductClick(FavItemListener listener, View v) {
        // Non-tappable products ignore the tap here as well as through setClickable in bind.
        if (this.item != null) {
            FavProductItem item = this.item.getFavProductItem();
            if (item.isTappable) {
                listener.onViewProductDetails(item.productId, item.productName, item.screenTitle, item.tagId);

                // Analytics get the list position from getAdapterPosition and the fixed "Wishlist"
                // label in all three string slots.
                FdAppAnalytics.sendProductClick(
                        FdFirebaseAnalyticsConverter.getItem(item),
                        getAdapterPosition(),
                        "Wishlist",
                        "Wishlist",
                        "Wishlist"
                );
            }
        }
    }

    private void onPriceDetailsClick(@NonNull final FavItemViewHolder.FavItemListener listener, View v) {
        if (item == null) {
            return;
        }

        listener.onPriceDetailsClicked(new PricingData(item.getFavProductItem()));
    }

    /**
     * opaque strikes the text through and greys it out. Otherwise the strike flag is cleared with
     * a bitwise AND of its complement, so a recycled row does not keep the strike from an earlier
     * out-of-stock item. The colour then depends on addBrandDarkStyle and addBold.
     */
    private void applyPriceStyle(@NonNull TextView textView,
                                 boolean opaque,
                                 boolean addBrandDarkStyle,
                                 boolean addBold) {
        if (opaque) {
            textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            textView.setTextColor(textView.getResources().getColor(R.color.coolGrey));
        }
        else {
            textView.setPaintFlags(textView.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            if (addBrandDarkStyle) {
                textView.setTextColor(
                        textView.getResources().getColor(
                                addBold ? R.color.denim_blue : R.color.periwinkle));
            }
            else {
                textView.setTextColor(textView.getResources().getColor(R.color.bluish_grey));
            }
        }
    }

    /**
     * Every view is set on both branches of each condition, because the holder may carry state
     * from a different item it showed before.
     */
    public void bind(@NonNull FavProductVhItem item) {
        this.item = item;
        FavProductItem itm = this.item.getFavProductItem();

        boolean sizeUnavailable = this.item.isSizeNotAvailable();
        boolean outOfStock = this.item.isOutOfStock();

        FdImageLoader
                .with(image.getContext())
                .load(itm.productThumb)
                .error(R.drawable.thumbnail_placeholder)
                .into(image);

        brandLabel.setText(itm.brandName);
        nameLabel.setText(itm.productName);
        // Produces the localized size prefix, ": " and the size, for example "<size word>: M".
        // Empty size text yields an empty string rather than a bare prefix.
        String size = !TextUtils.isEmpty(itm.productSize)
                ? (dataManager.getLocalization(R.string.var_size) + ": " + itm.productSize)
                : "";
        sizeLabel.setTextKey(size);
        if (this.item.isLiteDisplay()) {
            // INVISIBLE keeps the space these views take in the layout, so lite rows keep the same
            // geometry.
            moveToCartButton.setVisibility(View.INVISIBLE);
            lowStockLabel.setVisibility(View.INVISIBLE);
        } else {
            moveToCartButton.setVisibility(View.VISIBLE);
            lowStockLabel.setVisibility(View.VISIBLE);
        }

        PricingData pricingData = new PricingData(itm);
        PricingUtils.Companion.setupPriceLabelsFor(priceViews, pricingData);

        String availabilityText;
        int availabilityTextColor;
        // The alert message is used only when the flag is set and the message is non-empty.
        // Otherwise the plain availability text is shown in warm grey.
        if (itm.showLowStockAlert 
                && !TextUtils.isEmpty(itm.lowStockAlertMessage)) {
            availabilityText = itm.lowStockAlertMessage;
            availabilityTextColor = R.color.dark_lavender;
        }
        else {
            availabilityText = itm.availability;
            availabilityTextColor = R.color.warmGrey;
        }
        lowStockLabel.setTextColor(ContextCompat.getColor(itemView.getContext(), availabilityTextColor));
        lowStockLabel.setTextKey(availabilityText);

        itemView.setClickable(itm.isTappable);

        // Deleting takes precedence over moving. Only the moving branch starts loading and sets
        // activation.
        if (this.item.isDeleting()) {
            moveToCartButton.setEnabled(false);
            moveToCartButton.setActivated(false);
            moveToCartButton.stopLoading();
        } else if (this.item.isMoving()) {
            moveToCartButton.setEnabled(true);
            moveToCartButton.setActivated(true);
            moveToCartButton.startLoading();
        } else {
            // In the idle state, the button is enabled only when the item is in stock and its size
            // is available. A size-unavailable item, for example, shows a disabled button.
            moveToCartButton.setEnabled(!outOfStock && !sizeUnavailable);
            moveToCartButton.setActivated(false);
            moveToCartButton.stopLoading();
        }

        // VRS visibility, spinner and selected state are independent: a hidden button still has
        // its loading and selected state updated.
        vrsButton.setVisibility(this.item.isVrsAvailable() ? View.VISIBLE : View.GONE);
        if (this.item.isVrsLoading()) {
            vrsButton.startLoading();
        } else  {
            vrsButton.stopLoading();
        }
        vrsButton.setSelected(this.item.isVrsOn());

        deletingOverlay.setVisibility(this.item.isDeleting() ? View.VISIBLE : View.INVISIBLE);

        applyPriceStyle(brandLabel, outOfStock, false, false);
        applyPriceStyle(nameLabel, outOfStock, false, false);
        // The size is struck through when the item is out of stock or when just that size is
        // unavailable. The other labels depend only on stock.
        applyPriceStyle(sizeLabel, outOfStock || sizeUnavailable, false, false);
        applyPriceStyle(vendorLabel, outOfStock, false, false);

        // The activated state follows stock, letting the layout style the availability text
        // differently for out-of-stock items.
        lowStockLabel.setActivated(!outOfStock);

        // A non-empty BNPL ineligibility reason shows the label and stops the move-to-cart button
        // from reacting to theme changes. Otherwise that listening is switched back on.
        if (!TextUtils.isEmpty(itm.bnplNotEligibleReason)) {
            moveToCartButton.setListenThemeChanges(false);
            bnplLabel.setTextKey(itm.bnplNotEligibleReason);
            bnplLabel.setVisibility(View.VISIBLE);

        } else {
            moveToCartButton.setListenThemeChanges(true);
            bnplLabel.setVisibility(View.GONE);
        }

        // The vendor label appears only when vendorInfo exists and its title is non-null and
        // non-empty.
        if (this.item.getFavProductItem().vendorInfo != null
                && this.item.getFavProductItem().vendorInfo.getTitle() != null
                && !this.item.getFavProductItem().vendorInfo.getTitle().isEmpty()) {
            vendorLabel.setTextKey(this.item.getFavProductItem().vendorInfo.getTitle());
            vendorLabel.setVisibility(View.VISIBLE);
        } else {
            vendorLabel.setVisibility(View.GONE);
        }
    }
}
