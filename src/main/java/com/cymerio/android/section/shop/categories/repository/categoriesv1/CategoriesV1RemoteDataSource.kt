/*
 * Loads a tag's classifications from the API and hands the outcome back as an FdApiResult.
 */
package com.cymerio.android.section.shop.categories.repository.categoriesv1

import com.cymerio.android.apiresults.ApiSyncRequestHelper
import com.cymerio.android.section.shop.categories.repository.CategoriesRemoteDataSource
import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.ClassificationsResponseData
import com.cymerio.apicalls.volley.FdApi

class CategoriesV1RemoteDataSource : CategoriesRemoteDataSource<ClassificationsResponseData>{

    override suspend fun getCategories(tagId: Long): FdApiResult<ClassificationsResponseData> {
        // The request built for tagId goes to ApiSyncRequestHelper, whose getSyncResult supplies
        // the returned result.
        return ApiSyncRequestHelper(FdApi.getClassifications(tagId)).getSyncResult()
    }

}
