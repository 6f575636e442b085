/*
 * Holds the outcome of the log-out-of-all-sessions request as LiveData for the fragment. It starts
 * as unavailable, so observers get an initial state before any request. Each logoutFromAllSessions
 * call launches a coroutine in viewModelScope that collects the repository's flow. Every emitted
 * resource is pushed into the LiveData.
 */
package com.cymerio.android.ui.customer.privacyandsecurity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cymerio.android.arch.FdApiResource
import com.cymerio.android.di.CustomerModule
import com.cymerio.android.repositories.customer.CustomerRepository
import com.cymerio.android.ui.BaseViewModel
import com.cymerio.apicalls.models.LogoutAllSessionsResponseData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

@HiltViewModel
class PrivacyAndSecurityViewModel @Inject constructor(
    @CustomerModule.CustomerRepositoryDefault private val repository: CustomerRepository
) : BaseViewModel() {

    private val _logoutFromAllSessionsData: MutableLiveData<FdApiResource<LogoutAllSessionsResponseData>> = MutableLiveData()
    val logoutFromAllSessionsData: LiveData<FdApiResource<LogoutAllSessionsResponseData>> get() = _logoutFromAllSessionsData

    init {
        // Set in init so the first observer receives unavailable rather than nothing.
        _logoutFromAllSessionsData.value = FdApiResource.unavailable()
    }

    /**
     * Each call launches its own collection, and calls are not deduplicated.
     */
    fun logoutFromAllSessions() {
        viewModelScope.launch {
            repository.logoutFromAllSessions().collect(ResourceCollector())
        }
    }

    /**
     * Collection keeps the launching coroutine's context, which is viewModelScope's main
     * dispatcher. That lets emitResource call setValue, which must run on the main thread.
     */
    private inner class ResourceCollector : FlowCollector<FdApiResource<LogoutAllSessionsResponseData>> {
        suspend fun emitResource(result: FdApiResource<LogoutAllSessionsResponseData>) {
            _logoutFromAllSessionsData.setValue(result)
        }

        override suspend fun emit(value: FdApiResource<LogoutAllSessionsResponseData>) = emitResource(value)
    }
}
