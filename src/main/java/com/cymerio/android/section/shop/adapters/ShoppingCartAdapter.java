/*
 * Turns a list of cart rows into a RecyclerView with twelve row kinds. getItemViewType maps each
 * CartVhItem subtype in cartItems to a view type constant. onCreateViewHolder builds the matching
 * holder and wires its callbacks to the one CartAdapterListener, and onBindViewHolder casts the
 * row at a position back to its subtype to fill that holder. setData swaps in new rows by diffing
 * them against the shown ones with CartDiffCallback and dispatching only the changes. A row's
 * hashCode serves as its stable id and, outside products widgets, as its identity in the diff.
 */
package com.cymerio.android.section.shop.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.R;
import com.cymerio.android.firebase.analytics.FdAppAnalytics;
import com.cymerio.android.firebase.analytics.FdFirebaseAnalyticsConverter;
import com.cymerio.android.firebase.analytics.ItemIndexedAdapter;
import com.cymerio.android.repositories.home.data.DsaInfoData;
import com.cymerio.android.repositories.home.data.WidgetCtaItemData;
import com.cymerio.android.repositories.home.data.products.ProductsWidgetItem;
import com.cymerio.android.section.shop.PricingData;
import com.cymerio.android.section.shop.models.CartAddCouponVhItem;
import com.cymerio.android.section.shop.models.CartGeniusUpSellVhItem;
import com.cymerio.android.section.shop.models.CartLoadVhItem;
import com.cymerio.android.section.shop.models.CartMarketplaceInfoVhItem;
import com.cymerio.android.section.shop.models.CartProductVhItem;
import com.cymerio.android.section.shop.models.CartProductsWidgetVhItem;
import com.cymerio.android.section.shop.models.CartSectionHeaderVhItem;
import com.cymerio.android.section.shop.models.CartSectionLargeHeaderVhItem;
import com.cymerio.android.section.shop.models.CartSectionLightHeaderVhItem;
import com.cymerio.android.section.shop.models.CartSummaryVhItem;
import com.cymerio.android.section.shop.models.CartVhItem;
import com.cymerio.android.section.shop.models.CartVoucherBannerVhItem;
import com.cymerio.android.section.shop.models.CartVoucherVhItem;
import com.cymerio.android.section.shop.models.GeniusUpSellClickEvent;
import com.cymerio.android.ui.home.section.widgets.products.ProductsWidgetLayout;
import com.cymerio.android.utils.CommonUtils;
import com.cymerio.apicalls.models.CartProductItem;
import com.cymerio.apicalls.models.Product;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Also implements ItemIndexedAdapter so analytics can look up the item at a position; only product
 * rows yield one.
 */
public class ShoppingCartAdapter extends RecyclerView.Adapter implements ItemIndexedAdapter {

    /**
     * Each row kind gets a distinct value. getItemViewType returns it, and both onCreateViewHolder
     * and onBindViewHolder switch on it, so a new row kind needs a constant and a branch in all
     * three methods.
     */
    public static final int VIEW_TYPE_PRODUCT_ITEM = 0;
    public static final int VIEW_TYPE_VOUCHER_ITEM = 1;
    public static final int VIEW_TYPE_ADD_COUPON_ITEM = 2;
    public static final int VIEW_TYPE_CART_LOAD_ITEM = 3;
    public static final int VIEW_TYPE_CART_SECTION_HEADER_ITEM = 4;
    public static final int VIEW_TYPE_VOUCHER_BANNER = 5;
    public static final int VIEW_TYPE_PRODUCTS_WIDGET = 6;
    public static final int VIEW_TYPE_GENIUS_UP_SELL = 7;
    public static final int VIEW_TYPE_SUMMARY = 8;
    public static final int VIEW_TYPE_MARKETPLACE_INFO = 9;
    public static final int VIEW_TYPE_CART_SECTION_LIGHT_HEADER_ITEM = 10;
    public static final int VIEW_TYPE_CART_SECTION_LARGE_HEADER_ITEM = 11;

    /**
     * Host callbacks for the user actions in the cart. The holder listeners built in
     * onCreateViewHolder forward to these, mostly unchanged, though product price details are
     * wrapped into PricingData and widget clicks without a product are dropped.
     */
    public interface CartAdapterListener {

