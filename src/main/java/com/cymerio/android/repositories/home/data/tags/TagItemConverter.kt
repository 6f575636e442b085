/*
 * Maps API Category objects to TagItem values in input order.
 */
package com.cymerio.android.repositories.home.data.tags

import com.cymerio.apicalls.models.Category

class TagItemConverter {

    companion object {
        private fun toTagItem(category: Category): TagItem {
            // Leaves url null and isActive false, so only the id and names come from the category.
            return TagItem(category.categoryId,category.categoryName,category.categoryOriginalName)
        }
        fun convertFrom(categories: ArrayList<Category>?): ArrayList<TagItem> {
            val tagItems = ArrayList<TagItem>()
            // A null input yields an empty list rather than null.
            categories?.let {
                for (category in categories) {
                    val tagItem = toTagItem(category)
                    tagItems.add(tagItem)
                }
            }
            return tagItems
        }
    }

}
