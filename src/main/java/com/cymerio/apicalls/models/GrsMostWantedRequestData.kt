/*
 * Request body keyed by a required tag id, which can be narrowed by classification.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

/**
 * Both classification ids default to null, so callers may pass only the tag id.
 */
class GrsMostWantedRequestData(@SerializedName("tag_id") val tagId: Long,
                               @SerializedName("classification_id") val classificationId: Long? = null,
                               @SerializedName("sub_classification_id") val subClassificationId: Long? = null)
