/*
 * One page of a return list as RmaReturn entries, with the paging info from RmaPage.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RmaListResponseData {
    @SerializedName("returns")
    public ArrayList<RmaReturn> returns;
    @SerializedName("pages")
    public RmaPage pages;
}
