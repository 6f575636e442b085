/*
 * Builds ConvertItemData from a raw URL, a converted-URL response and text, or from a War3Action's
 * fields. It returns null when neither part gives a usable link. It also turns HTML text into a
 * styled CharSequence.
 */
package com.cymerio.android.repositories

import android.text.TextUtils
import androidx.core.text.HtmlCompat
import com.cymerio.apicalls.models.ConvertUriResponseData
import com.cymerio.apicalls.models.War3Action

object CommonDataConverter {

    /**
     * Counts only non-null data with a non-empty contentType, plus either a non-empty contentUrl
     * or contentType "home"; so "home" with a null contentUrl passes.
     */
    private fun hasConvertedUrl(convertedUrl: ConvertUriResponseData?): Boolean =
        convertedUrl != null
                && (!TextUtils.isEmpty(convertedUrl.contentUrl) || "home" == convertedUrl.contentType)
                && !TextUtils.isEmpty(convertedUrl.contentType)

    private fun hasUrl(url: String?) : Boolean = !TextUtils.isEmpty(url)

    fun getConvertItemData(url: String?, convertedUrl: ConvertUriResponseData?, urlText: String?) : ConvertItemData? =
            if (hasConvertedUrl(convertedUrl) || hasUrl(url)) {
                ConvertItemData(convertedUrl, url, urlText)
            } else {
                null
            }

    /**
     * Null HTML gives null rather than empty text.
     */
    fun getWidgetContentData(htmlText: String?) : CharSequence? =
            htmlText?.let { HtmlCompat.fromHtml(it, 1) }

    /**
     * Applies the same usable-link rule to the action's fields; a null action yields null.
     */
    fun getConvertItemData(war3Action: War3Action?) : ConvertItemData? =
        if (war3Action != null && (hasConvertedUrl(war3Action.convertedUrl) || hasUrl(war3Action.url)))
            ConvertItemData(war3Action.convertedUrl, war3Action.url, war3Action.text)
        else null
}
