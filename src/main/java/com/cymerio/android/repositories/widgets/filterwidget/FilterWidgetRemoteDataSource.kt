/*
 * Declares the one remote call that fetches favourite-brand filter widgets, with its response
 * wrapped in an FdApiResult.
 */
package com.cymerio.android.repositories.widgets.filterwidget

import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.FavouriteBrandsFilterWidgetRequestData
import com.cymerio.apicalls.models.WarResponseData

interface FilterWidgetRemoteDataSource {

    suspend fun getFavouriteBrandsFilterWidgets(
        requestData: FavouriteBrandsFilterWidgetRequestData
    ): FdApiResult<WarResponseData>
}
