/*
 * Gallery media kinds with a string-key lookup.
 */
package com.cymerio.android.repositories.home.data.gallery

enum class GalleryWidgetMediaItemType {
    VIDEO,
    IMAGE;

    companion object {
        /**
         * The match is exact and case-sensitive; null or unknown keys give null.
         */
        fun getByKey(key: String?) = when(key) {
            "video" -> VIDEO
            "image" -> IMAGE
            else -> null
        }
    }
}
