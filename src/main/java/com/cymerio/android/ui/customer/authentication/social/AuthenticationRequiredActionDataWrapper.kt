/*
 * Bundles a social login response with the social token and numeric type it came from, as one
 * Serializable object.
 */
package com.cymerio.android.ui.customer.authentication.social

import com.cymerio.apicalls.models.CustomerLoginSocialResponseData
import java.io.Serializable

data class AuthenticationRequiredActionDataWrapper(var initialCustomerSocialLoginResponseData: CustomerLoginSocialResponseData, var socialToken: String, var socialType: Int): Serializable
