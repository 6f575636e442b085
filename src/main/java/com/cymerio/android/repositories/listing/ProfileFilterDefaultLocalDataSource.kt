/*
 * Keeps profile filter state in memory for the listing screens and persists only the current
 * profile id in preferences. Filter selections live in one StateFlow of immutable
 * ProfileFilterData, and each mutator rebuilds the profile list, filters, items and sub-items by
 * copy inside update. setCurrentProfile marks the chosen profile, reads the previously saved id
 * before overwriting it, and emits the old and new ids on a SharedFlow. The full filter map and
 * its timestamp sit behind a Mutex, while banner items are held in a plain field.
 */
package com.cymerio.android.repositories.listing

import com.cymerio.android.content.DataManager
import com.cymerio.android.content.preferences.PrefsUtils
import com.cymerio.android.repositories.listing.data.filters.PLFilter
import com.cymerio.android.repositories.listing.data.profile.ProfileFilterBannerItem
import com.cymerio.android.repositories.listing.data.profile.ProfileFilterData
import com.cymerio.android.repositories.listing.data.profile.ProfileFilterDataConverter
import com.cymerio.android.repositories.listing.data.profile.ProfileFilterElement
import com.cymerio.android.repositories.listing.data.profile.PtlElement
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ProfileFilterDefaultLocalDataSource : ProfileFilterLocalDataSource {
    /**
     * Stays null until setProfileFilterBannerItems is called; it is not guarded by the mutex and
     * is not persisted.
     */
    private var profileFilterBannerItems : List<ProfileFilterBannerItem>? = null

    /**
     * Guards allFilters and filtersTimestamp, so a reader never sees the map halfway between clear
     * and putAll.
     */
    private val mutex = Mutex()

    /**
     * Starts with no profiles, no filter keys and isLoading true; clearProfileFilters
     * restores this same state.
     */
    private val filterDataFlow = MutableStateFlow(
        ProfileFilterData(
            emptyList(), emptySet(), true
        )
    )
    /**
     * Has no replay and no buffer, so emit suspends until current collectors take the value, and a
     * change emitted with no collector is lost. The first id is the previously saved one (null if
     * none was saved); the second is the new one.
     */
    private val currentProfileChangeFlow = MutableSharedFlow<Pair<Long?, Long>>()
    /**
     * getAllAvailableFilters hands out a copy, since setAllAvailableFilters clears and refills
     * this map.
     */
    private var allFilters = mutableMapOf<Long, List<PLFilter>>()

    /**
     * Epoch milliseconds of the last setAllAvailableFilters call; it stays 0 until the first set.
     */
    private var filtersTimestamp = 0L

    override fun getProfileFilterData(): StateFlow<ProfileFilterData> {
        return getFilterDataState()
    }

    private fun getFilterDataState() = filterDataFlow

    override suspend fun clearLocalProfileFilterSelection(profileId: Long) {
        TODO("Not yet implemented")
    }

    override fun getCurrentProfileChange(): Flow<Pair<Long?, Long>> {
        return getCurrentProfileChangeShared()
    }
    /**
     * Exposes the same flow that setCurrentProfile emits on, typed as a SharedFlow.
     */
    fun getCurrentProfileChangeShared(): SharedFlow<Pair<Long?, Long>> {
        return currentProfileChangeFlow
    }

    override suspend fun setCurrentProfile(profile: ProfileFilterElement) {
        // Sets isSelected on every element, true only where the id matches. For profiles [1, 2]
        // and profile 2, this gives 1 false and 2 true; an id not in the list deselects every
        // element.
        filterDataFlow.update { current ->
            val updatedList = current.profileFilterElementList.map {
                if (it.profileId == profile.profileId) {
                    it.copy(isSelected = true)
                } else {
                    it.copy(isSelected = false)
                }
            }
            current.copy(profileFilterElementList = updatedList)
        }

        // Must be read before saveCurrentProfileId overwrites the same preference key.
        val previousProfileId = getCurrentProfileId()
        val currentProfileId = profile.profileId
        saveCurrentProfileId(profile)

        // Saved 5 then selecting 5 emits nothing, selecting 7 emits (5, 7), and a first selection
        // with no saved id emits (null, 7).
        if (previousProfileId == null || currentProfileId != previousProfileId) {
            currentProfileChangeFlow.emit(Pair(first = previousProfileId, second = currentProfileId))
        }
    }

    override suspend fun updateProfileFilter(data: ProfileFilterData) {
        // Replaces the whole state, including isLoading and the filter keys.
        filterDataFlow.update {
            data
        }
    }

    override suspend fun getCurrentProfileId(): Long? {
        // Checking the key first makes a never-saved id come back as null rather than as the
        // getter's value for a missing key.
        return if (PrefsUtils.contains("prefs_crt_profile_id"))
            PrefsUtils.getLongPreference("prefs_crt_profile_id")
        else null
    }

    override suspend fun deleteProfileFilter(profileId: Long) {
        // Only flags the matching element as deleting; the element stays in the list.
        filterDataFlow.update { current ->
            val updatedList = current.profileFilterElementList.map {
                if (it.profileId == profileId) {
                    it.copy(deleting = true)
                } else {
                    it
                }
            }
            current.copy(profileFilterElementList = updatedList)
        }
    }

    override suspend fun clearProfileFilters() {
        // Restores the same empty, loading state the flow starts with.
        filterDataFlow.update {
            ProfileFilterData(
                profileFilterElementList = emptyList(),
                availableFilterKeys = emptySet(),
                isLoading = true,
            )
        }
    }

    override suspend fun clearProfileFilterSelection(
        profileId : Long,
        filterKey : String
    ) {
        // Passing false drops every temporary choice instead of restoring the saved ones.
        updateFilterSelection(profileId, filterKey, false)
    }

    override suspend fun getPtlElements(): List<PtlElement> {
        // Builds the list from DataManager categories on every call; nothing is cached here.
        return ProfileFilterDataConverter.getPtlElements(
            DataManager.getInstance().categories
        )
    }

    override suspend fun getProfileFilterBannerItems(): List<ProfileFilterBannerItem>? {
        return profileFilterBannerItems
    }

    override suspend fun setProfileFilterBannerItems(filters : List<ProfileFilterBannerItem>?) {
        profileFilterBannerItems = filters
    }


    override suspend fun cancelProfileFilterSelection(
        profileId : Long,
        filterKey : String
    ) {
        // Passing true puts the temporary choices back to the saved selection.
        updateFilterSelection(profileId, filterKey, true)
    }

    override suspend fun getAllAvailableFilters(): Map<Long, List<PLFilter>> {
        return mutex.withLock {
            allFilters.toMap()
        }
    }

    override suspend fun setAllAvailableFilters(filters : Map<Long, List<PLFilter>>) {
        // Clear and putAll run under one lock, and the timestamp is set even when the new map is
        // empty.
        mutex.withLock {
            allFilters.clear()
            allFilters.putAll(filters)
            filtersTimestamp = System.currentTimeMillis()
        }
    }

    override suspend fun getAllFiltersTimestamp() : Long {
        return mutex.withLock {
            filtersTimestamp
        }
    }

    /**
     * Flips tempSelected on every sub-item whose itemCode equals itemCode (a null code matches
     * null codes) within the filter that has filterKey. The main filter's tempSelectedCount moves
     * by the caller's tempSelected flag, not by the flip that actually happened.
     */
    override suspend fun toggleProfileFilterSelection(
        profileId: Long,
        filterKey: String,
        itemCode: String?,
        tempSelected: Boolean
    ){
        filterDataFlow.update { current ->
            val updatedList = current.profileFilterElementList.map { profile ->
                if (profile.profileId != profileId) return@map profile

                // A profile with null filters keeps null.
                val updatedFilters = profile.filters?.map { mainFilter ->
                    if (mainFilter.filterKey != filterKey) return@map mainFilter

                    var isMainFilterChanged = false

                    val updatedItems = mainFilter.items.map { filterItem ->
                        var changedItemSelectedCountItem = filterItem.tempSelectedCount

                        val updatedSubItems = filterItem.subItems.map { subItem ->
                            if (subItem.itemCode == itemCode) {
                                // The count comes from the item's original count each time, so an
                                // item moves by at most one. For example, a count of 2 and an
                                // unselected match becomes 3 and selected.
                                changedItemSelectedCountItem =
                                    if (!subItem.tempSelected) filterItem.tempSelectedCount + 1 else filterItem.tempSelectedCount - 1

                                subItem.copy(tempSelected = !subItem.tempSelected)
                            } else {
                                subItem
                            }
                        }

                        // Any item with a sub-item whose temp state differs from its saved state
                        // marks the whole filter as changed.
                        if (updatedSubItems.any { it.tempSelected != it.selected }) {
                            isMainFilterChanged = true
                        }

                        filterItem.copy(subItems = updatedSubItems, tempSelectedCount = changedItemSelectedCountItem)
                    }

                    mainFilter.copy(
                        items = updatedItems,
                        tempSelectedCount = if (tempSelected) mainFilter.tempSelectedCount + 1 else mainFilter.tempSelectedCount - 1,
                        isSelectionChanged = isMainFilterChanged
                    )
                }

                profile.copy(filters = updatedFilters)
            }

            current.copy(profileFilterElementList = updatedList)
        }
    }

    // Resets the temporary selection of a filter to its saved selection (fromPrefs) or clears it.
    private fun updateFilterSelection(profileId: Long, filterKey: String, fromPrefs: Boolean) = filterDataFlow.update { current ->
        val updatedList = current.profileFilterElementList.map { profile ->
            if (profile.profileId != profileId) return@map profile

            val updatedFilters = profile.filters?.map { mainFilter ->
                if (mainFilter.filterKey != filterKey) return@map mainFilter

                // Latches true at the first sub-item whose temp state differs from its saved
                // state. With fromPrefs true it stays false; with false it turns true only if some
                // sub-item was saved as selected.
                var isMainFilterChanged = false

                val updatedItems = mainFilter.items.map { filterItem ->

                    filterItem.copy(subItems = filterItem.subItems.map {
                        val tempSelected = if (fromPrefs) it.selected else false
                        val updatedSubItem = it.copy(tempSelected = tempSelected)
                        if (!isMainFilterChanged) {
                            isMainFilterChanged = updatedSubItem.tempSelected != updatedSubItem.selected
                        }

                        updatedSubItem
                    }, tempSelectedCount = if (fromPrefs) filterItem.selectedCount else 0)
                }

                // Counts follow the same rule as the sub-items: the saved selectedCount when
                // restoring, otherwise 0.
                mainFilter.copy(items = updatedItems, tempSelectedCount = if (fromPrefs) mainFilter.selectedCount else 0, isSelectionChanged = isMainFilterChanged)
            }

            profile.copy(filters = updatedFilters)
        }

        current.copy(profileFilterElementList = updatedList)
    }


    private fun saveCurrentProfileId(profile: ProfileFilterElement){
        // Writes the key that getCurrentProfileId reads.
        PrefsUtils.setLongPreference("prefs_crt_profile_id", profile.profileId)
    }
}
