/*
 * Requests /customer/favourite-brands with one tag_id query parameter, taken from the request
 * data's tagId through toString. The reply is parsed as WarResponseData for the future.
 */
package com.cymerio.apicalls.volley.request

import com.android.volley.toolbox.RequestFuture
import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.FavouriteBrandsFilterWidgetRequestData
import com.cymerio.apicalls.models.WarResponseData
import com.cymerio.apicalls.util.FdApiUtils
import com.cymerio.apicalls.volley.FdApiWarGetRequest

/**
 * FavouriteBrandsFilterWidgetRequestData is passed to the base class only as a type argument;
 * tagId is the only value from it that reaches the URL.
 */
class FavouriteBrandsFilterWidgetsRequest(requestData: FavouriteBrandsFilterWidgetRequestData, future: RequestFuture<FdApiResult<WarResponseData>>) :
    FdApiWarGetRequest<WarResponseData, FavouriteBrandsFilterWidgetRequestData>(
        "/customer/favourite-brands" + FdApiUtils.buildGetParams(mapOf("tag_id" to requestData.tagId.toString())),
        WarResponseData::class.java,
        future
    )
