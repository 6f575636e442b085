/*
 * Gson model holding the single status string of a response body.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

data class LogoutAllSessionsResponseData(@SerializedName("status")
                                         val status: String?)
