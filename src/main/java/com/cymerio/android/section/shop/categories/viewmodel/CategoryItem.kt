/*
 * Item row of the category list, carrying texts, an image, a link and its converted form.
 */
package com.cymerio.android.section.shop.categories.viewmodel

import com.cymerio.apicalls.models.ConvertUriResponseData

/**
 * Every field may be null; elementType defaults to CATEGORY_ELEMENT_ITEM.
 */
data class CategoryItem(
    val title: String?,
    val subtitle: String?,
    val imageUrl: String?,
    val url: String?,
    val convertedUrl: ConvertUriResponseData?,
    override val elementType: Int = CATEGORY_ELEMENT_ITEM
) : CategoryElement
