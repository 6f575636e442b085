/*
 * Gson fills this orders list response from JSON. Each property is nullable, so a key missing from
 * the response leaves it null, and the "orders" key maps to ordersList.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

data class DressingRoomOrdersListResponseData(
    @SerializedName("orders") val ordersList: List<DressingRoomOrderResponseData>?,
    @SerializedName("wallet") val walletData : DressingRoomWalletResponseData?,
    @SerializedName("filters") val filters: DressingRoomOrderAvailableFiltersResponseData?,
    @SerializedName("pagination") val pagination: DressingRoomOrderPaginationResponseData?,
    @SerializedName("extra_info") val extraInfo: DressingRoomOrdersExtraInfoData?
)
