/*
 * Logs each inserts resource an inserts flow emits and writes it into the view model's
 * insertElementData LiveData; emit only delegates to postResource.
 */
package com.cymerio.android.ui.inserts

import android.util.Log
import com.cymerio.android.arch.FdApiResource
import com.cymerio.android.section.shop.models.InsertElement
import kotlinx.coroutines.flow.FlowCollector

internal class InsertsCollector(private val viewModel: InsertsViewModel) :
    FlowCollector<FdApiResource<InsertElement<*>>> {


    override suspend fun emit(value: FdApiResource<InsertElement<*>>) {
        postResource(value)
    }

    suspend fun postResource(resource: FdApiResource<InsertElement<*>>) {
        Log.d("ContentBannerSlots", "vm-loadInsertElement $resource")
        // Assigning value must happen on the main thread, which holds when collection runs in
        // viewModelScope on its main dispatcher.
        viewModel.insertElementData.value = resource
    }
}
