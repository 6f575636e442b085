/*
 * Gson model of a category with id, URL, display name and original name.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

public class Category {

    @SerializedName("category_id")
    public long categoryId;

    @SerializedName("category_url")
    public String categoryUrl;

    @SerializedName("category_name")
    public String categoryName;

    @SerializedName("category_original_name")
    public String categoryOriginalName;

    /**
     * Equality and hash use only the id and display name. URL and original name are ignored, so
     * entries differing only there match. Example: id 7, name null hashes to 7 times 31, which is
     * 217.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Category category = (Category) o;

        if (categoryId != category.categoryId) return false;
        return categoryName != null ? categoryName.equals(category.categoryName) : category.categoryName == null;
    }

    @Override
    public int hashCode() {
        int result = (int) (categoryId ^ (categoryId >>> 32));
        result = 31 * result + (categoryName != null ? categoryName.hashCode() : 0);
        return result;
    }
}
