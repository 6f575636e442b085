/*
 * Shows a mixed product listing in a RecyclerView: products, banners, content and product widgets,
 * text inserts, simple messages and profile-filter slots. Each item's runtime class, and for
 * products its inserted banner and span size, picks one of nine view types. onCreateViewHolderImpl
 * maps each view type to a holder, and onBindViewHolderImpl casts the item and holder back to
 * match. Holder clicks are forwarded to one ProductListAdapterListener. The same position lookups
 * feed analytics: plain products are reported as items, and banners and inserts as promos. An
 * optional list of one-shot actions, aligned with adapter positions, runs after a position's first
 * bind.
 */
package com.cymerio.android.section.shop.listing.adapter.v2;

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
import com.cymerio.android.firebase.analytics.PromoIndexedAdapter;
import com.cymerio.android.image.FdImageLoaderBuilder;
import com.cymerio.android.repositories.home.data.contentbanner.ContentBannerWidgetData;
import com.cymerio.android.repositories.home.data.products.ProductsWidgetData;
import com.cymerio.android.repositories.listing.data.filters.PLFilterSubItem;
import com.cymerio.android.section.shop.PricingData;
import com.cymerio.android.section.shop.adapters.PaginatedAdapter;
import com.cymerio.android.section.shop.adapters.ProductListBannerViewHolder;
import com.cymerio.android.section.shop.adapters.ProductListInsertBannerTextViewHolder;
import com.cymerio.android.section.shop.adapters.ProductListProfileFilterBannersItemViewHolder;
import com.cymerio.android.section.shop.adapters.ProductListSimpleMessageViewHolder;
import com.cymerio.android.section.shop.adapters.ProductsWidgetCompactWithPaddingViewHolder;
import com.cymerio.android.section.shop.models.InsertContentBannerSlotsElement;
import com.cymerio.android.section.shop.models.PlpSimpleMessageItem;
import com.cymerio.android.section.shop.models.ProductListProductsWidgetElement;
import com.cymerio.android.section.shop.models.ProfileFilterSlotElement;
import com.cymerio.android.ui.home.section.HomeSectionContentBannerViewHolder;
import com.cymerio.android.ui.home.section.widgets.products.ProductsWidgetLayout;
import com.cymerio.android.ui.inserts.InsertsViewModel;
import com.cymerio.android.utils.CommonUtils;
import com.cymerio.apicalls.models.DsaInfo;
import com.cymerio.apicalls.models.FhBannerItem;
import com.cymerio.apicalls.models.Product;
import com.cymerio.apicalls.models.TopFhBannerItem;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ProductListAdapter_V2 extends PaginatedAdapter<Object> implements ItemIndexedAdapter, PromoIndexedAdapter {
    /**
     * These values are shared by getItemViewTypeImpl, onCreateViewHolderImpl and
     * onBindViewHolderImpl, so a new type needs a case in all three or binding falls through or
     * throws.
     */
    public static final int VIEW_TYPE_ITEM_GRID = 0;
    public static final int VIEW_TYPE_FH_BANNER = 1;
    public static final int VIEW_TYPE_ITEM_LIST = 2;
    public static final int VIEW_TYPE_CONTENT_BANNER = 3;
    public static final int VIEW_TYPE_PRODUCTS_WIDGET = 4;
    public static final int VIEW_TYPE_INSERT_BANNER_TEXT = 5;
    public static final int VIEW_TYPE_SIMPLE_MESSAGE = 6;
    public static final int VIEW_TYPE_PRODUCT_INSERTED_BANNER_ITEM = 7;
    public static final int VIEW_TYPE_PROFILE_FILTER_ITEM = 8;

    private final boolean showPrices;

    private final FdImageLoaderBuilder imageLoaderBuilder;

    private InsertsViewModel insertsViewModel;
    private boolean showInserts;
    /**
     * Read from remote config once, when the adapter is constructed, and passed to every product
     * item holder; a later config change does not reach an existing adapter.
     */
    private boolean bottomStampsEnabled = FirebaseRemoteConfig.getInstance().getBoolean("listing_product_stamps_cluster1_bottom_enabled");

    /**
     * Indexed by adapter position. An entry runs once, after that position is bound, and is then
     * set to null. Positions beyond the list's size have no action.
     */
    private List<Runnable> pendingActions;

    public ProductListAdapter_V2(@NonNull List<Object> products, @NonNull ProductListAdapterListener listener, boolean showPrices, @NonNull FdImageLoaderBuilder imageLoaderBuilder, @Nullable InsertsViewModel insertsViewModel, boolean showInserts, @Nullable List<Runnable> pendingActions) {
        super(products, listener, true);
        this.showPrices = showPrices;
        this.imageLoaderBuilder = imageLoaderBuilder;
        this.insertsViewModel = insertsViewModel;
        this.showInserts = showInserts;
        // Copies the caller's list into a list this adapter owns, because onBindViewHolderImpl
        // writes nulls into it and setData clears it. A null argument leaves it empty.
        this.pendingActions = new ArrayList<>();
        if (pendingActions != null) {
            this.pendingActions.addAll(pendingActions);
        }
        // With stable ids off, RecyclerView does not rely on getItemIdImpl's values (product ids
        // or hash codes) to match items across updates.
        setHasStableIds(false);
    }

    @Nullable
    @Override
    public FdAppAnalytics.ItemIndexed getAnalyticsItemIndexed(int position) {
        // Out-of-range positions and every type other than Product yield null.
        if (CommonUtils.isIndexValid(position, data) == true) {
            Object item = data.get(position);
            if (item instanceof Product) {
                Product parsed = (Product) item;

                // Products carrying an inserted banner are reported as promos, not items
                if (parsed.insertedBanner == null) {
                    return FdFirebaseAnalyticsConverter.getItem(parsed, null, null, position);
                }
            }
        }
        return null;
    }

    @Nullable
    @Override
    public FdAppAnalytics.PromoIndexed getAnalyticsPromoIndexed(int position) {
        // Only three item kinds count as promos: insert slots, products that carry an inserted
        // banner, and FhBannerItem instances. Anything else, or an invalid position, yields null.
        if (CommonUtils.isIndexValid(position, data) == true) {
            Object item = data.get(position);
            if (item instanceof InsertContentBannerSlotsElement) {
                InsertContentBannerSlotsElement parsed = (InsertContentBannerSlotsElement) item;
                return parsed.getWidgetData();
            } else if (item instanceof Product) {
                Product parsed = (Product) item;

                if (parsed.insertedBanner != null) {
                    // Uses the banner's own campaign type when it has one, otherwise the literal
                    // "ProductInsertedBanner".
                    return FdFirebaseAnalyticsConverter.getPromo(parsed.insertedBanner, parsed.insertedBanner.mobileCampaignType != null ? parsed.insertedBanner.mobileCampaignType : "ProductInsertedBanner", position);
                } else {
                    return null;
                }
            } else if (item instanceof FhBannerItem) {
                FhBannerItem parsed = (FhBannerItem) item;
                // Falls back to "MTB" when the banner has no campaign type.
                return FdFirebaseAnalyticsConverter.getPromo(parsed, parsed.mobileCampaignType != null ? parsed.mobileCampaignType : "MTB", position);
            }
        }
        return null;
    }

    @Override
    protected long getItemIdImpl(int position) {
        // Products use their product id. The listed banner, message and widget types use their
        // hashCode. Items of any other type get whatever the base class returns.
        Object item = getItem(position);
        if (item instanceof Product) {
            return ((Product) item).productId;
        } else if (item instanceof PlpSimpleMessageItem) {
            return item.hashCode();
        } else if (item instanceof TopFhBannerItem) {
            return item.hashCode();
        } else if (item instanceof ContentBannerWidgetData) {
            return item.hashCode();
        } else if (item instanceof ProductsWidgetData) {
            return item.hashCode();
        } else if (item instanceof InsertContentBannerSlotsElement) {
            return item.hashCode();
        }
        return super.getItemIdImpl(position);
    }

    @Override
    protected int getItemViewTypeImpl(int position) {
        Object item = getItem(position);
        if (item instanceof Product) {
            // Inserted banner, grid cell or full-width list row
            Product parsed = (Product) item;
            // The inserted-banner check runs before the span check, so a product with a banner and
            // a spanSize of 1 still gets the inserted-banner type, not the grid type.
            if (parsed.insertedBanner != null) {
                return VIEW_TYPE_PRODUCT_INSERTED_BANNER_ITEM;
            } else if (parsed.spanSize == 1) {
                return VIEW_TYPE_ITEM_GRID;
            } else {
                return VIEW_TYPE_ITEM_LIST;
            }
        } else if (item instanceof PlpSimpleMessageItem) {
            return VIEW_TYPE_SIMPLE_MESSAGE;
        } else if (item instanceof TopFhBannerItem) {
            return VIEW_TYPE_FH_BANNER;
        } else if (item instanceof ContentBannerWidgetData) {
            return VIEW_TYPE_CONTENT_BANNER;
        } else if (item instanceof ProductListProductsWidgetElement) {
            return VIEW_TYPE_PRODUCTS_WIDGET;
        } else if (item instanceof InsertContentBannerSlotsElement) {
            return VIEW_TYPE_INSERT_BANNER_TEXT;
        } else if (item instanceof ProfileFilterSlotElement){
            return VIEW_TYPE_PROFILE_FILTER_ITEM;
        } else {
            // An item whose class matches none of the branches fails at once here, before any
            // holder is created.
            throw new RuntimeException("unsupported view type");
        }
    }

    @Override
    protected void notifyChanged(int position) {
        // Each single-position change becomes a full refresh, so every visible row is rebound and
        // no per-item animation runs. The same holds for the insert and remove overrides below.
        notifyDataSetChanged();
    }

    @Override
    protected void notifyInserted(int position) {
        notifyDataSetChanged();
    }

    @Override
    protected void notifyRemoved(int position) {
        notifyDataSetChanged();
    }

    @Override
    protected void onBindViewHolderImpl(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = getItem(position);
        // Each case casts the item and the holder to the pair chosen by getItemViewTypeImpl and
        // onCreateViewHolderImpl; a mismatch would throw ClassCastException.
        switch (getItemViewType(position)) {
            case VIEW_TYPE_ITEM_GRID:
            // Grid and list products share one holder class; the view type only records the span
            // difference.
            case VIEW_TYPE_ITEM_LIST: {
                Product product = (Product) item;
                ProductListItemViewHolder_V2 castHolder = (ProductListItemViewHolder_V2) holder;
                castHolder.bind(product);
                break;
            }
            case VIEW_TYPE_FH_BANNER: {
                ProductListBannerViewHolder castHolder = (ProductListBannerViewHolder) holder;
                TopFhBannerItem castItem = (TopFhBannerItem) item;
                castHolder.bind(castItem);
                break;
            }
            case VIEW_TYPE_CONTENT_BANNER: {
                ContentBannerWidgetData castItem = (ContentBannerWidgetData) item;

                HomeSectionContentBannerViewHolder castHolder = (HomeSectionContentBannerViewHolder) holder;
                castHolder.bindInListing(castItem, false);
                break;
            }
            case VIEW_TYPE_PRODUCTS_WIDGET: {
                ProductListProductsWidgetElement castItem = (ProductListProductsWidgetElement) item;
                ProductsWidgetCompactWithPaddingViewHolder castHolder = (ProductsWidgetCompactWithPaddingViewHolder) holder;
                ProductsWidgetData productsWidgetData = castItem.getProductsWidgetData();
                String itemListBrand;

                // The brand label is the widget's title text when both the title and its text
                // exist, otherwise an empty string; it is passed with the "Listing" screen name.
                if (productsWidgetData.getTitle() != null && productsWidgetData.getTitle().getText() != null) {
                    itemListBrand =  productsWidgetData.getTitle().getText().toString();
                } else {
                    itemListBrand = "";
                }
                castHolder.bind(productsWidgetData, productsWidgetData.getGtmProductsListingType(), castItem.getItemListType(), castItem.getItemListDetail(), "Listing", itemListBrand);
                break;
            }
            case VIEW_TYPE_INSERT_BANNER_TEXT: {
                ProductListInsertBannerTextViewHolder castHolder = (ProductListInsertBannerTextViewHolder) holder;
                InsertContentBannerSlotsElement castItem = (InsertContentBannerSlotsElement) item;
                // The holder also gets insertsViewModel, which may be null when the adapter was
                // built without one.
                castHolder.bind(castItem, insertsViewModel);
                break;
            }
            case VIEW_TYPE_SIMPLE_MESSAGE: {
                ProductListSimpleMessageViewHolder castHolder = (ProductListSimpleMessageViewHolder) holder;
                PlpSimpleMessageItem castItem = (PlpSimpleMessageItem) item;
                castHolder.bind(castItem);
                break;
            }
            case VIEW_TYPE_PROFILE_FILTER_ITEM: {
                ProductListProfileFilterBannersItemViewHolder castHolder = (ProductListProfileFilterBannersItemViewHolder) holder;
                ProfileFilterSlotElement castItem = (ProfileFilterSlotElement) item;
                castHolder.bind(castItem);
                break;
            }
            case VIEW_TYPE_PRODUCT_INSERTED_BANNER_ITEM: {
                ProductInsertedBannerListItemViewHolder castHolder = (ProductInsertedBannerListItemViewHolder) holder;
                Product castItem = (Product) item;
                // This holder alone receives the position, which it reports back in click
                // callbacks.
                castHolder.bind(position, castItem);
                break;
            }
            default: {
                break;
            }
        }
        // Runs after the holder is bound, so the action sees the populated row. A position with no
        // entry, or a null entry, does nothing.
        if (pendingActions.size() > position) {
            Runnable runnable = pendingActions.get(position);
            if (runnable != null) {
                runnable.run();
                //Set null value after the task was executed.
                pendingActions.set(position, null);
            }
        }
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolderImpl(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_ITEM_GRID:
            case VIEW_TYPE_ITEM_LIST:
                // Both product view types inflate the same layout. The holder also receives
                // showPrices and the remote-config stamp flag read at construction.
                LayoutInflater cardLayoutInflater = LayoutInflater.from(parent.getContext());
                View cardView = cardLayoutInflater.inflate(R.layout.view_product_list_product_item_v2, parent, false);
                return new ProductListItemViewHolder_V2(
                        imageLoaderBuilder,
                        cardView,
                        new ProductListItemViewHolder_V2.OnProductListItemClickListener() {
                            @Override
                            public void onProductListItemClick(int position, Product product) {
                                getListener().onProductListItemClick(position, product);
                            }

                            @Override
                            public void onProductListRecommendationClick(int position, Product product) {
                                getListener().onProductListRecommendationClick(position, product);
                            }

                            @Override
                            public void onPriceDetails(Product product) {
                                // Wraps the product in a PricingData before handing it to the
                                // listener, which expects pricing data, not a Product.
                                getListener().onPriceDetailsClicked(new PricingData(product));
                            }

                            @Override
                            public void onGetProductChildSizes(Product product, int position) {
                                getListener().onGetProductChildSizes(product, position);
                            }
                        },
                        showPrices,
                        bottomStampsEnabled
                );
            case VIEW_TYPE_FH_BANNER:
                LayoutInflater fhLayoutInflater = LayoutInflater.from(parent.getContext());
                View fhView = fhLayoutInflater.inflate(R.layout.view_product_list_banner_item, parent, false);
                return new ProductListBannerViewHolder(fhView,
                        new ProductListBannerViewHolder.ProductListBannerClickListener() {
                            @Override
                            public void onProductListBannerClicked(@NonNull FhBannerItem bannerItem) {
                                getListener().onProductListBannerClick(bannerItem);
                            }

                            @Override
                            public void onDsaInfoClicked(DsaInfo info, String allProductsInBannerIds) {
                                getListener().onDsaInfoClicked(info, allProductsInBannerIds);
                            }
                        }
                );
            case VIEW_TYPE_CONTENT_BANNER:
                // The content-banner, products-widget and profile-filter holders receive the
                // listener itself, and the first two also get "Listing" as the screen name.
                return HomeSectionContentBannerViewHolder.Companion.newInstance(parent, getListener(), "Listing");
            case VIEW_TYPE_PRODUCTS_WIDGET:
                return ProductsWidgetCompactWithPaddingViewHolder.Companion.newInstance(parent, getListener(), "Listing");
            case VIEW_TYPE_INSERT_BANNER_TEXT:
                return ProductListInsertBannerTextViewHolder.Companion.newInstance(parent, "Listing");
            case VIEW_TYPE_SIMPLE_MESSAGE:
                return ProductListSimpleMessageViewHolder.Companion.newInstance(parent);
            case VIEW_TYPE_PROFILE_FILTER_ITEM:
                return ProductListProfileFilterBannersItemViewHolder.Companion.newInstance(parent, getListener());
            case VIEW_TYPE_PRODUCT_INSERTED_BANNER_ITEM:
                return ProductInsertedBannerListItemViewHolder.Companion.newInstance(parent, imageLoaderBuilder, new ProductInsertedBannerListItemViewHolder.OnProductInsertedBannerItemListener() {
                    @Override
                    public void onProductInsertedBannerItemClicked(int itemIndex, Product item) {
                        getListener().onProductInsertedBannerClick(itemIndex, item);
                    }

                    @Override
                    public void onDsaInfoClicked(DsaInfo info, String screenName) {
                        getListener().onDsaInfoClicked(info, screenName);
                    }
                });
            default:
                // Reached for any view type without a case above, with the bad value in the
                // message.
                throw new IllegalArgumentException("Parameter viewType:" + viewType + " is not valid");
        }
    }

    /**
     * Replaces the items and the pending actions together, so the actions line up with the new
     * positions. A null list leaves no actions pending.
     */
    public void setData(@NonNull List<Object> newData, @Nullable List<Runnable> pendingActions) {
        super.setData(newData);
        this.pendingActions.clear();
        if (pendingActions != null) {
            this.pendingActions.addAll(pendingActions);
        }
    }

    @Override
    public ProductListAdapterListener getListener() {
        // The constructor only takes a ProductListAdapterListener and passes it to super; this
        // cast relies on the base listener being that object.
        return (ProductListAdapterListener)super.getListener();
    }

    @Override
    public boolean trackCompletelyVisible() {
        return false;
    }

    /**
     * One callback surface for the whole listing. It combines the paginated-adapter,
     * products-widget and content-banner listeners with the click, price, size, DSA-info and
     * profile-filter callbacks that this adapter's holders forward to.
     */
    public interface ProductListAdapterListener extends PaginatedAdapter.PaginatedAdapterListener, ProductsWidgetLayout.OnProductsWidgetLayoutListener, HomeSectionContentBannerViewHolder.OnHomeSectionContentBannerListener{
        void onProductListItemClick(int itemIndex, Product product);

        void onProductListRecommendationClick(int position, Product product);

        void onProductListBannerClick(@NonNull FhBannerItem bannerItem);

        @Override
        void onPriceDetailsClicked(@NotNull PricingData pricingData);

        public void onGetProductChildSizes(@NonNull Product product, int position);

        void onProductInsertedBannerClick(int itemIndex, Product product);

        /**
         * Shared by the banner holder, which passes product ids, and the inserted-banner holder,
         * which passes a screen name, in the second argument.
         */
        void onDsaInfoClicked(DsaInfo dsaInfo, String allProductsInBannerIds);

        void onProfileFilterSaveClicked(ProfileFilterSlotElement profileFilterSlotElement);

        void onProfileFiltersBannerRemoveClicked(PLFilterSubItem item);

        void onProfileFilterDismissBanner(boolean doNotShowAgain);
    }
}