        void onUpdateQuantity(long itemId, int quantity);
        void onAddToFav(long itemId, @NonNull CartProductItem item, int itemIndex);
        void onDeleteItem(long itemId, long orderItemId, long productId);
        void onProductItemClick(@NonNull CartProductItem item, int itemIndex);

        void onVoucherBannerClick(@NonNull CartVoucherBannerVhItem item);

        /**
         * itemIndex comes from the widget item's tracking slot position rather than from the
         * adapter position of the row.
         */
        void onWidgetProductClick(@NonNull Product product, int itemIndex);

        void onWidgetProductInfoClick(@NonNull DsaInfoData dsaInfoData, String slotType);

        /**
         * Receives the product and item id only; the slot type and favourite flag the widget
         * layout reports are not passed on.
         */
        void onWidgetAddToFav(@NonNull Product product, long itemId);

        void onWidgetProductChildrenForFav(@NonNull ProductsWidgetItem item,
                                           @NonNull String slotType,
                                           @NonNull String widgetName,
                                           @NonNull String widgetTitle);

        /**
         * Forwarded unchanged from the up-sell holder, so the nullable discount and coupon fields
         * arrive here exactly as that holder reports them.
         */
        void onGeniusUpSellButtonClick(@NonNull String urlNative, @Nullable Float discount, @NonNull List<Long> productsIds,
                                       @Nullable String couponText, @Nullable String couponCode, @NonNull GeniusUpSellClickEvent geniusUpSellClickEvent);

        void onGeniusUpSellInfoClick(@NonNull String urlWeb);

        /**
         * Called both for cart product rows, with PricingData built from the CartProductItem, and
         * for products widgets, which pass their PricingData through as is.
         */
        void onPriceDetailsClicked(@NonNull PricingData pricingData);

        /**
         * Both coupon callbacks receive the coupon text reported by the add coupon row.
         */
        void onAddCouponClick(String couponCode);
        void onAddCouponTextChanged(String couponCode);
        /**
         * Reached from voucher rows with the voucher id and its new checked state.
         */
        void onChangeVoucherState(long voucherId, boolean isChecked);

        void onCouponWarningClick();

        /**
         * Reached from marketplace info row clicks with the title and description that row
         * reports; the title may be null.
         */
        void showMarketplaceInfoDialog(@Nullable String title, String message);
    }

    /**
     * DiffUtil callback for cart rows. Two products widget rows match, both as items and as
     * contents, only when their widget ids are equal and areProductsWidgetsDataEqual holds. Every
     * other pair, including a widget row against another kind, is matched by hashCode and then
     * compared with equals.
     */
    private static class CartDiffCallback extends DiffUtil.Callback {

        /**
         * Held by reference, not copied. setData passes the live cartItems as the old list, which
         * is why it clears that list only after calculateDiff has finished.
         */
        private List oldList;
        private List newList;

        public CartDiffCallback(List oldList, List newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public int getOldListSize() {
            return oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            Object oldItem = oldList.get(oldItemPosition);
            Object newItem = newList.get(newItemPosition);

            if (oldItem instanceof CartProductsWidgetVhItem && newItem instanceof CartProductsWidgetVhItem) {
                final long widgetIdOld = ((CartProductsWidgetVhItem) oldItem).getProductsData().getWidgetId();
                final long widgetIdNew = ((CartProductsWidgetVhItem) newItem).getProductsData().getWidgetId();
                // With equal widget ids but changed products this returns false, so DiffUtil
                // handles the row as a removal plus an insertion rather than an in-place change.
                if (widgetIdOld == widgetIdNew) {
                    return  ((CartProductsWidgetVhItem) oldItem)
                            .areProductsWidgetsDataEqual(((CartProductsWidgetVhItem) newItem).getProductsData());
                } else {
                    return false;
                }
            }
            // Identity by hashCode: rows of different classes or contents that happen to share a
            // hash code are paired here and then told apart only by equals in areContentsTheSame.
            return oldList.get(oldItemPosition).hashCode() == newList.get(newItemPosition).hashCode();
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            Object oldItem = oldList.get(oldItemPosition);
            Object newItem = newList.get(newItemPosition);

            if (oldItem instanceof CartProductsWidgetVhItem && newItem instanceof CartProductsWidgetVhItem) {
                final long widgetIdOld = ((CartProductsWidgetVhItem) oldItem).getProductsData().getWidgetId();
                final long widgetIdNew = ((CartProductsWidgetVhItem) newItem).getProductsData().getWidgetId();
                // Same test as areItemsTheSame, so a widget row that DiffUtil pairs is always also
                // equal in contents and is never rebound by the diff.
                if (widgetIdOld == widgetIdNew) {
                    return  ((CartProductsWidgetVhItem) oldItem)
                            .areProductsWidgetsDataEqual(((CartProductsWidgetVhItem) newItem).getProductsData());
                } else {
                    return false;
                }
            }
            // DiffUtil asks this only for pairs areItemsTheSame accepted; a false result makes
            // that row rebind in place.
            return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
        }
    }

