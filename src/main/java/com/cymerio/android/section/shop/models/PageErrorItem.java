/*
 * Holds the message key for a page-level error entry. Equality and hashing use only the fixed
 * identifier string, so any two instances compare equal and share a hash whatever their keys.
 */
package com.cymerio.android.section.shop.models;

public class PageErrorItem {
    private String identifier = "page_error_item";
    private String errorMessageKey;

    /**
     * Factory that builds an item and sets its key; a null key is stored as is.
     */
    public static PageErrorItem newInstance(String errorMessageKey) {
        PageErrorItem item = new PageErrorItem();
        item.setErrorMessageKey(errorMessageKey);
        return item;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PageErrorItem that = (PageErrorItem) o;
        return identifier != null ? identifier.equals(that.identifier) : that.identifier == null;
    }

    public String getErrorMessageKey() {
        return errorMessageKey;
    }

    @Override
    public int hashCode() {
        return identifier != null ? identifier.hashCode() : 0;
    }

    public void setErrorMessageKey(String errorMessageKey) {
        this.errorMessageKey = errorMessageKey;
    }
}
