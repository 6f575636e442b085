/*
 * Holds one immutable snapshot of the profile filter create/edit state: the filter being edited,
 * the PTL choices and the current one, the create/update and delete results, and flags. Because it
 * is a data class, new states come from copy(), and equality compares every field.
 */
package com.cymerio.android.ui.listing.profile.create

import com.cymerio.android.repositories.listing.data.filters.PLFilterSubItem
import com.cymerio.android.repositories.listing.data.profile.CreateOrUpdateProfileFilterResult
import com.cymerio.android.repositories.listing.data.profile.DeleteProfileFilterResult
import com.cymerio.android.repositories.listing.data.profile.ProfileFilterElement
import com.cymerio.android.repositories.listing.data.profile.PtlElement

data class ProfileFilterCreateEditUiState(
    val profileFilterElement: ProfileFilterElement?,
    val profileFilterDefaultName: String? = null,
    val ptlElements: List<PtlElement>,
    val currentPtlElement: PtlElement? = null,
    val createOrUpdateFilterResult: CreateOrUpdateProfileFilterResult? = null,
    val createProfileFromBanner: Boolean? = false,
    val compatibleProfileFilterItems: List<PLFilterSubItem>? = null,
    val deleteProfileFilterResult: DeleteProfileFilterResult? = null,

    val loading: Boolean,
    val isPtlSelectionEnabled: Boolean = true,
    val isTitleDefaultProfileFilter: Boolean = false
)
