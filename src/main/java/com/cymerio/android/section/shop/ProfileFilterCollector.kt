/*
 * Passes profile filter data from a flow into the view model's filter-profile LiveData, skipping
 * loading states.
 */
package com.cymerio.android.section.shop

import com.cymerio.android.repositories.listing.data.profile.ProfileFilterData
import kotlinx.coroutines.flow.FlowCollector

internal class ProfileFilterCollector(
    private val viewModel: InitViewModel
) : FlowCollector<ProfileFilterData> {
    /**
     * While loading, nothing is posted, so observers keep the last loaded value until the next one
     * arrives.
     */
    override suspend fun emit(value: ProfileFilterData) {
        // Only loaded (non-loading) states are published
        if (!value.isLoading) {
            this
                .viewModel
                .customerFilterProfilesMutable
                .postValue(value)
        }
    }
}
