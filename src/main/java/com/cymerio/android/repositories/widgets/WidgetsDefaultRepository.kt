/*
 * Serves product widget data to callers as cold flows that combine a local cache with a refresh
 * step. Most public load methods read the cached widget on the IO dispatcher and emit loading or
 * updating. They then call a private refresh that fetches from widgetsRemoteDataSource, converts
 * the response with homeDataConverter, and writes or deletes the cached entry. Finally they read
 * the cache again and emit available or unavailable. Refresh methods hand back only an error, so
 * the local data source is the sole channel through which refreshed data reaches the load methods.
 * The RVP widget is rebuilt from the local database instead of the network, and on every
 * collection.
 */
package com.cymerio.android.repositories.widgets

import com.cymerio.android.arch.DefaultDispatcherProvider
import com.cymerio.android.arch.FdApiResource
import com.cymerio.android.content.database.DbManager
import com.cymerio.android.repositories.home.data.products.ProductsWidgetData
import com.cymerio.android.repositories.home.data.util.HomeDataConverter
import com.cymerio.android.ui.widgets.config.AppWidgetsConfigHelper
import com.cymerio.apicalls.FdApiError
import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.CustomWidgetRequestData
import com.cymerio.apicalls.models.FhCrossSaleRequestData
import com.cymerio.apicalls.models.FhProductsRequestData
import com.cymerio.apicalls.models.FhUpSaleRequestData
import com.cymerio.apicalls.models.GrsMostWantedRequestData
import com.cymerio.apicalls.models.GrsOrderSimilarityRequestData
import com.cymerio.apicalls.models.Product
import com.cymerio.apicalls.models.ProductsWarWidgetDynamicKeyResponseData
import com.cymerio.apicalls.models.Scenario
import com.cymerio.apicalls.models.VrsProductsRequestData
import com.cymerio.apicalls.models.WarResponseData
import com.cymerio.apicalls.models.WidgetForScenarioRequestData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

/**
 * Cache entries are keyed per widget kind: by scenario name for custom widgets, by tag plus
 * classificationId and subClassificationId for GRS most-wanted, and by tag alone for the rest. A
 * read and the write or delete in the matching refresh must use the same key, or a refresh would
 * never become visible to the following read.
 */
