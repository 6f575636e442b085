package com.cymerio.android.repositories.home.data

/**
 * Information about dsa: a link and its text.
 */
data class DsaInfoData (
    val link: String? = null,
    val text: String? = null,
)
