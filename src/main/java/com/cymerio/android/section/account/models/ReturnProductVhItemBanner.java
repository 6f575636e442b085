/*
 * Banner row, type BANNER, carrying one marketplace text; under the base equals, any two banners
 * are equal whatever their text.
 */
package com.cymerio.android.section.account.models;

public class ReturnProductVhItemBanner extends ReturnProductVhItem {
    private final String marketplaceText;

    public ReturnProductVhItemBanner(String marketplaceText) {
        super(ReturnProductVhItemType.BANNER);
        this.marketplaceText = marketplaceText;
    }

    public String getMarketplaceText() {
        return marketplaceText;
    }
}
