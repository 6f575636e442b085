/*
 * Loads the stored tracking permissions once when the view model is created, then lets the UI
 * accept or decline all of them through the repository. consentHandled turns true only after the
 * repository call for the latest accept or decline has returned.
 */
package com.cymerio.android.ui.consent.main

import androidx.lifecycle.viewModelScope
import com.cymerio.android.repositories.consent.ConsentRepository
import com.cymerio.android.ui.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ConsentMainViewModel @Inject constructor(private val consentRepository: ConsentRepository) : BaseViewModel() {

    private val _consentHandled = MutableStateFlow(false)
    val consentHandled: StateFlow<Boolean> = _consentHandled

    init {
        viewModelScope.launch {
            consentRepository.loadTrackingPermissions()
        }
    }

    fun acceptAllTrackingPermissions() {
        viewModelScope.launch {
            // Resetting to false first lets a repeated accept or decline change the flow again,
            // because a StateFlow does not re-emit an equal value.
            _consentHandled.value = false
            consentRepository.acceptAllTrackingPermissions()
            _consentHandled.value = true

        }

    }

    fun declineAllTrackingPermissions() {
        viewModelScope.launch {
            _consentHandled.value = false
            consentRepository.declineAllTrackingPermissions()
            _consentHandled.value = true
        }
    }
}
