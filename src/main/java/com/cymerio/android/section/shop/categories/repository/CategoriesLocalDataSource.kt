/*
 * Declares local storage for category element lists keyed by tag id, with read, insert and delete.
 */
package com.cymerio.android.section.shop.categories.repository

import com.cymerio.android.section.shop.categories.viewmodel.CategoryElement

interface CategoriesLocalDataSource {

    suspend fun getCategories(tagId: Long): List<CategoryElement>
    suspend fun insertCategories(tagId: Long, categoryElements: List<CategoryElement>)
    suspend fun deleteCategories(tagId: Long)

}
