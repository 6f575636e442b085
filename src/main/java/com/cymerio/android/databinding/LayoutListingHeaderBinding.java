/*
 * Binds the listing header layout, exposing its banner image, rounded container, subtitle text and
 * title text as typed fields. Callers either inflate the layout, optionally attaching it to a
 * parent, or pass an existing root to bind. Both paths end in bind, which looks up the four
 * children in a fixed order and fails on the first one that is absent.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdImageView;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.RoundedView;

public final class LayoutListingHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FdImageView bannerImageView;

  @NonNull
  public final RoundedView roundedContainer;

  @NonNull
  public final FdTextView subtitleTextView;

  @NonNull
  public final FdTextView titleTextView;

  private LayoutListingHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull FdImageView bannerImageView, @NonNull RoundedView roundedContainer,
      @NonNull FdTextView subtitleTextView, @NonNull FdTextView titleTextView) {
    this.rootView = rootView;
    this.bannerImageView = bannerImageView;
    this.roundedContainer = roundedContainer;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only for layout parameters; attaching happens separately
   * through addView. A true attachToParent with a null parent therefore throws
   * NullPointerException at the addView call.
   */
  @NonNull
  public static LayoutListingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_listing_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListingHeaderBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.bannerImageView;
      FdImageView bannerImageView = ViewBindings.findChildViewById(rootView, id);
      if (bannerImageView == null) {
        break missingId;
      }

      id = R.id.rounded_container;
      RoundedView roundedContainer = ViewBindings.findChildViewById(rootView, id);
      if (roundedContainer == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      FdTextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      FdTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout. It is cast only after all four children are
      // found, so a root of another type fails here with ClassCastException.
      return new LayoutListingHeaderBinding((ConstraintLayout) rootView, bannerImageView,
          roundedContainer, subtitleTextView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
