/*
 * Pairs one filter key with its list of values.
 */
package com.cymerio.android.repositories.listing.data.profile

data class ProfileFilterBannerItem(val key: String, val values: List<String>)
