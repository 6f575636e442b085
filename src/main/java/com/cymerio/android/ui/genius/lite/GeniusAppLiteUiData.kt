package com.cymerio.android.ui.genius.lite

/**
 * Data class containing the URL and headers needed to load the Genius App Lite WebView
 */
data class GeniusAppLiteUiData(
    val url: String,
    val headers: Map<String, String>
)
