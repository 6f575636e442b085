/*
 * One entry of the config's tracking_permissions list, read by Gson from the snake_case keys in
 * the annotations.
 */
package com.cymerio.android.repositories.consent.config

import com.google.gson.annotations.SerializedName

/**
 * dependentOnPermissionId is the only nullable field; Gson can still leave the other fields null
 * when a key is missing from the JSON.
 */
data class TrackingPermissionConfig(
    @SerializedName("id")                           val id: String,
    @SerializedName("is_active_by_default")         val isActiveByDefault: Boolean,
    @SerializedName("is_hidden")                    val isHidden: Boolean,
    @SerializedName("is_read_only")                 val isReadOnly: Boolean,
    @SerializedName("name_translation_key")         val nameTranslationKey: String,
    @SerializedName("purpose_translation_key")      val purposeTranslationKey: String,
    @SerializedName("details_translation_key")      val detailsTranslationKey: String,
    @SerializedName("dependent_on_permission_id")   val dependentOnPermissionId: String?
)
