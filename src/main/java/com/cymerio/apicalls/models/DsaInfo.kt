/*
 * Holds optional text and link strings, mutable and null by default.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

data class DsaInfo(
    @SerializedName("text")
    @javax.annotation.Nullable
    var text: String? = null,
    @SerializedName("link")
    @javax.annotation.Nullable
    var link: String? = null,

    )