    /**
     * Rows backing every position. onBindViewHolder, getItemId and getItemViewType all read it by
     * index, and only setData or the second constructor fill it.
     */
    private ArrayList<CartVhItem> cartItems = new ArrayList<>();
    private CartAdapterListener listener;
    /**
     * Read once per adapter from remote config, so a later change to the flag reaches only
     * adapters built afterwards; each product holder receives it at creation.
     */
    private boolean priceNotificationEnabled;

    public ShoppingCartAdapter(@NonNull CartAdapterListener adapterListener) {
        listener = adapterListener;
        // Enabled in the constructor because RecyclerView refuses to change this once the adapter
        // has observers; the ids come from getItemId.
        setHasStableIds(true);
        // Check if price change notification related functionality should be shown or not
        priceNotificationEnabled = FirebaseRemoteConfig.getInstance().getBoolean("cart_price_notification_enabled");
    }

    public ShoppingCartAdapter(@NonNull ArrayList<CartVhItem> items, @NonNull CartAdapterListener adapterListener) {
        // The given rows are copied in; the list itself is not kept, so later edits to it show
        // only through setData.
        cartItems.addAll(items);
        listener = adapterListener;
        setHasStableIds(true);
        // Check if price change notification related functionality should be shown or not
        priceNotificationEnabled = FirebaseRemoteConfig.getInstance().getBoolean("cart_price_notification_enabled");
    }

    @Override
    public long getItemId(int position) {
        // The id is the row's int hashCode widened to long, e.g. -5 becomes -5L. Two rows with
        // equal hash codes share an id, and a row whose hashCode depends on its fields gets a new
        // id when those fields change.
        return cartItems.get(position).hashCode();
    }

    @NonNull
    public ArrayList<CartVhItem> getData() {
        // A copy: edits to it reach the rows only through setData, which diffs them against the
        // rows shown and does not clear the list it is given.
        return new ArrayList<>(cartItems);
    }

    @Override
    public int getItemCount() {
        return cartItems.size();
    }

