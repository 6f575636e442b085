/*
 * Sends caller-supplied notification preferences as a JSON POST body to /customer/preferences and
 * hands the parsed CustomerNotificationsPreferencesResponseData to the future.
 */
package com.cymerio.apicalls.volley.request

import com.android.volley.toolbox.RequestFuture
import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.CustomerNotificationsPreferencesRequestData
import com.cymerio.apicalls.models.CustomerNotificationsPreferencesResponseData
import com.cymerio.apicalls.volley.FdApiJsonPostRequest

/**
 * Uses the same path as CustomerNotificationsPreferencesRequest, which reads it with GET. The two
 * requests differ in method and body but share the response type.
 */
class CustomerNotificationsPreferencesPostRequest(
    requestData: CustomerNotificationsPreferencesRequestData,
    future: RequestFuture<FdApiResult<CustomerNotificationsPreferencesResponseData>>
) : FdApiJsonPostRequest<CustomerNotificationsPreferencesResponseData, CustomerNotificationsPreferencesRequestData>("/customer/preferences", requestData, CustomerNotificationsPreferencesResponseData::class.java, future)
