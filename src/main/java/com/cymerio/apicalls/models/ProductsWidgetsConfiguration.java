/*
 * Holds fifteen nullable Boolean flags, one per widget placement named in the field names, set
 * only through the constructors and read through getters. There are no setters, so an instance
 * does not change after construction. Value behaviour comes from equals, hashCode and toString,
 * which all walk the flags in constructor parameter order rather than field declaration order. The
 * no-argument constructor goes through a masked constructor whose bit mask nulls chosen arguments,
 * so a default instance has every flag null.
 */
package com.cymerio.apicalls.models;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ProductsWidgetsConfiguration {

    /**
     * Every flag has three states: true, false, or null when no value was given, and the
     * no-argument constructor leaves all fifteen flags null.
     */
    private Boolean displayComplementaryFhInCart;

    private Boolean displayComplementaryFhInPdp;

    private Boolean displayCrossSaleFhInPdp;

    private Boolean displayCustomersAlsoBoughtGrsInCart;

    private Boolean displayCustomersAlsoBoughtGrsInPdp;

    private Boolean displayMostWantedInEmptyCart;

    private Boolean displayMostWantedInEmptySearchResults;

    private Boolean displayMostWantedInEmptyWishlist;

    private Boolean displayMostWantedInGlobalProductListing;

    private Boolean displayMostWantedInWishlist;

    private Boolean displayRvpDefault;

    private Boolean displayRvpInCart;

    private Boolean displayUpSaleFhInPdp;

    private Boolean displayUpSaleVrsInPdp;

    /**
     * Parameter order here sets the order used by equals, hashCode, toString and the bit positions
     * of the masked constructor, so reordering parameters changes hash values and silently shifts
     * meaning for any caller that passes arguments by position.
     */
    public ProductsWidgetsConfiguration(Boolean displayMostWantedInWishlist, Boolean displayMostWantedInEmptyWishlist, Boolean displayMostWantedInEmptyCart, Boolean displayMostWantedInEmptySearchResults, Boolean displayMostWantedInPageNotFound, Boolean displayMostWantedInGlobalProductListing, Boolean displayComplementaryFhInCart, Boolean displayComplementaryFhInPdp, Boolean displayCustomersAlsoBoughtGrsInPdp, Boolean displayCustomersAlsoBoughtGrsInCart, Boolean displayUpSaleVrsInPdp, Boolean displayUpSaleFhInPdp, Boolean displayCrossSaleFhInPdp, Boolean displayRvpDefault, Boolean displayRvpInCart) {
        this.displayMostWantedInWishlist = displayMostWantedInWishlist;
        this.displayMostWantedInEmptyWishlist = displayMostWantedInEmptyWishlist;
        this.displayMostWantedInEmptyCart = displayMostWantedInEmptyCart;
        this.displayMostWantedInEmptySearchResults = displayMostWantedInEmptySearchResults;
        this.displayMostWantedInPageNotFound = displayMostWantedInPageNotFound;
        this.displayMostWantedInGlobalProductListing = displayMostWantedInGlobalProductListing;
        this.displayComplementaryFhInCart = displayComplementaryFhInCart;
        this.displayComplementaryFhInPdp = displayComplementaryFhInPdp;
        this.displayCustomersAlsoBoughtGrsInPdp = displayCustomersAlsoBoughtGrsInPdp;
        this.displayCustomersAlsoBoughtGrsInCart = displayCustomersAlsoBoughtGrsInCart;
        this.displayUpSaleVrsInPdp = displayUpSaleVrsInPdp;
        this.displayUpSaleFhInPdp = displayUpSaleFhInPdp;
        this.displayCrossSaleFhInPdp = displayCrossSaleFhInPdp;
        this.displayRvpDefault = displayRvpDefault;
        this.displayRvpInCart = displayRvpInCart;
    }

    /**
     * Getters return the stored Boolean as it is, so a caller must handle null as well as true and
     * false before unboxing.
     */
    public final Boolean getDisplayComplementaryFhInCart() {
        return this.displayComplementaryFhInCart;
    }

    public final Boolean getDisplayComplementaryFhInPdp() {
        return this.displayComplementaryFhInPdp;
    }

    public final Boolean getDisplayCrossSaleFhInPdp() {
        return this.displayCrossSaleFhInPdp;
    }

    public final Boolean getDisplayCustomersAlsoBoughtGrsInCart() {
        return this.displayCustomersAlsoBoughtGrsInCart;
    }

    public final Boolean getDisplayCustomersAlsoBoughtGrsInPdp() {
        return this.displayCustomersAlsoBoughtGrsInPdp;
    }

    public final Boolean getDisplayMostWantedInEmptyCart() {
        return this.displayMostWantedInEmptyCart;
    }

    public final Boolean getDisplayMostWantedInEmptySearchResults() {
        return this.displayMostWantedInEmptySearchResults;
    }

    public final Boolean getDisplayMostWantedInEmptyWishlist() {
        return this.displayMostWantedInEmptyWishlist;
    }

    public final Boolean getDisplayMostWantedInGlobalProductListing() {
        return this.displayMostWantedInGlobalProductListing;
    }

    public final Boolean getDisplayMostWantedInWishlist() {
        return this.displayMostWantedInWishlist;
    }

    public final Boolean getDisplayRvpDefault() {
        return this.displayRvpDefault;
    }

    public final Boolean getDisplayRvpInCart() {
        return this.displayRvpInCart;
    }

    public final Boolean getDisplayUpSaleFhInPdp() {
        return this.displayUpSaleFhInPdp;
    }

    public final Boolean getDisplayUpSaleVrsInPdp() {
        return this.displayUpSaleVrsInPdp;
    }

    /**
     * Although it is declared after the getters, this flag is the fifth constructor parameter. It
     * holds the fifth position in equals, hashCode and toString and is controlled by mask bit 16.
     * It has no getter in this class.
     */
    private Boolean displayMostWantedInPageNotFound;

    public ProductsWidgetsConfiguration() {
        // 32767 is binary fifteen ones, bits 0 to 14, so the masked constructor replaces every
        // argument with null and whatever is passed in those positions is discarded. The marker
        // argument only gives that constructor a distinct signature.
        this((Boolean) null, (Boolean) null, (Boolean) null, (Boolean) null, (Boolean) null, (Boolean) null, (Boolean) null, (Boolean) null, (Boolean) null, (Boolean) null, (Boolean) null, (Boolean) null, (Boolean) null, (Boolean) null, (Boolean) null, 32767, (DefaultConstructorMarker) null);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false without reading any field.
        if (!(other instanceof ProductsWidgetsConfiguration)) {
            return false;
        }
        ProductsWidgetsConfiguration productsWidgetsConfiguration = (ProductsWidgetsConfiguration) other;
        // Intrinsics.areEqual is null-safe: two nulls match, but null against false does not, so
        // an unset flag never equals an explicit false. The chain stops at the first differing
        // flag in constructor order.
        if (Intrinsics.areEqual(this.displayMostWantedInWishlist, productsWidgetsConfiguration.displayMostWantedInWishlist) && Intrinsics.areEqual(this.displayMostWantedInEmptyWishlist, productsWidgetsConfiguration.displayMostWantedInEmptyWishlist) && Intrinsics.areEqual(this.displayMostWantedInEmptyCart, productsWidgetsConfiguration.displayMostWantedInEmptyCart) && Intrinsics.areEqual(this.displayMostWantedInEmptySearchResults, productsWidgetsConfiguration.displayMostWantedInEmptySearchResults) && Intrinsics.areEqual(this.displayMostWantedInPageNotFound, productsWidgetsConfiguration.displayMostWantedInPageNotFound) && Intrinsics.areEqual(this.displayMostWantedInGlobalProductListing, productsWidgetsConfiguration.displayMostWantedInGlobalProductListing) && Intrinsics.areEqual(this.displayComplementaryFhInCart, productsWidgetsConfiguration.displayComplementaryFhInCart) && Intrinsics.areEqual(this.displayComplementaryFhInPdp, productsWidgetsConfiguration.displayComplementaryFhInPdp) && Intrinsics.areEqual(this.displayCustomersAlsoBoughtGrsInPdp, productsWidgetsConfiguration.displayCustomersAlsoBoughtGrsInPdp) && Intrinsics.areEqual(this.displayCustomersAlsoBoughtGrsInCart, productsWidgetsConfiguration.displayCustomersAlsoBoughtGrsInCart) && Intrinsics.areEqual(this.displayUpSaleVrsInPdp, productsWidgetsConfiguration.displayUpSaleVrsInPdp) && Intrinsics.areEqual(this.displayUpSaleFhInPdp, productsWidgetsConfiguration.displayUpSaleFhInPdp) && Intrinsics.areEqual(this.displayCrossSaleFhInPdp, productsWidgetsConfiguration.displayCrossSaleFhInPdp) && Intrinsics.areEqual(this.displayRvpDefault, productsWidgetsConfiguration.displayRvpDefault) && Intrinsics.areEqual(this.displayRvpInCart, productsWidgetsConfiguration.displayRvpInCart)) {
            return true;
        }
        return false;
    }

    /**
     * Combines the flags in constructor order with the usual multiply-by-31 scheme and counts a
     * null flag as 0. Boolean.hashCode gives 1231 for true and 1237 for false. Overflow wraps as
     * int arithmetic does, which only needs to stay consistent with equals.
     */
    public int hashCode() {
        Boolean mostWantedInWishlist = this.displayMostWantedInWishlist;
        // i holds the last flag's contribution, which is added after all the others without a
        // final multiply.
        int i = 0;
        int hash1 = (mostWantedInWishlist == null ? 0 : mostWantedInWishlist.hashCode()) * 31;
        Boolean mostWantedInEmptyWishlist = this.displayMostWantedInEmptyWishlist;
        int hash2 = (hash1 + (mostWantedInEmptyWishlist == null ? 0 : mostWantedInEmptyWishlist.hashCode())) * 31;
        Boolean mostWantedInEmptyCart = this.displayMostWantedInEmptyCart;
        int hash3 = (hash2 + (mostWantedInEmptyCart == null ? 0 : mostWantedInEmptyCart.hashCode())) * 31;
        Boolean mostWantedInEmptySearchResults = this.displayMostWantedInEmptySearchResults;
        int hash4 = (hash3 + (mostWantedInEmptySearchResults == null ? 0 : mostWantedInEmptySearchResults.hashCode())) * 31;
        Boolean mostWantedInPageNotFound = this.displayMostWantedInPageNotFound;
        int hash5 = (hash4 + (mostWantedInPageNotFound == null ? 0 : mostWantedInPageNotFound.hashCode())) * 31;
        Boolean mostWantedInGlobalProductListing = this.displayMostWantedInGlobalProductListing;
        int hash6 = (hash5 + (mostWantedInGlobalProductListing == null ? 0 : mostWantedInGlobalProductListing.hashCode())) * 31;
        Boolean complementaryFhInCart = this.displayComplementaryFhInCart;
        int hash7 = (hash6 + (complementaryFhInCart == null ? 0 : complementaryFhInCart.hashCode())) * 31;
        Boolean complementaryFhInPdp = this.displayComplementaryFhInPdp;
        int hash8 = (hash7 + (complementaryFhInPdp == null ? 0 : complementaryFhInPdp.hashCode())) * 31;
        Boolean customersAlsoBoughtGrsInPdp = this.displayCustomersAlsoBoughtGrsInPdp;
        int hash9 = (hash8 + (customersAlsoBoughtGrsInPdp == null ? 0 : customersAlsoBoughtGrsInPdp.hashCode())) * 31;
        Boolean customersAlsoBoughtGrsInCart = this.displayCustomersAlsoBoughtGrsInCart;
        int hash10 = (hash9 + (customersAlsoBoughtGrsInCart == null ? 0 : customersAlsoBoughtGrsInCart.hashCode())) * 31;
        Boolean upSaleVrsInPdp = this.displayUpSaleVrsInPdp;
        int hash11 = (hash10 + (upSaleVrsInPdp == null ? 0 : upSaleVrsInPdp.hashCode())) * 31;
        Boolean upSaleFhInPdp = this.displayUpSaleFhInPdp;
        int hash12 = (hash11 + (upSaleFhInPdp == null ? 0 : upSaleFhInPdp.hashCode())) * 31;
        Boolean crossSaleFhInPdp = this.displayCrossSaleFhInPdp;
        int hash13 = (hash12 + (crossSaleFhInPdp == null ? 0 : crossSaleFhInPdp.hashCode())) * 31;
        Boolean rvpDefault = this.displayRvpDefault;
        int hash14 = (hash13 + (rvpDefault == null ? 0 : rvpDefault.hashCode())) * 31;
        Boolean rvpInCart = this.displayRvpInCart;
        // For example, with only displayRvpInCart true, hash14 stays 0 and the result is 1231.
        // With only displayRvpDefault true, the result is 1231 * 31 = 38161.
        if (rvpInCart != null) {
            i = rvpInCart.hashCode();
        }
        return hash14 + i;
    }

    /**
     * Prints all fifteen flags in constructor order, and null flags appear as the word null
     * through string concatenation.
     */
    public String toString() {
        return "ProductsWidgetsConfiguration(displayMostWantedInWishlist=" + this.displayMostWantedInWishlist + ", displayMostWantedInEmptyWishlist=" + this.displayMostWantedInEmptyWishlist + ", displayMostWantedInEmptyCart=" + this.displayMostWantedInEmptyCart + ", displayMostWantedInEmptySearchResults=" + this.displayMostWantedInEmptySearchResults + ", displayMostWantedInPageNotFound=" + this.displayMostWantedInPageNotFound + ", displayMostWantedInGlobalProductListing=" + this.displayMostWantedInGlobalProductListing + ", displayComplementaryFhInCart=" + this.displayComplementaryFhInCart + ", displayComplementaryFhInPdp=" + this.displayComplementaryFhInPdp + ", displayCustomersAlsoBoughtGrsInPdp=" + this.displayCustomersAlsoBoughtGrsInPdp + ", displayCustomersAlsoBoughtGrsInCart=" + this.displayCustomersAlsoBoughtGrsInCart + ", displayUpSaleVrsInPdp=" + this.displayUpSaleVrsInPdp + ", displayUpSaleFhInPdp=" + this.displayUpSaleFhInPdp + ", displayCrossSaleFhInPdp=" + this.displayCrossSaleFhInPdp + ", displayRvpDefault=" + this.displayRvpDefault + ", displayRvpInCart=" + this.displayRvpInCart + ')';
    }

    // Each set bit in mask replaces the matching argument (bit 0 = first) with null
    public ProductsWidgetsConfiguration(Boolean displayMostWantedInWishlist, Boolean displayMostWantedInEmptyWishlist, Boolean displayMostWantedInEmptyCart, Boolean displayMostWantedInEmptySearchResults, Boolean displayMostWantedInPageNotFound, Boolean displayMostWantedInGlobalProductListing, Boolean displayComplementaryFhInCart, Boolean displayComplementaryFhInPdp, Boolean displayCustomersAlsoBoughtGrsInPdp, Boolean displayCustomersAlsoBoughtGrsInCart, Boolean displayUpSaleVrsInPdp, Boolean displayUpSaleFhInPdp, Boolean displayCrossSaleFhInPdp, Boolean displayRvpDefault, Boolean displayRvpInCart, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // For example, mask 5 (binary 101) nulls displayMostWantedInWishlist and
        // displayMostWantedInEmptyCart and passes the other thirteen arguments through unchanged.
        // The marker argument is never read.
        this((mask & 1) != 0 ? null : displayMostWantedInWishlist, (mask & 2) != 0 ? null : displayMostWantedInEmptyWishlist, (mask & 4) != 0 ? null : displayMostWantedInEmptyCart, (mask & 8) != 0 ? null : displayMostWantedInEmptySearchResults, (mask & 16) != 0 ? null : displayMostWantedInPageNotFound, (mask & 32) != 0 ? null : displayMostWantedInGlobalProductListing, (mask & 64) != 0 ? null : displayComplementaryFhInCart, (mask & 128) != 0 ? null : displayComplementaryFhInPdp, (mask & 256) != 0 ? null : displayCustomersAlsoBoughtGrsInPdp, (mask & 512) != 0 ? null : displayCustomersAlsoBoughtGrsInCart, (mask & 1024) != 0 ? null : displayUpSaleVrsInPdp, (mask & 2048) != 0 ? null : displayUpSaleFhInPdp, (mask & 4096) != 0 ? null : displayCrossSaleFhInPdp, (mask & 8192) != 0 ? null : displayRvpDefault, (mask & 16384) != 0 ? null : displayRvpInCart);
    }
}
