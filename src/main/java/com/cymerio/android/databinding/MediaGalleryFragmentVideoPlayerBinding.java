/*
 * Binds the video player page layout: an ExoPlayer PlayerView and a volume toggle floating action
 * button inside a CoordinatorLayout root. Inflation passes through bind, which finds the player
 * view first and then the button. It throws, naming the first missing ID, so every returned
 * binding holds both views.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class MediaGalleryFragmentVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final PlayerView exoPlayerView;

  @NonNull
  public final FloatingActionButton volumeToggleBtn;

  private MediaGalleryFragmentVideoPlayerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull PlayerView exoPlayerView, @NonNull FloatingActionButton volumeToggleBtn) {
    this.rootView = rootView;
    this.exoPlayerView = exoPlayerView;
    this.volumeToggleBtn = volumeToggleBtn;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaGalleryFragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Detached inflation keeps the parent's layout parameters; the separate addView then attaches
   * the root only on request, which requires a non-null parent.
   */
  @NonNull
  public static MediaGalleryFragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.media_gallery_fragment_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaGalleryFragmentVideoPlayerBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.exo_player_view;
      PlayerView exoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayerView == null) {
        break missingId;
      }

      id = R.id.volumeToggleBtn;
      FloatingActionButton volumeToggleBtn = ViewBindings.findChildViewById(rootView, id);
      if (volumeToggleBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CoordinatorLayout.
      return new MediaGalleryFragmentVideoPlayerBinding((CoordinatorLayout) rootView,
          exoPlayerView, volumeToggleBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
