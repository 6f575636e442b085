/*
 * Inflates or wraps the pdp_inserts_item layout and exposes its ConstraintLayout root and six
 * required child views as final fields. Both inflate overloads end in bind, which looks up every
 * child by id and builds an instance only when all of them are found. As a result, no instance
 * ever holds a null view.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.RoundedView;

public final class PdpInsertsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FdTextView ctaTextView;

  @NonNull
  public final AppCompatImageView logoImageView;

  @NonNull
  public final RoundedView logoImageViewContainer;

  @NonNull
  public final FdTextView subtitleTextView;

  @NonNull
  public final Barrier titleBarrier;

  @NonNull
  public final FdTextView titleTextView;

  private PdpInsertsItemBinding(@NonNull ConstraintLayout rootView, @NonNull FdTextView ctaTextView,
      @NonNull AppCompatImageView logoImageView, @NonNull RoundedView logoImageViewContainer,
      @NonNull FdTextView subtitleTextView, @NonNull Barrier titleBarrier,
      @NonNull FdTextView titleTextView) {
    this.rootView = rootView;
    this.ctaTextView = ctaTextView;
    this.logoImageView = logoImageView;
    this.logoImageViewContainer = logoImageViewContainer;
    this.subtitleTextView = subtitleTextView;
    this.titleBarrier = titleBarrier;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind, already cast to ConstraintLayout there.
    return rootView;
  }

  @NonNull
  public static PdpInsertsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpInsertsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout's own root rather than the
    // parent, and bind receives that root. A non-null parent only supplies layout params.
    View root = inflater.inflate(R.layout.pdp_inserts_item, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpInsertsItemBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id of the first view that was not
    // found.
    int id;
    // Lookups run in field order, and any miss breaks to the throw below. For example, if only
    // titleBarrier is absent, the first four lookups succeed and id equals R.id.titleBarrier at
    // the break.
    missingId: {
      id = R.id.ctaTextView;
      FdTextView ctaTextView = ViewBindings.findChildViewById(rootView, id);
      if (ctaTextView == null) {
        break missingId;
      }

      id = R.id.logoImageView;
      AppCompatImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.logoImageViewContainer;
      RoundedView logoImageViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (logoImageViewContainer == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      FdTextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.titleBarrier;
      Barrier titleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (titleBarrier == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      FdTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new PdpInsertsItemBinding((ConstraintLayout) rootView, ctaTextView, logoImageView,
          logoImageViewContainer, subtitleTextView, titleBarrier, titleTextView);
    }
    // getResourceName gives the full name, of the form package:id/entry, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
