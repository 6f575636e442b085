/*
 * One vendor page. Every field has a default, so it can be created empty.
 */
package com.cymerio.android.repositories.vendor.model

data class VendorInfoPageData(
    val title: String = "",
    val description: String = "",
    val isMain: Boolean = false
)
