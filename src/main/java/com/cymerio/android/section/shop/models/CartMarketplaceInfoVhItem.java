/*
 * Cart row carrying three vendor strings: a banner text, a dialog title and a dialog description.
 */
package com.cymerio.android.section.shop.models;

import java.util.Objects;

public class CartMarketplaceInfoVhItem extends CartVhItem {
    private final String vendorBannerText;
    private final String vendorDialogTitle;
    private final String vendorDialogDescription;

    /**
     * The strings are stored exactly as given, and any of them may be null because equals compares
     * them with Objects.equals.
     */
    public CartMarketplaceInfoVhItem(String vendorBannerText, String vendorDialogTitle, String vendorDialogDescription) {
        super(CartVhItemType.MARKETPLACE_INFO);
        this.vendorBannerText = vendorBannerText;
        this.vendorDialogTitle = vendorDialogTitle;
        this.vendorDialogDescription = vendorDialogDescription;
    }

    /**
     * All three strings must match. hashCode comes from CartVhItem and depends only on the row
     * type, which keeps it consistent with this equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        CartMarketplaceInfoVhItem that = (CartMarketplaceInfoVhItem) o;
        return Objects.equals(vendorBannerText, that.vendorBannerText) &&
                Objects.equals(vendorDialogTitle, that.vendorDialogTitle) &&
                Objects.equals(vendorDialogDescription, that.vendorDialogDescription);
    }

    public String getVendorBannerText() {
        return vendorBannerText;
    }

    public String getVendorDialogDescription() {
        return vendorDialogDescription;
    }

    public String getVendorDialogTitle() {
        return vendorDialogTitle;
    }
}
