/*
 * Gson model for one option in a ProductFilter, which can nest subitems of the same type. Equality
 * and hashing use only the fields that come from the response, so client-side fields never affect
 * comparisons.
 */
package com.cymerio.apicalls.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Objects;

public class ProductFilterItem {

    @SerializedName("item_name")
    @Nullable
    public String itemName;

    @SerializedName("item_code")
    @Nullable
    public String itemCode;

    @SerializedName("item_group")
    @Nullable
    public String itemGroup;

    @SerializedName("selected")
    public int selected;

    /**
     * Deprecated, but still deserialized and still compared in equals and hashCode.
     */
    @Deprecated
    @SerializedName("disabled")
    public int disabled;

    @SerializedName("subitems")
    @Nullable
    public ArrayList<ProductFilterItem> subitems;


    // temp selected
    public int tempSelected;

    public int colsCount;

    public ProductFilterItem() {
    }


    /**
     * Compares selected, disabled, name, code, group, and subitems, using null-safe Objects.equals
     * for the references. It skips tempSelected and colsCount, so two items that differ only in
     * those fields are equal. Subitem lists are compared element by element through this same
     * method, recursing into nested items.
     */
    @Override
    public boolean equals(Object o) {

        if (this == o) {
            return true;
        }

        if (!(o instanceof ProductFilterItem)) {
            return false;
        }

        ProductFilterItem filterItem = (ProductFilterItem) o;

        if (selected != filterItem.selected) {
            return false;
        }

        if (disabled != filterItem.disabled) {
            return false;
        }

        if (!Objects.equals(itemName, filterItem.itemName)) {
            return false;
        }

        if (!Objects.equals(itemCode, filterItem.itemCode)) {
            return false;
        }

        if (!Objects.equals(itemGroup, filterItem.itemGroup)) {
            return false;
        }

        // Null and null compare equal, but null and an empty list do not.
        return Objects.equals(subitems, filterItem.subitems);
    }


    @Override
    public int hashCode() {
        // Built from the same six fields equals uses, so equal items always hash the same. Each
        // step multiplies by 31 and adds the next field; for example, with all references null,
        // selected=1 and disabled=0 give ((0*31+0)*31+0)*31+1 = 1, then 31*1+0 = 31, then 31*31+0
        // = 961.
        int result = itemName != null ? itemName.hashCode() : 0;
        result = 31 * result + (itemCode != null ? itemCode.hashCode() : 0);
        result = 31 * result + (itemGroup != null ? itemGroup.hashCode() : 0);
        result = 31 * result + selected;
        result = 31 * result + disabled;
        result = 31 * result + (subitems != null ? subitems.hashCode() : 0);
        return result;
    }
}
