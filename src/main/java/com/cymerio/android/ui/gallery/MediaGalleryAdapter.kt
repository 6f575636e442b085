/*
 * Feeds a ViewPager2 with one page fragment per gallery media item, choosing a video player page
 * or an image page by media type. FragmentStateAdapter creates pages on demand and saves their
 * state.
 */
package com.cymerio.android.ui.gallery

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.cymerio.android.repositories.home.data.gallery.GalleryWidgetMediaItem
import com.cymerio.android.repositories.home.data.gallery.GalleryWidgetMediaItemType

class MediaGalleryAdapter(
    parentFragment: Fragment,
    val dataSet: List<GalleryWidgetMediaItem>
): FragmentStateAdapter(parentFragment) {

    override fun getItemCount(): Int = dataSet.size

    override fun createFragment(position: Int): Fragment {
        val item = dataSet[position]

        return when (item.mediaType) {
            GalleryWidgetMediaItemType.VIDEO -> {
                // A missing URL is passed as an empty string, because newInstance requires a
                // non-null value.
                VideoPlayerFragment.newInstance(item.mediaUrl ?: "")
            }
            GalleryWidgetMediaItemType.IMAGE -> {
                ImageDisplayFragment.newInstance(item.mediaUrl ?: "")
            }
            else -> {
                // Any other media type crashes page creation instead of showing an empty page.
                throw IllegalStateException("Unknown media type ${item.mediaType}")
            }
        }
    }
}
