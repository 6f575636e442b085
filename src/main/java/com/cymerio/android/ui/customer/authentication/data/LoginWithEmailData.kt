package com.cymerio.android.ui.customer.authentication.data

import com.cymerio.apicalls.models.CustomerLoginResponseData

/**
 * Result wrapper for successful email login.
 *
 * @param password The password entered by the user.
 * @param responseData The full login response data from the API.
 * @param isFromSmartLock Whether the login came from Smart Lock.
 */
data class LoginWithEmailData(
    val password: String,
    val responseData: CustomerLoginResponseData,
    val isFromSmartLock: Boolean?
)
