/*
 * Sends the caller's query text as the search parameter to /order/suggest, built by
 * FdApiUtils.buildGetParams. The reply is parsed as OrderHistorySearchResponseData for a future
 * that may be null.
 */
package com.cymerio.apicalls.volley.request

import com.android.volley.Request
import com.android.volley.toolbox.RequestFuture
import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.OrderHistorySearchResponseData
import com.cymerio.apicalls.util.FdApiUtils
import com.cymerio.apicalls.volley.FdApiRequest

class OrderHistorySearchRequest(query: String, future: RequestFuture<FdApiResult<OrderHistorySearchResponseData>>?) :
    FdApiRequest<OrderHistorySearchResponseData>(
        Request.Method.GET,
        "/order/suggest" + FdApiUtils.buildGetParams("search", query),
        OrderHistorySearchResponseData::class.java,
        future
    )
