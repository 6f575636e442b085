/*
 * Serves categories from the in-memory local source and refreshes that source from the
 * classifications API, both on the IO dispatcher. getCategories only reads the cache, so it
 * returns an empty list until a refresh has stored data for the tag. A successful refresh flattens
 * the response into a header-then-items list and stores it. An error result drops the tag's cached
 * list. refreshCategories hands back the result's error for the caller to act on.
 */
package com.cymerio.android.section.shop.categories.repository.categoriesv1

import com.cymerio.android.arch.DefaultDispatcherProvider
import com.cymerio.android.section.shop.categories.repository.CategoriesRepository
import com.cymerio.android.section.shop.categories.viewmodel.CategoryElement
import com.cymerio.android.section.shop.categories.viewmodel.CategoryHeader
import com.cymerio.android.section.shop.categories.viewmodel.CategoryItem
import com.cymerio.apicalls.FdApiError
import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.ClassificationsResponseData
import kotlinx.coroutines.withContext

class CategoriesV1Repository(private val dispatchers: DefaultDispatcherProvider,
                             private val categoriesLocalDataSource: CategoriesV1LocalDataSource,
                             private val categoriesRemoteDataSource: CategoriesV1RemoteDataSource) : CategoriesRepository {

    override suspend fun getCategories(tagId: Long) = withContext(dispatchers.io()) {
        return@withContext categoriesLocalDataSource.getCategories(tagId)
    }

    /**
     * Result types other than TYPE_ERROR and TYPE_SUCCESS leave the cache untouched.
     */
    override suspend fun refreshCategories(tagId: Long): FdApiError? = withContext(dispatchers.io()) {
        return@withContext categoriesRemoteDataSource.getCategories(tagId).let { result ->
            when (result.type) {
                // no data received: clear the cached categories
                FdApiResult.TYPE_ERROR -> {
                    categoriesLocalDataSource.deleteCategories(tagId)
                }

                // data received: cache the mapped categories
                FdApiResult.TYPE_SUCCESS -> {
                    // If the response maps to no elements, the local source ignores the insert, so
                    // the previously cached list remains.
                    categoriesLocalDataSource.insertCategories(tagId, toCategoryElements(result.response))
                }
            }

            // result.error is returned for every result type, after the cache update above has
            // already run.
            return@let result.error
        }
    }

    /**
     * For example, classification A with subclassifications a1 and a2, plus classification B with
     * none, gives [header A, item a1, item a2]. B is skipped entirely, so a header never appears
     * without items.
     */
    private fun toCategoryElements(response: ClassificationsResponseData): MutableList<CategoryElement> {
        val categoryElements = mutableListOf<CategoryElement>()
        if (response.items != null && response.items.size > 0) {
            for (classification in response.items) {
                if (classification.subclassifications != null && classification.subclassifications.size > 0) {
                    categoryElements.add(createHeader(classification))
                    for (subClassification in classification.subclassifications) {
                        categoryElements.add(createItem(subClassification))
                    }
                }
            }
        }

        return categoryElements
    }

    private fun createHeader(classification: ClassificationsResponseData.Classification) =
            CategoryHeader(title = classification.classificationName,
                    subtitle = null)


    private fun createItem(subClassification: ClassificationsResponseData.Classification.SubClassification) =
            CategoryItem(title = subClassification.name,
                    subtitle = null,
                    imageUrl = subClassification.bannerLink,
                    url = subClassification.url,
                    convertedUrl = subClassification.convertedUrl)



}
