/*
 * Posts caller-built ProfileFilterCreateRequestData as JSON to /preferences/profiles and parses
 * the reply as ProfileFilterCreateResponseData for the future.
 */
package com.cymerio.apicalls.volley.request

import com.android.volley.toolbox.RequestFuture
import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.ProfileFilterCreateRequestData
import com.cymerio.apicalls.models.ProfileFilterCreateResponseData
import com.cymerio.apicalls.volley.FdApiJsonPostRequest

class ProfileFilterCreateRequest(requestData: ProfileFilterCreateRequestData, future: RequestFuture<FdApiResult<ProfileFilterCreateResponseData>>) :
    FdApiJsonPostRequest<ProfileFilterCreateResponseData, ProfileFilterCreateRequestData>(
        "/preferences/profiles",
        requestData,
        ProfileFilterCreateResponseData::class.java,
        future
    ) {
    /**
     * Answers true to a base class hook about setting an error when network errors are parsed.
     * ProfileFilterUpdateRequest returns the same value.
     */
    override fun shouldSetFdErrorWhenParseNetworkErrorCalled(): Boolean {
        return true
    }
}
