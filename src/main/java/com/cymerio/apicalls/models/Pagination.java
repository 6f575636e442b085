/*
 * Gson target for paging metadata; totalSize is read from total_orders_number and pageSize from
 * page_view_size.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

public class Pagination {

    @SerializedName("total_orders_number")
    public int totalSize;

    @SerializedName("page_view_size")
    public int pageSize;

    @SerializedName("page")
    public int page;
}
