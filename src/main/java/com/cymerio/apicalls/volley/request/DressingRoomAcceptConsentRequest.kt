package com.cymerio.apicalls.volley.request

import com.android.volley.Request
import com.android.volley.toolbox.RequestFuture
import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.DressingRoomAcceptConsentResponse
import com.cymerio.apicalls.volley.FdApiRequest

/**
 * Records the customer's consent to the dressing room terms. Sent as a GET, like the status change.
 */
class DressingRoomAcceptConsentRequest(future: RequestFuture<FdApiResult<DressingRoomAcceptConsentResponse>>?) :
    FdApiRequest<DressingRoomAcceptConsentResponse>(
        Request.Method.GET, "/customer/bnpl-accept-consent", DressingRoomAcceptConsentResponse::class.java, future
    )
