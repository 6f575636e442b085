/*
 * Declares the suspend call that fetches fresh widget data for an insert element as an API result.
 */
package com.cymerio.android.repositories.inserts

import com.cymerio.android.section.shop.models.InsertElement
import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.WarResponseData

interface InsertsRemoteDataSource {
    suspend fun getInsertElement(insertElement: InsertElement<*>): FdApiResult<WarResponseData>
}
