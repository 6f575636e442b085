/*
 * Value object for one size option: the size in its current system, the same size in an original
 * system, availability, price and two optional display texts. equals and hashCode compare all
 * eight fields, so two sets are equal only when every field matches. getSizeBySystem returns
 * whichever of the two sizes matches a requested system.
 */
package com.cymerio.android.section.shop.adapters;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

public class ProductDetailsSizeDataSet {
    @Nullable
    private String size;
    @Nullable
    private String sizeSystem;
    @Nullable
    private String originalSize;
    @Nullable
    private String originalSizeSystem;
    private boolean available;
    private float price;

    @Nullable
    public String sizeMessage;
    @Nullable
    public String availabilityTitle;

    public ProductDetailsSizeDataSet(@Nullable String size, @Nullable String sizeSystem,
                                     @Nullable String originalSize, @Nullable String originalSizeSystem, boolean available, float price, @Nullable String sizeMessage, @Nullable String availabilityTitle) {
        this.size = size;
        this.sizeSystem = sizeSystem;
        this.originalSize = originalSize;
        this.originalSizeSystem = originalSizeSystem;
        this.available = available;
        this.price = price;
        this.sizeMessage = sizeMessage;
        this.availabilityTitle = availabilityTitle;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ProductDetailsSizeDataSet that = (ProductDetailsSizeDataSet) o;
        // Float.compare makes NaN prices equal to each other and tells 0.0f from -0.0f, unlike ==.
        return available == that.available
                && Float.compare(price, that.price) == 0
                && Objects.equals(size, that.size)
                && Objects.equals(sizeSystem, that.sizeSystem)
                && Objects.equals(originalSize, that.originalSize)
                && Objects.equals(originalSizeSystem, that.originalSizeSystem)
                && Objects.equals(sizeMessage, that.sizeMessage)
                && Objects.equals(availabilityTitle, that.availabilityTitle);
    }

    @Nullable
    public String getOriginalSize() {
        return originalSize;
    }

    @Nullable
    public String getOriginalSizeSystem() {
        return originalSizeSystem;
    }

    public float getPrice() {
        return price;
    }

    @Nullable
    public String getSize() {
        return size;
    }

    @Nullable
    public String getSizeBySystem(@NonNull String sizeSystemType) {

        // sizeSystem is checked first, so when both systems equal the request, size wins. Example:
        // with sizeSystem "EU" and originalSizeSystem "US", a request for "US" returns
        // originalSize. A null field never matches, since equals is called on the non-null
        // argument.
        if(sizeSystemType.equals(this.sizeSystem)){
            return size;
        }
        if(sizeSystemType.equals(this.originalSizeSystem)){
            return originalSize;
        }
        // A request that matches neither system gets "-" rather than null.
        return "-";
    }

    @Nullable
    public String getSizeSystem() {
        return sizeSystem;
    }

    @Override
    public int hashCode() {
        return Objects.hash(size, sizeSystem, originalSize, originalSizeSystem, available, price, sizeMessage, availabilityTitle);
    }

    public boolean isAvailable() {
        return available;
    }

    /**
     * available is part of equals and hashCode, so changing it changes both results for this
     * object.
     */
    public void setAvailable(boolean available) {
        this.available = available;
    }
}
