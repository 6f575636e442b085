/*
 * Holds the returns feature flags read from JSON, each as a nullable Boolean so that an absent key
 * stays null rather than false.
 */
package com.cymerio.android.repositories.returns.config

import com.google.gson.annotations.SerializedName

/**
 * Gson maps each SerializedName key to its property; the key displays_products_grouped_by_order
 * feeds a property with a different name, shouldDisplayProductsGroupedByOrder.
 */
data class ReturnsConfig(@SerializedName("exclude_no_iban_field") val excludeNoIbanField: Boolean?,
                         @SerializedName("show_contact_us_info_for_iban_field") val showContactUsInfoForIbanField: Boolean?,
                         @SerializedName("should_use_active_flag") val shouldUseActiveFlag: Boolean?,
                         @SerializedName("displays_products_grouped_by_order") val shouldDisplayProductsGroupedByOrder: Boolean?,
                         @SerializedName("is_enabled_empty_reasons") val isEnabledEmptyReasons: Boolean?,
                         @SerializedName("is_visible_brand_products") val isVisibleBrandProducts: Boolean?,
                         @SerializedName("is_prefill_defaults_enabled") val isPrefillDefaultsEnabled: Boolean?)
