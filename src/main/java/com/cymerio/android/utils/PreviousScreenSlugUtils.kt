/*
 * Holds one app-wide previous-screen slug in companion state. It is set either directly or from a
 * screen name looked up in a name-to-slug map, and it is sent to analytics on request.
 */
package com.cymerio.android.utils

import com.cymerio.android.firebase.analytics.FdAppAnalytics

class PreviousScreenSlugUtils {
    companion object {
        private var screenSlugMap = HashMap<String, String>()

        var previousScreenSlug = "N/A"

        fun initScreenSlugsMap() {
            screenSlugMap = HashMap()
        }

        fun sendPreviousScreenSlugEvent() {
            FdAppAnalytics.Companion.sendPreviousScreenSlugEvent(previousScreenSlug)
        }

        fun setScreenName(screenName: String?) {
            previousScreenSlug = if (screenName.isNullOrEmpty()) {
                "N/A"
            } else {
                // Null or empty names become "N/A"; a name with no map entry is used as it is.
                screenSlugMap[screenName] ?: screenName
            }
        }

        fun setScreenSlug(screenSlug: String) {
            previousScreenSlug = screenSlug
        }
    }
}
