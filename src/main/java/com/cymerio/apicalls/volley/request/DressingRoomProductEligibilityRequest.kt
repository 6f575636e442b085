package com.cymerio.apicalls.volley.request

import com.android.volley.Request
import com.android.volley.toolbox.RequestFuture
import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.DressingRoomProductEligibilityResponseData
import com.cymerio.apicalls.volley.FdApiRequest

/**
 * Appends the Long productId to /product/bnpl-eligibility/ as decimal text, so 123 becomes
 * /product/bnpl-eligibility/123, and parses the reply as
 * DressingRoomProductEligibilityResponseData.
 */
class DressingRoomProductEligibilityRequest(productId: Long, future: RequestFuture<FdApiResult<DressingRoomProductEligibilityResponseData>>) :
    FdApiRequest<DressingRoomProductEligibilityResponseData>(
        Request.Method.GET,
        "/product/bnpl-eligibility/" + productId,
        DressingRoomProductEligibilityResponseData::class.java,
        future
    )
