/*
 * Keeps category lists in memory per tag id, so they last only as long as this instance.
 */
package com.cymerio.android.section.shop.categories.repository.categoriesv1

import android.util.LongSparseArray
import com.cymerio.android.section.shop.categories.repository.CategoriesLocalDataSource
import com.cymerio.android.section.shop.categories.viewmodel.CategoryElement

class CategoriesV1LocalDataSource : CategoriesLocalDataSource {

    private val cache = LongSparseArray<List<CategoryElement>>()

    override suspend fun getCategories(tagId: Long): List<CategoryElement> {
        // An unknown tag yields a new empty list rather than null.
        return cache.get(tagId) ?: ArrayList()
    }

    override suspend fun insertCategories(tagId: Long, categoryElements: List<CategoryElement>) {
        // Empty lists are never stored, so an earlier non-empty list for the same tag is kept.
        if (categoryElements.isNotEmpty()) {
            cache.put(tagId, categoryElements)
        }
    }

    override suspend fun deleteCategories(tagId: Long) {
        cache.delete(tagId)
    }

}
