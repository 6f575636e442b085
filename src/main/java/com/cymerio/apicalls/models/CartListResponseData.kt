/*
 * Gson model of the cart listing: vendor groups, summary lines, vouchers, banners, an age
 * confirmation value as an Int, wallet and upsell data. Every field is nullable, so an absent JSON
 * key leaves it null.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

data class CartListResponseData(
    @SerializedName("vendors")
    val vendors: ArrayList<CartVendorData>?,
    @SerializedName("summary_info")
    val summaryInfo: ArrayList<SummaryInfoItem>?,
    @SerializedName("vouchers")
    val vouchers: ArrayList<Voucher>?,
    @SerializedName("voucher_banner")
    val voucherBanner: VoucherBanner?,
    @SerializedName("age_confirmation_required")
    val ageConfirmationRequired: Int?,
    @SerializedName("wallet")
    val productWallet: ProductWallet?,
    @SerializedName("geniusUpSell")
    val geniusUpSellResponseData: GeniusUpSellResponseData?,
    @SerializedName("vendors_banner")
    val vendorsBanner: VendorsBanner?
){
    /**
     * Returns true whatever the cart holds, so vendor names are always shown.
     */
    fun shouldDisplayVendorName(): Boolean{
        return true
    }
}
