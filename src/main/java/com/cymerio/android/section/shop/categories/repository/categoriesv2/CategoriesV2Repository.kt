/*
 * Second CategoriesRepository implementation, with the interface's two suspend calls keyed by a
 * tag id: read the category elements, and refresh them, typed to return an FdApiError or null.
 */
package com.cymerio.android.section.shop.categories.repository.categoriesv2

import com.cymerio.android.section.shop.categories.repository.CategoriesRepository
import com.cymerio.android.section.shop.categories.viewmodel.CategoryElement
import com.cymerio.apicalls.FdApiError

@Suppress("unused")
class CategoriesV2Repository : CategoriesRepository {

    override suspend fun getCategories(tagId: Long): List<CategoryElement> {
        TODO("Not yet implemented")
    }

    override suspend fun refreshCategories(tagId: Long): FdApiError? {
        TODO("Not yet implemented")
    }
}
