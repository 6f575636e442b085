/*
 * Owns one ExoPlayer for a single media URL and exposes it through LiveData, so views can attach
 * and detach without rebuilding it. When registered as a lifecycle observer, ON_START builds the
 * player on first use or restores its saved play-when-ready state. ON_STOP records that state and
 * pauses. The player lives until the ViewModel is cleared, when it is released and the LiveData
 * set to null. Every LiveData write uses setValue, so these calls must run on the main thread.
 */
package com.cymerio.android.fdexoplayer;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import com.cymerio.android.ErrorLogManager;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

public class FdExoplayerViewModel extends AndroidViewModel implements LifecycleObserver {
    /**
     * Holds the current Player or null; it is a raw type, so every read is cast to Player.
     */
    private MutableLiveData playerLiveData;
    private String mediaUrl;
    private boolean hlsEnabled;
    /**
     * Play-when-ready state to restore on the next start; it begins true so the first player
     * starts playing as soon as it is ready.
     */
    private boolean playWhenReady = true;

    public FdExoplayerViewModel(@NonNull Application application,
                                @NonNull String mediaUrl,
                                boolean hlsEnabled) {
        super(application);
        this.mediaUrl = mediaUrl;
        this.hlsEnabled = hlsEnabled;
        playerLiveData = new MutableLiveData();
    }

    /**
     * The player is released, then the value set to null, so observers drop the freed player and a
     * later start would build a new one.
     */
    private void releasePlayer() {
        if (playerLiveData.getValue() != null) {
            ((Player) playerLiveData.getValue()).release();
        }
        playerLiveData.setValue(null);
    }

    private void initPlayer() {
        Context context = getApplication().getApplicationContext();

        // Both source types send this user agent on HTTP requests; the default data source also
        // serves non-HTTP URIs such as local files.
        DefaultHttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory().setUserAgent("fd-android");
        DefaultDataSource.Factory defaultDataSourceFactory = new DefaultDataSource.Factory(context, httpDataSourceFactory);

        MediaItem mediaItem = MediaItem.fromUri(mediaUrl);
        BaseMediaSource mediaSource;
        ExoPlayer player;

        // HLS streams get an adaptive track selector so quality can follow bandwidth; progressive
        // media uses the builder's default selector. Both branches seek in 5000 ms steps.
        if(hlsEnabled){
            mediaSource = new HlsMediaSource.Factory(defaultDataSourceFactory).createMediaSource(mediaItem);

            // The three 1000 values are the factory's millisecond thresholds for raising, lowering
            // and retaining quality; 0.75 is the share of estimated bandwidth it treats as usable.
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(context, new AdaptiveTrackSelection.Factory(1000, 1000, 1000, 0.75f));

            player = new ExoPlayer.Builder(context)
                    .setTrackSelector(trackSelector)
                    .setSeekBackIncrementMs(5000)
                    .setSeekForwardIncrementMs(5000)
                    .build();
        }else {
            mediaSource = new ProgressiveMediaSource.Factory(defaultDataSourceFactory).createMediaSource(mediaItem);

            player = new ExoPlayer.Builder(context)
                    .setSeekBackIncrementMs(5000)
                    .setSeekForwardIncrementMs(5000)
                    .build();
        }

        player.setMediaSource(mediaSource);
        // Plays muted, loops the item forever, starts from position 0, and prepare begins
        // buffering.
        player.setVolume(0f);
        player.setPlayWhenReady(playWhenReady);
        player.setRepeatMode(ExoPlayer.REPEAT_MODE_ALL);
        player.seekTo(0);
        player.prepare();

        // Errors are only logged under the exception's code name; nothing here rebuilds the
        // player, so it stays in LiveData until cleared.
        player.addListener(new Player.Listener() {
            @Override
            public void onPlayerError(@NonNull PlaybackException error) {
                ErrorLogManager.logAppError("ExoPlayer",
                        "ERROR_TYPE_" + error.getErrorCodeName(),
                        error.getMessage());
            }
        });

        // Published only after full setup, so observers never receive a half-configured player.
        playerLiveData.setValue(player);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private void onBackgrounded() {
        // Saves the current state before pausing, so a player the user had paused stays paused
        // when started again.
        if (playerLiveData.getValue() != null) {
            playWhenReady = ((Player) playerLiveData.getValue()).getPlayWhenReady();
            ((Player) playerLiveData.getValue()).setPlayWhenReady(false);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private void onForegrounded() {
        // The first start creates the player; later starts only restore the saved play-when-ready
        // value.
        if (playerLiveData.getValue() == null) {
            initPlayer();
        } else {
            ((Player) playerLiveData.getValue()).setPlayWhenReady(playWhenReady);
        }
    }

    /**
     * Exposes the same MutableLiveData as read-only; its value is null before the first start.
     */
    public LiveData<Player> getPlayerLiveData() {
        return playerLiveData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        releasePlayer();
    }
}
