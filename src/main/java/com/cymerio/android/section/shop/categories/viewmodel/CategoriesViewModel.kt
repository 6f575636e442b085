package com.cymerio.android.section.shop.categories.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cymerio.android.arch.FdApiResource
import com.cymerio.android.di.CategoriesRepositoryModule
import com.cymerio.android.section.shop.categories.repository.CategoriesRepository
import com.cymerio.android.ui.BaseViewModel
import com.cymerio.apicalls.FdApiError
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class CategoriesViewModel @Inject constructor(
    @CategoriesRepositoryModule.CategoriesRepositoryV1 private val repository: CategoriesRepository

) : BaseViewModel() {
    private val categories = MutableLiveData<FdApiResource<List<CategoryElement>>>()

    fun getCategories(): LiveData<FdApiResource<List<CategoryElement>>> {
        return categories
    }

    /**
     * force defaults to true, so every call hits the backend unless the caller passes false. With
     * false, the backend is called only when the repository returns an empty list.
     */
    fun loadCategories(tagId: Long, force: Boolean = true) {
        // viewModelScope runs on the main dispatcher, so setting LiveData values directly is
        // allowed here.
        viewModelScope.launch {
            // Is something already loaded?
            // If so, publish it again; otherwise signal loading.
            if (categories.value != null) {
                // Setting the same value again still notifies active observers, so they show the
                // last data again.
                categories.value = categories.value
            } else {
                // This makes sure the value is non-null before the !! below.
                categories.value = FdApiResource.loading()
            }


            // First read the categories the repository already has.
            var result: List<CategoryElement> = repository.getCategories(tagId)
            // Stays null when no refresh ran or when the refresh succeeded.
            var error: FdApiError? = null

            // If forced to, or nothing is there yet, refresh from the backend
            if (force || result.isEmpty()) {
                categories.value!!.setLoading(true)
                error = repository.refreshCategories(tagId)

                // If the refresh has been successful,
                // read the data again from the repository
                if (error == null) {
                    // On failure the earlier result is not published; the error takes its place.
                    result = repository.getCategories(tagId)
                }
            }

            // Build the resource for the observers
            if (error != null) {
                // Refresh returned a reason for failure
                categories.value = FdApiResource.error(error)
            } else {
                // Return the result, which can be empty
                categories.value = FdApiResource.available(result)
            }
        }
    }
}
