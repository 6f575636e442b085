/*
 * Gson model of one suggested search term with its result count.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

public class SearchSuggestionItem {
    @SerializedName("searchterm")
    public String searchterm;
    @SerializedName("nrResults")
    public int nrResults;
}
