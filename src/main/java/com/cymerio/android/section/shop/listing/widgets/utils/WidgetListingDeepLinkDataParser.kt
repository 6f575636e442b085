/*
 * Takes the last path segment of the content URL as the scenario, so "…/listing/abc" yields "abc",
 * and calls onError when there is no segment or parsing throws.
 */
package com.cymerio.android.section.shop.listing.widgets.utils

import android.net.Uri
import com.cymerio.apicalls.models.ConvertUriResponseData

object WidgetListingDeepLinkDataParser {
    fun loadScenario(
        data: ConvertUriResponseData,
        onScenarioReady: (scenario: String) -> Unit,
        onError: () -> Unit
    ) {
        try {
            val uri = Uri.parse(data.contentUrl)
            val scenario = uri.lastPathSegment
            if (scenario != null) {
                onScenarioReady(scenario)
            } else {
                onError()
            }
        } catch (ignored: IllegalArgumentException) {
            onError()
        }
    }
}
