package com.cymerio.apicalls.volley.request

import com.android.volley.Request
import com.android.volley.toolbox.RequestFuture
import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.ThankYouBanners
import com.cymerio.apicalls.volley.FdApiRequest

/**
 * The two thank-you page banners. Fixed GET with no parameters.
 */
class ThankYouBannersRequest(future: RequestFuture<FdApiResult<ThankYouBanners>>) :
    FdApiRequest<ThankYouBanners>(
        Request.Method.GET,
        "/checkout/thank-you-banners",
        ThankYouBanners::class.java,
        future
    )
