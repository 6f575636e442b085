/*
 * Exposes the home screen's tag items from the injected repository as read-only LiveData. Each
 * call collects the repository's getTags flow in viewModelScope and pushes every emitted
 * FdApiResource into the LiveData. Selecting a tag stores its id in the repository first and then
 * collects the flow again.
 */
package com.cymerio.android.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cymerio.android.arch.FdApiResource
import com.cymerio.android.di.HomeRepositoryModule
import com.cymerio.android.repositories.home.HomeRepository
import com.cymerio.android.repositories.home.data.tags.TagItem
import com.cymerio.android.ui.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class HomeViewModel @Inject constructor(@HomeRepositoryModule.HomeRepositoryDefault private val homeRepository: HomeRepository) : BaseViewModel() {

    private val mutableTagItems = MutableLiveData<FdApiResource<Pair<List<TagItem>, Int?>>>()
    val tagItems: LiveData<FdApiResource<Pair<List<TagItem>, Int?>>> = mutableTagItems

    fun loadTagItems() {
        viewModelScope.launch {
            homeRepository.getTags().onEach {
                mutableTagItems.value = it
            }.launchIn(viewModelScope)
        }
    }

    fun setCurrentTagItem(tagItem: TagItem) {
        viewModelScope.launch {
            // The id is set before getTags is called, so the new collection starts only after the
            // repository holds the chosen id.
            homeRepository.setCurrentTagItemId(tagItem.id)
            homeRepository.getTags().onEach {
                mutableTagItems.value = it
            }.launchIn(viewModelScope)
        }
    }
}
