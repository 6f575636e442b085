package com.cymerio.apicalls.volley.request

import com.android.volley.Request
import com.android.volley.toolbox.RequestFuture
import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.ThankYouOrderResponseData
import com.cymerio.apicalls.volley.FdApiRequest

/**
 * The placed order as the thank-you page shows it, with orderId in the path.
 */
class ThankYouOrderRequest(orderId: Long, future: RequestFuture<FdApiResult<ThankYouOrderResponseData>>) :
    FdApiRequest<ThankYouOrderResponseData>(
        Request.Method.GET,
        "/checkout/thank-you/$orderId",
        ThankYouOrderResponseData::class.java,
        future
    )
