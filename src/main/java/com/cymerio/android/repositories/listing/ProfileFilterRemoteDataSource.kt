package com.cymerio.android.repositories.listing

import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.ProductListingResponseData
import com.cymerio.apicalls.models.ProfileFilterCreateResponseData
import com.cymerio.apicalls.models.ProfileFilterResponseData
import com.cymerio.apicalls.models.ProfileFilterUpdateResponseData

/**
 * Network-facing contract. Every call suspends and returns an FdApiResult wrapping the typed
 * response.
 */
interface ProfileFilterRemoteDataSource {
    suspend fun getProfileFilterData(): FdApiResult<ProfileFilterResponseData>
    suspend fun getProfileAvailableFilters(tagName: String): FdApiResult<ProductListingResponseData>
    suspend fun createProfileFilter(requestData: com.cymerio.apicalls.models.ProfileFilterCreateRequestData): FdApiResult<ProfileFilterCreateResponseData>
    suspend fun updateProfileFilter(requestData: com.cymerio.apicalls.models.ProfileFilterUpdateRequestData): FdApiResult<ProfileFilterUpdateResponseData>
    /**
     * Delete takes only the numeric id, while create and update take full request objects.
     */
    suspend fun deleteProfileFilter(profileId: Long): FdApiResult<com.cymerio.apicalls.models.ProfileFilterDeleteResponseData>
}
