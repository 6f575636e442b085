/*
 * One installment, made of a nullable date string and a nullable Float amount.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

data class Installment(@SerializedName("date") val date: String?,
                       @SerializedName("amount") val amount: Float?)
