/*
 * Marker for a page-loading entry that carries no data. Every instance holds the same private
 * identifier, which equals and hashCode compare, so all instances are equal and share one hash.
 */
package com.cymerio.android.section.shop.models;

public class PageLoadingItem {
    private String identifier = "page_loading_item";

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PageLoadingItem that = (PageLoadingItem) o;

        return identifier != null ? identifier.equals(that.identifier) : that.identifier == null;

    }

    @Override
    public int hashCode() {
        return identifier != null ? identifier.hashCode() : 0;
    }
}
