/*
 * Declares the suspending remote calls that fetch product widget data. Each call takes its own
 * request model and returns an FdApiResult. The recommendation and Fh calls return
 * WarResponseData, while the custom-widget and scenario calls return
 * ProductsWarWidgetDynamicKeyResponseData.
 */
package com.cymerio.android.repositories.widgets

import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.CustomWidgetRequestData
import com.cymerio.apicalls.models.FhCrossSaleRequestData
import com.cymerio.apicalls.models.FhProductsRequestData
import com.cymerio.apicalls.models.FhUpSaleRequestData
import com.cymerio.apicalls.models.GrsMostWantedRequestData
import com.cymerio.apicalls.models.GrsOrderSimilarityRequestData
import com.cymerio.apicalls.models.ProductsWarWidgetDynamicKeyResponseData
import com.cymerio.apicalls.models.VrsProductsRequestData
import com.cymerio.apicalls.models.WarResponseData
import com.cymerio.apicalls.models.WidgetForScenarioRequestData

interface WidgetsRemoteDataSource{
    suspend fun getGrsMostWanted(requestData: GrsMostWantedRequestData): FdApiResult<WarResponseData>
    suspend fun getGrsOrderSimilarity(requestData: GrsOrderSimilarityRequestData): FdApiResult<WarResponseData>
    suspend fun getFhUpSale(requestData: FhUpSaleRequestData): FdApiResult<WarResponseData>
    suspend fun getFhCrossSale(requestData: FhCrossSaleRequestData): FdApiResult<WarResponseData>
    suspend fun getVrs(requestData: VrsProductsRequestData): FdApiResult<WarResponseData>
    /**
     * getFh is the only call that takes an argument besides its request model: a nullable
     * productTagId.
     */
    suspend fun getFh(requestData: FhProductsRequestData, productTagId: Long?): FdApiResult<WarResponseData>
    /**
     * This call and the scenario call below return a different response type from the six calls
     * above, so callers must handle both response shapes.
     */
    suspend fun getCustomWidget(requestData: CustomWidgetRequestData): FdApiResult<ProductsWarWidgetDynamicKeyResponseData>
    suspend fun getWidgetForScenario(requestData: WidgetForScenarioRequestData): FdApiResult<ProductsWarWidgetDynamicKeyResponseData>
}
