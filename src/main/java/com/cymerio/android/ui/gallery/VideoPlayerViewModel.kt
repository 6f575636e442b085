/*
 * Keeps the current player in LiveData so it outlives the fragment's view. It pauses and resumes
 * playback through playWhenReady, and releases the player and clears the value when the view model
 * is cleared.
 */
package com.cymerio.android.ui.gallery

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cymerio.android.ui.BaseViewModel
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class VideoPlayerViewModel @Inject constructor(
) : BaseViewModel() {

    val videoPlayerSettingsReadyEvent: LiveData<Player>
        get() = playerSettingsEvent
    private val playerSettingsEvent = MutableLiveData<Player>()



    fun loadVideo(videoPlayer: SimpleExoPlayer){
        // This sets the value directly, so it must run on the main thread, and every active
        // observer receives the new player.
        playerSettingsEvent.value = videoPlayer
    }

    override fun onCleared() {
        super.onCleared()
        playerSettingsEvent.value?.release()
        playerSettingsEvent.value =null
    }

    fun onFragmentWentToBackground() {
        playerSettingsEvent.value?.playWhenReady = false
    }

    fun onFragmentWentToForeground() {
        playerSettingsEvent.value?.playWhenReady = true
    }
}
