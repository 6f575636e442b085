/*
 * Paging state of a list response: the current page and the page count.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

public class RmaPage {
    @SerializedName("current_page")
    public int currentPage;
    @SerializedName("max_pages")
    public int maxPages;
}
