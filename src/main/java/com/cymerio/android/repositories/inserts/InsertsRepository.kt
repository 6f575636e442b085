/*
 * Declares the suspend entry point that returns a flow of resource states for one insert element.
 */
package com.cymerio.android.repositories.inserts

import com.cymerio.android.arch.FdApiResource
import com.cymerio.android.section.shop.models.InsertElement
import kotlinx.coroutines.flow.Flow

interface InsertsRepository {
    suspend fun loadInsertElement(insertElement: InsertElement<*>): Flow<FdApiResource<InsertElement<*>>>
}
