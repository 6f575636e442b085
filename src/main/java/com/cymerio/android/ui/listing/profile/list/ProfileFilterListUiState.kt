/*
 * Holds the profile list screen's state: the loaded profile data, a delete outcome that is null by
 * default, and whether setting the current profile has finished.
 */
package com.cymerio.android.ui.listing.profile.list

import com.cymerio.android.repositories.listing.data.profile.DeleteProfileFilterResult
import com.cymerio.android.repositories.listing.data.profile.ProfileFilterData

data class ProfileFilterListUiState (
    val profileFilterData: ProfileFilterData,
    val deleteProfileResult: DeleteProfileFilterResult? = null,
    val isSetCurrentDone: Boolean = false
)
