/*
 * Defines vendor storage: getVendorData exposes a StateFlow, and both suspend update methods
 * change what that flow emits.
 */
package com.cymerio.android.repositories.vendor

import com.cymerio.android.repositories.vendor.model.VendorData
import com.cymerio.android.repositories.vendor.model.VendorInfoItem
import kotlinx.coroutines.flow.StateFlow

interface VendorLocalDataSource {
    fun getVendorData(vendorId: Long): StateFlow<VendorData>

    suspend fun updateErrorData(errorMessage: String?)

    suspend fun updateVendorInfoData(vendorInfoItem: VendorInfoItem)
}
