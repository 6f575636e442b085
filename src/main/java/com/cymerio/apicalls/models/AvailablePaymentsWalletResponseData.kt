/*
 * Gson model of wallet data for three payment types under bnpl2, slice_it and slice_it_6, each
 * null when absent.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

data class AvailablePaymentsWalletResponseData(
        @SerializedName("bnpl2")
        val bnpl2: PaymentTypeWalletResponseData?,
        @SerializedName("slice_it")
        val sliceIt: PaymentTypeWalletResponseData?,
        @SerializedName("slice_it_6")
        val sliceIt6: PaymentTypeWalletResponseData?
)
