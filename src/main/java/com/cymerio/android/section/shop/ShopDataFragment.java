/*
 * Holds the business objects behind the shop, order and account screens so they outlive a single
 * screen. Most are single instances created with the fragment and returned by plain getters.
 * Product details, EddBo and product list objects sit instead in three LruCache maps keyed by sku
 * or filter id, sized from remote config with a fallback of 5. A cache miss creates and stores an
 * empty object, so callers always get a usable instance to fill. The invalidate methods and
 * onLogoutClear reset parts of this state.
 */
package com.cymerio.android.section.shop;

import androidx.annotation.NonNull;
import androidx.collection.LruCache;

import com.cymerio.android.DataFragment;
import com.cymerio.android.section.account.ReturnsBo;
import com.cymerio.android.section.account.bo.AddressesBo;
import com.cymerio.android.section.account.bo.CardsBo;
import com.cymerio.android.section.account.bo.CreditsBo;
import com.cymerio.android.section.account.bo.OrderHistoryBo;
import com.cymerio.android.section.account.bo.PickupPointsBo;
import com.cymerio.android.section.order.bo.OrderBo;
import com.cymerio.android.section.shop.bo.CatalogBo;
import com.cymerio.android.section.shop.bo.EddBo;
import com.cymerio.android.section.shop.bo.FavBo;
import com.cymerio.android.section.shop.bo.InitFragmentBo;
import com.cymerio.android.section.shop.bo.ProductDetailsBo;
import com.cymerio.android.section.shop.bo.ProductListBo;
import com.cymerio.android.section.shop.bo.SearchSuggestionsBo;
import com.cymerio.android.section.shop.bo.ShoppingCartBo;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class ShopDataFragment extends DataFragment {

    private final ShoppingCartBo shoppingCartBo = new ShoppingCartBo();

    /**
     * Product detail objects keyed by sku. The create override makes get build and store an empty
     * ProductDetailsBo on a miss, so lookups never return null; each entry counts as one toward
     * capacity.
     */
    private final LruCache<String, ProductDetailsBo> productDetailsCache;

    /**
     * EddBo objects keyed by sku, sized and filled the same way as the product details cache.
     */
    private final LruCache<String, EddBo> eddCache;

    /**
     * ProductListBo objects keyed by filter id, with their own remote config capacity.
     */
    private final LruCache<String, ProductListBo> productListCache;

    private final CatalogBo catalogBo;

    private final SearchSuggestionsBo searchSuggestionsBo;

    private final FavBo favBo = new FavBo();

    private final InitFragmentBo initFragmentBo;

    private final OrderHistoryBo orderHistoryBo;

    private final ReturnsBo returnsBo;

    private final AddressesBo addressesBo;

    private final PickupPointsBo pickupPointsBo;

    private final CardsBo cardsBo;

    private final CreditsBo creditsBo = new CreditsBo();

    private final OrderBo orderBo;

    public ShopDataFragment() {
        int cacheCapacity;
        try {
            // This capacity is shared by the product details and EddBo caches; a value that does
            // not parse as an integer falls back to 5.
            String cStr = FirebaseRemoteConfig.getInstance().getString("pdp_bo_cache_size");
            cacheCapacity = Integer.parseInt(cStr);
        } catch (NumberFormatException nfe) {
            cacheCapacity = 5;
        }
        // With capacity 5, asking for a sixth distinct sku evicts the least recently used entry,
        // so going back to that product yields a fresh, empty ProductDetailsBo.
        productDetailsCache = new LruCache<String, ProductDetailsBo>(cacheCapacity) {
            protected ProductDetailsBo create(String sku) {
                return new ProductDetailsBo();
            }
        };

        eddCache = new LruCache<String, EddBo>(cacheCapacity) {
            protected EddBo create(String sku) {
                return new EddBo();
            }
        };

        try {
            // Only the product list cache reads this second value; both caches above already took
            // the first one.
            String cStr = FirebaseRemoteConfig.getInstance().getString("pl_bo_cache_size");
            cacheCapacity = Integer.parseInt(cStr);
        } catch (NumberFormatException nfe) {
            cacheCapacity = 5;
        }
        productListCache = new LruCache<String, ProductListBo>(cacheCapacity) {
            protected ProductListBo create(String sku) {
                return new ProductListBo();
            }
        };

        catalogBo = new CatalogBo();

        searchSuggestionsBo = new SearchSuggestionsBo();

        addressesBo = new AddressesBo();

        initFragmentBo = new InitFragmentBo();

        pickupPointsBo = new PickupPointsBo();

        orderHistoryBo = new OrderHistoryBo();

        returnsBo = new ReturnsBo();

        cardsBo = new CardsBo();

        orderBo = new OrderBo();
    }

    @NonNull
    public AddressesBo getAddressesBo() {
        return addressesBo;
    }

    @NonNull
    public CardsBo getCardsBo() {
        return cardsBo;
    }

    public CatalogBo getCatalogBo() {
        return catalogBo;
    }

    @NonNull
    public CreditsBo getCreditsBo() {
        return creditsBo;
    }

    @NonNull
    public EddBo getEddBo(@NonNull String sku) {
        return eddCache.get(sku);
    }

    public FavBo getFavBo() {
        return favBo;
    }

    public InitFragmentBo getInitFragmentBo() {
        return initFragmentBo;
    }

    @NonNull
    public OrderBo getOrderBo() {
        return orderBo;
    }

    public OrderHistoryBo getOrderHistoryBo() {
        return orderHistoryBo;
    }

    public PickupPointsBo getPickupPointsBo() {
        return pickupPointsBo;
    }

    @NonNull
    public ProductDetailsBo getProductDetailsBo(@NonNull String sku) {
        return productDetailsCache.get(sku);
    }

    @NonNull
    public ProductListBo getProductListBo(@NonNull String filterId) {
        return productListCache.get(filterId);
    }

    @NonNull
    public ReturnsBo getReturnsBo() {
        return returnsBo;
    }

    public SearchSuggestionsBo getSearchSuggestionsBo() {
        return searchSuggestionsBo;
    }

    public ShoppingCartBo getShoppingCartBo() {
        return shoppingCartBo;
    }

    /**
     * Drops every cached EddBo, so each later lookup starts from a new empty instance.
     */
    public void invalidateEddBo() {
        eddCache.evictAll();
    }

    /**
     * Drops every cached ProductDetailsBo; the product list cache is left untouched.
     */
    public void invalidateProductDetailsBo() {
        productDetailsCache.evictAll();
    }

    /**
     * Clears the per-user data in order history, returns, addresses, cart and favorites. Cards,
     * credits, pickup points, catalog, order, search suggestions and the cached product objects
     * keep their contents.
     */
    public void onLogoutClear() {
        orderHistoryBo.clearOrderData();
        orderHistoryBo.clearOrderDetailsData();
        returnsBo.clear();
        addressesBo.clearAddressesData();
        shoppingCartBo.clearCartData();
        favBo.clear();
    }
}
