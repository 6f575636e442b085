/*
 * Pairs an optional list name with a mutable list of home elements, empty by default.
 */
package com.cymerio.android.repositories.home.data

data class HomeCachedElementsData(
    val listName: String? = null,
    val homeElements: ArrayList<HomeElement> = ArrayList()
)
