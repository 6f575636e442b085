/*
 * Gson model of one group of search suggestions. It holds the suggestion items together with the
 * group's index title and index name.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SearchSuggestionGroupItem {
    @SerializedName("suggestions")
    public ArrayList<SearchSuggestionItem> suggestions;
    @SerializedName("indexTitle")
    public String indexTitle;
    @SerializedName("indexName")
    public String indexName;
}
