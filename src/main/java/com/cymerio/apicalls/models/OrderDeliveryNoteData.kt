/*
 * Gson model for a named link: a display name with its URL, either possibly absent.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

data class OrderDeliveryNoteData(@SerializedName("name")
                                 val name: String?,

                                 @SerializedName("url")
                                 val url: String?)
