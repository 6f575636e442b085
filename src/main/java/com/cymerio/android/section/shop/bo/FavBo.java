/*
 * Keeps the paged wishlist of favourite products together with its timestamp, the most-wanted
 * widget data and a map of VRS widgets keyed by product id. initFavData stores the first page, and
 * updateFavData merges later pages by trimming the loaded list back to the new page's offset and
 * then appending its products; both pass the page through fixTotalSize first. Static helpers
 * classify a product by its availability text, and the list getters and removeFromList read or
 * edit the stored product list in place.
 */
package com.cymerio.android.section.shop.bo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymerio.android.BaseBo;
import com.cymerio.android.repositories.home.data.products.ProductsWidgetData;
import com.cymerio.apicalls.models.FavListResponseData;
import com.cymerio.apicalls.models.FavProductItem;
import com.cymerio.apicalls.models.ProductWallet;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Fav features Bo
 */
public class FavBo extends BaseBo {
    private FavListResponseData favList;
    private ProductsWidgetData mostWantedProductsWidgetData;
    private long timestamp;
    private long currentVrsWidgetKey;

    /**
     * Raw map from product id (boxed to Long) to ProductsWidgetData; setVrsWidget also makes the
     * key current, and clear empties the map but leaves currentVrsWidgetKey.
     */
    private Map vrsWidgets = new HashMap();

    public interface Availability {
        String IN_STOCK = "In stock";
        String OUT_OF_STOCK = "Out of stock";
        String LIMITED_QUANTITY = "Limited quantity";
        String SIZE_NOT_AVAILABLE = "Size not available";
    }

    /**
     * Lowers the total size to the received items when the remote config fix is enabled
     * and the page returned fewer products than the remaining count.
     */
    private void fixTotalSize(FavListResponseData model) {
        // E.g. with totalSize 50, offset 40, pageSize 20 and 6 products, remaining is 10, which is
        // above 6 and below 20, so totalSize becomes 46 when the flag is on; the model passed in
        // is changed in place.
        int remaining = model.totalSize - model.offset;
        if (FirebaseRemoteConfig.getInstance().getBoolean("wishlist_size_fix_enabled") && remaining > model.products.size() && remaining < model.pageSize) {
            model.totalSize = model.offset + model.products.size();
        }
    }

    public static float getAdvantage(@NonNull FavProductItem model) {
        // Negative when the current price is above the original price.
        return model.productOriginalPrice - model.productPrice;
    }

    public static boolean isMoveToCartAvailable(@NonNull FavProductItem model) {
        // Availability is compared by exact, case-sensitive text, so a null or unknown value
        // yields false.
        return Availability.IN_STOCK.equals(model.availability) ||
                Availability.LIMITED_QUANTITY.equals(model.availability);
    }

    public static boolean isOutOfStock(@NonNull FavProductItem model) {
        return Availability.OUT_OF_STOCK.equals(model.availability);
    }

    public static boolean isSizeNotAvailable(@NonNull FavProductItem model) {
        return Availability.SIZE_NOT_AVAILABLE.equals(model.availability);
    }

    /**
     * Reset all data
     */
    public void clear() {
        // mostWantedProductsWidgetData and currentVrsWidgetKey are kept.
        this.favList = null;
        this.timestamp = 0;
        vrsWidgets.clear();
    }

    public void clearVrsWidget(long productId) {
        vrsWidgets.remove(productId);
    }

    public long getCurrentVrsWidgetKey() {
        return currentVrsWidgetKey;
    }

    /**
     * Current offset based on the list size
     */
    public int getListOffset() {
        // Returns 0 before any page is loaded.
        return getProductList() != null ? getProductList().size() : 0;
    }

    /**
     * If the application is using the lite display layout
     */
    public boolean getLiteDisplay() {
        return this.favList != null && favList.liteDisplay == 1;
    }

    @Nullable
    public ProductsWidgetData getMostWantedProductsWidgetData() {
        return mostWantedProductsWidgetData;
    }

    /**
     * Get the full details model for the product
     */
    @Nullable
    public FavProductItem getProductItem(long productId) {
        if (getProductList() != null) {
            for (FavProductItem model : getProductList()) {
                if (model.productId == productId) {
                    return model;
                }
            }
        }
        return null;
    }

    /**
     * Gets the favorites list
     */
    @Nullable
    public ArrayList<FavProductItem> getProductList() {
        return favList != null ? favList.products : null;
    }

