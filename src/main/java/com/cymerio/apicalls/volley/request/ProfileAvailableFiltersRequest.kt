package com.cymerio.apicalls.volley.request

import com.android.volley.Request
import com.android.volley.toolbox.RequestFuture
import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.ProductListingResponseData
import com.cymerio.apicalls.volley.FdApiRequest

/**
 * Loads /f/{tagId} and parses it as ProductListingResponseData. tagId is concatenated as is, so
 * slash or query characters in it change the URL's path or query.
 */
class ProfileAvailableFiltersRequest(tagId: String, future: RequestFuture<FdApiResult<ProductListingResponseData>>) :
    FdApiRequest<ProductListingResponseData>(
        Request.Method.GET,
        "/f/" + tagId,
        ProductListingResponseData::class.java,
        future
    )
