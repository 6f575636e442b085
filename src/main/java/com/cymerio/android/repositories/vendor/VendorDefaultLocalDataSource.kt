/*
 * Holds vendor data in memory, using a five-entry LRU cache keyed by vendor id and one state flow
 * shared by every vendor id. A read resets the flow from the cache. An error update changes
 * whatever the flow holds. An info update writes to both the cache and the flow.
 */
package com.cymerio.android.repositories.vendor

import android.util.LruCache
import com.cymerio.android.repositories.vendor.model.VendorData
import com.cymerio.android.repositories.vendor.model.VendorInfoItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class VendorDefaultLocalDataSource: VendorLocalDataSource {
    /**
     * The default sizeOf counts each entry as 1, so five vendors are kept and the least recently
     * used one is evicted.
     */
    private val cache = LruCache<Long, VendorData>(5)
    private val vendorDataFlow: MutableStateFlow<VendorData> = MutableStateFlow(VendorData())

    private val _vendorDataFlow: StateFlow<VendorData> = vendorDataFlow

    override fun getVendorData(vendorId: Long): StateFlow<VendorData> {
        // Emit resolved VendorData to the _vendorDataFlow
        vendorDataFlow.update {
            // A cache miss yields an empty VendorData, which discards any error or data left from
            // another vendor.
            cache[vendorId]?.copy(isError = false, errorMessage = null) ?: VendorData()
        }
        return _vendorDataFlow
    }

    // Update error data in vendorDataFlow
    override suspend fun updateErrorData(errorMessage: String?) {
        vendorDataFlow.update {
            // Errors never reach the cache, so the next getVendorData call for this vendor clears
            // them.
            it.copy(isError = true, errorMessage = errorMessage)
        }
    }

    override suspend fun updateVendorInfoData(vendorInfoItem: VendorInfoItem) {
        val vendorData = VendorData(vendorInfoItem = vendorInfoItem, isError = false, errorMessage = null)

        // Update data in cache and vendorDataFlow
        cache.put(vendorInfoItem.vendorId, vendorData)
        vendorDataFlow.update {
            vendorData
        }
    }
}
