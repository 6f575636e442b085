/*
 * Loads an insert element through the repository and publishes each emitted resource state to
 * observers through LiveData, logging each state.
 */
package com.cymerio.android.ui.listing.widgets

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cymerio.android.arch.FdApiResource
import com.cymerio.android.repositories.inserts.InsertsRepository
import com.cymerio.android.section.shop.models.InsertElement
import com.cymerio.android.ui.BaseViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ContentBannerSlotsViewModel(private val insertsRepository: InsertsRepository) :
    BaseViewModel() {

    private val insertElementLiveData = MutableLiveData<FdApiResource<InsertElement<*>>>()
    val insertElement: LiveData<FdApiResource<InsertElement<*>>>
        get() = insertElementLiveData

    fun loadInsertElement(insertElement: InsertElement<*>) {
        viewModelScope.launch {
            val flow = insertsRepository.loadInsertElement(insertElement)

            // Collection runs in viewModelScope and stops when the view model is cleared. Each
            // call adds another collector, and earlier ones keep writing their emissions too.
            flow.onEach {
                Log.d("ContentBannerSlots", "vm-loadInsertElement $it")
                // onEach runs in the collector's context, the main dispatcher of viewModelScope,
                // which setting value requires.
                insertElementLiveData.value = it
            }.launchIn(viewModelScope)
        }
    }
}
