/*
 * Keeps fetched product widget data in memory, in nine separate LRU caches, one per widget kind,
 * each holding at most three entries. Every get, update and delete trio works on its own cache
 * only, so one tag used for two widget kinds never collides. Most trios key by a tag or scenario
 * string, with null mapped to DEFAULT. The GRS most-wanted trio keys by a string that
 * buildCacheKey makes from the tag and two ids. Nothing is persisted, so all entries are lost with
 * the instance.
 */
package com.cymerio.android.repositories.widgets

import androidx.collection.LruCache
import com.cymerio.android.repositories.home.data.products.ProductsWidgetData

class WidgetsDefaultLocalDataSource: WidgetsLocalDataSource {

    private companion object {
        /**
         * Counted in entries, not bytes, because LruCache's default sizeOf counts each entry as 1.
         * Putting a fourth key into a cache evicts its least recently used entry.
         */
        const val CACHE_SIZE=3
        /**
         * Stands in for a null tag or scenario, so a null tag and the literal tag "default" share
         * one entry.
         */
        const val DEFAULT="default"
    }

    /**
     * Each cache below is independent. For example, tag "home" in the FH cache and tag "home" in
     * the RVP cache are two separate entries with separate eviction.
     */
    private val cacheFhProductsWidgetData = LruCache<String, ProductsWidgetData>(CACHE_SIZE)
    private val cacheFhCrossSaleProductsWidgetData = LruCache<String, ProductsWidgetData>(CACHE_SIZE)
    private val cacheFhUpSaleProductsWidgetData = LruCache<String, ProductsWidgetData>(CACHE_SIZE)
    private val cacheRvpProductsWidgetData = LruCache<String, ProductsWidgetData>(CACHE_SIZE)
    private val cacheVrsProductsWidgetData = LruCache<String, ProductsWidgetData>(CACHE_SIZE)
    private val cacheGrsOrderSimilarityProductsWidgetData = LruCache<String, ProductsWidgetData>(CACHE_SIZE)
    private val cacheGrsMostWantedProductsWidgetData = LruCache<String, ProductsWidgetData>(CACHE_SIZE)
    private val cacheWidgetForScenarioData = LruCache<String, ProductsWidgetData>(CACHE_SIZE)
    private val cacheCustomWidgetData = LruCache<String, ProductsWidgetData>(CACHE_SIZE)

    // A missing tag contributes "null" to the key, e.g. "null1-2".
    private fun buildCacheKey(tag: String?, classificationId: Long?, subClassificationId: Long?): String? {
        var key=""
        // For tag "home" this appends "home-", so tag "home" with ids 5 and 7 gives "home-5-7".
        key+=tag?.let { "$tag-" }
        // Null ids are rendered as "null" as well, so ids (5, null) and (null, 5) give different
        // keys. The same tag and ids always give the same key, which get, update and delete rely
        // on to reach one entry.
        key+="$classificationId-$subClassificationId"
        return key
    }

    /**
     * A hit also marks the entry as most recently used, moving it last in eviction order. A miss
     * returns null.
     */
    override suspend fun getFhProductsWidgetData(tag: String?): ProductsWidgetData?=cacheFhProductsWidgetData.get(tag?:DEFAULT)

    override suspend fun updateFhProductsWidgetData(productsWidgetData: ProductsWidgetData, tag: String?) {
        // Overwrites any entry under the same key. A new key in a full cache evicts the least
        // recently used entry.
        cacheFhProductsWidgetData.put(tag?:DEFAULT, productsWidgetData)
    }

    override suspend fun deleteFhProductsWidgetData(tag: String?) {
        // Removing a key that is not present does nothing.
        cacheFhProductsWidgetData.remove(tag?:DEFAULT)
    }

    override suspend fun getFhCrossSaleProductsWidgetData(tag: String?): ProductsWidgetData?=cacheFhCrossSaleProductsWidgetData.get(tag?:DEFAULT)

    override suspend fun updateFhCrossSaleProductsWidgetData(productsWidgetData: ProductsWidgetData, tag: String?) {
        cacheFhCrossSaleProductsWidgetData.put(tag?:DEFAULT, productsWidgetData)
    }

    override suspend fun deleteFhCrossSaleProductsWidgetData(tag: String?) {
        cacheFhCrossSaleProductsWidgetData.remove(tag?:DEFAULT)
    }

    override suspend fun getFhUpSaleProductsWidgetData(tag: String?): ProductsWidgetData?=cacheFhUpSaleProductsWidgetData.get(tag?:DEFAULT)

