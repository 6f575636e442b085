/*
 * Classifies content as Genius when the response content type is genius-onboarding or the url
 * contains /customer/genius.
 */
package com.cymerio.android.ui.genius

import com.cymerio.apicalls.models.ConvertUriResponseData
import java.util.Locale

object GeniusUtils {

    /**
     * Decides whether the given convert-uri response or url points to Genius content
     */
    @JvmStatic
    fun isGeniusContent(convertUriResponseData: ConvertUriResponseData?, url: String?): Boolean {
        if (convertUriResponseData != null) {
            if ("genius-onboarding" == convertUriResponseData.contentType) {
                return true
            }
        }
        // A response that does not match still falls through to the url check; a null url then
        // yields false.
        url ?: return false
        if (url.lowercase(Locale.getDefault()).contains("/customer/genius")) {
            return true
        }
        return false
    }
}
