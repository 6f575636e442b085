/*
 * Fetches favourite-brand filter widgets by handing the request built by
 * FdApi.getFavouriteBrandsFilterWidgets to ApiSyncRequestHelper. It returns that helper's
 * syncResult as an FdApiResult of WarResponseData.
 */
package com.cymerio.android.repositories.widgets.filterwidget

import com.cymerio.android.apiresults.ApiSyncRequestHelper
import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.FavouriteBrandsFilterWidgetRequestData
import com.cymerio.apicalls.models.WarResponseData
import com.cymerio.apicalls.volley.FdApi

class FilterWidgetDefaultRemoteDataSource : FilterWidgetRemoteDataSource {

    override suspend fun getFavouriteBrandsFilterWidgets(
        requestData: FavouriteBrandsFilterWidgetRequestData
    ): FdApiResult<WarResponseData> {
        return ApiSyncRequestHelper(
            FdApi.getFavouriteBrandsFilterWidgets(
                requestData
            )
        ).syncResult
    }
}
