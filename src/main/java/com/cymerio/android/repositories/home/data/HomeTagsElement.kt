/*
 * Holds a list of tag items as a home element whose elementType defaults to 5.
 */
package com.cymerio.android.repositories.home.data

import com.cymerio.android.repositories.home.data.tags.TagItem

data class HomeTagsElement(val tags: ArrayList<TagItem>,
                           override val elementType: Int = 5): HomeElement
