/*
 * Wraps a looping, muted video view with a media controller and a placeholder inside an inflated
 * constraint layout, driven by lifecycle events when registered as a lifecycle observer. On start
 * it shows the placeholder and loads the URL set beforehand; once the player is prepared it hides
 * the placeholder, fits the view's aspect ratio to the video size, seeks to the saved position and
 * resumes unless the user had paused. On pause it records the position, on stop it stops playback,
 * and the position and paused flag survive saving and restoring instance state.
 */
package com.cymerio.android.controls.mediaplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.MediaController;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.cymerio.android.ErrorLogManager;
import com.cymerio.android.R;

public class FdVideoViewLayout extends LinearLayout implements LifecycleObserver {

    public FdVideoViewLayout(Context context) {
        this(context, null);
    }

	private ConstraintLayout container;
	private FdVideoView videoView;
    private String url;
    /**
     * Keys under which position and paused flag are stored in the saved-state bundle.
     */
    private static String PLAY_TIME_KEY = "play_time";
    private static String IS_PAUSED_KEY = "is_paused";
    /**
     * Milliseconds from getCurrentPosition at ON_PAUSE or from restored state; 0 skips the seek
     * and plays from the beginning.
     */
    private int playPosition = 0;
    /**
     * Mirrors the last start or pause through the listener, so the next prepare keeps a
     * user-paused video paused.
     */
    private boolean paused = false;
    private View placeholderView;
    private ConstraintSet constraintSet;

    public FdVideoViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FdVideoViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
	    // With this view as root the layout is attached here, and the lookups below search the
	    // inflated children.
	    View rootView = inflate(context, R.layout.fd_layout_media_video, this);

	    container = rootView.findViewById(R.id.container);
		videoView = rootView.findViewById(R.id.videoView);
		placeholderView = rootView.findViewById(R.id.placeholder);
		constraintSet = new ConstraintSet();
		// Captures the inflated constraints so later ratio changes start from the layout's own
		// rules.
		constraintSet.clone(container);

        // false hides the rewind and fast-forward buttons.
        MediaController mediaController = new MediaController(getContext(), false);
		mediaController.setMediaPlayer(videoView);
		mediaController.setAnchorView(videoView);
		videoView.setMediaController(mediaController);
	    // Runs each time a video is loaded, which happens after every ON_START.
	    videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
		    @Override
		    public void onPrepared(MediaPlayer mp) {
			    mp.setLooping(true);
			    mp.setVolume(0f, 0f);
			    mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
				    @Override
				    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
					    // Sizes can be reported as zero before they are known; only positive sizes
					    // are applied, e.g. 1920x1080 becomes the ratio "1920:1080".
					    if (constraintSet != null && width > 0 && height > 0) {
						    constraintSet.setDimensionRatio(R.id.videoView, String.format("%s:%s", width ,height));
						    // applyTo also sets stored visibility; copying the current one keeps
						    // it from restoring the placeholder's visibility captured at clone
						    // time.
						    constraintSet.setVisibility(R.id.placeholder, placeholderView.getVisibility());
						    constraintSet.applyTo(container);
					    }
				    }
			    });
			    placeholderView.setVisibility(GONE);
			    if (playPosition > 0) videoView.seekTo(playPosition);
			    // start goes through the listener below and resets paused to false.
			    if (!paused) videoView.start();
		    }
	    });
	    videoView.setPlayPauseListener(new FdVideoView.PlayPauseListener() {
		    @Override
		    public void onVideoPlay() {
			    paused = false;
		    }

		    @Override
		    public void onVideoPause() {
			    paused = true;
		    }
	    });
	    videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
		    @Override
		    public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning false leaves the error unhandled, so the video view falls back to its
                // default error handling.
                ErrorLogManager.logAppError("VideoView", "WHAT_"+what+"EXTRA_"+extra, "Video view error.");
			    return false;
		    }
	    });
    }

    /**
     * setUrl must have been called first, since the url is parsed here; the placeholder stays up
     * until onPrepared hides it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private void initializePlayer() {
        placeholderView.setVisibility(VISIBLE);
        Uri videoUri = Uri.parse(url);
        videoView.setVideoURI(videoUri);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void pausePlayer() {
        // Only the position is recorded here; playback is stopped later, at ON_STOP.
        playPosition = videoView.getCurrentPosition();

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private void releasePlayer() {
        // Playback is stopped here, so the next ON_START reloads the video and prepares it again,
        // seeking to the recorded position.
        videoView.stopPlayback();
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Expects the bundle built by onSaveInstanceState; the restored values take effect at the
        // next prepare.
        Bundle bundle = (Bundle) state;
        playPosition = bundle.getInt(PLAY_TIME_KEY);
        paused = bundle.getBoolean(IS_PAUSED_KEY);
        super.onRestoreInstanceState(bundle.getParcelable("KEY_SUPER_STATE"));
    }

    @Nullable
    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        // Nests the parent's state so restore can hand it back unchanged.
        bundle.putParcelable("KEY_SUPER_STATE", super.onSaveInstanceState());
        bundle.putInt(PLAY_TIME_KEY, playPosition);
        bundle.putBoolean(IS_PAUSED_KEY, paused);
        return bundle;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
