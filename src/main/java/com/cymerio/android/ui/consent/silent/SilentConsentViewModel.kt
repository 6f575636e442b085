/*
 * Keeps the silent-consent screen's tracking permissions in step with ConsentRepository. Loading
 * on creation and saving on request both run only when
 * TrackingConsentConfigHelper.useActiveValuesWhenDisabled() returns true, while the AppsFlyer
 * check reads whatever the repository currently holds.
 */
package com.cymerio.android.ui.consent.silent

import androidx.lifecycle.viewModelScope
import com.cymerio.android.repositories.consent.ConsentRepository
import com.cymerio.android.repositories.consent.config.TrackingConsentConfigHelper
import com.cymerio.android.ui.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class SilentConsentViewModel @Inject constructor(
    private val consentRepository: ConsentRepository
) : BaseViewModel() {

    init {
        viewModelScope.launch {
            if (TrackingConsentConfigHelper.useActiveValuesWhenDisabled()) {
                consentRepository.loadTrackingPermissions()
            }
        }
    }

    /**
     * Reads the repository's value synchronously, so before the init load finishes it reflects
     * earlier state. It is false when no entry has this id or that entry is inactive.
     */
    fun isAppsFlyerGranted(): Boolean =
        consentRepository.trackingPermissions.value
            .any { it.id == "appsflyer_log" && it.isActive }

    fun saveTrackingPermissions() {
        viewModelScope.launch {
            if (TrackingConsentConfigHelper.useActiveValuesWhenDisabled()) {
                consentRepository.saveTrackingPermissions()
            }
        }
    }
}
