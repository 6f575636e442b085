/*
 * Exposes tracking permissions as a StateFlow that always holds a current list, plus suspend calls
 * to load them, toggle one by id, accept or decline all, and save.
 */
package com.cymerio.android.repositories.consent

import com.cymerio.android.repositories.consent.data.TrackingPermission
import kotlinx.coroutines.flow.StateFlow

interface ConsentRepository {

    val trackingPermissions: StateFlow<List<TrackingPermission>>

    suspend fun loadTrackingPermissions()
    suspend fun toggleTrackingPermission(id: String)
    suspend fun acceptAllTrackingPermissions()
    suspend fun declineAllTrackingPermissions()
    suspend fun saveTrackingPermissions()
}
