/*
 * Calls the live API for profile filters. Each method builds the matching FdApi request, hands it
 * to a new ApiSyncRequestHelper and returns whatever getSyncResult() yields, without changing it.
 * No state is kept between calls, so the methods can run in any order.
 */
package com.cymerio.android.repositories.listing

import com.cymerio.android.apiresults.ApiSyncRequestHelper
import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.ProductListingResponseData
import com.cymerio.apicalls.models.ProfileFilterCreateResponseData
import com.cymerio.apicalls.models.ProfileFilterResponseData
import com.cymerio.apicalls.models.ProfileFilterUpdateResponseData
import com.cymerio.apicalls.volley.FdApi

class ProfileFilterDefaultRemoteDataSource : ProfileFilterRemoteDataSource {
    
    override suspend fun getProfileFilterData(): FdApiResult<ProfileFilterResponseData> {
        return ApiSyncRequestHelper(
            FdApi.getProfileFilters()
        ).getSyncResult()
    }

    /**
     * tagName is passed to the request as is, with no check for empty or blank text.
     */
    override suspend fun getProfileAvailableFilters(tagName: String): FdApiResult<ProductListingResponseData> {
        return ApiSyncRequestHelper(
            FdApi.getProfileAvailableFilters(tagName)
        ).getSyncResult()
    }

    override suspend fun createProfileFilter(requestData: com.cymerio.apicalls.models.ProfileFilterCreateRequestData): FdApiResult<ProfileFilterCreateResponseData> {
        return ApiSyncRequestHelper(
            FdApi.createProfileFilter(requestData)
        ).getSyncResult()
    }

    override suspend fun updateProfileFilter(requestData: com.cymerio.apicalls.models.ProfileFilterUpdateRequestData): FdApiResult<ProfileFilterUpdateResponseData> {
        return ApiSyncRequestHelper(
            FdApi.updateProfileFilter(requestData)
        ).getSyncResult()
    }

    /**
     * The id goes straight into the delete request; nothing is checked or changed locally first.
     */
    override suspend fun deleteProfileFilter(profileId: Long): FdApiResult<com.cymerio.apicalls.models.ProfileFilterDeleteResponseData> {
        return ApiSyncRequestHelper(
            FdApi.deleteProfileFilter(profileId)
        ).getSyncResult()
    }
}
