package com.cymerio.apicalls.volley.request

import com.android.volley.Request
import com.android.volley.toolbox.RequestFuture
import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.ThankYouEddResponseData
import com.cymerio.apicalls.volley.FdApiRequest

/**
 * Estimated delivery per vendor of a placed order, as a single object, with orderId in the path.
 */
class ThankYouEddRequest(orderId: Long, future: RequestFuture<FdApiResult<ThankYouEddResponseData>>) :
    FdApiRequest<ThankYouEddResponseData>(
        Request.Method.GET,
        "/checkout/thank-you-edd/$orderId",
        ThankYouEddResponseData::class.java,
        future
    )
