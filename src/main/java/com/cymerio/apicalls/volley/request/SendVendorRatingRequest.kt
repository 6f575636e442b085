package com.cymerio.apicalls.volley.request

import com.android.volley.toolbox.RequestFuture
import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.SendVendorRatingRequestData
import com.cymerio.apicalls.models.SendVendorRatingResponseData
import com.cymerio.apicalls.volley.FdApiJsonPostRequest

/**
 * Posts the rating of one vendor of an order as JSON.
 */
class SendVendorRatingRequest(requestData: SendVendorRatingRequestData, future: RequestFuture<FdApiResult<SendVendorRatingResponseData>>) :
    FdApiJsonPostRequest<SendVendorRatingResponseData, SendVendorRatingRequestData>(
        "/order/vendor-rating",
        requestData,
        SendVendorRatingResponseData::class.java,
        future
    )
