/*
 * Plays one video whose URL comes from the fragment arguments. It builds an ExoPlayer that streams
 * the URL and hands it to the view model, which keeps it in LiveData across view recreation. Each
 * time the view is created, the fragment observes that LiveData and attaches each delivered
 * player, plus its own listener, to the player view. It builds a new player only when the held one
 * is not already on the same media item. Playback starts muted, pause and resume are forwarded to
 * the view model, and the ended state can trigger the host's next-item callback.
 */
package com.cymerio.android.ui.gallery

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.cymerio.android.ErrorLogManager
import com.cymerio.android.R
import com.cymerio.android.databinding.MediaGalleryFragmentVideoPlayerBinding
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class VideoPlayerFragment : Hilt_VideoPlayerFragment() {

    companion object {
        private const val ARG_VIDEO_URL = "argVideoUrl"
        /**
         * Resetting the shared flag here means the next player the observer receives, in any
         * instance, is seeked to the start.
         */
        fun newInstance(videoUrl: String): VideoPlayerFragment {
            val fragment = VideoPlayerFragment()
            needsInitialSeek = true
            val args = Bundle()
            args.putString(ARG_VIDEO_URL, videoUrl)
            fragment.arguments = args
            return fragment
        }

        // Shared by all instances: only the first player delivered after newInstance is rewound
        private var needsInitialSeek = true
    }

    private val viewModel: VideoPlayerViewModel by viewModels()
    private var mediaListener: OnMediaListener? = null
    private lateinit var viewBinding: MediaGalleryFragmentVideoPlayerBinding

    // Belongs to this instance; added to the player when the view binds it and removed with the view.
    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)
            // The host is told only when autoplay-next is on; in that mode the player is built
            // with repeat off, so it can reach STATE_ENDED.
            if (playbackState == Player.STATE_ENDED && mediaListener?.isAutoplayNextEnabled() == true) {
                mediaListener?.onPlayingEnded()
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            // The error code name gets an "ERROR_TYPE_" prefix and is logged with the message
            // under an "ExoPlayer" tag.
            ErrorLogManager.logAppError(
                "ExoPlayer",
                "ERROR_TYPE_" + error.errorCodeName, error.message
            )
        }
    }


    override fun checkFragmentListenerImplementation() {
        // A null host leaves mediaListener null, so every autoplay check through it reads false; a
        // non-null host of another type makes this cast throw.
        mediaListener = getFragmentListener() as OnMediaListener?
    }

    override fun onGetActionBarMode(): Int {
        return 0
    }

    override fun onPause() {
        viewModel.onFragmentWentToBackground()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onFragmentWentToForeground()
    }

    override fun onDestroyView() {
        // The player lives in the view model and outlives the view, so this view's listener must
        // come off; otherwise the destroyed view's listener keeps receiving callbacks.
        viewBinding.exoPlayerView.player?.removeListener(playerListener)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding = MediaGalleryFragmentVideoPlayerBinding.bind(requireContentRoot())
        // The observer is tied to viewLifecycleOwner, so the held player is attached again to each
        // new view.
        observePlayerSettings()
        loadVideoFromArguments()
        setupVolumeToggle()
    }

    override fun onGetFragmentLayoutId(): Int {
        return R.layout.media_gallery_fragment_video_player
    }

    private fun observePlayerSettings() =
        viewModel.videoPlayerSettingsReadyEvent.observe(viewLifecycleOwner) { player ->
            if (needsInitialSeek) {
                needsInitialSeek = false
                // The seek runs only while the shared flag is still set, and clearing it first
                // keeps later deliveries at their current position.
                player?.seekTo(0)
            }
            player?.addListener(playerListener)
            viewBinding.exoPlayerView.player = player
        }

    private fun setupVolumeToggle() {
        viewBinding.volumeToggleBtn.setOnClickListener { onVolumeToggleClicked(this, it) }
    }

    private fun loadVideoFromArguments() {
        val videoUrl = arguments?.getString(ARG_VIDEO_URL)
        if (videoUrl != null) {

            val mediaItem: MediaItem = MediaItem.fromUri(videoUrl)

            // The held item is compared with one built from the same URL, so a recreated view for
            // the same video keeps the existing player and its position.
            if (viewModel.videoPlayerSettingsReadyEvent.value?.currentMediaItem == mediaItem){
                // The player already holds this video, no need to create it again
                return
            }

            // DefaultDataSource handles local URIs itself and uses the HTTP factory, with its user
            // agent, for network ones.
            val videoSource = ProgressiveMediaSource.Factory(
                DefaultDataSource.Factory(
                    requireContext(),
                    DefaultHttpDataSource.Factory().setUserAgent("fd-android")
                )
            ).createMediaSource(mediaItem)

            val vPlayer = SimpleExoPlayer.Builder(requireContext())
                .build().apply {
                    setMediaSource(videoSource)
                    playWhenReady = true
                    repeatMode =
                        if (mediaListener?.isAutoplayNextEnabled() == true) Player.REPEAT_MODE_OFF else Player.REPEAT_MODE_ALL
                    seekTo(0)
                    prepare()
                    // The player starts muted, and the icon set below matches that state.
                    volume = 0f
                }

            viewBinding.volumeToggleBtn.setImageResource(R.drawable.ic_baseline_volume_off_24)
            // Storing the player in the view model delivers it to the observer, which attaches it
            // to the view.
            viewModel.loadVideo(vPlayer)
        } else {
            requireBaseActivity().showMessage("Invalid Video URL")
        }
    }


    private fun onVolumeToggleClicked(instance: VideoPlayerFragment, view: View) {
        val player = instance.viewBinding.exoPlayerView.player
        // Volume 0 counts as muted and becomes 1; any other value is treated as unmuted and set to
        // 0.
        player?.volume?.let {
            if (it == 0f) {
                // Unmute
                player.volume = 1f
                instance.viewBinding.volumeToggleBtn.setImageResource(R.drawable.ic_baseline_volume_up_24)
            } else {
                // Mute
                player.volume = 0f
                instance.viewBinding.volumeToggleBtn.setImageResource(R.drawable.ic_baseline_volume_off_24)
            }

        }
    }
}
