/*
 * Shows the image and video items passed in as a serialized argument list in a ViewPager2, with a
 * close button and a page indicator that appears only when there are two or more pages. When the
 * remote-config flag is on, a page-scroll callback and the resume hook start a 5000 ms timer on
 * image pages, and onPlayingEnded moves to the next page or closes after the last one. The shared
 * autoplayJob holds the pending timer, and it is cancelled on drag and on pause.
 */
package com.cymerio.android.ui.gallery

import android.os.Bundle
import android.view.View

import androidx.viewpager2.widget.ViewPager2

import com.cymerio.android.R
import com.cymerio.android.databinding.MediaGalleryFragmentGalleryBinding
import com.cymerio.android.repositories.home.data.gallery.GalleryWidgetMediaItem
import com.cymerio.android.repositories.home.data.gallery.GalleryWidgetMediaItemType
import com.cymerio.android.utils.extensions.delayOnLifecycle
import com.cymerio.android.utils.extensions.setVisible
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.Job

@AndroidEntryPoint
class MediaGalleryFragment : Hilt_MediaGalleryFragment(), OnMediaListener {

	private lateinit var binding: MediaGalleryFragmentGalleryBinding

	/**
	 * The pending image timer, cancelled before a new one is set so only one is kept.
	 */
	private var autoplayJob: Job? = null

	override fun hasSystemBarToggleEnabled(): Boolean {
		return true
	}

	override fun onGetActionBarMode(): Int {
		return 0
	}

	override fun onGetFragmentLayoutId(): Int {
		return R.layout.media_gallery_fragment_gallery
	}

	private fun startAutoplayTimer() {
		// Returns without touching the current job if there is no adapter or currentItem is
		// outside the list.
		val currentMediaItem = if (binding.mediaGalleryVp.adapter != null) {
			val mediaGalleryAdapter = binding.mediaGalleryVp.adapter as MediaGalleryAdapter
			val mediaList = mediaGalleryAdapter.dataSet
			mediaList.getOrNull(binding.mediaGalleryVp.currentItem) ?: return
		} else return

		// Video pages get only this cancel and no new timer.
		autoplayJob?.cancel()

		// Images advance on their own after a fixed delay
		if (currentMediaItem.mediaType == GalleryWidgetMediaItemType.IMAGE) {
			autoplayJob = binding.mediaGalleryVp.delayOnLifecycle(5000L) {
				onPlayingEnded()
			}
		}
	}

	private fun setupCloseButton() {
		binding.closeFab.setOnClickListener {
			onCloseClicked(this, it)
		}
	}

	/**
	 * The fragment argument is always this fragment, and a back press closes the screen.
	 */
	private fun onCloseClicked(fragment: MediaGalleryFragment, view: View) {
		fragment.requireActivity().onBackPressed()
	}

	private fun setupGallery() {

		// Gives null when the argument is missing, and that case is handled below.
		@Suppress("Unchecked_CAST") val mediaList = arguments?.getSerializable("argMediaGalleryList") as ArrayList<GalleryWidgetMediaItem>?

		mediaList?.let {
			// Other media types are dropped, so pager indexes refer to this filtered list and not
			// to the argument list.
			val filtered = it.filter { item -> item.mediaType == GalleryWidgetMediaItemType.VIDEO || item.mediaType == GalleryWidgetMediaItemType.IMAGE }
			binding.mediaGalleryVp.adapter = MediaGalleryAdapter(this, filtered)
		} ?: run {
			// The adapter stays null here, so the check below treats it as zero pages and hides
			// the indicator.
			requireActivity().onBackPressed()
		}

		// No adapter counts as zero, so the indicator is hidden for zero or one page.
		if ((binding.mediaGalleryVp.adapter?.itemCount ?: 0) <= 1) {
			binding.mediaGalleryIndicator.setVisible(false)
		} else {
			binding.mediaGalleryIndicator.setVisible(true)
			binding.mediaGalleryIndicator.attachToPager(binding.mediaGalleryVp)
		}

		// The flag is read once at setup, so if it is off now the callback is never registered.
		if (isAutoplayNextEnabled()) {

			binding.mediaGalleryVp.registerOnPageChangeCallback(
				object : ViewPager2.OnPageChangeCallback() {

					override fun onPageScrollStateChanged(state: Int) {
						super.onPageScrollStateChanged(state)
						when (state) {
							// Idle also follows the page change made by onPlayingEnded, so the new
							// page gets its own timer.
							ViewPager2.SCROLL_STATE_IDLE -> {
								startAutoplayTimer()
							}
							ViewPager2.SCROLL_STATE_DRAGGING -> {
								autoplayJob?.cancel()
							}
						}
					}
				}
			)
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding = MediaGalleryFragmentGalleryBinding.bind(requireContentRoot())
		setupGallery()
		setupCloseButton()
	}

	override fun isAutoplayNextEnabled(): Boolean {
		return FirebaseRemoteConfig.getInstance().getBoolean("media_gallery_autoplay_next_or_close_enabled")
	}

	/**
	 * Cancelling here means a pending timer cannot fire while the fragment is paused.
	 */
	override fun onPause() {
		autoplayJob?.cancel()
		super.onPause()
	}

	override fun onPlayingEnded() {
		if (isAutoplayNextEnabled()) {
			val current = binding.mediaGalleryVp.currentItem
			// With no adapter, lastItem is 0. With 3 items, lastItem is 2, so page 2 closes the
			// screen and page 0 moves to page 1.
			val lastItem = (binding.mediaGalleryVp.adapter?.itemCount ?: 1) - 1
			if (current == lastItem) {
				requireActivity().onBackPressed()
			} else if (current < lastItem) {
				binding.mediaGalleryVp.currentItem = current + 1
			}
		}
	}

	override fun onResume() {
		super.onResume()
		// Restarts the timer for whichever page is showing after a pause.
		if (isAutoplayNextEnabled()) {
			startAutoplayTimer()
		}
	}

	companion object {
		fun newInstance(mediaGallery: List<GalleryWidgetMediaItem>): MediaGalleryFragment = MediaGalleryFragment().apply {
			val bundle = Bundle()
			// Copied into an ArrayList so it can be stored as Serializable, under the key that
			// setupGallery reads.
			bundle.putSerializable("argMediaGalleryList", ArrayList(mediaGallery))
			this.arguments = bundle
		}
	}
}
