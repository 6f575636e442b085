package com.cymerio.apicalls.volley.request

import com.android.volley.Request
import com.android.volley.toolbox.RequestFuture
import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.ProfileFilterResponseData
import com.cymerio.apicalls.volley.FdApiRequest

/**
 * Lists the customer's shopping profiles, on the path the create request posts to.
 */
class ProfileFiltersRequest(future: RequestFuture<FdApiResult<ProfileFilterResponseData>>) :
    FdApiRequest<ProfileFilterResponseData>(
        Request.Method.GET,
        "/preferences/profiles",
        ProfileFilterResponseData::class.java,
        future
    )
