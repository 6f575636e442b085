/*
 * Holds up to 25 insert elements in an LRU cache keyed by the id in each element's
 * widgetBasicInfo, with every access serialized by one coroutine Mutex. Storing an element stamps
 * it with the current time. The timestamp lookup returns that stamp, or 0 for an id that was never
 * cached or has been evicted.
 */
package com.cymerio.android.repositories.inserts

import androidx.collection.LruCache
import com.cymerio.android.section.shop.models.InsertElement
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class InsertsDefaultLocalDataSource : InsertsLocalDataSource {

    private val lock = Mutex()
    private val elementCache = LruCache<Long, InsertElement<*>>(25)

    override suspend fun deleteInsertElement(id: Long) {
        lock.withLock {
            elementCache.remove(id)
        }
    }

    override suspend fun getInsertElement(id: Long): InsertElement<*>? {
        lock.withLock {
            return elementCache[id]
        }
    }

    override suspend fun getInsertElementRemoteFetchTimestamp(id: Long): Long {
        // The lock is taken inside getInsertElement, not here; Mutex is not reentrant, so wrapping
        // this in withLock as well would deadlock.
        return getInsertElement(id)?.remoteFetchTimestamp ?: 0L
    }

    override suspend fun invalidateInsertElements() {
        lock.withLock {
            elementCache.evictAll()
        }
    }

    override suspend fun updateInsertElement(insertElement: InsertElement<*>) {
        lock.withLock {
            insertElement.remoteFetchTimestamp = System.currentTimeMillis()
            // An element without widgetBasicInfo still gets its timestamp set but is not cached.
            insertElement.widgetBasicInfo?.let {
                elementCache.put(it.id, insertElement)
            }
        }
    }
}
