/*
 * Backs a screen that creates, renames or deletes one profile filter and picks the ptl element it
 * belongs to. User actions write into private MutableStateFlows. These are combined with the
 * repository's profile filter data and customer details into a single uiState that re-emits on
 * every change. Create/update and delete results stay in that state until the screen calls the
 * matching Handled method. After a successful create, the new profile id is kept, so later saves
 * take the update path and delete can act on it.
 */
package com.cymerio.android.ui.listing.profile.create

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.cymerio.android.arch.FdApiResource
import com.cymerio.android.di.CustomerModule
import com.cymerio.android.di.ProductsListingRepositoryModule
import com.cymerio.android.repositories.customer.CustomerRepository
import com.cymerio.android.repositories.listing.ProductsListingRepository
import com.cymerio.android.repositories.listing.data.filters.PLFilterSubItem
import com.cymerio.android.repositories.listing.data.profile.CreateOrUpdateProfileFilterResult
import com.cymerio.android.repositories.listing.data.profile.DeleteProfileFilterResult
import com.cymerio.android.repositories.listing.data.profile.PtlElement
import com.cymerio.android.ui.BaseViewModel
import com.cymerio.android.utils.CommonUtils2
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ProfileFilterCreateEditViewModel @Inject constructor(
    @param:ProductsListingRepositoryModule.ProductsListingRepositoryDefault private val productsListingRepository: ProductsListingRepository,
    @param:CustomerModule.CustomerRepositoryDefault private val customerRepository: CustomerRepository,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    /**
     * Null means a new profile is being created. It is a var because createOrUpdateProfileFilter
     * fills it in from the created element.
     */
    private var profileId: Long? = savedStateHandle["profile_id"]

    private val createProfileFromBanner =
        savedStateHandle.get<Boolean>("create_profile_from_banner_key")

    /**
     * Null means nothing to report. A result with loading = true marks a request in flight, and
     * the final result replaces it.
     */
    private val createOrUpdateResult = MutableStateFlow<CreateOrUpdateProfileFilterResult?>(null)

    private val deleteResult = MutableStateFlow<DeleteProfileFilterResult?>(null)

    /**
     * Starts empty and is filled once by the coroutine in init, so currentPtlElement stays null
     * until that load finishes.
     */
    private val ptlElements: MutableStateFlow<MutableList<PtlElement>> = MutableStateFlow(
        mutableListOf()
    )

    private val selectedSubItems = MutableStateFlow<MutableList<PLFilterSubItem>>(
        mutableListOf()
    )

    /**
     * The user's explicit pick from onPtlIndexChanged. While it is null, uiState derives the
     * current element instead.
     */
    private val selectedPtlElement = MutableStateFlow<PtlElement?>(null)

    /**
     * Recomputed whenever any of the seven sources emits. WhileSubscribed(5000) keeps the upstream
     * collection alive for five seconds after the last subscriber leaves.
     */
    val uiState: StateFlow<ProfileFilterCreateEditUiState> = CommonUtils2.combine(
        productsListingRepository.getProfileFilterData(),
        customerRepository.getCustomerDetails(),
        createOrUpdateResult,
        deleteResult,
        ptlElements,
        selectedSubItems,
        selectedPtlElement
    ) { filterData, customerResult, createOrUpdate, deleteResult, ptlElements, selectedSubItems, selectedPtlElement ->
        val profileFilterElement =
            filterData.profileFilterElementList.find { it.profileId == profileId }

        // profileId is a plain field, not a flow, so a change to it only shows here on the next
        // emission of some source.
        val isTitleDefaultProfileFilter = profileId == null

        ProfileFilterCreateEditUiState(
            profileFilterElement = profileFilterElement,
            profileFilterDefaultName = if (customerResult.status == FdApiResource.Status.AVAILABLE) {
                // The customer's full name is offered as a default name only once the customer
                // data is AVAILABLE; in every other status it is null.
                customerResult.data?.customer?.fullName
            } else {
                null
            },
            ptlElements = ptlElements,
            currentPtlElement = run {
                val currentTag = productsListingRepository.getCurrentTag()
                // Resolution order: explicit selection, then the element matching the profile's
                // own ptl, then the one matching the repository's current tag. Example: element
                // ids 1,2,3 with profile ptl 3 and current tag 2. The loop sets 2 from the tag,
                // then 3 from the profile, giving 3. If the profile matched 1 instead,
                // ptlElementFound would stop 2 from replacing it.
                if (selectedPtlElement != null) {
                    selectedPtlElement
                } else {
                    // the profile's own ptl wins over the current tag
                    var currentPtlElement: PtlElement? = null
                    var ptlElementFound = false
                    ptlElements.forEach {
                        if (profileFilterElement != null && profileFilterElement.ptl == it.ptlId) {
                            currentPtlElement = it
                            ptlElementFound = true
                        } else if (currentTag != null && currentTag == it.ptlId
                            && !ptlElementFound
                        ) {
                            currentPtlElement = it
                        }
                    }
                    currentPtlElement
                }
            },
            createOrUpdateFilterResult = createOrUpdate,
            createProfileFromBanner = createProfileFromBanner,
            compatibleProfileFilterItems = selectedSubItems,
            deleteProfileFilterResult = deleteResult,
            loading = false,
            isTitleDefaultProfileFilter = isTitleDefaultProfileFilter
        )
    }.stateIn(
        scope = viewModelScope,
        initialValue = ProfileFilterCreateEditUiState(
            profileFilterElement = null,
            ptlElements = mutableListOf(),
            loading = true
        ),
        started = SharingStarted.WhileSubscribed(5000)
    )

    init {
        // Runs once per ViewModel. update replaces the whole list with a fresh mutable copy of the
        // repository's elements.
        viewModelScope.launch {
            ptlElements.update { productsListingRepository.getPtlElements().toMutableList() }
        }
    }

    fun createOrUpdateProfileFilter(profileName: String) {
        viewModelScope.launch {
            // The loading marker is published before the suspend calls below, so uiState shows
            // progress while they run.
            createOrUpdateResult.update { CreateOrUpdateProfileFilterResult(loading = true) }

            // Falls back from the explicit choice to the derived current element, and finally to
            // ptl id 1 when neither exists.
            val ptlId = selectedPtlElement.value?.ptlId ?: uiState.value.currentPtlElement?.ptlId
            ?: 1L

            val result: CreateOrUpdateProfileFilterResult? =
                if (profileId != null) {
                    // update
                    uiState.value.profileFilterElement?.let {
                        productsListingRepository.updateProfile(
                            it.copy(
                                profileName = profileName,
                                ptl = ptlId
                            )
                        )
                    }
                } else {
                    if (uiState.value.createProfileFromBanner != true) {
                        // create from new item and add
                        productsListingRepository.createProfile(
                            profileName,
                            ptlId
                        )
                    } else {
                        // create from banner and add
                        val profileFilterBannerItems =
                            productsListingRepository.getProfileFilterBannerItems()
                        // The banner path passes the repository's banner items along so the new
                        // profile starts with them.
                        productsListingRepository.createProfile(
                            profileName,
                            ptlId,
                            profileFilterBannerItems
                        )
                    }
                }

            // Only a fresh create adopts the returned element's id. An update keeps the existing
            // one.
            if (profileId == null) {
                result?.profileFilterElement?.apply {
                    this@ProfileFilterCreateEditViewModel.profileId = this.profileId
                }
            }

            // The result stays in uiState until onCreateOrUpdateProfileFilterResultHandled resets
            // it.
            createOrUpdateResult.update { result }
        }
    }

    fun deleteProfileFilter() {
        viewModelScope.launch {
            deleteResult.update { DeleteProfileFilterResult(loading = true) }
            // With no profileId, no delete is attempted and result is null, which clears the
            // loading marker.
            val result = profileId?.let { productsListingRepository.deleteProfile(it) }
            deleteResult.update { result }
        }
    }

    /**
     * Resetting to null drops the result from later uiState emissions, so it is not acted on
     * again.
     */
    fun onCreateOrUpdateProfileFilterResultHandled() {
        createOrUpdateResult.update { null }
    }

    fun onDeleteProfileFilterResultHandled() {
        deleteResult.update { null }
    }

    fun onPtlIndexChanged(ptl: PtlElement) {
        selectedPtlElement.update { ptl }

        // Sub-item matching runs only when the flag is true or null. An explicit false just
        // records the selection.
        if (uiState.value.createProfileFromBanner == false) return

        viewModelScope.launch {
            val allAvailableFilters = productsListingRepository.getAllAvailableFilters()
            val profileFilterBannerItems =
                productsListingRepository.getProfileFilterBannerItems()

            // Returning here leaves the previously published selectedSubItems untouched.
            if (allAvailableFilters.isNullOrEmpty() || profileFilterBannerItems.isNullOrEmpty()) return@launch

            val selectedSubItems = mutableListOf<PLFilterSubItem>()

            // For each banner item, it takes the chosen ptl's filters whose filterKey equals the
            // banner key, then collects every sub-item whose itemCode is among the banner values.
            // Example: banner key K with values {A}, and a filter K with sub-items A and B, adds
            // only A.
            profileFilterBannerItems.forEach { bannerItem ->
                allAvailableFilters[ptl.ptlId]?.filter {
                    bannerItem.key == it.filterKey
                }?.forEach { filter ->
                    filter.items.forEach { item ->
                        item.subItems.filter {
                            bannerItem.values.contains(it.itemCode)
                        }.forEach {
                            selectedSubItems.add(it)
                        }
                    }
                }
            }

            // The whole list is replaced, so sub-items from a previously chosen ptl do not carry
            // over.
            this@ProfileFilterCreateEditViewModel.selectedSubItems.update { selectedSubItems }
        }
    }
}
