/*
 * Declares the local store that the home repository reads and writes. It holds the current tag
 * selection, the tag items, home elements cached per cacheKey with a remote fetch timestamp, and
 * recently viewed products for browsing history widgets. ProductsWidgetSync uses it to update or
 * delete one element under its cacheKey and to fetch the RVP list and the browsing history request
 * body.
 */
package com.cymerio.android.repositories.home

import com.cymerio.android.repositories.home.data.HomeCachedElementsData
import com.cymerio.android.repositories.home.data.HomeElement
import com.cymerio.android.repositories.home.data.tags.TagItem
import com.cymerio.apicalls.models.Product
import com.cymerio.apicalls.models.War3BrowsingHistoryRequestBodyItem

interface HomeLocalDataSource {
    //Home Widgets

    suspend fun getCurrentTagItemId()
    : Long?

    suspend fun updateCurrentTagItemId(id: Long?)

    suspend fun getTagItems()
    : List<TagItem>?

    suspend fun getHomeElements(cacheKey: String)
    : HomeCachedElementsData

    suspend fun getHomeElement(cacheKey: String, id: Long)
    : HomeElement?

    suspend fun getHomeElementsRemoteFetchTimestamp(cacheKey: String)
    : Long

    suspend fun onHomeElementsRefreshFinished(cacheKey: String)

    suspend fun deleteHomeElements(cacheKey: String)

    suspend fun invalidateHomeElements()

    suspend fun updateHomeElements(cacheKey: String, listName: String?, elements: List<HomeElement>, keepOldWidgetDataOnMatch: Boolean)

    suspend fun updateHomeElement(cacheKey: String, homeElement: HomeElement)

    suspend fun deleteHomeElement(cacheKey: String, homeElement: HomeElement)

    /**
     * Unlike the other element mutators, this one takes no cacheKey.
     */
    suspend fun removeHomeElementFromAllTags(homeElement: HomeElement)

    //Local usage for browsing history
    suspend fun getRvpList()
    : List<Product>?
    suspend fun getLastRvpTimestamp()
    : Long

    suspend fun getBrowsingHistoryRequestBody()
    : List<War3BrowsingHistoryRequestBodyItem>
}
