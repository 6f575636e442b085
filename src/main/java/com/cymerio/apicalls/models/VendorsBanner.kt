/*
 * Holds Gson-parsed banner settings: a display flag plus optional texts.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

data class VendorsBanner(

        @SerializedName("display_vendors_banner")
        val displayVendorsBanner: Boolean,


        @SerializedName("mktp_meaning_title")
        val mktpMeaningTitle: String?,

        @SerializedName("mktp_meaning")
        val mktpMeaning: String?,

        @SerializedName("cart_vendors_banner_text")
        val cartVendorsBannerText: String?,
        )
