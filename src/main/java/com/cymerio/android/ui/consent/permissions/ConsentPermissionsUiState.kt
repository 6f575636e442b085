/*
 * Snapshot of the consent permissions screen: a tracking permission list and two status flags.
 */
package com.cymerio.android.ui.consent.permissions

import com.cymerio.android.repositories.consent.data.TrackingPermission

data class ConsentPermissionsUiState (
    val trackingPermissions: List<TrackingPermission>,
    val isConsentHandled: Boolean,
    val areChangesAvailable: Boolean
)
