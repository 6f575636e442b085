/*
 * Declares the loaders behind product widgets. Each loader suspends and returns a Flow of
 * FdApiResource wrapping ProductsWidgetData, so callers get one data shape whatever request model
 * a widget uses. Most loaders also take forceSync and a nullable tag alongside their request
 * model.
 */
package com.cymerio.android.repositories.widgets

import com.cymerio.android.arch.FdApiResource
import com.cymerio.android.repositories.home.data.products.ProductsWidgetData
import com.cymerio.apicalls.models.CustomWidgetRequestData
import com.cymerio.apicalls.models.FhCrossSaleRequestData
import com.cymerio.apicalls.models.FhProductsRequestData
import com.cymerio.apicalls.models.FhUpSaleRequestData
import com.cymerio.apicalls.models.GrsMostWantedRequestData
import com.cymerio.apicalls.models.GrsOrderSimilarityRequestData
import com.cymerio.apicalls.models.VrsProductsRequestData
import com.cymerio.apicalls.models.WidgetForScenarioRequestData
import kotlinx.coroutines.flow.Flow

/**
 * Every loader returns a flow of resources; tag keys the stored result of one request.
 */
interface WidgetsRepository {
    suspend fun loadGrsMostWanted(requestData: GrsMostWantedRequestData, forceSync: Boolean, tag: String?): Flow<FdApiResource<ProductsWidgetData>>
    suspend fun loadGrsOrderSimilarity(requestData: GrsOrderSimilarityRequestData, forceSync: Boolean, tag: String?): Flow<FdApiResource<ProductsWidgetData>>
    suspend fun loadFhUpSale(requestData: FhUpSaleRequestData, forceSync: Boolean, tag: String?): Flow<FdApiResource<ProductsWidgetData>>
    suspend fun loadFhCrossSale(requestData: FhCrossSaleRequestData, forceSync: Boolean, tag: String?): Flow<FdApiResource<ProductsWidgetData>>
    suspend fun loadVrs(requestData: VrsProductsRequestData, forceSync: Boolean, tag: String?): Flow<FdApiResource<ProductsWidgetData>>
    /**
     * loadFhProducts is the only loader that carries productTagId, matching the extra argument of
     * the remote getFh call.
     */
    suspend fun loadFhProducts(requestData: FhProductsRequestData, productTagId: Long?, forceSync: Boolean, tag: String?): Flow<FdApiResource<ProductsWidgetData>>
    /**
     * Unlike every other request-based loader, this one takes no tag parameter.
     */
    suspend fun loadCustomWidget(requestData: CustomWidgetRequestData, forceSync: Boolean): Flow<FdApiResource<ProductsWidgetData>>
    suspend fun loadWidgetsForScenario(requestData: WidgetForScenarioRequestData, forceSync: Boolean, tag: String?): Flow<FdApiResource<ProductsWidgetData>>
    /**
     * loadRvp takes neither a request model nor a forceSync flag; only the tag is passed in.
     */
    suspend fun loadRvp(tag: String?): Flow<FdApiResource<ProductsWidgetData>>
}
