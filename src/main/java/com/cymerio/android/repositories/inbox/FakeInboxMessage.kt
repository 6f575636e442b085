/*
 * Gson-mapped inbox message; each field is read from the JSON key of the same name.
 */
package com.cymerio.android.repositories.inbox

import com.google.gson.annotations.SerializedName

/**
 * Fields are non-null vars, yet Gson can leave them null when keys are absent.
 */
data class FakeInboxMessage(
    @SerializedName("id") var id: String,
    @SerializedName("campaignId") var campaignId: String,
    @SerializedName("collapseId") var collapseId: String,
    @SerializedName("title") var title: String,
    @SerializedName("body") var body: String,
    @SerializedName("imageUrl") var imageUrl: String,
    @SerializedName("receivedAt") var receivedAt: Long,
    @SerializedName("updatedAt") var updatedAt: Long
)
