/*
 * Holds the screen state: the matched profile, which is null until it is found, and a loading
 * flag.
 */
package com.cymerio.android.ui.listing.profile.details

import com.cymerio.android.repositories.listing.data.profile.ProfileFilterElement

data class ProfileFilterDetailUiState(
    val profileFilterElement: ProfileFilterElement?,
    val isLoading: Boolean,
)
