/*
 * Groups a profile id, its banner filter items, a profile filter element and a create-or-update
 * result. Every field is nullable, so any part may be absent.
 */
package com.cymerio.android.section.shop.models

import com.cymerio.android.repositories.listing.data.profile.CreateOrUpdateProfileFilterResult
import com.cymerio.android.repositories.listing.data.profile.ProfileFilterElement

data class ProfileFilterSlotElement(
    val profileId: Long?,
    val filters: List<ProfileFiltersBannerItem>?,
    val profileFilterElement: ProfileFilterElement?,
    val createOrUpdateProfileFilterResult: CreateOrUpdateProfileFilterResult?
)
