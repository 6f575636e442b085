/*
 * Serves vendor info without a network call and ignores the vendor id. The first getVendorInfo
 * call on an instance returns an error result. Each later call parses mocks/vendor-info-data.json
 * from the assets with Gson into the response.
 */
package com.cymerio.android.repositories.vendor

import android.content.Context
import com.cymerio.android.utils.FilesUtils
import com.cymerio.apicalls.FdApiError
import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.VendorInfoResponseData
import com.google.gson.GsonBuilder

class VendorFakeRemoteDataSource(applicationContext: Context): VendorRemoteDataSource {
    private val context: Context = applicationContext
    /**
     * Cleared by the first call, so a retry after that initial error gets the file data.
     */
    private var errorPending = true

    private fun <T> loadMockResult(mockFileName: String, clazz: Class<T>): FdApiResult<T> {
        val result = FdApiResult<T>()
        result.response = readMockJson(mockFileName, clazz)
        return result
    }

    private fun <T> readMockJson(mockFileName: String, clazz: Class<T>): T? {
        try {
            val data = FilesUtils.readFromAsset(context, "mocks/$mockFileName", "utf-8")
            // Missing asset data falls through and yields a null response.
            if (data != null) {
                val gson = GsonBuilder().create()
                return gson.fromJson(data, clazz)
            }
        } catch (ignored: Exception) { }
        return null
    }

    override fun getVendorInfo(vendorId: Long): FdApiResult<VendorInfoResponseData> {
        if (errorPending) {
            val result = FdApiResult<VendorInfoResponseData>()
            result.error = FdApiError("ERROR_CODE", "Server error, try again later")
            errorPending = false
            return result
        } else {
            return  loadMockResult("vendor-info-data.json",
                VendorInfoResponseData::class.java)
        }
    }
}
