package com.cymerio.apicalls.volley.request

import com.android.volley.Request
import com.android.volley.toolbox.RequestFuture
import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.DressingRoomWalletResponseData
import com.cymerio.apicalls.volley.FdApiRequest

/**
 * The skipCache integer becomes the last path segment, so 1 gives /customer/bnpl/wallet/1. The
 * reply is parsed as DressingRoomWalletResponseData, and the future may be null.
 */
class DressingRoomWalletRequest(skipCache: Int, future: RequestFuture<FdApiResult<DressingRoomWalletResponseData>>?) :
    FdApiRequest<DressingRoomWalletResponseData>(
        Request.Method.GET,
        "/customer/bnpl/wallet/" + skipCache,
        DressingRoomWalletResponseData::class.java,
        future
    )
