/*
 * A plain class rather than a data class, so two instances with equal ids are not equal.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

class FhCrossSaleRequestData(@SerializedName("tag_id") val tagId: Long,
                             @SerializedName("product_id") val productId: Long)
