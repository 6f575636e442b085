/*
 * Account-removal request body whose nullable Int is sent under the "removal_request" key.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

data class CustomerDeleteAccountRequestBody(
    @SerializedName("removal_request") val removalRequest: Int?
)
