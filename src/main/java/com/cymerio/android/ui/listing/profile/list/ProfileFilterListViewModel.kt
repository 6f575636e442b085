/*
 * Builds the profile filter list screen state by combining the repository's profile filter stream
 * with two local one-shot flags: a delete result and a "current profile set" signal. Loading
 * starts when the view model is created. Delete and set-current calls run in viewModelScope and
 * raise their flag, which the screen clears through the matching handled method so the event is
 * not shown again.
 */
package com.cymerio.android.ui.listing.profile.list

import androidx.lifecycle.viewModelScope
import com.cymerio.android.arch.DispatcherProvider
import com.cymerio.android.di.ProductsListingRepositoryModule
import com.cymerio.android.repositories.listing.ProductsListingRepository
import com.cymerio.android.repositories.listing.data.profile.DeleteProfileFilterResult
import com.cymerio.android.repositories.listing.data.profile.ProfileFilterData
import com.cymerio.android.repositories.listing.data.profile.ProfileFilterElement
import com.cymerio.android.ui.BaseViewModel
import com.cymerio.android.ui.listing.profile.config.ProfileFilterConfigHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class ProfileFilterListViewModel @Inject constructor(
    @ProductsListingRepositoryModule.ProductsListingRepositoryDefault private val repository: ProductsListingRepository,
    private val dispatchers: DispatcherProvider
) : BaseViewModel() {

    /**
     * Null means no delete is pending; the value moves to loading, then to the repository's
     * result, then back to null once handled.
     */
    private val deleteResultState = MutableStateFlow<DeleteProfileFilterResult?>(null)
    private val setCurrentProfileState = MutableStateFlow(false)

    /**
     * The combine runs on the default dispatcher and keeps the upstream alive for five seconds
     * after the last subscriber leaves. Before the first emission it shows an empty list with the
     * third argument set to true.
     */
    val uiState: StateFlow<ProfileFilterListUiState> =
        combine(
            repository.getProfileFilterData(),
            deleteResultState,
            setCurrentProfileState
        ) { profileFilterData, deleteProfileFilterResult, setCurrentProfile ->
            ProfileFilterListUiState(
                profileFilterData,
                deleteProfileFilterResult,
                setCurrentProfile
            )
        }.flowOn(dispatchers.default())
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5000),
                initialValue =
                    ProfileFilterListUiState(
                        profileFilterData = ProfileFilterData(emptyList(), emptySet(), true)
                    )
            )

    init {
        // This starts the load; uiState only observes the stream that the load fills.
        loadProfileFilterData()
    }

    private fun loadProfileFilterData() {
        viewModelScope.launch {
            repository.loadProfileFilterData()
        }
    }

    fun deleteProfile(profile: ProfileFilterElement) {
        viewModelScope.launch {
            // Emitting loading first lets the screen show progress while the suspend call runs.
            deleteResultState.value = DeleteProfileFilterResult(loading = true)
            deleteResultState.value = repository.deleteProfile(profile.profileId)
        }
    }

    /**
     * Reads the current snapshot, so the count is zero before the first emission. With a max of 5,
     * five listed profiles already count as reached.
     */
    fun isMaxProfilesCountReached(): Boolean =
        ProfileFilterConfigHelper.getProfileFilterMaxCount() <= uiState.value.profileFilterData.profileFilterElementList.size

    fun onDeleteProfileFilterHandled() {
        deleteResultState.value = null
    }

    fun onSetCurrentProfileHandled() {
        setCurrentProfileState.value = false
    }

    fun setCurrentProfile(profile: ProfileFilterElement) {
        viewModelScope.launch {
            repository.setCurrentProfile(profile)
            // Set only after the repository call returns, so if the call throws, the flag stays
            // false.
            setCurrentProfileState.value = true
        }
    }
}
