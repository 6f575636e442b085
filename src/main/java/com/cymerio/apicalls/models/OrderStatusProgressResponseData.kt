/*
 * Gson fills one order tracking step with an integer tracking_status and nullable label, text and
 * status strings.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

data class OrderStatusProgressResponseData (
    @SerializedName("tracking_status")
    val trackingStatus:Int,
    @SerializedName("label")
    val label:String?,
    @SerializedName("text")
    val text:String?,
    @SerializedName("status")
    val status:String?)
