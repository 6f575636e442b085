/*
 * Holds the latest inserts resource for the UI. loadInsertElement collects the repository flow for
 * one element, and InsertsCollector writes each emitted resource into insertElementData, which
 * getInsertElement exposes read-only.
 */
package com.cymerio.android.ui.inserts

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cymerio.android.arch.FdApiResource
import com.cymerio.android.di.InsertsModule
import com.cymerio.android.repositories.inserts.InsertsRepository
import com.cymerio.android.section.shop.models.InsertElement
import com.cymerio.android.ui.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class InsertsViewModel @Inject constructor(
    @InsertsModule.InsertsRepositoryDefault private val repository: InsertsRepository
) : BaseViewModel() {

    /**
     * Internal so InsertsCollector can write to it; it holds null until the first emission
     * arrives.
     */
    internal val insertElementData: MutableLiveData<FdApiResource<InsertElement<*>>> = MutableLiveData()


    fun getInsertElement(): LiveData<FdApiResource<InsertElement<*>>> {
        return insertElementData
    }


    fun loadInsertElement(insertElement: InsertElement<*>) {
        // Each call starts a separate collection and does not cancel earlier ones, so the latest
        // emission from any of them is what observers see; all of them stop when the view model is
        // cleared.
        viewModelScope.launch {
            repository.loadInsertElement(insertElement).collect(InsertsCollector(this@InsertsViewModel))
        }
    }
}
