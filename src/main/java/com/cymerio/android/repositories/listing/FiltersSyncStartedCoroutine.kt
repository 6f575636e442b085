/*
 * Forwards a filters-sync-started notice for one cache key to the repository's local data source.
 */
package com.cymerio.android.repositories.listing

internal class FiltersSyncStartedCoroutine(
    private val repository: ProductsListingDefaultRepository,
    private val cacheKey: String
) {

    suspend fun invokeSuspend() {
        repository.productsListingLocalDataSource.onFiltersSyncStarted(cacheKey)
    }
}
