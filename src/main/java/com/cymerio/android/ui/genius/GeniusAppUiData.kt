/*
 * Immutable snapshot of the page URL to load, its request headers and its loading flags.
 */
package com.cymerio.android.ui.genius

data class GeniusAppUiData(
    val url: String,
    val headers: Map<String, String>,
    val isLoadRequired: Boolean = false,
    val isLoading: Boolean = false
)
