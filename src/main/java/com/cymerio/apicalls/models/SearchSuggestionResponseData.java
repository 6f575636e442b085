/*
 * Gson model of a search-suggestion reply: the suggestion groups in order plus a DsaInfo block.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SearchSuggestionResponseData {
    @SerializedName("suggestionGroups")
    public ArrayList<SearchSuggestionGroupItem> suggestionGroups;
    @SerializedName("dsa")
    public DsaInfo dsa;
}
