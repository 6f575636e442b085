package com.cymerio.apicalls.volley.request

import com.android.volley.Request
import com.android.volley.toolbox.RequestFuture
import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.LogoutAllSessionsResponseData
import com.cymerio.apicalls.volley.FdApiRequest

/**
 * Sends logout all sessions request to server
 */
class LogoutAllSessionsRequest(future: RequestFuture<FdApiResult<LogoutAllSessionsResponseData>>?) :
        FdApiRequest<LogoutAllSessionsResponseData>(
                Request.Method.POST,
                "/customer/logout-all-sessions",
                LogoutAllSessionsResponseData::class.java,
                future) {

    /**
     * This replaces the base body, so the POST carries no payload at all. The path alone
     * identifies the action.
     */
    override fun getBody(): ByteArray {
        return ByteArray(0) // POST is sent with an empty body instead of null
    }
}
