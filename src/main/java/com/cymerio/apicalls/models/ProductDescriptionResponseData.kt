/*
 * Carries two nullable strings that Gson decodes from the description and preview keys.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

data class ProductDescriptionResponseData(@SerializedName("description") val description: String?,
                                          @SerializedName("preview") val preview: String?)
