/*
 * Extends the platform video view so each start or pause call also notifies an optional listener
 * after the base call returns. The listener can be replaced or cleared with null at any time.
 */
package com.cymerio.android.controls.mediaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

import androidx.annotation.Nullable;

public class FdVideoView extends VideoView {

	public FdVideoView(Context context) {
		super(context);
	}

	public FdVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FdVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Null when none is set; both overrides check it before calling back.
	 */
	private PlayPauseListener playPauseListener;

	public void setPlayPauseListener(@Nullable PlayPauseListener playPauseListener) {
		this.playPauseListener = playPauseListener;
	}

	@Override
	public void pause() {
		// Fires for any caller of pause, including a media controller bound to this view.
		super.pause();
		if (playPauseListener != null) {
			playPauseListener.onVideoPause();
		}
	}

	@Override
	public void start() {
		super.start();
		if (playPauseListener != null) {
			playPauseListener.onVideoPlay();
		}
	}

	public interface PlayPauseListener {
		void onVideoPlay();

		void onVideoPause();
	}
}
