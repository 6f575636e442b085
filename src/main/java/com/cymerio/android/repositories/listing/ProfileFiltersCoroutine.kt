/*
 * Loads the available filters for one category's profile and stores them in a shared map under the
 * category id. A failure only raises a shared flag, so several instances can write into one map
 * and one flag.
 */
package com.cymerio.android.repositories.listing

import com.cymerio.android.repositories.listing.data.filters.PLFilter
import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.Category
import com.cymerio.apicalls.models.ProductListingResponseData

import kotlin.jvm.internal.Ref

internal class ProfileFiltersCoroutine(
    private val repository: ProductsListingDefaultRepository,
    private val category: Category,
    private val ref: Ref.BooleanRef,
    private val map: MutableMap<Long, List<PLFilter>>
) {

    suspend fun invokeSuspend() {
        val result =
            repository.profileFilterRemoteDataSource.getProfileAvailableFilters(category.categoryOriginalName)
        // Type 1 carries the filters response, type 2 raises the shared flag
        when (result.type) {
            FdApiResult.TYPE_SUCCESS -> {
                val response = result.response
                if (response != null) {
                    val convertedFilters =
                        repository.listingConvertor.getFilters(response as ProductListingResponseData)
                    if (convertedFilters != null) {
                        map[category.categoryId] = convertedFilters
                    }
                }
            }

            FdApiResult.TYPE_ERROR -> {
                // The flag is only set here and never cleared, so one failed category stays
                // recorded. Other result types change nothing.
                if (!ref.element) {
                    ref.element = true
                }
            }
        }
    }
}
