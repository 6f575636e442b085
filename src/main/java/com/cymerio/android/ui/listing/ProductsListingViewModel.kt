/*
 * Drives a products listing screen whose filter state is scoped by a cache key read from saved
 * state, forwarding filter and profile commands to the repository in viewModelScope coroutines.
 * Listing elements are collected from the repository into LiveData. A profile filters banner state
 * is built by combining the repository's profile data and listing filter data with two local
 * flows: banner removals and the result of the last profile update. On creation it optionally
 * loads profile filters and then follows profile changes, which can deselect the old profile's
 * filters, select the new one's and apply them.
 */
package com.cymerio.android.ui.listing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.cymerio.android.arch.FdApiResource
import com.cymerio.android.content.DataManager
import com.cymerio.android.di.ProductsListingRepositoryModule
import com.cymerio.android.repositories.listing.ProductsListingRepository
import com.cymerio.android.repositories.listing.data.args.ProductsListingArgs
import com.cymerio.android.repositories.listing.data.elements.ListingElement
import com.cymerio.android.repositories.listing.data.filters.PLFilter
import com.cymerio.android.repositories.listing.data.filters.PLFilterSubItem
import com.cymerio.android.repositories.listing.data.filters.PLFiltersData
import com.cymerio.android.repositories.listing.data.profile.CreateOrUpdateProfileFilterResult
import com.cymerio.android.repositories.listing.data.profile.ProfileFilterBannerItem
import com.cymerio.android.repositories.listing.data.profile.ProfileFilterElement
import com.cymerio.android.section.shop.models.ProfileFilterSlotElement
import com.cymerio.android.section.shop.models.ProfileFiltersBannerItem
import com.cymerio.android.ui.BaseViewModel
import com.cymerio.android.ui.listing.filters.selectedFilters.SelectedFiltersV2ItemWrapper
import com.cymerio.android.ui.listing.profile.ProfileFilterUtils
import com.cymerio.android.ui.listing.profile.config.ProfileFilterConfigHelper
import com.cymerio.android.ui.listing.profile.start.ProfileStartOnboardingUtils

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ProductsListingViewModel @Inject constructor(
    @ProductsListingRepositoryModule.ProductsListingRepositoryDefault
    internal val repository: ProductsListingRepository,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    /**
     * checkNotNull throws IllegalStateException during construction if the saved state has no
     * "listing_cache_key"; every keyed repository call below passes this value, so filter state is
     * read and written per listing.
     */
    private val listingCacheKey: String = checkNotNull(savedStateHandle.get<String>("listing_cache_key"))
    /**
     * Only loadElements writes this backing field; the UI observes the read-only plElements view
     * below.
     */
    private val _plElements: MutableLiveData<FdApiResource<ArrayList<ListingElement>>> = MutableLiveData<FdApiResource<ArrayList<ListingElement>>>()
    val plElements: LiveData<FdApiResource<ArrayList<ListingElement>>> = _plElements

    // Sub items the user removed from the profile filters banner
    private val selectedBannerItems =
        MutableStateFlow<List<PLFilterSubItem>>(ArrayList())
    /**
     * Null means no profile operation is shown: nothing started, a lookup failed, or the result
     * was cleared; it is one of the four inputs of the banner state.
     */
    private val profileOperationResult = MutableStateFlow<CreateOrUpdateProfileFilterResult?>(null)

    /**
     * Nothing is returned here; loaded data reaches this class through the repository's
     * getProfileFilterData flow.
     */
    private fun loadProfileFilters() {
        viewModelScope.launch {
            repository.loadProfileFilterData()
        }
    }

    /**
     * True only when loading has finished, no profiles exist and the onboarding helper agrees; for
     * example an empty list while isLoading is still true yields false.
     */
    val startProfileOnboarding: Flow<Boolean> = repository.getProfileFilterData().map { profileFilterData  ->
        !profileFilterData.isLoading &&
                profileFilterData.profileFilterElementList.isEmpty() &&
                ProfileStartOnboardingUtils.shouldShowOnboarding()
    }

    /**
     * Searches the current snapshot of profile data by id; when no profile matches, null is handed
     * to the utility unchanged.
     */
    private fun findProfileSelectedFilters(profileId: Long): List<PLFilterSubItem>? {
        val profile = repository.getProfileFilterData().value.profileFilterElementList.find {
            it.profileId == profileId
        }

        return ProfileFilterUtils.getProfileSelectedFilters(profile)
    }

    /**
     * Declared before profileFiltersBannerUiState, so it runs first in initialization order; the
     * collect never returns on its own, keeping this coroutine alive for the ViewModel's lifetime.
     */
    init {
        viewModelScope.launch {
            if (ProfileFilterConfigHelper.isProfileFilterEnabled()) loadProfileFilters()

            // Each emitted pair is destructured into the previous id (nullable, as switchProfile
            // accepts) and the new id, and each pair starts a separate switchProfile coroutine.
            repository.getCurrentProfileChange().collect { (prevId, newId) ->
                switchProfile(prevId, newId)
            }
        }
    }

    /**
     * Recomputes whenever any of the four flows emits; WhileSubscribed(5000) keeps the upstream
     * running for five seconds after the last observer leaves, and the initial value is the same
     * empty slot with id -1 used when the feature is off.
     */
    private val profileFiltersBannerUiState = combine(
        repository.getProfileFilterData(),
        repository.getFiltersData(listingCacheKey),
        selectedBannerItems,
        profileOperationResult
    ) { plData, plFilterData, selectedItems, profileCreationResult ->
        if (ProfileFilterConfigHelper.isProfileFilterEnabled() && DataManager.getInstance().isAuthenticated) {

            // The first selected profile; whether it exists and has a non-null filters list
            // decides which of the two banner branches below runs.
            val currentProfile: ProfileFilterElement? =
                plData.profileFilterElementList.find { it.isSelected }
            // Every temporarily selected sub item across all listing filters, flattened into one
            // list; a null filters list gives an empty list.
            val allSelectedItems = plFilterData.filters?.flatMap { plFilter ->
                plFilter.items.flatMap { plFilterItem ->
                    plFilterItem.subItems.filter { it.tempSelected }
                }
            } ?: emptyList()

            // With a selected profile whose filters are non-null, one banner item is built per
            // profile filter; an empty result stays empty and does not fall through to the
            // listing-based branch, which runs only when there is no profile or its filters are
            // null.
            val selectedFilters: List<ProfileFiltersBannerItem> =
                currentProfile?.filters?.mapNotNull { profilePLFilter: PLFilter ->
                    if (hasSelectedSubItemForFilter(
                            profilePLFilter,
                            allSelectedItems
                        )
                    ) { //Only use the profileFilter if the user has a selection in the main listing( PLFilterData)
                        // Example: profile filter "color" has red (not tempSelected) and blue
                        // (tempSelected), and the listing has both selected; blue is dropped
                        // because it matches itself in the sibling check, and red stays unless the
                        // user removed it from the banner.
                        var profileFilterSelectedItems =
                            profilePLFilter.items.flatMap { plFilterItem ->
                                plFilterItem.subItems.filter { profileFilterSubItem ->
                                    //1) Only use the filters selected in the listing
                                    containsItemCode(profileFilterSubItem, allSelectedItems)  //2) Filter out the items already temp selected in the profile filter
                                            &&
                                            !hasTempSelectedSibling(
                                                profileFilterSubItem,
                                                plFilterItem.subItems
                                            ) //3) Filter out the items removed from the banner
                                            && !selectedItems.contains(profileFilterSubItem)
                                }
                            }

                        // An empty selection yields null, which mapNotNull drops, so no banner
                        // item appears for this filter.
                        if (profileFilterSelectedItems.isNotEmpty()) {
                            val bannerItem = mutableListOf<SelectedFiltersV2ItemWrapper>()


                            // The layout is chosen from the first item only: a null category name
                            // there makes every item a SINGLE entry; otherwise items are grouped
                            // by category name.
                            if (profileFilterSelectedItems[0].categoryItemName == null) {
                                profileFilterSelectedItems.mapTo(
                                    bannerItem
                                ) { profileFilterSubItem ->
                                    SelectedFiltersV2ItemWrapper.fromPlFilterSubItem(
                                        profileFilterSubItem,
                                        SelectedFiltersV2ItemWrapper.ItemType.SINGLE_FILTER_TYPE
                                    )
                                }
                            } else {
                                    // groupBy keeps the order in which categories first appear;
                                    // each group becomes an optional START title, CENTER entries
                                    // for all but its last item, and an END entry for the last.
                                    for ((categoryItemTitle, profileSelectedFilterSubItems) in profileFilterSelectedItems.groupBy {
                                        it.categoryItemName
                                    }) {
                                        // A null category key adds no title, but its items still
                                        // get CENTER and END entries.
                                        categoryItemTitle?.let {
                                            SelectedFiltersV2ItemWrapper.fromPlFilterSubItemTitle(
                                                it,
                                                SelectedFiltersV2ItemWrapper.ItemType.START_FILTER_TYPE
                                            )
                                        }?.let {
                                            bannerItem.add(
                                                it
                                            )
                                        }
                                        // Example: group "Size" with S, M, L gives title START, S
                                        // CENTER, M CENTER, L END; a single-item group produces
                                        // only an END entry.
                                        for (i in profileSelectedFilterSubItems.indices) {
                                            if (i == profileSelectedFilterSubItems.lastIndex) {
                                                bannerItem.add(
                                                    SelectedFiltersV2ItemWrapper.fromPlFilterSubItem(
                                                        profileSelectedFilterSubItems[i],
                                                        SelectedFiltersV2ItemWrapper.ItemType.END_FILTER_TYPE
                                                    )
                                                )
                                            } else {
                                                bannerItem.add(
                                                    SelectedFiltersV2ItemWrapper.fromPlFilterSubItem(
                                                        profileSelectedFilterSubItems[i],
                                                        SelectedFiltersV2ItemWrapper.ItemType.CENTER_FILTER_TYPE
                                                    )
                                                )
                                            }
                                        }
                                    }

                            }


                            // The banner item carries the profile filter's key, not a key taken
                            // from the sub items.
                            ProfileFiltersBannerItem(bannerItem, profilePLFilter.filterKey)
                        } else null
                    } else null
                } ?: run {
                    // Fallback branch: listing selections whose filterKey is in the profile data's
                    // available keys, grouped by filterKey, minus banner removals, with the same
                    // layout rules as the profile branch.
                    allSelectedItems.filter {
                        //1) Only use the available filters
                        isAvailableFilter(
                            it,
                            plData.availableFilterKeys
                        )
                    }
                        .groupBy { it.filterKey }
                        .mapNotNull { plTempFilter ->
                            val selectedFilterItems =
                                plTempFilter.value.filter {
                                    // Removals are matched by PLFilterSubItem equality against
                                    // items stored by onProfileFiltersBannerRemoved.
                                    !selectedItems.contains(it)
                                }

                            if (selectedFilterItems.isNotEmpty()) {
                                val selectedFiltersV2ItemWrapper  =
                                    mutableListOf<SelectedFiltersV2ItemWrapper>()

                                // Same first-item rule as the profile branch: a null category name
                                // gives SINGLE entries for the whole group.
                                if (selectedFilterItems[0].categoryItemName == null) {
                                    selectedFilterItems.mapTo(
                                        selectedFiltersV2ItemWrapper
                                    ) { profileFilterSubItem ->
                                        SelectedFiltersV2ItemWrapper.fromPlFilterSubItem(
                                            profileFilterSubItem,
                                            SelectedFiltersV2ItemWrapper.ItemType.SINGLE_FILTER_TYPE
                                        )
                                    }
                                } else {
                                        // Same START, CENTER and END sequence per category as in
                                        // the profile branch.
                                        for ((categoryItemTitle, profileSelectedFilterSubItems) in selectedFilterItems.groupBy { it.categoryItemName }) {
                                            categoryItemTitle?.let {
                                                SelectedFiltersV2ItemWrapper.fromPlFilterSubItemTitle(
                                                    it,
                                                    SelectedFiltersV2ItemWrapper.ItemType.START_FILTER_TYPE
                                                )
                                            }?.let {
                                                selectedFiltersV2ItemWrapper.add(
                                                    it
                                                )
                                            }
                                            for (i in profileSelectedFilterSubItems.indices) {
                                                if (i == profileSelectedFilterSubItems.lastIndex) {
                                                    selectedFiltersV2ItemWrapper.add(
                                                        SelectedFiltersV2ItemWrapper.fromPlFilterSubItem(
                                                            profileSelectedFilterSubItems[i],
                                                            SelectedFiltersV2ItemWrapper.ItemType.END_FILTER_TYPE
                                                        )
                                                    )
                                                } else {
                                                    selectedFiltersV2ItemWrapper.add(
                                                        SelectedFiltersV2ItemWrapper.fromPlFilterSubItem(
                                                            profileSelectedFilterSubItems[i],
                                                            SelectedFiltersV2ItemWrapper.ItemType.CENTER_FILTER_TYPE
                                                        )
                                                    )
                                                }
                                            }
                                        }

                                }


                                // Taking the key from the first item is enough because this group
                                // was formed by filterKey, so all its items share it.
                                ProfileFiltersBannerItem(selectedFiltersV2ItemWrapper, selectedFilterItems[0].filterKey)

                            } else null
                        }
                }
            // The id is null when no profile is selected, which differs from the -1 used when the
            // feature is off or the user is signed out.
            ProfileFilterSlotElement(currentProfile?.profileId , selectedFilters, currentProfile, profileCreationResult)
        } else {
            // Same value as the stateIn initial value, so observers see no change when the feature
            // stays off.
            ProfileFilterSlotElement(-1L, emptyList(), null, null)
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000L),
        initialValue = ProfileFilterSlotElement(-1L, emptyList(), null, null)
    )

    /**
     * The caller does not wait; the repository work runs in viewModelScope and is cancelled with
     * the ViewModel.
     */
    fun onFiltersSyncStarted() {
        viewModelScope.launch {
            repository.onFiltersSyncStarted2(listingCacheKey)
        }
    }

    /**
     * Server filter data is stored under this listing's cache key; banner state picks it up
     * through getFiltersData.
     */
    fun onNewFilterDataFromServer(pLFiltersData: PLFiltersData) {
        viewModelScope.launch {
            repository.onNewFilterDataFromServer2(listingCacheKey, pLFiltersData)
        }
    }

    /**
     * Read synchronously from the repository each call, with no caching in the ViewModel.
     */
    fun getTotalSelectedFiltersCount() =
        repository.getTotalSelectedFiltersCount(listingCacheKey)


    /**
     * Zero or a negative count both give false.
     */
    fun isAnyFilterSet() = getTotalSelectedFiltersCount() > 0

    fun getFiltersArgs(): String {
        return repository.getFiltersArgs(listingCacheKey)
    }

    /**
     * Unlike most calls here, no cache key is passed to the repository.
     */
    fun applyFilters() {
        viewModelScope.launch {
            repository.applyFilters()
        }
    }

    fun clearFilters() {
        viewModelScope.launch {
            repository.clearFilters(listingCacheKey)
        }
    }

    /**
     * Every emission of the repository flow replaces the LiveData value, so observers see each
     * state in turn.
     */
    fun loadElements(plArgs: ProductsListingArgs) {
        viewModelScope.launch {
            repository.getListingElements(plArgs).collect {
                _plElements.value = it
            }
        }
    }

    /**
     * Checks only the sub item's filterKey against the available key set.
     */
    private fun isAvailableFilter(
        plFilterSubItem: PLFilterSubItem,
        filters: Set<String?>
    ): Boolean {
        return filters.contains(plFilterSubItem.filterKey)
    }

    /**
     * True when any listing selection shares the profile filter's key, whatever its item code.
     */
    private fun hasSelectedSubItemForFilter(
        profilePLFilter: PLFilter,
        plFilterSubItemList: List<PLFilterSubItem>
    ): Boolean {
        return plFilterSubItemList.any { it.filterKey == profilePLFilter.filterKey }
    }


    /**
     * Matches by itemCode alone, so a code selected under another filterKey also counts.
     */
    private fun containsItemCode(
        profileFilterSubItem: PLFilterSubItem,
        plFilterSubItemList: List<PLFilterSubItem>
    ): Boolean {
        return plFilterSubItemList.any { it.itemCode == profileFilterSubItem.itemCode}
    }

    /**
     * At its call site the list is the sub item's own siblings including itself, so a tempSelected
     * sub item always matches itself and is excluded.
     */
    private fun hasTempSelectedSibling(
        profileFilterSubItem: PLFilterSubItem,
        plFilterSubItemList: List<PLFilterSubItem>
    ): Boolean {
        return plFilterSubItemList.any {
            it.tempSelected && it.itemCode == profileFilterSubItem.itemCode
        }
    }

    /**
     * Each read wraps the same StateFlow in a new LiveData through asLiveData.
     */
    val profileFiltersBannerUiStateLiveData: LiveData<ProfileFilterSlotElement>
        get() = profileFiltersBannerUiState.asLiveData()

    /**
     * Each read likewise returns a new LiveData wrapper around the onboarding flow.
     */
    val startProfileOnboardingAsLiveData: LiveData<Boolean>
        get() = startProfileOnboarding.asLiveData()

    /**
     * A new list is built instead of mutating the old one; adding a duplicate gives an equal list,
     * so the StateFlow does not emit again. Nothing in this class empties this list.
     */
    fun onProfileFiltersBannerRemoved(item: PLFilterSubItem) {
         selectedBannerItems.update { currentItems ->
            mutableListOf<PLFilterSubItem>().apply {
                addAll(currentItems)
                if (!this.contains(item)) {
                    this.add(item)
                }
            }
        }
    }

    /**
     * Order: deselect the previous profile's filters, select the new one's, then apply once if
     * either flag was on. Example with both flags on, prev 3, new 7: deselect 3, select 7, apply.
     * A null previous id skips deselection.
     */
    internal fun switchProfile(prevProfileId: Long?, newProfileId: Long) {
        viewModelScope.launch {
            val shouldApplyProfileAtActivation = ProfileFilterConfigHelper.isApplyFiltersOnProfileSwitchEnabled()
            val shouldDiscardPrevProfileOnSwitch = ProfileFilterConfigHelper.isDiscardPrevFiltersOnProfileSwitchEnabled()


            if (shouldDiscardPrevProfileOnSwitch) {
                prevProfileId?.let {
                    setProfileFilterSelection(it, false)
                }
            }

            if (shouldApplyProfileAtActivation) {
                setProfileFilterSelection(newProfileId, true)
            }

            if (shouldDiscardPrevProfileOnSwitch || shouldApplyProfileAtActivation) {
                repository.applyFilters()
            }
        }
    }

    /**
     * Reads the current profile snapshot; when no profile has this id, or the utility returns
     * null, no selection is changed.
     */
    internal suspend fun setProfileFilterSelection(profileId: Long, isSelected: Boolean) {
       val profileElement = repository.getProfileFilterData().value.profileFilterElementList.firstOrNull {
            it.profileId == profileId
        }

        profileElement?.let {
            ProfileFilterUtils.getProfileSelectedFilters(
                it
            )?.let {
                profileFilters ->
                repository.setFilterSelection(listingCacheKey, profileFilters, isSelected)
            }
        }
    }

    /**
     * Applies at once after changing the selection; when the profile's selected filters are null,
     * neither the selection nor the apply happens.
     */
    fun applyProfileFilters(profileId: Long, isSelected: Boolean) {
        viewModelScope.launch {
            val selectedFilters = findProfileSelectedFilters(profileId)

            selectedFilters?.let {
                repository.setFilterSelection(listingCacheKey, it, isSelected)
                repository.applyFilters()
            }
        }
    }


    /**
     * Each banner group becomes a filterKey with the item codes of its wrappers; wrappers whose
     * filter or item code is null are dropped, and null slot filters send an empty list.
     */
    fun setProfileFilterBannerItemsForCreation(profileFilterSlotElement: ProfileFilterSlotElement) {
        viewModelScope.launch {
            repository.setProfileFilterBannerItems(
                profileFilterSlotElement.filters?.map { profileItem ->
                    ProfileFilterBannerItem(
                        profileItem.filterKey,
                        profileItem.filterItems.mapNotNull {
                            it.filter?.itemCode
                        }
                    )
                } ?: emptyList()
            )
        }
    }

    /**
     * Merges banner selections into the selected profile: for each profile filter whose key has a
     * banner group, sub items whose itemCode appears in that group become tempSelected; nothing is
     * ever set back to false.
     */
    fun  updateProfile(profileFilterSlotElement: ProfileFilterSlotElement) {
        viewModelScope.launch {
            // Loading is published before the lookup. If no profile is selected, the coroutine
            // clears the loading value and returns below.
            profileOperationResult.value = CreateOrUpdateProfileFilterResult(loading = true)

           // copy() is shallow; the nested filters are rebuilt below with copies, so the stored
           // profile is not changed in place.
           val profile: ProfileFilterElement =
                repository.getProfileFilterData().value.profileFilterElementList.firstOrNull { it.isSelected }
                ?.copy() ?: run {
                    profileOperationResult.value = null
                    return@launch
                }

            // Example: profile "color" has red and blue, and the banner group for "color" holds
            // red; red becomes tempSelected, blue keeps its old flag, and filters with no banner
            // group are kept as they are.
            val updatedFilters = profile.filters?.map { filter ->
                val banner = profileFilterSlotElement.filters?.firstOrNull { it.filterKey == filter.filterKey }
                banner?.let { bannerFilter ->
                    filter.copy(
                        items = filter.items.map { item ->
                            item.copy(
                                subItems = item.subItems.map { subItem ->
                                    val element = bannerFilter.filterItems.firstOrNull {
                                        it.filter?.itemCode == subItem.itemCode
                                    }
                                    when {
                                        element != null -> subItem.copy(tempSelected = true)
                                        else -> subItem
                                    }
                                }
                            )
                        }
                    )
                } ?: filter
            } as ArrayList<PLFilter>?

            val updatedProfile = ProfileFilterElement(
                profile.profileId,
                profile.profileName,
                profile.isSelected,
                profile.ptl,
                updatedFilters ?: ArrayList(),
                profile.deleting
            )


            // Replaces the loading value with the repository's result, which the banner state then
            // carries to the UI.
            profileOperationResult.update { repository.updateProfile(updatedProfile) }
        }
    }

    /**
     * Lets the UI dismiss a shown result; the banner state then carries a null result again.
     */
    fun clearProfileOperationResult() {
        profileOperationResult.value = null
    }
}
