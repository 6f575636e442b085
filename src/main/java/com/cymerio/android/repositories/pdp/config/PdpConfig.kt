/*
 * Holds product-page feature flags that Gson fills from JSON, each field bound to the snake_case
 * key in its annotation.
 */
package com.cymerio.android.repositories.pdp.config

import com.google.gson.annotations.SerializedName

/**
 * Nullable flags read as false through PdpConfigHelper.
 */
data class PdpConfig(
    @SerializedName("mojito_pdp_enabled") val mojitoPdpEnabled: Boolean?,
    @SerializedName("use_parent_id_fallback_for_edd") val useParentIdFallbackForEdd: Boolean?,
    @SerializedName("slide_nav_bar_up_on_back") val slideNavBarUpOnBack: Boolean?,
    @SerializedName("use_pdp_pages") val usePdpPages: Boolean,
    @SerializedName("display_alternative_size") val displayAlternativeSize: Boolean,
    @SerializedName("display_product_description") val displayProductDescription: Boolean,
)
