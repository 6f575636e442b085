/*
 * Gson model mapping product_id, product_name and product_image onto nullable id, name and image,
 * all defaulting to null.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

data class RmaReturnListImageV2(

    @SerializedName("product_id")
    val id: String? = null,

    @SerializedName("product_name")
    val name: String? = null,

    @SerializedName("product_image")
    val image: String? = null,
)
