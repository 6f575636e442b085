/*
 * Wraps one nullable date string, kept unparsed as sent in the JSON.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

data class EstimatedDeliveryDate(@SerializedName("date") val date: String?)
