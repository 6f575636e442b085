package com.cymerio.apicalls.volley.request

import com.android.volley.Request
import com.android.volley.toolbox.RequestFuture
import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.DressingRoomSetStatusResponseData
import com.cymerio.apicalls.volley.FdApiRequest

/**
 * Puts the status integer straight into the path with GET, so status 2 gives
 * /customer/bnpl-set-status/2. This class adds no body, and the future may be null.
 */
class DressingRoomSetStatusRequest(status: Int, future: RequestFuture<FdApiResult<DressingRoomSetStatusResponseData>>?) :
    FdApiRequest<DressingRoomSetStatusResponseData>(
        Request.Method.GET, "/customer/bnpl-set-status/" + status, DressingRoomSetStatusResponseData::class.java, future
    )
