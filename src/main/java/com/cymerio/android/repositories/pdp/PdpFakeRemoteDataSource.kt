/*
 * Answers PDP inserts requests from a JSON asset under mocks/ instead of the network, parsing it
 * with Gson and setting it as the response of a new FdApiResult.
 */
package com.cymerio.android.repositories.pdp

import android.content.Context
import com.cymerio.android.utils.FilesUtils
import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.PdpInsertsResponseData
import com.google.gson.GsonBuilder

class PdpFakeRemoteDataSource(private val appContext: Context) : PdpRemoteDataSource {

    override suspend fun getPdpInserts(): FdApiResult<PdpInsertsResponseData> {
        return loadMockResult("pdp-inserts.json", PdpInsertsResponseData::class.java)
    }


    private fun <T> loadMockResult(mockFileName: String, clazz: Class<T>): FdApiResult<T> {
        val result = FdApiResult<T>()
        result.setResponse(parseMockAsset<T>(mockFileName, clazz))
        return result
    }


    /**
     * Any read or parse exception is swallowed and gives null, as does a null asset read, so the
     * caller gets a result whose response is null.
     */
    private fun <T> parseMockAsset(mockFileName: String, clazz: Class<T>): T? {
        try {
            val rawJsonData = FilesUtils.readFromAsset(appContext, "mocks/${mockFileName}", "utf-8")
            rawJsonData?.let {
                val gsonBuilder = GsonBuilder().create()
                return gsonBuilder.fromJson(it, clazz)
            }
        } catch (e: Exception) {
        }
        return null
    }

}
