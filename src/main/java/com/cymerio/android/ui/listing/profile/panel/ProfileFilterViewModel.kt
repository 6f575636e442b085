/*
 * Backs a screen where the user picks values for one filter (`filter_key`) of one profile
 * (`profile_id`); both keys are read from saved state. `profileFiltersUiState` combines four
 * inputs into one `ProfileFiltersUiState`: the repository's profile filter data, a debounced
 * search query, the last create/update result, and filter widget data. It is computed only while
 * collected and kept for 5 s after the last collector leaves. Selection changes go through
 * repository toggle, cancel and clear calls, and reach the UI through the repository flows that
 * feed the combined state. `updateProfile` publishes a loading result and then the repository's
 * result; the UI clears it with `onProfileOperationResultHandled`.
 */
package com.cymerio.android.ui.listing.profile.panel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.cymerio.android.di.FilterWidgetRepositoryModule
import com.cymerio.android.di.ProductsListingRepositoryModule
import com.cymerio.android.firebase.analytics.FdAppAnalytics
import com.cymerio.android.firebase.analytics.ga4.FdFirebaseAnalyticsGa4
import com.cymerio.android.firebase.analytics.FdAppAnalytics.MyProfileCreateFlowStep
import com.cymerio.android.firebase.analytics.FdAppAnalytics.MyProfileTouchPoint
import com.cymerio.android.firebase.analytics.FdAppAnalytics.MyProfileUpdateFlowStep
import com.cymerio.android.repositories.listing.ProductsListingRepository
import com.cymerio.android.repositories.listing.data.filters.PLFilter
import com.cymerio.android.repositories.listing.data.filters.PLFilterSubItem
import com.cymerio.android.repositories.listing.data.profile.CreateOrUpdateProfileFilterResult
import com.cymerio.android.repositories.listing.data.profile.ProfileFilterElement
import com.cymerio.android.repositories.widgets.filterwidget.FilterWidgetRepository
import com.cymerio.android.repositories.widgets.filterwidget.data.FilterWidgetElementData
import com.cymerio.android.ui.BaseViewModel
import com.cymerio.android.ui.listing.profile.config.ProfileFilterConfigHelper
import com.cymerio.android.utils.FormattingUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

