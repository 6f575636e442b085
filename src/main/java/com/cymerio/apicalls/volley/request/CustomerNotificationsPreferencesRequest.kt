/*
 * Reads the notification preferences with GET from /customer/preferences, the path that
 * CustomerNotificationsPreferencesPostRequest writes to, and parses the reply into
 * CustomerNotificationsPreferencesResponseData for the future.
 */
package com.cymerio.apicalls.volley.request

import com.android.volley.Request
import com.android.volley.toolbox.RequestFuture
import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.CustomerNotificationsPreferencesResponseData
import com.cymerio.apicalls.volley.FdApiRequest

class CustomerNotificationsPreferencesRequest(future: RequestFuture<FdApiResult<CustomerNotificationsPreferencesResponseData>>) :
    FdApiRequest<CustomerNotificationsPreferencesResponseData>(
        Request.Method.GET,
        "/customer/preferences",
        CustomerNotificationsPreferencesResponseData::class.java,
        future
    )
