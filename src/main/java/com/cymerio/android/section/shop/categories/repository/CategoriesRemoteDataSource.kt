/*
 * Fetches a tag's categories remotely as an FdApiResult carrying payload T.
 */
package com.cymerio.android.section.shop.categories.repository

import com.cymerio.apicalls.FdApiResult

interface CategoriesRemoteDataSource<T> {

    suspend fun getCategories(tagId: Long): FdApiResult<T>

}
