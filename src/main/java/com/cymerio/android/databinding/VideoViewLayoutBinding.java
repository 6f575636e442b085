/*
 * Binds the video_view_layout layout: a ConstraintLayout root, a FrameLayout and an FdVideoView
 * found by id. bind casts the root first and then checks the two children, so a root of the wrong
 * type fails before any lookup. vvCl and getRoot() return the same object.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.mediaplayer.FdVideoView;

public final class VideoViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout vvCl;

  @NonNull
  public final FrameLayout vvPrepareView;

  @NonNull
  public final FdVideoView vvVideoView;

  private VideoViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout vvCl, @NonNull FrameLayout vvPrepareView,
      @NonNull FdVideoView vvVideoView) {
    this.rootView = rootView;
    this.vvCl = vvCl;
    this.vvPrepareView = vvPrepareView;
    this.vvVideoView = vvVideoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to build LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the returned view is the layout root; the parent, if given, only lends
    // LayoutParams.
    View root = inflater.inflate(R.layout.video_view_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoViewLayoutBinding bind(@NonNull View rootView) {
    // The root layout itself is the vv_cl view
    ConstraintLayout vvCl = (ConstraintLayout) rootView;

    // findChildViewById searches below the root, so the root itself could not be found this way;
    // vvCl is taken from the cast above instead.
    int id;
    missingId: {
      // vv_prepare_view is checked first, so if both children are missing the message names it.
      id = R.id.vv_prepare_view;
      FrameLayout vvPrepareView = ViewBindings.findChildViewById(rootView, id);
      if (vvPrepareView == null) {
        break missingId;
      }

      id = R.id.vv_video_view;
      FdVideoView vvVideoView = ViewBindings.findChildViewById(rootView, id);
      if (vvVideoView == null) {
        break missingId;
      }

      return new VideoViewLayoutBinding((ConstraintLayout) rootView, vvCl, vvPrepareView,
          vvVideoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
