/*
 * Declares the home repository contract: elements are fetched per tag id or per shop id as flows
 * of FdApiResource wrapping HomeCachedElementsData, and can be removed from one tag or from all
 * tags.
 */
package com.cymerio.android.repositories.home

import com.cymerio.android.arch.FdApiResource
import com.cymerio.android.repositories.home.data.HomeCachedElementsData
import com.cymerio.android.repositories.home.data.HomeElement
import com.cymerio.android.repositories.home.data.tags.TagItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

interface HomeRepository {
    val repoScope: CoroutineScope

    /**
     * The id is nullable here and in getCurrentTagItemId, so having no current tag is a valid
     * state.
     */
    suspend fun setCurrentTagItemId(id: Long?)

    suspend fun getCurrentTagItemId(): Long?

    suspend fun getHomeElements(tagId: Long, forceSync: Boolean): Flow<FdApiResource<HomeCachedElementsData>>

    suspend fun invalidateHomeElements()

    suspend fun removeHomeElement(tagId: Long, homeElement: HomeElement)

    suspend fun removeHomeElementFromAllTags(homeElement: HomeElement)

    suspend fun getTags(): Flow<FdApiResource<Pair<List<TagItem>, Int?>>>

    suspend fun getShopInShopHomeElements(
        shopId: Long,
        forceSync: Boolean
    ): Flow<FdApiResource<HomeCachedElementsData>>
}
