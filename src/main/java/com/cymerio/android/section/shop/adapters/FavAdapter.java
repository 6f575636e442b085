/*
 * Paginated wishlist adapter with three row kinds: product rows, compact product-widget rows and
 * header rows. Each data entry's class decides its view type and id, and binding casts the entry
 * to the model for that type before passing it to the matching view holder. Holders are created
 * with listeners that forward user actions: product row actions go to the adapter's
 * FavAdapterListener, while widget and header actions go to the products widget listener supplied
 * at construction. Product rows also feed analytics through getAnalyticsItemIndexed.
 */
package com.cymerio.android.section.shop.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.R;
import com.cymerio.android.firebase.analytics.FdAppAnalytics;
import com.cymerio.android.firebase.analytics.FdFirebaseAnalyticsConverter;
import com.cymerio.android.firebase.analytics.ItemIndexedAdapter;
import com.cymerio.android.repositories.home.data.DsaInfoData;
import com.cymerio.android.repositories.home.data.WidgetCtaItemData;
import com.cymerio.android.repositories.home.data.products.ProductsWidgetData;
import com.cymerio.android.repositories.home.data.products.ProductsWidgetItem;
import com.cymerio.android.section.shop.PricingData;
import com.cymerio.android.section.shop.models.FavHeaderVhItem;
import com.cymerio.android.section.shop.models.FavProductVhItem;
import com.cymerio.android.section.shop.models.FavProductsWidgetVhItem;
import com.cymerio.android.ui.home.section.widgets.products.ProductsWidgetLayout;
import com.cymerio.android.utils.CommonUtils;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.List;

public class FavAdapter extends PaginatedAdapter<Object> implements ItemIndexedAdapter {

    public static final int VIEW_TYPE_PRODUCT = 0;
    public static final int VIEW_TYPE_PRODUCTS_WIDGET = 1;
    public static final int VIEW_TYPE_HEADER_ITEM = 2;
    /**
     * Receives clicks from widget rows and info taps from header rows.
     */
    private ProductsWidgetLayout.OnProductsWidgetLayoutListener productsWidgetListener;

    public FavAdapter(@NonNull List<Object> items, @NonNull FavAdapterListener listener,
                      @NonNull  ProductsWidgetLayout.OnProductsWidgetLayoutListener productsWidgetListener) {
        // The remote config flag is read once, here, and handed to the base class, so a later
        // change of the flag affects only adapters built afterwards.
        super(items, listener, FirebaseRemoteConfig.getInstance().getBoolean("fav_adapter_stable_ids_enabled"));
        this.productsWidgetListener = productsWidgetListener;
    }

    @Nullable
    @Override
    public FdAppAnalytics.ItemIndexed getAnalyticsItemIndexed(int i) {
        // Only product rows at a valid index map to an analytics item; headers, widget rows and
        // out-of-range indexes give null.
        if(CommonUtils.isIndexValid(i, data)) {
            Object item = data.get(i);
            if (item instanceof FavProductVhItem) {
                return FdFirebaseAnalyticsConverter.getItem(((FavProductVhItem) item).getFavProductItem());
            }
        }
        return null;
    }

    @Override
    protected long getItemIdImpl(int position) {
        // Known models use their own hashCode as id, so two entries with equal hashCode share an
        // id, and an id changes if a model's hash inputs change. Other entries get the base class
        // id.
        long id;
        Object item = getItem(position);
        if (item instanceof FavProductVhItem) {
            id = getItem(position).hashCode();
        } else if (item instanceof FavProductsWidgetVhItem) {
            id = getItem(position).hashCode();
        } else if (item instanceof FavHeaderVhItem) {
            id = getItem(position).hashCode();
        } else if (item instanceof ProductsWidgetData) {
            id = getItem(position).hashCode();
        } else {
            id = super.getItemIdImpl(position);
        }
        return id;
    }

    @Override
    protected int getItemViewTypeImpl(int position) {
        // -1 marks no match; anything that is not a product, widget or header model ends up
        // reported as a product row.
        int viewType = -1;

        Object item = getItem(position);
        if (item instanceof FavProductVhItem) {
            viewType = VIEW_TYPE_PRODUCT;
        } else if (item instanceof FavProductsWidgetVhItem) {
            viewType = VIEW_TYPE_PRODUCTS_WIDGET;
        } else if (item instanceof FavHeaderVhItem) {
            viewType =  VIEW_TYPE_HEADER_ITEM;
        }
        if(viewType == -1) {
            viewType = VIEW_TYPE_PRODUCT;
        }
        return viewType;
    }

