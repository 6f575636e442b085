package com.cymerio.apicalls.volley.request

import com.android.volley.Request
import com.android.volley.toolbox.RequestFuture
import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.VendorInfoResponseData
import com.cymerio.apicalls.volley.FdApiRequest

/**
 * The vendor page: vendor info, its products action and pages, with vendorId in the path.
 */
class VendorInfoRequest(vendorId: Long, future: RequestFuture<FdApiResult<VendorInfoResponseData>>) :
    FdApiRequest<VendorInfoResponseData>(
        Request.Method.GET,
        "/vendor/info/$vendorId",
        VendorInfoResponseData::class.java,
        future
    )
