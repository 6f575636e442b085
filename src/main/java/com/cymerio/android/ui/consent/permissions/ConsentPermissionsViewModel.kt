/*
 * Combines the repository's tracking permissions with a local save flag into one screen state, and
 * runs load, save and toggle requests on the repository in viewModelScope. Loading starts at
 * construction, and toggled permissions reach the UI through the repository's flow.
 */
package com.cymerio.android.ui.consent.permissions

import androidx.lifecycle.viewModelScope
import com.cymerio.android.repositories.consent.ConsentRepository
import com.cymerio.android.repositories.consent.data.TrackingPermission
import com.cymerio.android.ui.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class ConsentPermissionsViewModel @Inject constructor(
    private val consentRepository: ConsentRepository
) : BaseViewModel() {
    /**
     * Fed into isConsentHandled, and true only after a save has finished.
     */
    private val changesAvailable = MutableStateFlow(false)

    /**
     * Hidden permissions leave the list but still count toward areChangesAvailable, which is true
     * when any tempIsActive differs from isActive.
     */
    val consentPermissionsUiState: StateFlow<ConsentPermissionsUiState> = combine(
        consentRepository.trackingPermissions,
        changesAvailable
    ) { permissions, consentHandled ->
        ConsentPermissionsUiState(
            trackingPermissions = permissions.filter { !it.isHidden },
            isConsentHandled = consentHandled,
            areChangesAvailable = permissions.any { it.tempIsActive != it.isActive }
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), ConsentPermissionsUiState(isConsentHandled = false, areChangesAvailable = false, trackingPermissions = mutableListOf()))

    init {
        viewModelScope.launch {
            consentRepository.loadTrackingPermissions()
        }
    }

    fun saveTrackingPermissions() {
        viewModelScope.launch {
            // Reset first so the state reads unhandled during the save; it turns true only if the
            // save returns without throwing.
            changesAvailable.value = false
            consentRepository.saveTrackingPermissions()
            changesAvailable.value = true
        }
    }

    fun toggleTrackingPermission(trackingPermission: TrackingPermission) {
        viewModelScope.launch {
            consentRepository.toggleTrackingPermission(trackingPermission.id)
        }
    }
}