    @Nullable
    public CartVhItem getItem(int position) {
        // The bounds check makes a stale or NO_POSITION index, such as -1, return null instead of
        // throwing.
        if (position >= 0 && position < cartItems.size()) {
            return cartItems.get(position);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // The first matching instanceof branch decides the type. A row of any class not listed
        // here throws, so every CartVhItem subtype put into cartItems has to be covered.
        CartVhItem vhItem = cartItems.get(position);
        if (vhItem instanceof CartProductVhItem) {
            return VIEW_TYPE_PRODUCT_ITEM;
        }
        if (vhItem instanceof CartVoucherVhItem) {
            return VIEW_TYPE_VOUCHER_ITEM;
        }
        if (vhItem instanceof CartAddCouponVhItem) {
            return VIEW_TYPE_ADD_COUPON_ITEM;
        }
        if (vhItem instanceof CartLoadVhItem) {
            return VIEW_TYPE_CART_LOAD_ITEM;
        }
        if (vhItem instanceof CartSectionHeaderVhItem) {
            return VIEW_TYPE_CART_SECTION_HEADER_ITEM;
        }
        if (vhItem instanceof CartVoucherBannerVhItem) {
            return VIEW_TYPE_VOUCHER_BANNER;
        }
        if (vhItem instanceof CartProductsWidgetVhItem) {
            return VIEW_TYPE_PRODUCTS_WIDGET;
        }
        if (vhItem instanceof CartGeniusUpSellVhItem) {
            return VIEW_TYPE_GENIUS_UP_SELL;
        }
        if (vhItem instanceof CartSummaryVhItem) {
            return VIEW_TYPE_SUMMARY;
        }
        if (vhItem instanceof CartMarketplaceInfoVhItem) {
            return VIEW_TYPE_MARKETPLACE_INFO;
        }

        if (vhItem instanceof CartSectionLightHeaderVhItem) {
            return VIEW_TYPE_CART_SECTION_LIGHT_HEADER_ITEM;
        }
        if (vhItem instanceof CartSectionLargeHeaderVhItem) {
            return VIEW_TYPE_CART_SECTION_LARGE_HEADER_ITEM;
        }

        throw new RuntimeException("unsupported view type");
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each branch inflates or builds one holder kind. The anonymous listeners read the
        // listener field at click time and forward to it.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case VIEW_TYPE_PRODUCT_ITEM: {
                View itemView = inflater.inflate(R.layout.item_cart_product, parent, false);
                return new CartProductItemViewHolder(itemView, new CartProductItemViewHolder.OnCartProductViewHolderListener() {
                    @Override
                    public void onUpdateQuantity(long itemId, int quantity) {
                        listener.onUpdateQuantity(itemId, quantity);
                    }

                    @Override
                    public void onAddToFav(long itemId, CartProductItem cartProductItem, int position) {
                        listener.onAddToFav(itemId, cartProductItem, position);
                    }

                    @Override
                    public void onDeleteItem(long itemId, long orderItemId, long productId) {
                        listener.onDeleteItem(itemId, orderItemId, productId);
                    }

                    @Override
                    public void onProductItemClick(CartProductItem cartProductItem, int itemIndex) {
                        listener.onProductItemClick(cartProductItem, itemIndex);
                    }

                    @Override
                    public void onPriceDetails(CartProductItem cartProductItem) {
                        // PricingData is built here from the clicked CartProductItem, so the host
                        // gets the same type the products widget sends.
                        listener.onPriceDetailsClicked(new PricingData(cartProductItem));
                    }
                }, priceNotificationEnabled);
            }
            case VIEW_TYPE_VOUCHER_ITEM: {
                View itemView = inflater.inflate(R.layout.item_cart_voucher, parent, false);
                return new CartVoucherItemViewHolder(itemView, new CartVoucherItemViewHolder.OnVoucherViewHolderListener() {
                    @Override
                    public void onChangeVoucherState(long voucherId, boolean isSelected) {
                        listener.onChangeVoucherState(voucherId, isSelected);
                    }
                });
            }
            case VIEW_TYPE_ADD_COUPON_ITEM: {
                View itemView = inflater.inflate(R.layout.item_cart_add_coupon, parent, false);
                return new CartAddCouponItemViewHolder(itemView, new CartAddCouponItemViewHolder.OnAddCouponViewHolderListener() {
                    @Override
                    public void onAddCouponClick(String couponText) {
                        listener.onAddCouponClick(couponText);
                    }

                    @Override
                    public void onAddCouponTextChanged(String couponText) {
                        listener.onAddCouponTextChanged(couponText);
                    }

                    @Override
                    public void onCouponWarningClick() {
                        listener.onCouponWarningClick();
                    }
                });
            }
            case VIEW_TYPE_CART_LOAD_ITEM: {
                View itemView = inflater.inflate(R.layout.item_cart_loading, parent, false);
                return new CartLoadingItemViewHolder(itemView);
            }
            case VIEW_TYPE_CART_SECTION_HEADER_ITEM: {
                View itemView = inflater.inflate(R.layout.item_cart_section_header, parent, false);
                return new CartSectionHeaderViewHolder(itemView);
            }
            case VIEW_TYPE_VOUCHER_BANNER: {
                View itemView = inflater.inflate(R.layout.item_cart_voucher_banner, parent, false);
                return new CartVoucherBannerViewHolder(itemView, new CartVoucherBannerViewHolder.CartVoucherBannerViewHolderListener() {
                    @Override
                    public void onActionClick(CartVoucherBannerVhItem cartVoucherBannerVhItem) {
                        listener.onVoucherBannerClick(cartVoucherBannerVhItem);
                    }
                });
            }
            case VIEW_TYPE_PRODUCTS_WIDGET: {
                // The widget holder is created through its companion factory with the label
                // "Cart", the same label bind passes for these rows.
                return ProductsWidgetCompactViewHolder.Companion.newInstance(
                        parent,
                        new ProductsWidgetLayout.OnProductsWidgetLayoutListener() {
                            @Override
                            public void onProductsItemClicked(@NonNull ProductsWidgetItem item) {
                                // A widget item with a null product produces no callback.
                                if (item.getProduct() != null) {
                                    listener.onWidgetProductClick(item.getProduct(), item.getTrackingSlotPosition());
                                }
                            }

                            @Override
                            public void onProductsItemRecommendationClick(@NonNull ProductsWidgetItem productsWidgetItem) {

                            }

                            @Override
                            public void onProductsItemAddToWishlistClick(@NonNull ProductsWidgetItem item, String slotType, Boolean isFav, long itemId) {
                                if (item.getProduct() != null) {
                                    listener.onWidgetAddToFav(item.getProduct(), itemId);
                                }
                            }

                            @Override
                            public void onPriceDetailsClicked(@NonNull PricingData pricingData) {
                                listener.onPriceDetailsClicked(pricingData);
                            }

                            @Override
                            public void onProductInfoClicked(@NonNull DsaInfoData dsaInfoData, String slotType) {
                                listener.onWidgetProductInfoClick(dsaInfoData, slotType);
                            }

                            @Override
                            public void onProductsSeeMoreClicked(@NonNull WidgetCtaItemData data) {

                            }

                            @Override
                            public void onOpenProductChildrenForWishlistClick(@NonNull ProductsWidgetItem productsWidgetItem, @NonNull String slotType, @NonNull String widgetName, @NonNull String widgetTitle) {
                                // Forwards the whole widget item, not just its product, but only
                                // when it has one.
                                if (productsWidgetItem.getProduct() != null) {
                                    listener.onWidgetProductChildrenForFav(
                                            productsWidgetItem,
                                            slotType,
                                            widgetName,
                                            widgetTitle);
                                }
                            }
                        },
                        "Cart"
                );
            }
            case VIEW_TYPE_GENIUS_UP_SELL: {
                return CartGeniusUpSellViewHolder.Companion.newInstance(parent, new CartGeniusUpSellViewHolder.GeniusUpSellListener() {
                    @Override
                    public void onGeniusUpSellInfoClick(@NonNull String link) {
                        listener.onGeniusUpSellInfoClick(link);
                    }

                    @Override
                    public void onGeniusUpSellButtonClick(@NonNull String urlNative, @Nullable Float discount, @NonNull List<Long> productsIds,
                                                          @Nullable String couponText, @Nullable String couponCode, @NonNull GeniusUpSellClickEvent geniusUpSellClickEvent) {
                        listener.onGeniusUpSellButtonClick(urlNative, discount, productsIds, couponText, couponCode, geniusUpSellClickEvent);
                    }
                });
            }
            case VIEW_TYPE_SUMMARY: {
                View itemView = inflater.inflate(R.layout.cart_summary_item, parent, false);
                return new CartSummaryViewHolder(itemView);
            }
            case VIEW_TYPE_MARKETPLACE_INFO: {
                View itemView = inflater.inflate(R.layout.item_cart_marketplace_info, parent, false);
                return new CartMarketplacePartnersBannerInfoItemViewHolder(itemView, new CartMarketplacePartnersBannerInfoItemViewHolder.OnMarketplaceInfoListener() {
                    @Override
                    public void onMarketplaceInfoClicked(@Nullable String title, String description) {
                        listener.showMarketplaceInfoDialog(title, description);
                    }
                });
            }
            case VIEW_TYPE_CART_SECTION_LIGHT_HEADER_ITEM:
                // Light and large headers build their holders through companion factories that
                // take only the parent.
                return CartSectionLightHeaderViewHolder.Companion.newInstance(parent);
            case VIEW_TYPE_CART_SECTION_LARGE_HEADER_ITEM:
                return CartSectionLargeHeaderViewHolder.Companion.newInstance(parent);
            default: {
                // Reachable only with a view type getItemViewType never returns, since
                // RecyclerView passes that method's values here.
                throw new IllegalArgumentException("Parameter viewType:" + viewType + " is not valid");
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The type is recomputed from the row at this position. RecyclerView hands over a holder
        // created for that same type, so each cast below matches. Loading rows have no case and
        // are not bound.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case VIEW_TYPE_PRODUCT_ITEM: {
                CartProductVhItem cartProductVhItem = (CartProductVhItem) cartItems.get(position);
                CartProductItemViewHolder cartProductItemViewHolder = (CartProductItemViewHolder) viewHolder;
                // Product rows also carry loading and deleting flags, which are passed to the
                // holder along with the product.
                cartProductItemViewHolder.bind(cartProductVhItem.getCartProductItem(), cartProductVhItem.isLoading(), cartProductVhItem.isDeleting());
                break;
            }
            case VIEW_TYPE_VOUCHER_ITEM: {
                CartVoucherVhItem cartVoucherVhItem = (CartVoucherVhItem) cartItems.get(position);
                CartVoucherItemViewHolder cartVoucherItemViewHolder = (CartVoucherItemViewHolder) viewHolder;
                cartVoucherItemViewHolder.bind(cartVoucherVhItem.getVoucher(), cartVoucherVhItem.isLoading());
                break;
            }
            case VIEW_TYPE_ADD_COUPON_ITEM: {
                CartAddCouponVhItem cartAddCouponVhItem = (CartAddCouponVhItem) cartItems.get(position);
                CartAddCouponItemViewHolder cartAddCouponItemViewHolder = (CartAddCouponItemViewHolder) viewHolder;
                // The coupon row is bound from three values held by its item: the entered text,
                // whether a coupon is being added, and whether adding is enabled.
                cartAddCouponItemViewHolder.bind(cartAddCouponVhItem.getVoucherText(),
                        cartAddCouponVhItem.isAddingVoucher(),
                        cartAddCouponVhItem.isCouponAddingEnabled());
                break;
            }
            case VIEW_TYPE_CART_SECTION_HEADER_ITEM: {
                CartSectionHeaderVhItem cartSectionHeaderVhItem = (CartSectionHeaderVhItem) cartItems.get(position);
                CartSectionHeaderViewHolder cartSectionHeaderViewHolder = (CartSectionHeaderViewHolder) viewHolder;
                cartSectionHeaderViewHolder.bind(cartSectionHeaderVhItem.getTitle());
                break;
            }
            case VIEW_TYPE_VOUCHER_BANNER: {
                CartVoucherBannerVhItem cartVoucherBannerVhItem = (CartVoucherBannerVhItem) cartItems.get(position);
                CartVoucherBannerViewHolder cartVoucherBannerViewHolder = (CartVoucherBannerViewHolder) viewHolder;
                // The whole item is passed, as it is for the up-sell, summary and marketplace
                // rows.
                cartVoucherBannerViewHolder.bind(cartVoucherBannerVhItem);
                break;
            }
            case VIEW_TYPE_PRODUCTS_WIDGET: {
                CartProductsWidgetVhItem cartProductsWidgetVhItem = (CartProductsWidgetVhItem) cartItems.get(position);
                ProductsWidgetCompactViewHolder productsWidgetCompactViewHolder = (ProductsWidgetCompactViewHolder) viewHolder;
                // Besides the widget data, the item's tracking fields and the "Cart" label given
                // at creation are passed on, with the item's title last.
                productsWidgetCompactViewHolder.bind(cartProductsWidgetVhItem.getProductsData(),
                        cartProductsWidgetVhItem.getGtmListingType(),
                        cartProductsWidgetVhItem.getItemListType(),
                        cartProductsWidgetVhItem.getItemListDetail(), "Cart", cartProductsWidgetVhItem.getTitle());
                break;
            }
            case VIEW_TYPE_GENIUS_UP_SELL: {
                CartGeniusUpSellVhItem cartGeniusUpSellVhItem = (CartGeniusUpSellVhItem) cartItems.get(position);
                CartGeniusUpSellViewHolder cartGeniusUpSellViewHolder = (CartGeniusUpSellViewHolder) viewHolder;
                cartGeniusUpSellViewHolder.bind(cartGeniusUpSellVhItem);
                break;
            }
            case VIEW_TYPE_SUMMARY: {
                CartSummaryVhItem cartSummaryVhItem = (CartSummaryVhItem) cartItems.get(position);
                CartSummaryViewHolder cartSummaryViewHolder = (CartSummaryViewHolder) viewHolder;
                cartSummaryViewHolder.bind(cartSummaryVhItem);
                break;
            }
            case VIEW_TYPE_MARKETPLACE_INFO: {
                CartMarketplaceInfoVhItem cartMarketplaceInfoVhItem = (CartMarketplaceInfoVhItem) cartItems.get(position);
                CartMarketplacePartnersBannerInfoItemViewHolder cartMarketplacePartnersBannerInfoItemViewHolder = (CartMarketplacePartnersBannerInfoItemViewHolder) viewHolder;
                cartMarketplacePartnersBannerInfoItemViewHolder.bind(cartMarketplaceInfoVhItem);
                break;
            }
            case VIEW_TYPE_CART_SECTION_LIGHT_HEADER_ITEM: {
                CartSectionLightHeaderVhItem cartSectionHeaderVhItem = (CartSectionLightHeaderVhItem) cartItems.get(position);
                CartSectionLightHeaderViewHolder cartSectionLightHeaderViewHolder = (CartSectionLightHeaderViewHolder) viewHolder;
                cartSectionLightHeaderViewHolder.bind(cartSectionHeaderVhItem.getTitle());
                break;
            }
            case VIEW_TYPE_CART_SECTION_LARGE_HEADER_ITEM: {
                CartSectionLargeHeaderVhItem cartSectionHeaderVhItem = (CartSectionLargeHeaderVhItem) cartItems.get(position);
                CartSectionLargeHeaderViewHolder cartSectionLargeHeaderViewHolder = (CartSectionLargeHeaderViewHolder) viewHolder;
                cartSectionLargeHeaderViewHolder.bind(cartSectionHeaderVhItem.getTitle());
                break;
            }
        }
    }

