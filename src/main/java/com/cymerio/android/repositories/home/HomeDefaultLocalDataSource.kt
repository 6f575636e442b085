/*
 * Keeps an in-memory cache of home screen element lists per cache key, along with the last
 * successful refresh time for each key, and reads recently viewed products, categories and the
 * current category from shared singletons. Every read or write of the two maps runs under one
 * mutex, and the element lists inside them are also changed in place under that lock. Callers
 * store a fetched list with updateHomeElements and then mark it fresh with
 * onHomeElementsRefreshFinished. invalidateHomeElements drops all lists and zeroes every stored
 * time, so an invalidated key and a key that was never refreshed both read as 0.
 */
package com.cymerio.android.repositories.home

import com.cymerio.android.content.DataManager
import com.cymerio.android.content.database.DbManager
import com.cymerio.android.repositories.home.data.HomeCachedElementsData
import com.cymerio.android.repositories.home.data.HomeElement
import com.cymerio.android.repositories.home.data.tags.TagItem
import com.cymerio.android.repositories.home.data.tags.TagItemConverter
import com.cymerio.android.ui.widgets.config.AppWidgetsConfigHelper
import com.cymerio.apicalls.models.HomeWidgetItem
import com.cymerio.apicalls.models.Product
import com.cymerio.apicalls.models.War3BrowsingHistoryRequestBodyItem
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class HomeDefaultLocalDataSource : HomeLocalDataSource {
    private val mutex: Mutex = Mutex()
    /**
     * Maps each cache key to its cached data; getHomeElements returns an empty
     * HomeCachedElementsData for a missing key instead of null.
     */
    private val homeElements: HashMap<String, HomeCachedElementsData> = hashMapOf()
    /**
     * This holds the last successful refresh time per cacheKey. It is read and written under the
     * mutex, and 0 means never fetched or invalidated.
     */
    private val homeElementsRemoteFetchTimestampMap: HashMap<String, Long> = hashMapOf()

    override suspend fun getBrowsingHistoryRequestBody(): List<War3BrowsingHistoryRequestBodyItem> {
        // When the config returns null, the store limit falls back to 25 and the time limit to 30.
        // Each product then becomes one item with its product id and tag id, in the order the
        // database returns them.
        val rvpWidgetCachingStoreLimit: Int = AppWidgetsConfigHelper.getRvpWidgetCachingStoreLimit() ?: 25
        val rvpWidgetCachingTimeLimit: Int = AppWidgetsConfigHelper.getRvpWidgetCachingTimeLimit() ?: 30
        val rvpList: List<Product> = DbManager.getInstance().getRvpList(rvpWidgetCachingStoreLimit, rvpWidgetCachingTimeLimit.toLong())
        return List(rvpList.size) { i ->
            War3BrowsingHistoryRequestBodyItem().apply {
                productId = rvpList[i].productId
                tagId = rvpList[i].productTagId
            }
        }
    }

    override suspend fun getCurrentTagItemId(): Long? = DataManager.getInstance().currentCategoryId

    /**
     * Returns the first cached element whose widget info id equals id. Elements without widget
     * info never match, and an unknown key gives null.
     */
    override suspend fun getHomeElement(cacheKey: String, id: Long): HomeElement? {
        mutex.withLock {
            return homeElements[cacheKey]?.homeElements?.find {
                val info = it.widgetBasicInfo
                info != null && info.id == id
            }
        }
    }

    override suspend fun getHomeElements(cacheKey: String): HomeCachedElementsData {
        mutex.withLock {
            return homeElements[cacheKey] ?: HomeCachedElementsData()
        }
    }

    override suspend fun getHomeElementsRemoteFetchTimestamp(cacheKey: String): Long {
        mutex.withLock {
            // A missing key reads as 0, the same value invalidation writes.
            return homeElementsRemoteFetchTimestampMap[cacheKey] ?: 0
        }
    }

    override suspend fun getLastRvpTimestamp(): Long = DbManager.getInstance().lastRvpTimestamp

    override suspend fun getRvpList(): List<Product> {
        // Uses the same query as getBrowsingHistoryRequestBody, but capped by the show limit
        // instead of the store limit.
        val rvpWidgetCachingShowLimit: Int = AppWidgetsConfigHelper.getRvpWidgetCachingShowLimit() ?: 25
        val rvpWidgetCachingTimeLimit: Int = AppWidgetsConfigHelper.getRvpWidgetCachingTimeLimit() ?: 30
        return DbManager.getInstance().getRvpList(rvpWidgetCachingShowLimit, rvpWidgetCachingTimeLimit.toLong())
    }

    override suspend fun getTagItems(): List<TagItem> {
        val tagItems: MutableList<TagItem> = mutableListOf()
        tagItems.addAll(TagItemConverter.convertFrom(DataManager.getInstance().categories))

        // Mark selected tag item active, or fall back to first element
        var chosenCategoryId: Long? = getCurrentTagItemId()
        // With no selected category, the first tag is made active; the stored current id stays
        // null. For tag ids [5, 9] and no selection, only 5 becomes active, and an empty list
        // marks nothing.
        if (chosenCategoryId == null && tagItems.isNotEmpty()) {
            chosenCategoryId = tagItems[0].id
        }
        for (tagItem in tagItems) {
            // Each tag is reset, so any tag whose id differs from the chosen id ends up inactive.
            tagItem.isActive = (chosenCategoryId != null && tagItem.id == chosenCategoryId)
        }
        return tagItems
    }

    override suspend fun invalidateHomeElements() {
        mutex.withLock {
            // The keys are copied before the loop, and only values are overwritten, so every known
            // key stays in the map with 0 rather than being removed.
            val tagNames: MutableList<String> = homeElementsRemoteFetchTimestampMap.keys.toMutableList()
            for (tagName in tagNames) {
                homeElementsRemoteFetchTimestampMap[tagName] = 0L
            }
            homeElements.clear()
        }
    }

    override suspend fun onHomeElementsRefreshFinished(cacheKey: String) {
        mutex.withLock {
            homeElementsRemoteFetchTimestampMap[cacheKey] = System.currentTimeMillis()
        }
    }

    /**
     * remove uses HomeElement equality and drops only the first equal entry in each list.
     */
    override suspend fun removeHomeElementFromAllTags(homeElement: HomeElement) {
        mutex.withLock {
            for ((_, value) in homeElements) {
                value.homeElements?.remove(homeElement)
            }
        }
    }

    override suspend fun updateCurrentTagItemId(id: Long?) {
        DataManager.getInstance().currentCategoryId = id
    }

    override suspend fun updateHomeElement(cacheKey: String, homeElement: HomeElement) {
        mutex.withLock {
            val widgetBasicInfo: HomeWidgetItem? = homeElement.widgetBasicInfo
            // Replaces, in place, the first element whose widget info id matches. If the key or
            // list is missing, the new element has no widget info, or nothing matches, the list is
            // left unchanged and nothing is appended.
            homeElements[cacheKey]?.homeElements?.let { homeElements ->
                if (widgetBasicInfo != null) {
                    for (i in homeElements.indices) {
                        val foundWidgetBasicInfo: HomeWidgetItem? = homeElements[i].widgetBasicInfo
                        if (foundWidgetBasicInfo != null && foundWidgetBasicInfo.id == widgetBasicInfo.id) {
                            homeElements[i] = homeElement
                            break
                        }
                    }
                }
            }
        }
    }


    private fun isSameWidget(
        newElement: HomeElement,
        currentElement: HomeElement
    ): Boolean {
        val newWidgetInfo: HomeWidgetItem? = newElement.widgetBasicInfo
        val currentWidgetInfo: HomeWidgetItem? = currentElement.widgetBasicInfo
        // Compares whole widget info objects with ==, not just their ids, and elements with null
        // info are never the same.
        return newWidgetInfo != null && currentWidgetInfo != null && newWidgetInfo == currentWidgetInfo
    }

    override suspend fun updateHomeElements(
        cacheKey: String,
        listName: String?,
        elements: List<HomeElement>,
        keepOldWidgetDataOnMatch: Boolean
    ) {
        mutex.withLock {
            val currentData: HomeCachedElementsData? = homeElements[cacheKey]
            val currentElements: MutableList<HomeElement>? = currentData?.homeElements
            // Merging keeps the order of the new elements, but swaps in the cached instance
            // wherever one matches. For example, cached [A', B'] and new [B, C], where B matches
            // B', gives [B', C]. The stored list is used as is and the listName argument is
            // ignored in this case.
            if (keepOldWidgetDataOnMatch && currentData != null && currentElements != null) {
                val updatedElements: MutableList<HomeElement> = mutableListOf<HomeElement>()
                for (newElement in elements) {
                    var skipNewElement: Boolean = false
                    for (currentElement in currentElements) {
                        if (isSameWidget(newElement, currentElement)) {
                            skipNewElement = true
                            updatedElements.add(currentElement)
                            break
                        }
                    }
                    if (!skipNewElement) {
                        updatedElements.add(newElement)
                    }
                }
                // copy keeps every other field of the current data, including the old listName.
                homeElements[cacheKey] = currentData.copy(
                    homeElements = ArrayList(updatedElements),
                )
            } else {
                // Without merging, or with nothing cached, the entry is replaced outright with a
                // copy of elements.
                homeElements[cacheKey] = HomeCachedElementsData(
                    listName = listName,
                    homeElements = ArrayList(elements),
                )
            }
        }
    }

    override suspend fun deleteHomeElement(cacheKey: String, homeElement: HomeElement) {
        mutex.withLock {
            homeElements[cacheKey]?.homeElements?.remove(homeElement)
        }
    }

    override suspend fun deleteHomeElements(cacheKey: String) {
        mutex.withLock {
            // Only the list is removed; the key's refresh time stays, so it does not read as
            // stale.
            homeElements.remove(cacheKey)
        }
    }
}