    override suspend fun updateFhUpSaleProductsWidgetData(productsWidgetData: ProductsWidgetData, tag: String?) {
        cacheFhUpSaleProductsWidgetData.put(tag?:DEFAULT, productsWidgetData)
    }

    override suspend fun deleteFhUpSaleProductsWidgetData(tag: String?) {
        cacheFhUpSaleProductsWidgetData.remove(tag?:DEFAULT)
    }

    override suspend fun getRvpProductsWidgetData(tag: String?): ProductsWidgetData?=cacheRvpProductsWidgetData.get(tag?:DEFAULT)

    override suspend fun updateRvpProductsWidgetData(productsWidgetData: ProductsWidgetData, tag: String?) {
        cacheRvpProductsWidgetData.put(tag?:DEFAULT, productsWidgetData)
    }

    override suspend fun deleteRvpProductsWidgetData(tag: String?) {
        cacheRvpProductsWidgetData.remove(tag?:DEFAULT)
    }

    override suspend fun getVrsProductsWidgetData(tag: String?): ProductsWidgetData?=cacheVrsProductsWidgetData.get(tag?:DEFAULT)

    override suspend fun updateVrsProductsWidgetData(productsWidgetData: ProductsWidgetData, tag: String?) {
        cacheVrsProductsWidgetData.put(tag?:DEFAULT, productsWidgetData)
    }

    override suspend fun deleteVrsProductsWidgetData(tag: String?) {
        cacheVrsProductsWidgetData.remove(tag?:DEFAULT)
    }

    override suspend fun getGrsOrderSimilarityProductsWidgetData(tag: String?): ProductsWidgetData?=cacheGrsOrderSimilarityProductsWidgetData.get(tag?:DEFAULT)

    override suspend fun updateGrsOrderSimilarityProductsWidgetData(productsWidgetData: ProductsWidgetData, tag: String?) {
        cacheGrsOrderSimilarityProductsWidgetData.put(tag?:DEFAULT, productsWidgetData)
    }

    override suspend fun deleteGrsOrderSimilarityProductsWidgetData(tag: String?) {
        cacheGrsOrderSimilarityProductsWidgetData.remove(tag?:DEFAULT)
    }

    /**
     * The lookup key must come from the same three values used at update time. For example, tag
     * "home" with ids 1 and null finds only what was stored under "home-1-null".
     */
    override suspend fun getGrsMostWantedProductsWidgetData(
        tag: String?,
        classificationId: Long?,
        subClassificationId: Long?
    ): ProductsWidgetData? =cacheGrsMostWantedProductsWidgetData.get(buildCacheKey(tag, classificationId, subClassificationId)?:DEFAULT)

    override suspend fun updateGrsMostWantedProductsWidgetData(
        productsWidgetData: ProductsWidgetData,
        tag: String?,
        classificationId: Long?,
        subClassificationId: Long?
    ) {
        // Stores under the same key format, so a later get with identical arguments finds this
        // entry.
        cacheGrsMostWantedProductsWidgetData.put(buildCacheKey(tag, classificationId, subClassificationId)?:DEFAULT, productsWidgetData)
    }

    override suspend fun deleteGrsMostWantedProductsWidgetData(
        tag: String?,
        classificationId: Long?,
        subClassificationId: Long?
    ) {
        cacheGrsMostWantedProductsWidgetData.remove(buildCacheKey(tag, classificationId, subClassificationId)?:DEFAULT)
    }

    /**
     * Keyed by the scenario string rather than a tag. A null scenario maps to DEFAULT, just as a
     * null tag does.
     */
    override suspend fun getWidgetForScenarioData(scenario: String?): ProductsWidgetData? =cacheWidgetForScenarioData.get(scenario?:DEFAULT)

    override suspend fun updateWidgetForScenarioData(productsWidgetData: ProductsWidgetData, scenario: String?) {
        cacheWidgetForScenarioData.put(scenario?:DEFAULT, productsWidgetData)
    }

    override suspend fun deleteWidgetForScenarioData(scenario: String?) {
        cacheWidgetForScenarioData.remove(scenario?:DEFAULT)
    }

    /**
     * Custom widgets follow the same tag-keyed pattern as the FH caches, but in their own cache.
     */
    override suspend fun getCustomWidget(tag: String?): ProductsWidgetData? = cacheCustomWidgetData.get(tag ?: DEFAULT)

    override suspend fun updateCustomWidget(productsWidgetData: ProductsWidgetData, tag: String?) {
        cacheCustomWidgetData.put(tag?:DEFAULT, productsWidgetData)
    }

    override suspend fun deleteCustomWidget(tag: String?) {
        cacheCustomWidgetData.remove(tag?:DEFAULT)
    }
}
