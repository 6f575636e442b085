package com.cymerio.android.ui

import com.cymerio.apicalls.models.ConvertUriResponseData

/**
 * The converted and raw url arrive together and either may be null.
 */
interface OnWidgetActionListener {

    /**
     * @param convertedUrl Converted form of the url, if any
     * @param url Raw url of the widget action
     */
    fun handleWidgetAction(convertedUrl: ConvertUriResponseData?, url: String?)
}
