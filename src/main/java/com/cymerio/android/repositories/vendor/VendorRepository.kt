/*
 * Vendor API: observe the flow from getVendorData, and call loadVendorInfo to fill it.
 */
package com.cymerio.android.repositories.vendor

import com.cymerio.android.repositories.vendor.model.VendorData
import kotlinx.coroutines.flow.StateFlow

interface VendorRepository {
    fun getVendorData(vendorId: Long): StateFlow<VendorData>

    suspend fun loadVendorInfo(vendorId: Long)
}
