/*
 * Groups the profile filter elements with the set of available filter keys and a loading flag, and
 * none of them has a default.
 */
package com.cymerio.android.repositories.listing.data.profile

data class ProfileFilterData(val profileFilterElementList: List<ProfileFilterElement>,
                             val availableFilterKeys: Set<String>,
                             val isLoading: Boolean)