class WidgetsDefaultRepository(
    private val dispatchers: DefaultDispatcherProvider,
    private val widgetsRemoteDataSource: WidgetsRemoteDataSource,
    private val widgetsLocalDataSource: WidgetsLocalDataSource,
    private val homeDataConverter: HomeDataConverter
) : WidgetsRepository {
    /**
     * With forceRefresh false and a cached entry, the flow emits one available(saved,
     * scenario.name) and makes no network call. With forceRefresh true and a cached entry, it
     * emits updating(saved) and then either error or the fresh available or unavailable. With
     * nothing cached, it emits loading first.
     */
    override suspend fun loadCustomWidget(
        requestData: CustomWidgetRequestData,
        forceRefresh: Boolean
    ): Flow<FdApiResource<ProductsWidgetData>> = flow {
        val scenario = requestData.scenario
        val savedScenarioData = readCustomWidgetByScenario(scenario)
        // A refresh runs when the caller forces it or when the cache has nothing for this
        // scenario.
        if (forceRefresh || savedScenarioData == null) {
            if (savedScenarioData != null) {
                emit(FdApiResource.updating(savedScenarioData))
            } else {
                emit(FdApiResource.loading())
            }
            // On TYPE_ERROR the refresh has already deleted the cached entry. A later call with
            // forceRefresh false therefore finds nothing and refreshes again, instead of serving
            // the data last emitted as updating.
            val error = refreshCustomWidget(requestData)
            if (error != null) {
                emit(FdApiResource.error(error))
                // Ends the flow so that no available or unavailable follows the error.
                return@flow
            } else {
                // Reads the cache again because refreshCustomWidget returns only an error; the
                // fresh widget exists only in the local store.
                val loadedDataByScenario = readCustomWidgetByScenario(scenario)
                // A null here means the refresh stored nothing, for example because the converter
                // returned null and the entry was deleted.
                if (loadedDataByScenario != null) emit(FdApiResource.available(loadedDataByScenario))
                else emit(FdApiResource.unavailable())
            }
        } else emit(FdApiResource.available(savedScenarioData, scenario.name))
    }

    /**
     * Follows the same cache-then-refresh sequence as loadCustomWidget, keyed by tag. Only the
     * cache-hit emission carries the tag; the loading, updating, error and refreshed emissions do
     * not.
     */
    override suspend fun loadFhCrossSale(
        requestData: FhCrossSaleRequestData,
        forceRefresh: Boolean,
        tag: String?
    ): Flow<FdApiResource<ProductsWidgetData>> = flow {
        val savedData = readFhCrossSaleWidget(tag)
        if (forceRefresh || savedData == null) {
            if (savedData != null) {
                emit(FdApiResource.updating(savedData))
            } else {
                emit(FdApiResource.loading())
            }
            val error = refreshFhCrossSale(requestData, tag)
            if (error != null) {
                emit(FdApiResource.error(error))
                return@flow
            } else {
                val loadedData = readFhCrossSaleWidget(tag)
                if (loadedData != null) emit(FdApiResource.available(loadedData))
                else emit(FdApiResource.unavailable())
            }
        } else emit(FdApiResource.available(savedData, tag))
    }

    /**
     * uoid reaches only the remote call, while the cache key is the tag alone. Two calls with
     * different uoid and the same tag therefore read and overwrite the same entry. Unlike most
     * siblings, every emission here carries the tag.
     */
    override suspend fun loadFhProducts(
        requestData: FhProductsRequestData,
        uoid: Long?,
        forceRefresh: Boolean,
        tag: String?
    ): Flow<FdApiResource<ProductsWidgetData>> = flow {
        val savedWidgetData = readFhProductsWidget(tag)
        if (forceRefresh || savedWidgetData == null) {
            if (savedWidgetData != null) {
                emit(FdApiResource.updating(savedWidgetData, tag))
            } else {
                emit(FdApiResource.loading(tag))
            }
            val error = refreshFhProducts(requestData, uoid, tag)
            if (error != null) {
                // No explicit return follows, because the else branch already keeps available or
                // unavailable from being emitted after an error.
                emit(FdApiResource.error(error, tag))
            } else {
                val loadedWidgetData = readFhProductsWidget(tag)
                if (loadedWidgetData != null) emit(FdApiResource.available(loadedWidgetData, tag))
                else emit(FdApiResource.unavailable(tag))
            }
        } else emit(FdApiResource.available(savedWidgetData, tag))
    }

    /**
     * Same sequence as loadFhCrossSale, backed by the up-sale cache entry and remote call. Only
     * the cache-hit emission carries the tag.
     */
    override suspend fun loadFhUpSale(
        requestData: FhUpSaleRequestData,
        forceRefresh: Boolean,
        tag: String?
    ): Flow<FdApiResource<ProductsWidgetData>> = flow {
        val savedData = readFhUpSaleWidget(tag)
        if (forceRefresh || savedData == null) {
            if (savedData != null) {
                emit(FdApiResource.updating(savedData))
            } else {
                emit(FdApiResource.loading())
            }
            val error = refreshFhUpSale(requestData, tag)
            if (error != null) {
                emit(FdApiResource.error(error))
                return@flow
            } else {
                val loadedData = readFhUpSaleWidget(tag)
                if (loadedData != null) emit(FdApiResource.available(loadedData))
                else emit(FdApiResource.unavailable())
            }
        } else emit(FdApiResource.available(savedData, tag))
    }

    /**
     * The classification ids are part of the cache key. With the same tag, classificationId 3 and
     * classificationId 4 read and write separate entries, so switching classification does not
     * serve the other's products.
     */
    override suspend fun loadGrsMostWanted(
        requestData: GrsMostWantedRequestData,
        forceRefresh: Boolean,
        tag: String?
    ): Flow<FdApiResource<ProductsWidgetData>> = flow {
        val savedData = readGrsMostWantedWidget(
            tag = tag,
            classificationId = requestData.classificationId,
            subClassificationId = requestData.subClassificationId
        )
        if (forceRefresh || savedData == null) {
            if (savedData != null) {
                emit(FdApiResource.updating(savedData))
            } else {
                emit(FdApiResource.loading())
            }
            val error = refreshGrsMostWanted(requestData, tag)
            if (error != null) {
                emit(FdApiResource.error(error))
                return@flow
            } else {
                // The same tag and id triple as the first read, so the entry written by
                // refreshGrsMostWanted is the one found here.
                val loadedData = readGrsMostWantedWidget(
                    tag = tag,
                    classificationId = requestData.classificationId,
                    subClassificationId = requestData.subClassificationId
                )
                if (loadedData != null) emit(FdApiResource.available(loadedData))
                else emit(FdApiResource.unavailable())
            }
        } else emit(FdApiResource.available(savedData, tag))
    }

    /**
     * Same sequence as the other loads, with the tag attached to every emission.
     */
    override suspend fun loadGrsOrderSimilarity(
        requestData: GrsOrderSimilarityRequestData,
        forceRefresh: Boolean,
        tag: String?
    ): Flow<FdApiResource<ProductsWidgetData>> = flow {
        val savedData = readGrsOrderSimilarityWidget(tag)
        if (forceRefresh || savedData == null) {
            if (savedData != null) {
                emit(FdApiResource.updating(savedData, tag))
            } else {
                emit(FdApiResource.loading(tag))
            }
            val error = refreshGrsOrderSimilarity(requestData, tag)
            if (error != null) {
                emit(FdApiResource.error(error, tag))
                return@flow
            } else {
                val loadedData = readGrsOrderSimilarityWidget(tag)
                if (loadedData != null) emit(FdApiResource.available(loadedData, tag))
                else emit(FdApiResource.unavailable(tag))
            }
        } else emit(FdApiResource.available(savedData, tag))
    }

    /**
     * Takes no forceRefresh: the widget is rebuilt from the local database on every collection. It
     * never emits error, because refreshRvp reports no failure. A cached entry is shown first as
     * updating, then replaced by available or unavailable.
     */
    override suspend fun loadRvp(tag: String?): Flow<FdApiResource<ProductsWidgetData>> = flow {
        val savedData = readRvpWidget(tag)
        if (savedData != null) emit(FdApiResource.updating(savedData))
        else emit(FdApiResource.loading())
        // The rebuild writes or deletes the cached entry, so the read below reflects the current
        // database contents.
        refreshRvp(tag)
        val loadedData = readRvpWidget(tag)
        if (loadedData != null) emit(FdApiResource.available(loadedData))
        else emit(FdApiResource.unavailable())
    }

    /**
     * Same sequence as loadGrsOrderSimilarity, backed by the VRS cache entry and remote call. The
     * tag goes on every emission.
     */
    override suspend fun loadVrs(
        requestData: VrsProductsRequestData,
        forceRefresh: Boolean,
        tag: String?
    ): Flow<FdApiResource<ProductsWidgetData>> = flow {
        val savedData = readVrsWidget(tag)
        if (forceRefresh || savedData == null) {
            if (savedData != null) {
                emit(FdApiResource.updating(savedData, tag))
            } else {
                emit(FdApiResource.loading(tag))
            }
            val error = refreshVrs(requestData, tag)
            if (error != null) {
                emit(FdApiResource.error(error, tag))
                return@flow
            } else {
                val loadedData = readVrsWidget(tag)
                if (loadedData != null) emit(FdApiResource.available(loadedData, tag))
                else emit(FdApiResource.unavailable(tag))
            }
        } else emit(FdApiResource.available(savedData, tag))
    }

    /**
     * Although it fetches scenario widgets, the cache key is the tag, not a scenario name as in
     * loadCustomWidget. Only the cache-hit emission carries the tag.
     */
    override suspend fun loadWidgetsForScenario(
        requestData: WidgetForScenarioRequestData,
        forceRefresh: Boolean,
        tag: String?
    ): Flow<FdApiResource<ProductsWidgetData>> = flow {
        val savedData = readWidgetForScenario(tag)
        if (forceRefresh || savedData == null) {
            if (savedData != null) {
                emit(FdApiResource.updating(savedData))
            } else {
                emit(FdApiResource.loading())
            }
            val error = refreshWidgetForScenario(requestData, tag)
            if (error != null) {
                emit(FdApiResource.error(error))
                return@flow
            } else {
                val loadedData = readWidgetForScenario(tag)
                if (loadedData != null) emit(FdApiResource.available(loadedData))
                else emit(FdApiResource.unavailable())
            }
        } else emit(FdApiResource.available(savedData, tag))
    }

    /**
     * Every read helper switches to the IO dispatcher only for the lookup and returns the value.
     * The emit calls in the flow builders then run back in the collector's context, as the flow
     * builder requires.
     */
    private suspend fun readCustomWidgetByScenario(scenario: Scenario): ProductsWidgetData? {
        return withContext(dispatchers.io()) {
            widgetsLocalDataSource.getCustomWidget(scenario.name)
        }
    }

    private suspend fun readFhCrossSaleWidget(tag: String?): ProductsWidgetData? {
        return withContext(dispatchers.io()) {
            widgetsLocalDataSource.getFhCrossSaleProductsWidgetData(tag)
        }
    }

    private suspend fun readWidgetForScenario(tag: String?): ProductsWidgetData? {
        return withContext(dispatchers.io()) {
            widgetsLocalDataSource.getWidgetForScenarioData(tag)
        }
    }

    private suspend fun readFhProductsWidget(tag: String?): ProductsWidgetData? {
        return withContext(dispatchers.io()) {
            widgetsLocalDataSource.getFhProductsWidgetData(tag)
        }
    }

    private suspend fun readFhUpSaleWidget(tag: String?): ProductsWidgetData? {
        return withContext(dispatchers.io()) {
            widgetsLocalDataSource.getFhUpSaleProductsWidgetData(tag)
        }
    }

    /**
     * The tag, classificationId and subClassificationId triple here must match the one passed to
     * update and delete in refreshGrsMostWanted.
     */
    private suspend fun readGrsMostWantedWidget(
        tag: String?,
        classificationId: Long?,
        subClassificationId: Long?
    ): ProductsWidgetData? {
        return withContext(dispatchers.io()) {
            widgetsLocalDataSource.getGrsMostWantedProductsWidgetData(
                tag,
                classificationId,
                subClassificationId
            )
        }
    }

    private suspend fun readGrsOrderSimilarityWidget(tag: String?): ProductsWidgetData? {
        return withContext(dispatchers.io()) {
            widgetsLocalDataSource.getGrsOrderSimilarityProductsWidgetData(tag)
        }
    }

    /**
     * Falls back to 50 for the show limit and 30 for the time limit when the widget config returns
     * null. The time limit is widened to Long for the database call. This runs blocking database
     * work and is called only from inside refreshRvp's withContext on the IO dispatcher.
     */
    private fun loadRvpList(): List<Product> {
        return DbManager.getInstance().getRvpList(
            AppWidgetsConfigHelper.getRvpWidgetCachingShowLimit() ?: 50,
            (AppWidgetsConfigHelper.getRvpWidgetCachingTimeLimit() ?: 30).toLong()
        )
    }

    private suspend fun readRvpWidget(tag: String?): ProductsWidgetData? {
        return withContext(dispatchers.io()) {
            widgetsLocalDataSource.getRvpProductsWidgetData(tag)
        }
    }

    private suspend fun readVrsWidget(tag: String?): ProductsWidgetData? {
        return withContext(dispatchers.io()) {
            widgetsLocalDataSource.getVrsProductsWidgetData(tag)
        }
    }

    /**
     * The success branch casts the response to ProductsWarWidgetDynamicKeyResponseData, so a
     * successful result must carry that type or the cast throws. Any other result type leaves the
     * cache untouched, because this when is a statement with no else branch.
     */
    private suspend fun refreshCustomWidget(requestData: CustomWidgetRequestData): FdApiError? {
        return withContext(dispatchers.io()) {
            val result = widgetsRemoteDataSource.getCustomWidget(requestData)
            when (result.type) {
                FdApiResult.TYPE_SUCCESS -> {
                    val scenarioWidget = homeDataConverter.getCustomWidgets(
                        (result.response as ProductsWarWidgetDynamicKeyResponseData).widgets
                    )
                    // A null conversion deletes the entry, so the next read returns null and the
                    // load flow emits unavailable.
                    if (scenarioWidget != null) widgetsLocalDataSource.updateCustomWidget(scenarioWidget, requestData.scenario.name)
                    else widgetsLocalDataSource.deleteCustomWidget(requestData.scenario.name)
                }

                // An error clears the cached entry for this scenario. The load flow still emits
                // the error and not the stale data.
                FdApiResult.TYPE_ERROR -> widgetsLocalDataSource.deleteCustomWidget(requestData.scenario.name)
            }
            // result.error is returned for every result type. The load flows treat any non-null
            // value as failure and null as success.
            return@withContext result.error
        }
    }

    /**
     * Cross-sale, FH products and up-sale results all go through getFhProductsWidgetData and
     * differ only in their remote call and cache entry. A successful response must be
     * WarResponseData or the cast throws.
     */
    private suspend fun refreshFhCrossSale(requestData: FhCrossSaleRequestData, tag: String?): FdApiError? {
        return withContext(dispatchers.io()) {
            val result = widgetsRemoteDataSource.getFhCrossSale(requestData)
            when (result.type) {
                FdApiResult.TYPE_SUCCESS -> {
                    val warWidget = homeDataConverter.getFhProductsWidgetData(
                        (result.response as WarResponseData).widgets
                    )
                    if (warWidget != null) widgetsLocalDataSource.updateFhCrossSaleProductsWidgetData(warWidget, tag)
                    else widgetsLocalDataSource.deleteFhCrossSaleProductsWidgetData(tag)
                }
                FdApiResult.TYPE_ERROR -> widgetsLocalDataSource.deleteFhCrossSaleProductsWidgetData(tag)
            }
            return@withContext result.error
        }
    }

    /**
     * uoid is forwarded to the remote call only; the write and delete below are keyed by tag
     * alone.
     */
    private suspend fun refreshFhProducts(requestData: FhProductsRequestData, uoid: Long?, tag: String?): FdApiError? {
        return withContext(dispatchers.io()) {
            val result = widgetsRemoteDataSource.getFh(requestData, uoid)
            when (result.type) {
                FdApiResult.TYPE_SUCCESS -> {
                    val warWidget = homeDataConverter.getFhProductsWidgetData(
                        (result.response as WarResponseData).widgets
                    )
                    if (warWidget != null) widgetsLocalDataSource.updateFhProductsWidgetData(warWidget, tag)
                    else widgetsLocalDataSource.deleteFhProductsWidgetData(tag)
                }
                FdApiResult.TYPE_ERROR -> widgetsLocalDataSource.deleteFhProductsWidgetData(tag)
            }
            return@withContext result.error
        }
    }

    /**
     * Same as refreshFhCrossSale, against the up-sale remote call and cache entry.
     */
    private suspend fun refreshFhUpSale(requestData: FhUpSaleRequestData, tag: String?): FdApiError? {
        return withContext(dispatchers.io()) {
            val result = widgetsRemoteDataSource.getFhUpSale(requestData)
            when (result.type) {
                FdApiResult.TYPE_SUCCESS -> {
                    val warWidget = homeDataConverter.getFhProductsWidgetData(
                        (result.response as WarResponseData).widgets
                    )
                    if (warWidget != null) widgetsLocalDataSource.updateFhUpSaleProductsWidgetData(warWidget, tag)
                    else widgetsLocalDataSource.deleteFhUpSaleProductsWidgetData(tag)
                }
                FdApiResult.TYPE_ERROR -> widgetsLocalDataSource.deleteFhUpSaleProductsWidgetData(tag)
            }
            return@withContext result.error
        }
    }

    /**
     * Both the update and the delete use the same tag and id triple that readGrsMostWantedWidget
     * uses. A successful result must carry WarResponseData.
     */
    private suspend fun refreshGrsMostWanted(
        requestData: GrsMostWantedRequestData,
        tag: String?
    ): FdApiError? {
        return withContext(dispatchers.io()) {
            val result = widgetsRemoteDataSource.getGrsMostWanted(requestData)
            when (result.type) {
                FdApiResult.TYPE_SUCCESS -> {
                    val warWidget = homeDataConverter.getGrsProductsWidgetData(
                        (result.response as WarResponseData).widgets
                    )
                    // A null result from getGrsProductsWidgetData deletes this classification's
                    // entry, so the reload emits unavailable.
                    if (warWidget != null) widgetsLocalDataSource.updateGrsMostWantedProductsWidgetData(
                        warWidget,
                        tag,
                        requestData.classificationId,
                        requestData.subClassificationId
                    )
                    else widgetsLocalDataSource.deleteGrsMostWantedProductsWidgetData(
                        tag,
                        requestData.classificationId,
                        requestData.subClassificationId
                    )
                }

                FdApiResult.TYPE_ERROR -> widgetsLocalDataSource.deleteGrsMostWantedProductsWidgetData(
                    tag,
                    requestData.classificationId,
                    requestData.subClassificationId
                )
            }
            return@withContext result.error
        }
    }

    /**
     * Shares the getGrsProductsWidgetData converter with refreshGrsMostWanted but is keyed only by
     * tag.
     */
    private suspend fun refreshGrsOrderSimilarity(
        requestData: GrsOrderSimilarityRequestData,
        tag: String?
    ): FdApiError? {
        return withContext(dispatchers.io()) {
            val result = widgetsRemoteDataSource.getGrsOrderSimilarity(requestData)
            when (result.type) {
                FdApiResult.TYPE_SUCCESS -> {
                    val warWidget = homeDataConverter.getGrsProductsWidgetData(
                        (result.response as WarResponseData).widgets
                    )
                    if (warWidget != null) widgetsLocalDataSource.updateGrsOrderSimilarityProductsWidgetData(warWidget, tag)
                    else widgetsLocalDataSource.deleteGrsOrderSimilarityProductsWidgetData(tag)
                }
                FdApiResult.TYPE_ERROR -> widgetsLocalDataSource.deleteGrsOrderSimilarityProductsWidgetData(tag)
            }
            return@withContext result.error
        }
    }

    /**
     * Has no remote call and no error result. The product list comes from the database through
     * loadRvpList and is converted directly. A null conversion deletes the cached entry, so
     * loadRvp then emits unavailable.
     */
    private suspend fun refreshRvp(tag: String?) {
        withContext(dispatchers.io()) {
            val list = loadRvpList()
            val rvpWidget = homeDataConverter.getRvpProductsWidgetData(list)
            if (rvpWidget != null) widgetsLocalDataSource.updateRvpProductsWidgetData(rvpWidget, tag)
            else widgetsLocalDataSource.deleteRvpProductsWidgetData(tag)
        }
    }

    /**
     * Uses getVrsProductsWidgetData on a WarResponseData response. An error or a null conversion
     * deletes the tag's VRS entry.
     */
    private suspend fun refreshVrs(requestData: VrsProductsRequestData, tag: String?): FdApiError? {
        return withContext(dispatchers.io()) {
            val result = widgetsRemoteDataSource.getVrs(requestData)
            when (result.type) {
                FdApiResult.TYPE_SUCCESS -> {
                    val warWidget = homeDataConverter.getVrsProductsWidgetData(
                        (result.response as WarResponseData).widgets
                    )
                    if (warWidget != null) widgetsLocalDataSource.updateVrsProductsWidgetData(warWidget, tag)
                    else widgetsLocalDataSource.deleteVrsProductsWidgetData(tag)
                }
                FdApiResult.TYPE_ERROR -> widgetsLocalDataSource.deleteVrsProductsWidgetData(tag)
            }
            return@withContext result.error
        }
    }

    /**
     * Expects the same ProductsWarWidgetDynamicKeyResponseData as refreshCustomWidget but converts
     * it with getWidgetForScenarioData. The result is stored under the tag, not the scenario name.
     */
    private suspend fun refreshWidgetForScenario(
        requestData: WidgetForScenarioRequestData,
        tag: String?
    ): FdApiError? {
        return withContext(dispatchers.io()) {
            val result = widgetsRemoteDataSource.getWidgetForScenario(requestData)
            when (result.type) {
                FdApiResult.TYPE_SUCCESS -> {
                    val scenariuWidget = homeDataConverter.getWidgetForScenarioData(
                        (result.response as ProductsWarWidgetDynamicKeyResponseData).widgets
                    )
                    if (scenariuWidget != null) widgetsLocalDataSource.updateWidgetForScenarioData(scenariuWidget, tag)
                    else widgetsLocalDataSource.deleteWidgetForScenarioData(tag)
                }
                // An error clears the tag's entry, so a later unforced load finds nothing and
                // fetches again.
                FdApiResult.TYPE_ERROR -> widgetsLocalDataSource.deleteWidgetForScenarioData(tag)
            }
            return@withContext result.error
        }
    }
}
