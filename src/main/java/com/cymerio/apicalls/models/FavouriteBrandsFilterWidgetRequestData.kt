/*
 * Request body with a single required tag id, written under the key tag_id.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

data class FavouriteBrandsFilterWidgetRequestData(
    @SerializedName("tag_id") val tagId: Long
)
