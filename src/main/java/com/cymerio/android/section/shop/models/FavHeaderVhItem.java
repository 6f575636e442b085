/*
 * Favorites list header holding a title, a header id, info data and a widget name; all four take
 * part in equals and hashCode.
 */
package com.cymerio.android.section.shop.models;

import com.cymerio.android.repositories.home.data.DsaInfoData;

import java.util.Objects;

public class FavHeaderVhItem extends VhItem {
    private final CharSequence title;
    private final long headerId;
    private DsaInfoData info;
    private String widgetName;

    public FavHeaderVhItem(CharSequence title, long headerId, DsaInfoData info, String widgetName) {
        super(FavVhItemType.HEADER);
        this.title = title;
        this.headerId = headerId;
        this.info = info;
        this.widgetName = widgetName;
    }

    public DsaInfoData getInfo() {
        return info;
    }

    public CharSequence getTitle() {
        return title;
    }

    public String getWidgetName() {
        return widgetName;
    }

    /**
     * This uses instanceof rather than the getClass check of the cart rows, so subclass instances
     * pass this step and then go through super.equals.
     */
    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FavHeaderVhItem)) return false;
        if (!super.equals(o)) return false;
        FavHeaderVhItem that = (FavHeaderVhItem) o;
        // Equality uses headerId, title, info and widgetName, matching hashCode.
        return headerId == that.headerId && Objects.equals(title, that.title)
                && Objects.equals(info, that.info) && Objects.equals(widgetName, that.widgetName);
    }

    @Override public int hashCode() {
        // The hash starts from super's hash, then folds in title, the 64-bit headerId, info and
        // widgetName, with null fields adding 0. For example, with super hash h, a null title,
        // headerId 0 and null info and name, the result is 31^4*h = 923521*h.
        int result = super.hashCode();
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (int) (headerId ^ (headerId >>> 32));
        result = 31 * result + (info != null ? info.hashCode() : 0);
        result = 31 * result + (widgetName != null ? widgetName.hashCode() : 0);
        return result;
    }
}
