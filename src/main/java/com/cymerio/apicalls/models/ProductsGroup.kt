/*
 * Gson-mapped titled group of cart products; any field, the list included, may be null.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

data class ProductsGroup(
    @SerializedName("title")
    val title: String?,
    @SerializedName("group_id")
    val groupId: String?,
    @SerializedName("products")
    val products: ArrayList<CartProductItem>?,
)
