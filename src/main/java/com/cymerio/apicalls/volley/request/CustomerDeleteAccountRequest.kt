/*
 * Posts to /customer/removal with a fixed CustomerDeleteAccountRequestBody built from the constant
 * 1, and parses the reply as CustomerDeleteAccountResponse for the future.
 */
package com.cymerio.apicalls.volley.request

import com.android.volley.toolbox.RequestFuture
import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.CustomerDeleteAccountRequestBody
import com.cymerio.apicalls.models.CustomerDeleteAccountResponse
import com.cymerio.apicalls.volley.FdApiJsonPostRequest

/**
 * The request takes only a future, so every instance sends an identical body.
 */
class CustomerDeleteAccountRequest(future: RequestFuture<FdApiResult<CustomerDeleteAccountResponse>>) :
    FdApiJsonPostRequest<CustomerDeleteAccountResponse, CustomerDeleteAccountRequestBody>(
        "/customer/removal",
        CustomerDeleteAccountRequestBody(1),
        CustomerDeleteAccountResponse::class.java,
        future
    )
