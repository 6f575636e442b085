/*
 * Registers a customer and reports progress to the collector: it saves the email, emits loading,
 * calls the remote register, and on success refreshes details, updates the selected tag, schedules
 * the contact worker and emits the response, or on error emits the error.
 */
package com.cymerio.android.repositories.customer

import com.cymerio.android.arch.FdApiResource
import com.cymerio.android.ems.ZenvotoWorkerUtils
import com.cymerio.android.utils.SettingsUtils
import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.CustomerRegisterResponseData
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<FdApiResource<CustomerRegisterResponseData>>.CustomerRegisterFlow(email: String, impl: CustomerRepositoryImpl, password: String, genderId: Int, subscribe: Boolean) {
    // The email is saved before the network call, so it stays saved even when registration fails.
    SettingsUtils.saveEmail(email)
    emit(FdApiResource.loading())
    val result = impl.customerRemoteDataSource.register(email, password, genderId, subscribe)

    // result type 1 is a success, 2 an error; any other type emits nothing
    when (result.type) {
        FdApiResult.TYPE_SUCCESS -> {
            // The success value is emitted only after the refresh, the tag update and the worker
            // scheduling have all returned.
            impl.refreshCustomerDetails()
            impl.customerLocalDataSource.updateSelectedTagBasedOnCustomerGender()
            ZenvotoWorkerUtils.scheduleSetContactWorker()
            emit(FdApiResource.available(result.response))
        }
        FdApiResult.TYPE_ERROR -> emit(FdApiResource.error(result.error))
    }
}
