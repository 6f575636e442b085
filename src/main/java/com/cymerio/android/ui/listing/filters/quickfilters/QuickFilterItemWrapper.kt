/*
 * Carries everything one quick filter row needs. The first-level holder reads the filter, and the
 * profile holder reads the profile element and its switch state. The type distinguishes the two
 * kinds, and the selection flag drives chip coloring.
 */
package com.cymerio.android.ui.listing.filters.quickfilters

import com.cymerio.android.repositories.listing.data.filters.PLFilter
import com.cymerio.android.repositories.listing.data.profile.ProfileFilterElement

data class QuickFilterItemWrapper(
        val item: PLFilter?,
        val profileFilterElement: ProfileFilterElement?,
        val profileItemState: ProfileItemState = ProfileItemState.PROFILE_NOT_APPLIED,
        val id: Long,
        val type: ItemType,
        val isSelected: Boolean = false
) {
    enum class ItemType {
        FIRST_LEVEL,
        PROFILE_FILTER,
    }

    /**
     * In the profile holder, only PROFILE_NOT_COMPATIBLE disables the switch and shows the
     * overlay.
     */
    enum class ProfileItemState {
        PROFILE_APPLIED,
        PROFILE_NOT_APPLIED,
        PROFILE_NOT_COMPATIBLE,
    }
}
