/*
 * Gson model for one group of an order: cancellation state and text, rating flags and feedback,
 * vendor details, its product groups and a summary.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

/**
 * Every field except ratings is nullable or has a default, so Kotlin code can build one from
 * ratings alone; the JSON key "summary" maps to summaryItem.
 */
data class OrderGroup(@SerializedName("is_cancellable")
                      val isCancellable: Boolean = false,
                      @SerializedName("order_cancellation_text")
                      val orderCancellationText: String? = null,
                      @SerializedName("ratings")
                      val ratings: VendorRatingFeedback,
                      @SerializedName("is_rating_allowed")
                      val isRatingAllowed: Boolean = false,
                      @SerializedName("is_rating_enabled")
                      val isRatingEnabled: Boolean = false,
                      @SerializedName("vendor_info")
                      val vendorInfo: VendorInfo? = null,
                      @SerializedName("product_groups")
                      val productGroups: List<ProductGroup>? = null,
                      @SerializedName("summary")
                      val summaryItem: SummaryInfoItem? = null
)
