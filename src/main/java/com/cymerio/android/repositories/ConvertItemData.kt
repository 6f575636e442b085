/*
 * Bundles a converted-URL response, raw URL and label text, each nullable.
 */
package com.cymerio.android.repositories

import com.cymerio.apicalls.models.ConvertUriResponseData

data class ConvertItemData(
        val convertUrl: ConvertUriResponseData?,
        val url: String?,
        val text: String?
)
