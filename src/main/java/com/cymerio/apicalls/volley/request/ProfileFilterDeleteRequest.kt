/*
 * Deletes a saved profile filter with DELETE /preferences/profiles/{id} and changes response
 * parsing so that a 204 reply still yields a result object.
 */
package com.cymerio.apicalls.volley.request

import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.toolbox.RequestFuture
import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.ProfileFilterDeleteResponseData
import com.cymerio.apicalls.volley.FdApiRequest
import java.io.UnsupportedEncodingException

class ProfileFilterDeleteRequest(profileFilterId: Long, future: RequestFuture<FdApiResult<ProfileFilterDeleteResponseData>>) :
    FdApiRequest<ProfileFilterDeleteResponseData>(
        Request.Method.DELETE,
        "/preferences/profiles/" + profileFilterId,
        ProfileFilterDeleteResponseData::class.java,
        future
    ) {
    /**
     * A 204 status skips the base parser. Every other status, including 200, goes to
     * super.parseNetworkResponseData, which declares UnsupportedEncodingException.
     */
    @Throws(UnsupportedEncodingException::class)
    override fun parseNetworkResponseData(fdApiResult: FdApiResult<ProfileFilterDeleteResponseData>, response: NetworkResponse) =  if (response.statusCode == 204) { // 204 No Content has no body to parse
        // On a 204 reply both fields of the response object are null, so callers must accept nulls
        // on success.
        fdApiResult.setResponse(ProfileFilterDeleteResponseData(null, null))
    } else {
        super.parseNetworkResponseData(fdApiResult, response)
    }
}
