/*
 * Hands filter data received for one cache key to the repository's local data source, passing both
 * values through unchanged.
 */
package com.cymerio.android.repositories.listing

import com.cymerio.android.repositories.listing.data.filters.PLFiltersData

internal class NewFilterDataCoroutine(
    private val repository: ProductsListingDefaultRepository,
    private val cacheKey: String,
    private val data: PLFiltersData
) {

    suspend fun invokeSuspend() {
        repository.productsListingLocalDataSource.onNewFilterDataFromServer(cacheKey, data)
    }

}
