/*
 * Defines fetching vendor info by id, returning an FdApiResult without suspending.
 */
package com.cymerio.android.repositories.vendor

import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.VendorInfoResponseData

interface VendorRemoteDataSource {
    fun getVendorInfo(vendorId: Long): FdApiResult<VendorInfoResponseData>
}
