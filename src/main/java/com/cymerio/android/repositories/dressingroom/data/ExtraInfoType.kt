/*
 * Lists three extra-info kinds, each carrying the raw string it maps to.
 */
package com.cymerio.android.repositories.dressingroom.data

enum class ExtraInfoType(val value : String) {
    EXTRA_INFO_TYPE("info"),
    EXTRA_WARNING_TYPE("warning"),
    EXTRA_ERROR_TYPE("error")
}
