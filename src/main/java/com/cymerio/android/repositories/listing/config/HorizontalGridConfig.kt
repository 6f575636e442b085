/*
 * Gson model for horizontal grid settings. The per-key map may be null, while both Int counts are
 * declared non-null.
 */
package com.cymerio.android.repositories.listing.config

import com.google.gson.annotations.SerializedName
import java.util.HashMap

data class HorizontalGridConfig(
    @SerializedName("use_horizontal_grid_for_filters")
    val useHorizontalGridForFilters: HashMap<String, Boolean>?,
    @SerializedName("max_row_count")
    val maxRowCount: Int,
    @SerializedName("max_items_per_row")
    val maxItemsPerRow: Int
)
