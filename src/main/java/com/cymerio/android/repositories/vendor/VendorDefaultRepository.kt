/*
 * Joins the local and remote vendor sources. getVendorData hands out the local source's flow.
 * loadVendorInfo asks the local source first and calls the remote only when nothing is cached. It
 * then writes either the converted success or the error message back to the local source, which
 * pushes the change into that same flow. Both lookups run on the io dispatcher.
 */
package com.cymerio.android.repositories.vendor

import com.cymerio.android.arch.DispatcherProvider
import com.cymerio.android.repositories.vendor.model.VendorConverter
import com.cymerio.android.repositories.vendor.model.VendorData
import com.cymerio.android.repositories.vendor.model.VendorInfoItem
import com.cymerio.apicalls.FdApiResult
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.StateFlow

class VendorDefaultRepository(private val remoteDataSource: VendorRemoteDataSource,
                              private val localDataSource: VendorLocalDataSource,
                              private val converter: VendorConverter,
                              private val dispatchers: DispatcherProvider):
    VendorRepository {

    private suspend fun getLocalVendorInfo(vendorId: Long): VendorInfoItem? =
        withContext(dispatchers.io()) {
            // Besides reading, this resets the shared flow to the cached entry or to an empty
            // VendorData.
            localDataSource.getVendorData(vendorId).value.vendorInfoItem
        }

    private suspend fun getRemoteVendorInfo(vendorId: Long) {
        withContext(dispatchers.io()) {
            val result = remoteDataSource.getVendorInfo(vendorId)
            // 1 = success, 2 = error
            when (result.type) {
                FdApiResult.TYPE_SUCCESS -> {
                    val vendorInfoItem = converter.convertFromApiResponse(result.response)
                    // A null conversion writes nothing, so the flow keeps its earlier value.
                    vendorInfoItem?.let {
                        localDataSource.updateVendorInfoData(it)
                    }
                }

                FdApiResult.TYPE_ERROR -> localDataSource.updateErrorData(result.error.message)
            }
        }
    }

    override fun getVendorData(vendorId: Long): StateFlow<VendorData> =
        localDataSource.getVendorData(vendorId)

    override suspend fun loadVendorInfo(vendorId: Long) {
        val localInfo = getLocalVendorInfo(vendorId)
        // For example, a second load of vendor 7 finds it cached and skips the network; once five
        // newer vendors evict it, it is fetched again.
        if (localInfo != null) {
            return
        }
        getRemoteVendorInfo(vendorId)
    }
}
