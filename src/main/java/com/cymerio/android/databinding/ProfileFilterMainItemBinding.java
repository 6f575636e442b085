/*
 * Binds one profile_filter_main_item layout, whose ConstraintLayout root holds a loading frame, a
 * more button, a radio button and a name text view. inflate produces the tree and bind resolves
 * the four descendants by ID, throwing NullPointerException with the failing ID's resource name if
 * any is absent; the root itself fills profileFilterNameContainer.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;

public final class ProfileFilterMainItemBinding implements ViewBinding {
  /**
   * Same object as profileFilterNameContainer; both come from casting the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout profileFilterItemLoading;

  @NonNull
  public final ImageButton profileFilterMoreButton;

  @NonNull
  public final ConstraintLayout profileFilterNameContainer;

  @NonNull
  public final AppCompatRadioButton profileFilterNameRadioButton;

  @NonNull
  public final FdTextView profileFilterNameTextView;

  private ProfileFilterMainItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout profileFilterItemLoading, @NonNull ImageButton profileFilterMoreButton,
      @NonNull ConstraintLayout profileFilterNameContainer,
      @NonNull AppCompatRadioButton profileFilterNameRadioButton,
      @NonNull FdTextView profileFilterNameTextView) {
    this.rootView = rootView;
    this.profileFilterItemLoading = profileFilterItemLoading;
    this.profileFilterMoreButton = profileFilterMoreButton;
    this.profileFilterNameContainer = profileFilterNameContainer;
    this.profileFilterNameRadioButton = profileFilterNameRadioButton;
    this.profileFilterNameTextView = profileFilterNameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileFilterMainItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so layout params written on the item's root element are not applied by
    // the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileFilterMainItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is the item's own top view; attachToParent only
    // triggers the addView call below.
    View root = inflater.inflate(R.layout.profile_filter_main_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileFilterMainItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss: if profile_filter_name_radio_button
    // and profile_filter_name_text_view were both absent, the block is left with id set to the
    // radio button's ID and the text view is never searched for.
    missingId: {
      id = R.id.profile_filter_item_loading;
      FrameLayout profileFilterItemLoading = ViewBindings.findChildViewById(rootView, id);
      if (profileFilterItemLoading == null) {
        break missingId;
      }

      id = R.id.profile_filter_more_button;
      ImageButton profileFilterMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (profileFilterMoreButton == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, because findChildViewById only searches below
      // the root; the cast throws ClassCastException if the top view is not a ConstraintLayout. It
      // sits between lookups but cannot fail with a missing ID.
      ConstraintLayout profileFilterNameContainer = (ConstraintLayout) rootView;

      id = R.id.profile_filter_name_radio_button;
      AppCompatRadioButton profileFilterNameRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (profileFilterNameRadioButton == null) {
        break missingId;
      }

      id = R.id.profile_filter_name_text_view;
      FdTextView profileFilterNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileFilterNameTextView == null) {
        break missingId;
      }

      return new ProfileFilterMainItemBinding((ConstraintLayout) rootView,
          profileFilterItemLoading, profileFilterMoreButton, profileFilterNameContainer,
          profileFilterNameRadioButton, profileFilterNameTextView);
    }
    // id still holds the failed lookup, so the message names that view, for example
    // "com.cymerio.android:id/profile_filter_more_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