    public void setData(@NonNull ArrayList<CartVhItem> items) {
        // Order matters. The callback holds cartItems itself as the old list, so the diff must be
        // computed before the list is cleared and refilled. dispatchUpdatesTo must come last,
        // because the notifications it sends make RecyclerView rebind from cartItems.
        CartDiffCallback cartDiffCallback = new CartDiffCallback(cartItems, items);
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(cartDiffCallback);
        // Example: shown [A, B] and new [A, C, B], where C's hash code matches neither. The diff
        // yields one insertion at position 1, so only the row for C is bound while A and B keep
        // their views.
        cartItems.clear();
        // Rows are copied from items, so the caller's list is not kept and later edits to it are
        // not shown.
        cartItems.addAll(items);
        diffResult.dispatchUpdatesTo(this);
    }

    @Nullable
    @Override
    public FdAppAnalytics.ItemIndexed getAnalyticsItemIndexed(int position) {
        // Returns null for positions CommonUtils.isIndexValid rejects and for every row kind but
        // products, whose CartProductItem is converted by FdFirebaseAnalyticsConverter.
        if (CommonUtils.isIndexValid(position, cartItems)) {
            CartVhItem cartVhItem = cartItems.get(position);
            if (cartVhItem instanceof CartProductVhItem) {
                CartProductVhItem cartProductVhItem = (CartProductVhItem) cartVhItem;
                return FdFirebaseAnalyticsConverter.getItem(cartProductVhItem.getCartProductItem());
            }
        }
        return null;
    }
}
