/*
 * Gson shop model with nullable id, name and title but no defaults.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

data class ShopInfo(

    @SerializedName("id")
    val id: Long?,

    @SerializedName("name")
    val name: String?,

    @SerializedName("title")
    val title: String?
    )
