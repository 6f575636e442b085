/*
 * Pairs a gallery media URL with its type; both may be null.
 */
package com.cymerio.android.repositories.home.data.gallery

import java.io.Serializable

data class GalleryWidgetMediaItem(
    val mediaUrl: String?,
    val mediaType: GalleryWidgetMediaItemType?
): Serializable
