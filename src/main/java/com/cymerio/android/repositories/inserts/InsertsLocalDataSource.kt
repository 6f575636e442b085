/*
 * Declares suspend storage operations for insert elements keyed by widget id: read, fetch
 * timestamp, update, delete, and invalidate all.
 */
package com.cymerio.android.repositories.inserts

import com.cymerio.android.section.shop.models.InsertElement

interface InsertsLocalDataSource {
    suspend fun getInsertElement(id: Long): InsertElement<*>?
    suspend fun getInsertElementRemoteFetchTimestamp(id: Long): Long
    suspend fun updateInsertElement(insertElement: InsertElement<*>)
    suspend fun deleteInsertElement(id: Long)
    suspend fun invalidateInsertElements()
}
