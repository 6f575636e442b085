/*
 * Forwards each thank-you data result emitted by a flow into the view model's thankYouDataMutable,
 * so observers of thankYouData see it; each emission replaces the previous value.
 */
package com.cymerio.android.ui.thankyou

import com.cymerio.android.arch.FdApiResource
import com.cymerio.android.repositories.checkout.models.thankyou.ThankYouData
import kotlinx.coroutines.flow.FlowCollector

internal class ThankYouDataCollector(private val viewModel: ThankYouFragmentV3ViewModel) : FlowCollector<FdApiResource<ThankYouData>> {
    override suspend fun emit(value: FdApiResource<ThankYouData>) {
        return publishResource(value)
    }

    suspend fun publishResource(resource: FdApiResource<ThankYouData>) {
        viewModel.thankYouDataMutable.value = resource
    }
}
