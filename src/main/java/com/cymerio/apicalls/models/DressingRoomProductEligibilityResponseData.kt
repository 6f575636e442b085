/*
 * Holds the product wallet from a "wallet" key, null when absent.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

data class DressingRoomProductEligibilityResponseData(
    @SerializedName("wallet") val wallet: ProductWallet?
)
