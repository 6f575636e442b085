/*
 * Keeps the shopping cart state in memory: the last cart response and its timestamp, several
 * optional product widget payloads, an upsell payload and a flag for the install prompt. Most cart
 * getters read through cartData and return null or false while no cart is loaded. Product lookups
 * walk vendors, then product groups, then products, and write the vendor id onto the items they
 * reach. clearCartData drops only the cart and timestamp; widget data and the prompt flag stay as
 * they were.
 */
package com.cymerio.android.section.shop.bo;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.cymerio.android.BaseBo;
import com.cymerio.android.repositories.genius.GeniusUpSellData;
import com.cymerio.android.repositories.home.data.products.ProductsWidgetData;
import com.cymerio.apicalls.models.CartListResponseData;
import com.cymerio.apicalls.models.CartProductItem;
import com.cymerio.apicalls.models.CartVendorData;
import com.cymerio.apicalls.models.ProductWallet;
import com.cymerio.apicalls.models.ProductsGroup;
import com.cymerio.apicalls.models.SummaryInfoItem;
import com.cymerio.apicalls.models.VendorsBanner;
import com.cymerio.apicalls.models.Voucher;
import com.cymerio.apicalls.models.VoucherBanner;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartBo extends BaseBo {

    private CartListResponseData cartData;
    /**
     * Timestamp passed in with the cart data; 0 means none was given or the cart was cleared.
     */
    private long timestamp;
    private ProductsWidgetData orderSimilarityWidgetData;
    private ProductsWidgetData customWidget1Data;
    private ProductsWidgetData customWidget2Data;
    private ProductsWidgetData cartRecWidgetData;
    private ProductsWidgetData rvpWidgetData;
    private GeniusUpSellData geniusUpSellData;
    private boolean installPromptDisplayed = false;

    /**
     * True when the product is not in the cart, or when its quantity is below the lower of its max
     * and stock quantities. For example, quantity 3 with max 5 and stock 4 gives a limit of 4, so
     * the result is true, while quantity 4 gives false.
     */
    public boolean canAddMore(long productId) {
        CartProductItem item = getCartProductItem(productId);
        return item == null || item.productQuantity < Math.min(item.productMaxQuantity, item.productStockQuantity);
    }

    public void clearCartData() {
        cartData = null;
        timestamp = 0;
    }

    public List<CartProductItem> getAllProductsMerged() {
        return getAllProductsMerged(cartData);
    }

    @Nullable
    public CartListResponseData getCartData() {
        return cartData;
    }

    @Nullable
    public CartProductItem getCartProductItem(long productId) {
        // Returns the first item whose productId matches, scanning vendors and groups in list
        // order and skipping null lists. Before returning, it copies the vendor id onto the item
        // when the vendor has one, so the found item is changed in place.
        if (cartData != null && cartData.getVendors() != null) {
            for (CartVendorData vendorData : cartData.getVendors()) {
                if (vendorData.getProductGroups() == null) {
                    continue;
                }
                for (ProductsGroup productsGroup : vendorData.getProductGroups()) {
                    if (productsGroup.getProducts() != null) {
                        for (CartProductItem cartProductItem : productsGroup.getProducts()) {
                            if (cartProductItem.productId == productId) {
                                if (vendorData.getVendorInfo() != null && vendorData.getVendorInfo().getId() != null) {
                                    cartProductItem.vendorId = vendorData.getVendorInfo().getId();
                                }
                                return cartProductItem;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    @Nullable
    public ProductsWidgetData getCartRecWidgetData() {
        return cartRecWidgetData;
    }

    @Nullable
    public ProductsWidgetData getCustomWidget1Data() {
        return customWidget1Data;
    }

    @Nullable
    public ProductsWidgetData getCustomWidget2Data() {
        return customWidget2Data;
    }

    @Nullable
    public GeniusUpSellData getGeniusUpSellData() {
        return geniusUpSellData;
    }

    @Nullable
    public ProductsWidgetData getOrderSimilarityWidgetData() {
        return orderSimilarityWidgetData;
    }

    @Nullable
    public ProductWallet getProductWallet() {
        return cartData != null ? cartData.getProductWallet() : null;
    }

    @Nullable
    public ProductsWidgetData getRvpWidgetData() {
        return rvpWidgetData;
    }

    @Nullable
    public List<SummaryInfoItem> getSummaryInfo() {
        if (cartData != null) {
            return cartData.getSummaryInfo();
        }
        return null;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Nullable
    public List<CartVendorData> getVendors() {
        if (cartData != null) {
            return cartData.getVendors();
        }
        return null;
    }

    public boolean isCartDataLoaded() {
        return cartData != null;
    }

    /**
     * Differs from isCartDataLoaded: a loaded cart whose vendor list is null or empty still counts
     * as empty.
     */
    public boolean isEmpty() {
        return cartData == null || cartData.getVendors() == null || cartData.getVendors().isEmpty();
    }

    public boolean isInstallPromptDisplayed() {
        return installPromptDisplayed;
    }

    /**
     * A null timestamp is stored as 0, the same value clearCartData leaves behind.
     */
    public void setCartData(@Nullable CartListResponseData cartListResponseData, @Nullable Long timestamp) {
        cartData = cartListResponseData;
        this.timestamp = timestamp != null ? timestamp : 0;
    }

    public void setCartRecWidgetData(@Nullable ProductsWidgetData cartRecWidgetData) {
        this.cartRecWidgetData = cartRecWidgetData;
    }

    public void setCustomWidget1Data(@Nullable ProductsWidgetData customWidget1Data) {
        this.customWidget1Data = customWidget1Data;
    }

    public void setCustomWidget2Data(@Nullable ProductsWidgetData customWidget2Data) {
        this.customWidget2Data = customWidget2Data;
    }

    public void setGeniusUpSellData(@Nullable GeniusUpSellData geniusUpSellData) {
        this.geniusUpSellData = geniusUpSellData;
    }

    public void setInstallPromptDisplayed(boolean installPromptDisplayed) {
        this.installPromptDisplayed = installPromptDisplayed;
    }

    public void setOrderSimilarityWidgetData(@Nullable ProductsWidgetData orderSimilarityWidgetData) {
        this.orderSimilarityWidgetData = orderSimilarityWidgetData;
    }

    public void setRvpWidgetData(@Nullable ProductsWidgetData rvpWidgetData) {
        this.rvpWidgetData = rvpWidgetData;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean shouldDisplayVendorName() {
        if (cartData != null) {
            return cartData.shouldDisplayVendorName();
        }
        return false;
    }

    /**
     * Flattens the products of all vendors into one new list, in vendor order and then group
     * order. It writes each vendor's id onto that vendor's items, so the items inside the response
     * change too. A null response or null vendor list gives an empty list.
     */
    public static List<CartProductItem> getAllProductsMerged(@Nullable CartListResponseData cartListResponseData) {
        List<CartProductItem> allProducts = new ArrayList<>();

        if (cartListResponseData != null && cartListResponseData.getVendors() != null) {
            for (CartVendorData vendorData : cartListResponseData.getVendors()) {
                List<ProductsGroup> productGroups = vendorData.getProductGroups();
                // One vendor with no info, no id or no group list discards everything gathered so
                // far and yields an empty list, rather than skipping just that vendor.
                if (vendorData.getVendorInfo() == null || vendorData.getVendorInfo().getId() == null || productGroups == null) { // Safety check
                    return new ArrayList<>();
                }
                for (ProductsGroup productsGroup : productGroups) {
                    List<CartProductItem> items = productsGroup.getProducts();
                    // Groups whose product list is null add nothing to the result.
                    if (items != null) {
                        for (CartProductItem item : items) {
                            item.vendorId = vendorData.getVendorInfo().getId();
                        }
                        allProducts.addAll(items);
                    }
                }
            }
        }

        return allProducts;
    }

    @Nullable
    public VoucherBanner getVoucherBanner() {
        if (cartData != null && cartData.getVoucherBanner() != null) {
            // The banner is exposed only when its subtitle has text; a banner with a null or empty
            // subtitle reads as null.
            if (!TextUtils.isEmpty(cartData.getVoucherBanner().subtitle)) {
                return cartData.getVoucherBanner();
            }
        }
        return null;
    }

    @Nullable
    public VendorsBanner getVendorsBanner() {
        if (cartData != null) {
            return cartData.getVendorsBanner();
        }
        return null;
    }

    @Nullable
    public List<Voucher> getVouchers() {
        return cartData != null ? cartData.getVouchers() : null;
    }
}
