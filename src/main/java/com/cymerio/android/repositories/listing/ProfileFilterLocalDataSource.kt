/*
 * Declares the local store for profile filters. The current ProfileFilterData comes out as a
 * StateFlow and profile switches come out as a Flow of id pairs. Suspend setters and getters cover
 * banner items, per-profile filter selection, the available-filters map with its timestamp, and
 * PTL elements.
 */
package com.cymerio.android.repositories.listing

import com.cymerio.android.repositories.listing.data.filters.PLFilter
import com.cymerio.android.repositories.listing.data.profile.ProfileFilterBannerItem
import com.cymerio.android.repositories.listing.data.profile.ProfileFilterData
import com.cymerio.android.repositories.listing.data.profile.ProfileFilterElement
import com.cymerio.android.repositories.listing.data.profile.PtlElement
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds profile filter state locally. The StateFlow always has a current value, so new
 * observers get it at once.
 */
interface ProfileFilterLocalDataSource {
    
    fun getProfileFilterData(): StateFlow<ProfileFilterData>
    /**
     * Each pair holds two profile ids; the first may be null, the second may not.
     */
    fun getCurrentProfileChange(): Flow<Pair<Long?, Long>>

    /**
     * Null may be passed in here, and the matching getter may also return null.
     */
    suspend fun setProfileFilterBannerItems(filters: List<ProfileFilterBannerItem>?)
    suspend fun getProfileFilterBannerItems(): List<ProfileFilterBannerItem>?

    suspend fun updateProfileFilter(data: ProfileFilterData)
    suspend fun setCurrentProfile(profile: ProfileFilterElement)
    /**
     * itemCode may be null, and the selection state comes from the caller as tempSelected rather
     * than being worked out here.
     */
    suspend fun toggleProfileFilterSelection(
        profileId: Long,
        filterKey: String,
        itemCode: String?,
        tempSelected: Boolean
    )
    suspend fun clearProfileFilterSelection(
        profileId: Long,
        filterKey: String
    )
    suspend fun cancelProfileFilterSelection(
        profileId: Long,
        filterKey: String
    )
    suspend fun clearLocalProfileFilterSelection(profileId: Long)
    suspend fun deleteProfileFilter(profileId: Long)
    suspend fun clearProfileFilters()
    suspend fun setAllAvailableFilters(filters: Map<Long, List<PLFilter>>)
    /**
     * Available filters are grouped under Long keys.
     */
    suspend fun getAllAvailableFilters(): Map<Long, List<PLFilter>>
    /**
     * Returns a plain Long, with no null case, unlike the current profile id.
     */
    suspend fun getAllFiltersTimestamp(): Long
    suspend fun getPtlElements(): List<PtlElement>

    /**
     * Null is a possible result, so callers must handle the case where no current profile is set.
     */
    suspend fun getCurrentProfileId(): Long?
}
