/*
 * Header row of the category list; title and subtitle may be null.
 */
package com.cymerio.android.section.shop.categories.viewmodel

data class CategoryHeader(
    val title: String?,
    val subtitle: String?,
    override val elementType: Int = CATEGORY_ELEMENT_HEADER
) : CategoryElement
