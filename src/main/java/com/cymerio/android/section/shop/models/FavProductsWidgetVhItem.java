/*
 * Favorites row holding a products widget's data, its id, two listing-type strings, a detail
 * string and an optional title.
 */
package com.cymerio.android.section.shop.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymerio.android.repositories.home.data.products.ProductsWidgetData;

import java.util.Objects;

public class FavProductsWidgetVhItem extends VhItem {
    private final ProductsWidgetData productsData;
    private final long widgetId;
    private final String gtmListingType;
    private final String itemListType;
    private final String itemListDetail;
    private final String title;

    /**
     * productsData must be non-null, because equals and hashCode call methods on it directly.
     * gtmListingType and title may be null and are compared null-safely.
     */
    public FavProductsWidgetVhItem(@NonNull ProductsWidgetData productsData,
                                   long widgetId,
                                   @Nullable String gtmListingType,
                                   String itemListType,
                                   String itemListDetail,
                                   @Nullable String title) {
        super(FavVhItemType.RECOMMENDATION_WIDGET);
        this.productsData = productsData;
        this.widgetId = widgetId;
        this.gtmListingType = gtmListingType;
        this.itemListType = itemListType;
        this.itemListDetail = itemListDetail;
        this.title = title;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        FavProductsWidgetVhItem that = (FavProductsWidgetVhItem) o;
        // itemListType and itemListDetail are left out, so rows that differ only in them compare
        // equal. hashCode omits the same two fields, which keeps it consistent.
        return widgetId == that.widgetId &&
                productsData.equals(that.productsData) &&
                Objects.equals(gtmListingType, that.gtmListingType) &&
                Objects.equals(title, that.title);
    }

    @Nullable public String getGtmListingType() {
        return gtmListingType;
    }

    public String getItemListDetail() {
        return itemListDetail;
    }

    public String getItemListType() {
        return itemListType;
    }

    @NonNull public ProductsWidgetData getProductsData() {
        return productsData;
    }

    @Nullable public String getTitle() {
        return title;
    }

    @Override public int hashCode() {
        // Folds in productsData, the 64-bit widgetId, gtmListingType and title in that order. For
        // example, widgetId 1L<<32 contributes 1 in the widgetId step.
        int result = super.hashCode();
        result = 31 * result + productsData.hashCode();
        result = 31 * result + (int) (widgetId ^ (widgetId >>> 32));
        result = 31 * result + (gtmListingType != null ? gtmListingType.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        return result;
    }
}
