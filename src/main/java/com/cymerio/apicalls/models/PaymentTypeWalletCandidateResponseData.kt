/*
 * Gson fills wallet candidacy: a nullable is_candidate flag and a nullable state list whose
 * entries may themselves be null.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

data class PaymentTypeWalletCandidateResponseData(
    @SerializedName("is_candidate")
    val isCandidate: Boolean?,
    @SerializedName("state")
    val state: List<String?>?
)