abstract class ProfileFilterViewModel(
    @ProductsListingRepositoryModule.ProductsListingRepositoryDefault
    private val productsListingRepository: ProductsListingRepository,
    @FilterWidgetRepositoryModule.FilterWidgetRepositoryDefault
    private val filterWidgetRepository: FilterWidgetRepository,
    private val savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    /**
     * Read as `Number` so that an Int or a Long stored under `profile_id` both work.
     * `checkNotNull` throws at construction if the key is missing; the same holds for the two keys
     * below.
     */
    private val profileId: Long = checkNotNull(savedStateHandle.get<Number>("profile_id")).toLong()
    private val filterKey: String = checkNotNull(savedStateHandle.get<String>("filter_key"))
    /**
     * When false, the next-filter lookup in the combined state is skipped and both next-filter
     * fields stay null.
     */
    private val goToNextFilter: Boolean = checkNotNull(savedStateHandle.get<Boolean>("go_to_next_filter"))

    /**
     * An empty query means no narrowing and no debounce delay.
     */
    private val searchQueryFlow = MutableStateFlow("")
    /**
     * Null means there is no pending or unhandled create/update result. `isSyncing` in the UI
     * state comes from the `loading` flag held here.
     */
    private val operationResultFlow = MutableStateFlow<CreateOrUpdateProfileFilterResult?>(null)

    init {
        // Only launches a coroutine. The loaded data reaches the UI through
        // `getProfileFilterData()`, not through a return value.
        loadProfileFilters()
    }

    val profileFiltersUiState = combine(
        productsListingRepository.getProfileFilterData(),
        searchQueryFlow.mapLatest { query ->
            // debounce the filtering
            if (query.isNotEmpty()) {
                // `mapLatest` cancels this delay when a newer query arrives, so a query passes
                // only after it stays unchanged for 500 ms. Clearing to "" passes at once.
                delay(500)
            }
            query
        },
        operationResultFlow,
        filterWidgetRepository.getFilterWidgetsData()
    ) { profileFilterData, query, operationResult, filterWidgetsData ->

        var profileFilterElementList = profileFilterData.profileFilterElementList
        // Narrowing touches only this profile's filter with `filterKey`. Other profiles and
        // filters pass through unchanged.
        if (query.isNotEmpty()) {
            profileFilterElementList = profileFilterElementList.map { profileFilterElement ->
                if (profileFilterElement.profileId == profileId) {
                    profileFilterElement.copy(
                        filters = profileFilterElement.filters?.map { filter ->
                            if (filter.filterKey == filterKey) {
                                // Keeps only the sub-items that match the query and drops items
                                // left with none. For example, with query "re", an item with
                                // sub-items "Red" and "Blue" keeps only "Red", and an item with
                                // only "Blue" is removed.
                                val items = filter.items.mapNotNull { item ->
                                    val subItems = item.subItems.filter { subItem ->
                                        FormattingUtils.stringContains(subItem.itemName, query, true)
                                    }
                                    if (subItems.isNotEmpty()) {
                                        item.copy(subItems = subItems)
                                    } else {
                                        null
                                    }
                                }
                                filter.copy(items = items)
                            } else {
                                filter
                            }
                        }
                    )
                } else {
                    profileFilterElement
                }
            }
        }
        // Null until this profile is in the repository data. Then `plFilter`, the next-filter
        // fields and the widget data are all null.
        val profileFilterElement = profileFilterElementList.find { it.profileId == profileId }

        // The widget is found by `tagId` equal to the profile's `ptl`. It is used only if its
        // `filterKey` matches this screen's key.
        val filterWidgetData = filterWidgetsData.filterWidgetDataList.find { it.tagId == profileFilterElement?.ptl }
        val filterWidgetDataItems = if (filterWidgetData?.filterKey == filterKey) {
            filterWidgetData?.copy(
                filterWidgetElementData = filterWidgetData.filterWidgetElementData?.filter {
                    FormattingUtils.stringContains(it.itemName, query, true)
                }
            )
        } else {
            null
        }

        // The next filter is the one directly after `filterKey` in the profile's filter list.
        // Narrowing changes only items, so the order and size of the list are those of the
        // repository. With filters [A, B, C], key B gives C; key C leaves both fields null.
        var nextFilterKey: String? = null
        var nextFilterDisplayType: Int? = null
        profileFilterElement?.filters?.takeIf { goToNextFilter }?.let { filters: List<PLFilter> ->
            filters.forEachIndexed { index, plFilter ->
                if (plFilter.filterKey == filterKey) {
                    if (index < filters.size - 1) {
                        nextFilterKey = filters[index + 1].filterKey
                        nextFilterDisplayType = filters[index + 1].displayType
                    }
                }
            }
        }

        val filter = profileFilterElement?.filters?.find { it.filterKey == filterKey }
        // True only while the stored result reports `loading`.
        val isSyncing = operationResult?.loading == true

        // Get selected filters from repository
        val repositoryProfileFilterElement = productsListingRepository.getProfileFilterData().value.profileFilterElementList.firstOrNull { it.profileId == profileId }
        // Selection is the `tempSelected` flag on sub-items across all items of this filter.
        val selectedFilters = repositoryProfileFilterElement?.filters?.find { it.filterKey == filterKey }?.items?.flatMap { it.subItems }?.filter { it.tempSelected }

        ProfileFiltersUiState(
            profileFilterElement = profileFilterElement,
            plFilter = filter,
            isSyncing = isSyncing,
            plFilterSelectedItems = selectedFilters,
            nextFilterKey = nextFilterKey,
            nextFilterDisplayType = nextFilterDisplayType,
            profileFilterOperationResult = operationResult,
            filterWidgetData = filterWidgetDataItems
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = ProfileFiltersUiState(isSyncing = true, filterWidgetData = null)
    )

    /**
     * Banner mode takes precedence over onboarding mode, and both send a create step with a fixed
     * touch point, ignoring the argument. Otherwise edit mode picks an update step over a create
     * step. The flags are read on each call, and `checkNotNull` throws if one is absent.
     */
    private fun trackProfileStep(
        profileFilterElement: ProfileFilterElement,
        trackingEventTouchPoint: MyProfileTouchPoint
    ) {
        val isEditMode = checkNotNull(savedStateHandle.get<Boolean>("is_edit_mode"))
        val isOnboardingMode = checkNotNull(savedStateHandle.get<Boolean>("is_onboarding_mode"))
        val isFromBannerMode = checkNotNull(savedStateHandle.get<Boolean>("is_from_banner_mode"))

        if (isFromBannerMode) {
            FdFirebaseAnalyticsGa4.sendProfileCreateStep(
                step = MyProfileCreateFlowStep.STEP_3,
                touchPoint = MyProfileTouchPoint.TP_BANNER,
                profileId = profileFilterElement.profileId,
                filterKey = filterKey
            )
        } else if (isOnboardingMode) {
            FdFirebaseAnalyticsGa4.sendProfileCreateStep(
                step = MyProfileCreateFlowStep.STEP_3,
                touchPoint = MyProfileTouchPoint.TP_BOTTOM_SHEET,
                profileId = profileFilterElement.profileId,
                filterKey = filterKey
            )
        } else {
            if (isEditMode) {
                FdFirebaseAnalyticsGa4.sendProfileUpdateStep(
                    step = MyProfileUpdateFlowStep.STEP_3,
                    touchPoint = trackingEventTouchPoint,
                    profileId = profileFilterElement.profileId,
                    filterKey = filterKey
                )
            } else {
                FdFirebaseAnalyticsGa4.sendProfileCreateStep(
                    step = MyProfileCreateFlowStep.STEP_3,
                    touchPoint = trackingEventTouchPoint,
                    profileId = profileFilterElement.profileId,
                    filterKey = filterKey
                )
            }
        }
    }

    private fun loadProfileFilters() {
        viewModelScope.launch {
            productsListingRepository.loadProfileFilterData()
        }
    }

    /**
     * Runs the products repository call first and the widget repository call after it, within one
     * coroutine. The widget call runs only when favorite brands are enabled.
     */
    fun cancelProfileFilterSelection() {
        viewModelScope.launch {
            productsListingRepository.cancelProfileFilterSelection(profileId, filterKey)
            if (ProfileFilterConfigHelper.isFavoriteBrandsEnabled()) {
                filterWidgetRepository.cancelFilterWidgetSelection(profileId, filterKey)
            }
        }
    }

    /**
     * Same order and feature check as `cancelProfileFilterSelection`, but calls the clear
     * operations.
     */
    fun clearProfileFilterSelection() {
        viewModelScope.launch {
            productsListingRepository.clearProfileFilterSelection(profileId, filterKey)
            if (ProfileFilterConfigHelper.isFavoriteBrandsEnabled()) {
                filterWidgetRepository.clearFilterWidgetSelection(profileId, filterKey)
            }
        }
    }

    fun onProfileOperationResultHandled() {
        viewModelScope.launch {
            // Resetting to null also makes `isSyncing` false in the next UI state.
            operationResultFlow.value = null
        }
    }

    fun toggleFilterSelection(plFilterSubItem: PLFilterSubItem) {
        viewModelScope.launch {
            // Passes the sub-item's current `tempSelected`; the widget toggle below takes no
            // selection flag.
            productsListingRepository.toggleProfileFilterSelection(profileId, plFilterSubItem.filterKey, plFilterSubItem.itemCode, plFilterSubItem.tempSelected)
            if (ProfileFilterConfigHelper.isFavoriteBrandsEnabled()) {
                filterWidgetRepository.toggleFilterWidgetSelection(
                    profileId = profileId,
                    filterKey = plFilterSubItem.filterKey,
                    itemCode = plFilterSubItem.itemCode
                )
            }
        }
    }

    fun toggleFilterWidgetSelection(filterWidgetElementData: FilterWidgetElementData) {
        viewModelScope.launch {
            // Unlike `toggleFilterSelection`, the widget repository is toggled here whether or not
            // favorite brands are enabled.
            productsListingRepository.toggleProfileFilterSelection(
                profileId = profileId,
                filterKey = filterWidgetElementData.filterKey,
                itemCode = filterWidgetElementData.itemCode,
                tempSelected = filterWidgetElementData.tempSelected
            )
            filterWidgetRepository.toggleFilterWidgetSelection(
            profileId = profileId,
            filterKey = filterWidgetElementData.filterKey,
            itemCode = filterWidgetElementData.itemCode
        )}
    }

    fun updateProfile(trackingEventTouchPoint: MyProfileTouchPoint) {
        viewModelScope.launch {
            // Set before the lookups, so collectors see `isSyncing` true at once.
            operationResultFlow.value = CreateOrUpdateProfileFilterResult(loading = true)
            val profileFilterElement = profileFiltersUiState.value.profileFilterElement ?: return@launch
            // Sends the repository's unnarrowed element, so an active search cannot drop
            // selections. If the profile is absent, the step is still tracked and no update is
            // made.
            val currentProfileFilterElement = productsListingRepository.getProfileFilterData().value.profileFilterElementList.find { it.profileId == profileFilterElement.profileId } ?: let {
                trackProfileStep(profileFilterElement, trackingEventTouchPoint)
                return@launch
            }
            operationResultFlow.update {
                // The repository's result replaces the loading result and is what the UI reads in
                // `profileFilterOperationResult`.
                productsListingRepository.updateProfile(currentProfileFilterElement)
            }
            // Tracking happens after the update call returns.
            trackProfileStep(profileFilterElement, trackingEventTouchPoint)
        }
    }

    fun updateSearchQuery(query: String) {
        // Set immediately; the 500 ms debounce is applied downstream in `profileFiltersUiState`.
        searchQueryFlow.value = query
    }
}