    /**
     * Get positions of the item in the list
     */
    public int getProductPosition(long productId) {
        // Zero-based index of the first product with this id, or -1 if it is absent or no list is
        // loaded.
        int position = 0;
        ArrayList<FavProductItem> products = getProductList();
        if (products != null) {
            for (FavProductItem product : products) {
                if (product.productId != productId) {
                    position++;
                } else {
                    return position;
                }
            }
        }

        return -1;
    }

    /**
     * The data related to his products wallet
     */
    @Nullable
    public ProductWallet getProductWallet() {
        return favList != null ? favList.productWallet : null;
    }

    /**
     * Timestamp of current data state
     */
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Items count
     */
    public int getTotalItems() {
        return favList != null ? favList.totalSize : 0;
    }

    @Nullable
    public ProductsWidgetData getVrsWidget(long key) {
        return (ProductsWidgetData) vrsWidgets.get(key);
    }

    public void initFavData(@NonNull FavListResponseData model, @Nullable Long timestamp) {
        fixTotalSize(model);
        this.favList = model;
        this.timestamp = timestamp != null ? timestamp : 0;
    }

    /**
     * The list is empty
     */
    public boolean isListEmpty() {
        ArrayList<FavProductItem> products = getProductList();
        return products == null || products.isEmpty();
    }

    public boolean isVrsAvailable(@NonNull FavProductItem model, long currentVrsProductId) {
        // currentVrsProductId only gates the result: it must be positive, and the product must
        // have hasVrs set to 1.
        return currentVrsProductId > 0 && model.hasVrs == 1;
    }

    public boolean isVrsOn(@NonNull FavProductItem model, long currentVrsProductId) {
        // The product is compared with currentVrsWidgetKey, not with currentVrsProductId, which
        // only needs to be positive.
        return currentVrsProductId > 0 && model.productId == getCurrentVrsWidgetKey();
    }

    /**
     * Try to remove the item based on its ID in the list.
     *
     * @return Remove action success
     */
    public boolean removeFromList(long productId) {
        ArrayList<FavProductItem> list = getProductList();
        // An id of 0 is never removed. Only the first matching product is removed, and returning
        // right after the removal keeps the for-each loop from advancing over the changed list.
        if (list != null && productId != 0) {
            int position = 0;
            for (FavProductItem model : list) {
                if (model.productId == productId) {
                    list.remove(position);
                    if (favList != null) {
                        // Keeps getTotalItems in step with the shortened list.
                        --favList.totalSize;
                    }
                    return true;
                } else {
                    position++;
                }
            }
        }

        return false;
    }

    /**
     * Set key of the current VRS
     */
    public void setCurrentVrsWidgetKey(long key) {
        this.currentVrsWidgetKey = key;
    }

    /**
     * Set the Most wanted products
     */
    public void setMostWantedProductsWidgetData(@Nullable ProductsWidgetData data) {
        this.mostWantedProductsWidgetData = data;
    }

    public void setVrsWidget(long key, @NonNull ProductsWidgetData model) {
        vrsWidgets.put(key, model);
        setCurrentVrsWidgetKey(key);
    }

    public void updateFavData(@NonNull FavListResponseData newModel, @Nullable Long timestamp) {
        // The first page goes through initFavData, which also applies fixTotalSize.
        if (favList == null) {
            initFavData(newModel, timestamp);
        } else {
            fixTotalSize(newModel);
            // Only the paging fields, the timestamp and the products are merged; liteDisplay and
            // productWallet stay as they were on the first page.
            favList.offset = newModel.offset;
            favList.pageSize = newModel.pageSize;
            favList.totalSize = newModel.totalSize;

            if (timestamp == null) {
                timestamp = 0L;
            }
            this.timestamp = timestamp;
            // Drops loaded products at or past the new page's offset, so a page reloaded at an
            // earlier offset replaces the tail instead of duplicating it; e.g. 30 loaded and a
            // page at offset 20 with 20 products leaves 20, then 40 after appending.
            while (favList.products.size() > newModel.offset) {
                favList.products.remove(favList.products.size() - 1);
            }

            favList.products.addAll(newModel.products);
        }
    }

    /**
     * Update object timestamp
     */
    public void updateTimestamp(@Nullable Long timestamp) {
        this.timestamp = timestamp != null ? timestamp : 0;
    }

    @Nullable
    public FavProductItem getProductItem(int position) {
        ArrayList<FavProductItem> products = getProductList();
        if (products != null && position >= 0 && position < products.size()) {
            return products.get(position);
        }

        return null;
    }

}
