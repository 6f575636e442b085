/*
 * Holds a tag's id, optional names and url, and a mutable active flag.
 */
package com.cymerio.android.repositories.home.data.tags

data class TagItem(
    val id:Long,
    val name:String?,
    val originalName: String? = null,
    val url:String? = null,
    var isActive: Boolean = false
)
