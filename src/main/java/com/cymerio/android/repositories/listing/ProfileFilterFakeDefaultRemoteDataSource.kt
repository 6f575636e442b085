package com.cymerio.android.repositories.listing

import android.content.Context
import com.cymerio.android.apiresults.ApiSyncRequestHelper
import com.cymerio.android.utils.FilesUtils
import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.ProductListingResponseData
import com.cymerio.apicalls.models.ProfileFilterCreateResponseData
import com.cymerio.apicalls.models.ProfileFilterResponseData
import com.cymerio.apicalls.models.ProfileFilterUpdateResponseData
import com.cymerio.apicalls.volley.FdApi
import com.google.gson.GsonBuilder

/**
 * The context is used only to open files from the app's assets.
 */
class ProfileFilterFakeDefaultRemoteDataSource(
    private val appContext: Context
) : ProfileFilterRemoteDataSource {
    override suspend fun getProfileFilterData(): FdApiResult<ProfileFilterResponseData> =
        loadMockResult("profile_filters.json", ProfileFilterResponseData::class.java)

    override suspend fun getProfileAvailableFilters(tagName: String): FdApiResult<ProductListingResponseData> =
        ApiSyncRequestHelper(
            FdApi.getProfileAvailableFilters(tagName)
        ).getSyncResult()

    override suspend fun createProfileFilter(requestData: com.cymerio.apicalls.models.ProfileFilterCreateRequestData): FdApiResult<ProfileFilterCreateResponseData> {
        TODO("Not yet implemented")
    }

    override suspend fun updateProfileFilter(requestData: com.cymerio.apicalls.models.ProfileFilterUpdateRequestData): FdApiResult<ProfileFilterUpdateResponseData> {
        TODO("Not yet implemented")
    }

    override suspend fun deleteProfileFilter(profileId: Long): FdApiResult<com.cymerio.apicalls.models.ProfileFilterDeleteResponseData> {
        TODO("Not yet implemented")
    }

    private fun <T> loadMockResult(
        mockFileName: String,
        clazz: Class<T>
    ): FdApiResult<T> = FdApiResult<T>().apply {
        // The result is built even when reading fails, so its response may be null.
        setResponse(readMockData(mockFileName, clazz))
    }

    // Reads a JSON mock from the assets' "mocks" folder; any failure yields null.
    private fun <T> readMockData(
        mockFileName: String,
        clazz: Class<T>
    ): T? = try {
        // The path is relative to the assets root: "profile_filters.json" becomes
        // "mocks/profile_filters.json", read as UTF-8, and a new Gson instance is built on each
        // call.
        FilesUtils.readFromAsset(appContext, "mocks/$mockFileName", "utf-8")
            ?.let { GsonBuilder().create().fromJson(it, clazz) }
    } catch (_: Exception) {
        null
    }
}
