/*
 * Sends ProfileFilterUpdateRequestData with PUT as JSON to /preferences/profiles/{profileId}. The
 * path id comes from the same object that is sent as the body.
 */
package com.cymerio.apicalls.volley.request

import com.android.volley.toolbox.RequestFuture
import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.ProfileFilterUpdateRequestData
import com.cymerio.apicalls.models.ProfileFilterUpdateResponseData
import com.cymerio.apicalls.volley.FdApiJsonPutRequest

class ProfileFilterUpdateRequest(requestData: ProfileFilterUpdateRequestData, future: RequestFuture<FdApiResult<ProfileFilterUpdateResponseData>>) :
    FdApiJsonPutRequest<ProfileFilterUpdateResponseData, ProfileFilterUpdateRequestData>(
        "/preferences/profiles/" + requestData.profileId,
        requestData,
        ProfileFilterUpdateResponseData::class.java,
        future,
        false
    ) {
    /**
     * Returns the same true value as ProfileFilterCreateRequest, so create and update give the
     * base class the same answer for this hook.
     */
    override fun shouldSetFdErrorWhenParseNetworkErrorCalled(): Boolean {
        return true
    }
}
