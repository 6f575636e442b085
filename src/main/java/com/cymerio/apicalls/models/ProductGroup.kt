/*
 * Models a group of order products decoded by Gson, with its status, progress entries, status info
 * and delivery estimate.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

/**
 * Null defaults on every parameter give a no-argument constructor; JSON key group_id fills
 * availabilityGroupId.
 */
data class ProductGroup(
    @SerializedName("group_name")
    var groupName: String? = null,

    @SerializedName("products")
    var products: ArrayList<OrderGroupProduct>? = null,

    @SerializedName("group_status")
    var groupStatus: String? = null,

    @SerializedName("order_status_progress")
    var orderStatusProgress: List<OrderStatusProgressResponseData>? = null,

    @SerializedName("group_status_info")
    var groupStatusInfo: GroupStatusInfo? = null,

    @SerializedName("estimated_delivery_interval")
    var estimatedDeliveryInterval: EstimatedDelivery? = null,

    @SerializedName("group_id")
    var availabilityGroupId: String? = null
)
