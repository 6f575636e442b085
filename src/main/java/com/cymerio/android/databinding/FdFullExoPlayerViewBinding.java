/*
 * Binds the fd_full_exo_player_view layout, whose views (artwork, buffering indicator, content
 * frame, controller placeholder, error text, overlay, shutter, subtitles) are added directly into
 * a parent the caller supplies. Because of that, the binding's root is that parent itself, typed
 * only as View, and there is no one-argument inflate. bind searches under the parent for eight ids
 * and returns a binding only when all are present; otherwise it throws, naming the first missing
 * one.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.SubtitleView;

public final class FdFullExoPlayerViewBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever container the views were inflated into, not a view
   * defined by this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView exoArtwork;

  @NonNull
  public final ProgressBar exoBuffering;

  @NonNull
  public final AspectRatioFrameLayout exoContentFrame;

  /**
   * As a plain View, any view class with id exo_controller_placeholder passes bind; the same holds
   * for exoShutter.
   */
  @NonNull
  public final View exoControllerPlaceholder;

  @NonNull
  public final TextView exoErrorMessage;

  @NonNull
  public final FrameLayout exoOverlay;

  @NonNull
  public final View exoShutter;

  @NonNull
  public final SubtitleView exoSubtitles;

  private FdFullExoPlayerViewBinding(@NonNull View rootView, @NonNull ImageView exoArtwork,
      @NonNull ProgressBar exoBuffering, @NonNull AspectRatioFrameLayout exoContentFrame,
      @NonNull View exoControllerPlaceholder, @NonNull TextView exoErrorMessage,
      @NonNull FrameLayout exoOverlay, @NonNull View exoShutter, @NonNull SubtitleView exoSubtitles) {
    this.rootView = rootView;
    this.exoArtwork = exoArtwork;
    this.exoBuffering = exoBuffering;
    this.exoContentFrame = exoContentFrame;
    this.exoControllerPlaceholder = exoControllerPlaceholder;
    this.exoErrorMessage = exoErrorMessage;
    this.exoOverlay = exoOverlay;
    this.exoShutter = exoShutter;
    this.exoSubtitles = exoSubtitles;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FdFullExoPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the inflated views are added to it; a null fails here with the
    // message "parent" instead of inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent and returns parent, so bind runs on parent and
    // its searches reach the newly added children.
    inflater.inflate(R.layout.fd_full_exo_player_view, parent);
    return bind(parent);
  }

  @NonNull
  public static FdFullExoPlayerViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step overwrites id before its lookup. When exo_overlay is missing, for example, five
    // checks pass and the exception names exo_overlay.
    missingId: {
      id = R.id.exo_artwork;
      ImageView exoArtwork = ViewBindings.findChildViewById(rootView, id);
      if (exoArtwork == null) {
        break missingId;
      }

      id = R.id.exo_buffering;
      ProgressBar exoBuffering = ViewBindings.findChildViewById(rootView, id);
      if (exoBuffering == null) {
        break missingId;
      }

      id = R.id.exo_content_frame;
      AspectRatioFrameLayout exoContentFrame = ViewBindings.findChildViewById(rootView, id);
      if (exoContentFrame == null) {
        break missingId;
      }

      id = R.id.exo_controller_placeholder;
      View exoControllerPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (exoControllerPlaceholder == null) {
        break missingId;
      }

      id = R.id.exo_error_message;
      TextView exoErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (exoErrorMessage == null) {
        break missingId;
      }

      id = R.id.exo_overlay;
      FrameLayout exoOverlay = ViewBindings.findChildViewById(rootView, id);
      if (exoOverlay == null) {
        break missingId;
      }

      id = R.id.exo_shutter;
      View exoShutter = ViewBindings.findChildViewById(rootView, id);
      if (exoShutter == null) {
        break missingId;
      }

      id = R.id.exo_subtitles;
      SubtitleView exoSubtitles = ViewBindings.findChildViewById(rootView, id);
      if (exoSubtitles == null) {
        break missingId;
      }

      // No cast is needed because rootView is stored as View; any parent type works, as long as
      // the eight ids are found beneath it.
      return new FdFullExoPlayerViewBinding(rootView, exoArtwork, exoBuffering, exoContentFrame,
          exoControllerPlaceholder, exoErrorMessage, exoOverlay, exoShutter, exoSubtitles);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
