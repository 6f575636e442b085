package com.cymerio.android.repositories.mktp

import com.google.gson.annotations.SerializedName

/**
 * MKTP REMOTE CONFIG - JSON TEMPLATE
 * ------------------------------------
 * Create a Parameter with key: "mktp_config"
 * Set value type to JSON and paste the following template:

{
  "display_pdp_vendor_info": false,
  "display_listing_vendor_info": false,
  "display_vendor_rating": false
}

 * The model contains parameter documentation. This file sums up
 * parameter usage and helpers defined somewhere in this module
 * using this param
 *
 * ========================================================================================
 *
 * PARAM OVERVIEW
 *
 * -----
 *
 * "display_pdp_vendor_info" : boolean
 * "display_listing_vendor_info" : boolean
 * "display_vendor_rating" : boolean
 *
 * Used by:
 * - MktpConfigHelper.displayPdpVendorInfo
 * - MktpConfigHelper.displayListingVendorInfo
 * - MktpConfigHelper.displayVendorRating
 */
data class MktpConfig(

    /**
     * If true, it allows elements related to vendor info on PDP
     * page to be visible
     */
    @SerializedName("display_pdp_vendor_info")
    val displayPdpVendorInfo: Boolean?,

    /**
     * If true, it allows elements related to vendor info on
     * listing page to be visible
     */
    @SerializedName("display_listing_vendor_info")
    val displayListingVendorInfo: Boolean?,

    /**
     * If true, if vendor has rating, it allows elements related to rating to be visible
     */
    @SerializedName("display_vendor_rating")
    val displayVendorRating: Boolean?

)
