/*
 * Gson model for one listing filter, as either a numeric range (min, max, start, end) or a list of
 * selectable items. It also keeps client-side UI state fields that have no @SerializedName.
 */
package com.cymerio.apicalls.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProductFilter {

    @SerializedName("min")
    public long min;

    @SerializedName("max")
    public long max;

    @SerializedName("start")
    public long start;

    @SerializedName("end")
    public long end;

    @SerializedName("filter_name")
    @Nullable
    public String filterName;

    @SerializedName("display_type")
    @Nullable
    public String displayType;

    @SerializedName("multiselect")
    @Nullable
    public Integer multiselect;

    /**
     * The no-arg constructor sets this to 2. Gson calls that constructor, so the value stays 2.0
     * whenever "easingExp" is absent.
     */
    @SerializedName("easingExp")
    public float easingExp;

    @SerializedName("items")
    @Nullable
    public ArrayList<ProductFilterItem> items;


    // client-side state, not part of the response
    public boolean isExpanded;
    /**
     * Working copies of start and end, separate from the values the response provided.
     */
    public long tempStart;
    public long tempEnd;
    public int scrollPos;

    // CMMMC
    public int subCategoryColsCMMMC;

    /**
     * Two separate counters, one committed and one temporary, mirroring the start/tempStart
     * pairing.
     */
    public int selectedCount;
    public int tempSelectedCount;


    public ProductFilter() {
        easingExp = 2f;
    }

}
