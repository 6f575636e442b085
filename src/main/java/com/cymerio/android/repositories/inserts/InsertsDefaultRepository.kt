/*
 * Serves an insert widget as a flow of resource states. It reads a local cached copy first and
 * goes to the remote source only when that copy is missing or older than a TTL taken from remote
 * config. loadInsertElement drives the whole sequence, and each helper switches to the IO
 * dispatcher. A remote success converts the response with HomeDataConverter and stores the element
 * with the new widget data. A remote error stores the element with its widget data cleared, so the
 * local reload that follows reports unavailable.
 */
package com.cymerio.android.repositories.inserts

import com.cymerio.android.arch.DispatcherProvider
import com.cymerio.android.arch.FdApiResource
import com.cymerio.android.repositories.home.data.util.HomeDataConverter
import com.cymerio.android.section.shop.models.InsertContentBannerSlotsElement
import com.cymerio.android.section.shop.models.InsertElement
import com.cymerio.apicalls.FdApiError
import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.WarResponseData
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

class InsertsDefaultRepository(private val dispatchers: DispatcherProvider,
                               private val insertsLocalDataSource: InsertsLocalDataSource,
                               private val insertsRemoteDataSource: InsertsRemoteDataSource,
                               private val homeDataConverter: HomeDataConverter): InsertsRepository {

    /**
     * Read once at construction, so a later config change takes effect only in a new instance;
     * e.g. 300 seconds becomes 300000 ms.
     */
    private var ttlMillis = FirebaseRemoteConfig.getInstance().getLong("home_widgets_local_ttl_seconds")*1000 //seconds -> millis

    override suspend fun loadInsertElement(insertElement: InsertElement<*>): Flow<FdApiResource<InsertElement<*>>> {

        return flow {
            //Use the id of the widget itself to fetch from local
            var id: Long? = null
            var resourceTag: String? = null
            insertElement.widgetBasicInfo?.let { basicInfo ->
                resourceTag = "${basicInfo.id}"
                id = basicInfo.id
            }
            // Without widgetBasicInfo the id stays null, localElement is null, and the flow takes
            // the loading branch.
            var localElement: InsertElement<*>? = id?.let { loadLocalElement(it) }
            //If the element is not stale, the result is accepted. If there are no local widget data, we return UNAVAILABLE
            if(localElement != null && !isLocalCacheStale(localElement.remoteFetchTimestamp)){
                // A cached row with null widgetData, such as one written after a remote error,
                // reports unavailable until the TTL expires.
                localElement.widgetData?.let {
                    emit(FdApiResource.available(localElement, resourceTag))
                    return@flow
                } ?: run {
                    emit(FdApiResource.unavailable(resourceTag))
                    return@flow
                }
            }else{
                localElement?.let {
                    // The stale copy is emitted as updating so its old data can be shown while the
                    // refresh runs.
                    emit(FdApiResource.updating(localElement, resourceTag))
                } ?: run {
                    emit(FdApiResource.loading(resourceTag))
                }
                //Refresh content from remote
                if(insertElement is InsertContentBannerSlotsElement)
                    refreshFromRemote(insertElement)
                //Refresh our local var;
                localElement = insertElement.widgetBasicInfo?.id?.let {
                    loadLocalElement(it)
                }
                //Return AVAILABLE or UNAVAILABLE
                localElement?.widgetData?.let {
                    emit(FdApiResource.available(localElement, resourceTag))
                    return@flow
                }
                emit(FdApiResource.unavailable(resourceTag))
                return@flow
            }
        }
    }

    private suspend fun isLocalCacheStale(lastFetchTimestamp: Long): Boolean{
        return withContext(dispatchers.io()){
            // Example: fetched 600000 ms ago with ttlMillis 300000, so 600000 > 300000 and the
            // entry is stale.
            val ttlOver = System.currentTimeMillis() - lastFetchTimestamp > ttlMillis
            return@withContext ttlOver
        }
    }

    private suspend fun loadLocalElement(id: Long): InsertElement<*>? {
        return withContext(dispatchers.io()){
            val result = insertsLocalDataSource.getInsertElement(id)
            return@withContext result
        }
    }

    private suspend fun refreshFromRemote(element: InsertContentBannerSlotsElement): FdApiError?{
        return withContext(dispatchers.io()){
            val refresh = insertsRemoteDataSource.getInsertElement(element)
            // Result types other than success and error leave the cached element untouched.
            if(refresh.type == FdApiResult.TYPE_SUCCESS){ // response received
                val responseData = refresh.response as WarResponseData
                // A missing tracking position is passed as 0.
                val widgetData = homeDataConverter.getContentBannerSlotsWidgetData(responseData.widgets, element.widgetBasicInfo?.gtmListingType, element.widgetBasicInfo?.trackingInsertPosition?:0)
                val updatedElement = element.copy(widgetData = widgetData)
                insertsLocalDataSource.updateInsertElement(updatedElement)
            }else if(refresh.type == FdApiResult.TYPE_ERROR){ // error: invalidate cache
                val updatedElement = element.copy(widgetData = null)
                insertsLocalDataSource.updateInsertElement(updatedElement)
            }
            // loadInsertElement ignores this returned error and relies on the cache write above.
            return@withContext refresh.error
        }
    }
}
