/*
 * Describes one insert entry that Gson fills from JSON, mapping snake_case keys such as url_text
 * and bg_color to properties.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so keys missing from the JSON stay null; converted_url decodes as a
 * nested object.
 */
data class PdpInsertItem(
    @SerializedName("id") val id: Long?,
    @SerializedName("tags") val tags: ArrayList<String>?,
    @SerializedName("title") val title: String?,
    @SerializedName("details") val details: String?,
    @SerializedName("url") val url: String?,
    @SerializedName("converted_url") val convertedUrl: ConvertUriResponseData?,
    @SerializedName("url_text") val urlText: String?,
    @SerializedName("bg_color") val bgColor: String?,
    @SerializedName("icon") val icon: String?)
