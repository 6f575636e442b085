/*
 * Loads inserts from the repository and publishes them, filtered by id and tag, as LiveData for
 * the UI. loadPdpInserts collects the repository flow with an InsertsFilter, which writes each
 * emission into widgetData; observers read it through pdpInsertsWidget.
 */
package com.cymerio.android.ui.pdp.inserts

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cymerio.android.arch.FdApiResource
import com.cymerio.android.di.PdpModule
import com.cymerio.android.repositories.pdp.PdpRepository
import com.cymerio.android.repositories.pdp.data.inserts.PdpInsertWidgetItem
import com.cymerio.android.repositories.pdp.data.inserts.PdpInsertsWidgetData
import com.cymerio.android.ui.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

@HiltViewModel
class PdpInsertsViewModel @Inject constructor(
    @PdpModule.PdpRepositoryDefault
    private val repository: PdpRepository
) : BaseViewModel() {

    //observables
    internal val widgetData = MutableLiveData<FdApiResource<PdpInsertsWidgetData>>()

    val pdpInsertsWidget: LiveData<FdApiResource<PdpInsertsWidgetData>>
        get() {
            return widgetData
        }

    /*
        Keeps only the inserts whose id is in the given ids and which share a tag with the given tags
     */
    fun loadPdpInserts(ids: List<Long>?, tags: List<String>?, refresh: Boolean) {
        // Each call starts a separate collection that runs until the flow completes or the view
        // model is cleared; viewModelScope runs on the main thread, where setting LiveData.value
        // is allowed.
        viewModelScope.launch {
            repository.loadPdpInserts(refresh)
                .collect(InsertsFilter(this, this@PdpInsertsViewModel, ids, tags))
        }
    }

    private class InsertsFilter(
        private val scope: CoroutineScope,
        private val model: PdpInsertsViewModel,
        private val ids: List<Long>?,
        private val tags: List<String>?,
    ): FlowCollector<FdApiResource<PdpInsertsWidgetData>> {

        override suspend fun emit(value: FdApiResource<PdpInsertsWidgetData>) {
            filterAndEmit(value)
        }

        private suspend fun filterAndEmit(resource: FdApiResource<PdpInsertsWidgetData>) {

            val allItems = resource.data

            allItems?.let {
                val filteredItems = mutableListOf<PdpInsertWidgetItem>()
                val items = it.items

                items.forEach { item ->
                    val itemTags = item.tags
                    // An item is kept only when ids is non-null and holds its id, its tags are
                    // non-null, and tags is non-null and shares a value with them. Example: ids
                    // [1, 2] and tags ["a"] keep id 2 tagged ["a", "b"] but drop id 3, and null
                    // ids keep nothing.
                    if (this.ids?.contains(item.id) == true && itemTags != null) {
                        if (this.tags?.intersect(itemTags)?.isNotEmpty() == true) {
                            filteredItems.add(item)
                        }
                    }
                }

                // The filtered list is passed to hackData along with the original resource.
                model.widgetData.value = FdApiResource.hackData(resource, PdpInsertsWidgetData(filteredItems))
            } ?: run {
                // A resource without data is published unchanged.
                model.widgetData.value = resource
            }
        }
    }
}
