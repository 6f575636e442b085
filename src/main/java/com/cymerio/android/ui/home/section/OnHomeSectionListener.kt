package com.cymerio.android.ui.home.section

import com.cymerio.android.repositories.home.data.gallery.GalleryWidgetMediaItem
import com.cymerio.android.ui.OnWidgetActionListener

/**
 * Implemented by the host of a home section: widget actions, the media gallery, the inbox, the
 * unconfirmed-account banner and recommended products.
 */
interface OnHomeSectionListener : OnWidgetActionListener {
    fun onLoadMediaGallery(mediaItems: List<GalleryWidgetMediaItem>)
    fun onSeeAllInboxMessages()
    fun onUnconfirmedBannerClicked()
    fun onHomeWidgetProductSlotToRecommendedProducts(
        productId: Long,
        classification: String,
        productTagId: Long,
        filterArgs: String?,
        vrsSource: String
    )
}
