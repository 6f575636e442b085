/*
 * Fetches /product/pdp-inserts and extends the base headers with a JSON Accept value and an
 * x-mobile-api-auth-roles value.
 */
package com.cymerio.apicalls.volley.request

import com.android.volley.AuthFailureError
import com.android.volley.Request
import com.android.volley.toolbox.RequestFuture
import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.PdpInsertsResponseData
import com.cymerio.apicalls.volley.FdApiRequest
import com.cymerio.apicalls.volley.RequestManager

class PdpInsertsRequest(future: RequestFuture<FdApiResult<PdpInsertsResponseData>>?) :
    FdApiRequest<PdpInsertsResponseData>(
        Request.Method.GET,
        "/product/pdp-inserts",
        PdpInsertsResponseData::class.java,
        future
    ) {
    @Throws(AuthFailureError::class)
    override fun getHeaders(): MutableMap<String?, String?>? {
        val headers = super.getHeaders()
        // Putting a key into the map replaces any value the base class set under the same key.
        headers!!["Accept"] = "application/json"
        // The role is read from the RequestManager singleton each time headers are built, not when
        // the request is constructed.
        headers["x-mobile-api-auth-roles"] = RequestManager.getInstance().role
        return headers
    }
}
