/*
 * Reads the category elements for a tag id, and refreshes them, yielding an FdApiError or null.
 */
package com.cymerio.android.section.shop.categories.repository

import com.cymerio.android.section.shop.categories.viewmodel.CategoryElement
import com.cymerio.apicalls.FdApiError

interface CategoriesRepository {

    suspend fun getCategories(tagId: Long) : List<CategoryElement>
    suspend fun refreshCategories(tagId: Long): FdApiError?

}
