/*
 * Declares the in-memory store for product widget data that WidgetsDefaultLocalDataSource
 * implements. It has nine get, update and delete trios, one per widget kind. Every method is
 * suspend, so calls must come from a coroutine.
 */
package com.cymerio.android.repositories.widgets

import com.cymerio.android.repositories.home.data.products.ProductsWidgetData

interface WidgetsLocalDataSource {
    /**
     * Returns null when nothing is stored for the tag. In WidgetsDefaultLocalDataSource, a null
     * tag is kept under a shared default key.
     */
    suspend fun getFhProductsWidgetData(tag: String?): ProductsWidgetData?
    suspend fun updateFhProductsWidgetData(productsWidgetData: ProductsWidgetData, tag: String?)
    suspend fun deleteFhProductsWidgetData(tag: String?)

    suspend fun getFhCrossSaleProductsWidgetData(tag: String?): ProductsWidgetData?
    suspend fun updateFhCrossSaleProductsWidgetData(productsWidgetData: ProductsWidgetData, tag: String?)
    suspend fun deleteFhCrossSaleProductsWidgetData(tag: String?)

    suspend fun getFhUpSaleProductsWidgetData(tag: String?): ProductsWidgetData?
    suspend fun updateFhUpSaleProductsWidgetData(productsWidgetData: ProductsWidgetData, tag: String?)
    suspend fun deleteFhUpSaleProductsWidgetData(tag: String?)

    suspend fun getRvpProductsWidgetData(tag: String?): ProductsWidgetData?
    suspend fun updateRvpProductsWidgetData(productsWidgetData: ProductsWidgetData, tag: String?)
    suspend fun deleteRvpProductsWidgetData(tag: String?)

    suspend fun getVrsProductsWidgetData(tag: String?): ProductsWidgetData?
    suspend fun updateVrsProductsWidgetData(productsWidgetData: ProductsWidgetData, tag: String?)
    suspend fun deleteVrsProductsWidgetData(tag: String?)

    suspend fun getGrsOrderSimilarityProductsWidgetData(tag: String?): ProductsWidgetData?
    suspend fun updateGrsOrderSimilarityProductsWidgetData(productsWidgetData: ProductsWidgetData, tag: String?)
    suspend fun deleteGrsOrderSimilarityProductsWidgetData(tag: String?)

    /**
     * The GRS most-wanted trio identifies an entry by the tag plus two ids, so all three arguments
     * must match between update and get.
     */
    suspend fun getGrsMostWantedProductsWidgetData(tag: String?, classificationId: Long?, subClassificationId: Long?): ProductsWidgetData?
    suspend fun updateGrsMostWantedProductsWidgetData(productsWidgetData: ProductsWidgetData, tag: String?, classificationId: Long?, subClassificationId: Long?)
    suspend fun deleteGrsMostWantedProductsWidgetData(tag: String?, classificationId: Long?, subClassificationId: Long?)

    /**
     * Keyed by a scenario string instead of a tag.
     */
    suspend fun getWidgetForScenarioData(scenario: String?): ProductsWidgetData?
    suspend fun updateWidgetForScenarioData(productsWidgetData: ProductsWidgetData, scenario: String?)
    suspend fun deleteWidgetForScenarioData(scenario: String?)

    suspend fun getCustomWidget(tag: String?): ProductsWidgetData?
    suspend fun updateCustomWidget(productsWidgetData: ProductsWidgetData, tag: String?)
    suspend fun deleteCustomWidget(tag: String?)
}
