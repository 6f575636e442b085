/*
 * Forwards each list of tracking permissions that a flow emits to the view model's consent
 * LiveData, using postValue so emissions are accepted from any thread.
 */
package com.cymerio.android.section.shop

import com.cymerio.android.repositories.consent.data.TrackingPermission
import kotlinx.coroutines.flow.FlowCollector

internal class ConsentDataCollector(
    private val viewModel: InitViewModel
) : FlowCollector<List<TrackingPermission>> {
    override suspend fun emit(value: List<TrackingPermission>) {
        this
            .viewModel
            .consentDataMutable
            .postValue(value)
    }
}
