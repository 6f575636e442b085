/*
 * Loads one page of the order list from /order/list. The page number is always added as a query
 * parameter, even 0, unlike DressingRoomOrdersListRequest, which drops page 0.
 */
package com.cymerio.apicalls.volley.request

import com.android.volley.Request
import com.android.volley.toolbox.RequestFuture
import com.cymerio.apicalls.FdApiListener
import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.OrderListingResponseData
import com.cymerio.apicalls.util.FdApiUtils
import com.cymerio.apicalls.volley.FdApiRequest

/**
 * @param page the page of the order list to load, sent as the "page" query parameter
 */
class OrderListingRequest : FdApiRequest<OrderListingResponseData> {
    /**
     * The listener constructor builds the same URL as the future constructor, so any change to the
     * path or parameters must be made in both.
     */
    constructor(page: Int, listener: FdApiListener<OrderListingResponseData>?) : super(
        Request.Method.GET,
        "/order/list" + FdApiUtils.buildGetParams("page", page.toString()),
        OrderListingResponseData::class.java,
        listener
    )

    /**
     * Use this form for callers that wait on RequestFuture; the future may be null.
     */
    constructor(page: Int, future: RequestFuture<FdApiResult<OrderListingResponseData>>?) : super(
        Request.Method.GET,
        "/order/list" + FdApiUtils.buildGetParams("page", page.toString()),
        OrderListingResponseData::class.java,
        future
    )
}