    @Override
    protected void onBindViewHolderImpl(RecyclerView.ViewHolder viewHolder, int position) {

        // Each case casts the entry to the model its view type implies, so these cases must stay
        // in step with getItemViewTypeImpl.
        switch (getItemViewType(position)) {
            case VIEW_TYPE_PRODUCT:
                FavItemViewHolder favItemViewHolder = (FavItemViewHolder) viewHolder;
                FavProductVhItem favProductVhItem = (FavProductVhItem) data.get(position);
                favItemViewHolder.bind(favProductVhItem);
                break;

            case VIEW_TYPE_PRODUCTS_WIDGET:
                ProductsWidgetCompactViewHolder productsWidgetViewHolder = (ProductsWidgetCompactViewHolder) viewHolder;
                FavProductsWidgetVhItem favProductsWidgetVhItem = (FavProductsWidgetVhItem) data.get(position);
                // The widget is bound with the fixed list name Wishlist plus the listing fields
                // and title carried by the model.
                productsWidgetViewHolder.bind(favProductsWidgetVhItem.getProductsData(), favProductsWidgetVhItem.getGtmListingType(),
                    favProductsWidgetVhItem.getItemListType(), favProductsWidgetVhItem.getItemListDetail(),
                    "Wishlist", favProductsWidgetVhItem.getTitle());
                break;

            case VIEW_TYPE_HEADER_ITEM:
                FavHeaderVhItem headerItem = (FavHeaderVhItem) data.get(position);
                ((FavHeaderViewHolder) viewHolder).bind(headerItem);
            break;
        }
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolderImpl(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            // Only this branch reaches the final return; the other known types return directly and
            // unknown types throw.
            case VIEW_TYPE_PRODUCT: {
                View v = mInflater.inflate(R.layout.item_fav, parent, false);
                // Move and delete are forwarded with the source menu added; the other three
                // actions pass through unchanged.
                viewHolder = new FavItemViewHolder(v, new FavItemViewHolder.FavItemListener() {
                    @Override
                    public void onMoveItem(long favListItemId, long styleId, long categoryId) {
                        getListener().onMoveItem(favListItemId, styleId, categoryId, "menu");
                    }

                    @Override
                    public void onDeleteItem(long favListItemId, long styleId, long categoryId) {
                        getListener().onDeleteItem(favListItemId, styleId, categoryId, "menu");
                    }

                    @Override
                    public void onViewProductDetails(long productId, String productGroupSlug, String brandSlug, long categoryId) {
                        getListener().onViewProductDetails(productId, productGroupSlug, brandSlug, categoryId);
                    }

                    @Override
                    public void onViewVrs(@NonNull FavProductVhItem favProductVhItem) {
                        getListener().onViewVrs(favProductVhItem);
                    }

                    @Override
                    public void onPriceDetailsClicked(@NonNull PricingData info) {
                        getListener().onPriceDetailsClicked(info);
                    }
                });
                break;
            }
            case VIEW_TYPE_PRODUCTS_WIDGET:
                // Forwarding wrapper for widget rows. Item click, open-children and
                // add-to-wishlist reach productsWidgetListener only when it is set and the item
                // has a product; price details and product info are forwarded as they are;
                // see-more and recommendation clicks are dropped.
                return ProductsWidgetCompactViewHolder.Companion.newInstance(
                        parent, new ProductsWidgetLayout.OnProductsWidgetLayoutListener() {
                            @Override
                            public void onProductsItemClicked(ProductsWidgetItem productsWidgetItem) {
                                if (productsWidgetListener != null && productsWidgetItem.getProduct() != null) {
                                    productsWidgetListener.onProductsItemClicked(productsWidgetItem);
                                }
                            }

                            @Override
                            public void onOpenProductChildrenForWishlistClick(final ProductsWidgetItem productsWidgetItem,
                                                                              final String gtmListingType,
                                                                              final String itemListType,
                                                                              final String itemListDetail) {
                                if (productsWidgetListener != null && productsWidgetItem.getProduct() != null) {
                                    productsWidgetListener.onOpenProductChildrenForWishlistClick(
                                            productsWidgetItem, gtmListingType, itemListType, itemListDetail);
                                }
                            }

                            @Override
                            public void onProductsItemAddToWishlistClick(final ProductsWidgetItem productsWidgetItem, String source,
                                                     Boolean isOnWishlist, long favListItemId) {

                                if (productsWidgetListener != null && productsWidgetItem.getProduct() != null) {
                                    productsWidgetListener.onProductsItemAddToWishlistClick(productsWidgetItem, source, isOnWishlist, favListItemId);
                                }
                            }

                            @Override
                            public void onPriceDetailsClicked(PricingData pricingData) {
                                productsWidgetListener.onPriceDetailsClicked(pricingData);
                            }

                            @Override
                            public void onProductsSeeMoreClicked(WidgetCtaItemData widgetBaseCtaItemData) {

                            }

                            @Override
                            public void onProductInfoClicked(DsaInfoData dsaInfoData, String s) {
                                productsWidgetListener.onProductInfoClicked(dsaInfoData, s);
                            }

                            @Override
                            public void onProductsItemRecommendationClick(ProductsWidgetItem widgetItem) {

                            }

                        }, "Wishlist");

            case VIEW_TYPE_HEADER_ITEM: {
                View v = mInflater.inflate(R.layout.item_fav_header, parent, false);
                // Header info taps are routed to productsWidgetListener.onProductInfoClicked.
                return new FavHeaderViewHolder(v, (dsaInfoData, widgetName) -> dispatchProductInfoClick(dsaInfoData, widgetName));
            }
            default:
                throw new IllegalArgumentException("Parameter viewType:" + viewType + " is not valid");
        }
        return viewHolder;
    }

    private void dispatchProductInfoClick(DsaInfoData dsaInfoData, String widgetName) {
        productsWidgetListener.onProductInfoClicked(dsaInfoData, widgetName);
    }

    /**
     * Narrows the base listener to the type taken by the constructor.
     */
    @Override
    public FavAdapterListener getListener() {
        return (FavAdapterListener) super.getListener();
    }

    /**
     * Callbacks for product rows; when called from this adapter's holders, the source argument of
     * move and delete is menu.
     */
    public interface FavAdapterListener extends PaginatedAdapterListener {
        void onMoveItem(long favListItemId, long productId, long categoryId, String source);

        void onDeleteItem(long favListItemId, long productId, long categoryId, String source);

        void onViewProductDetails(long productId, String productGroupSlug, String brandSlug, long categoryId);

        void onViewVrs(@NonNull FavProductVhItem favProductVhItem);

        void onPriceDetailsClicked(@NonNull PricingData info);
    }
}
