/*
 * One page of a return list: the RmaReturnListItemV2 entries plus paging info giving the current
 * and maximum page.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RmaListItemsResponseDataV2 {
    @SerializedName("returns")
    public ArrayList<RmaReturnListItemV2> returns;
    @SerializedName("pages")
    public RmaPage pages;
}
