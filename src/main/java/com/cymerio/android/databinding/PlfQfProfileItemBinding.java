/*
 * Binds the plf_qf_profile_item layout, a MaterialCardView root, to typed fields. inflate builds
 * the tree and passes the root to bind, which resolves profileFilterSwitchDisabledLayout,
 * profileSwitchView and titleProfileTextView by ID in that order. It returns the holder, or throws
 * a NullPointerException naming the first one missing. profileFilterQuickContainer is the root
 * itself, not a looked-up child, so it and getRoot return the same card.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;
import com.google.android.material.card.MaterialCardView;

public final class PlfQfProfileItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView profileFilterQuickContainer;

  @NonNull
  public final FrameLayout profileFilterSwitchDisabledLayout;

  @NonNull
  public final SwitchCompat profileSwitchView;

  @NonNull
  public final FdTextView titleProfileTextView;

  private PlfQfProfileItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView profileFilterQuickContainer,
      @NonNull FrameLayout profileFilterSwitchDisabledLayout,
      @NonNull SwitchCompat profileSwitchView, @NonNull FdTextView titleProfileTextView) {
    this.rootView = rootView;
    this.profileFilterQuickContainer = profileFilterQuickContainer;
    this.profileFilterSwitchDisabledLayout = profileFilterSwitchDisabledLayout;
    this.profileSwitchView = profileSwitchView;
    this.titleProfileTextView = titleProfileTextView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlfQfProfileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlfQfProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's root rather than parent, while parent
    // still supplies layout params; attaching happens below.
    View root = inflater.inflate(R.layout.plf_qf_profile_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlfQfProfileItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The block opens with a cast, not a lookup, so id is still unassigned here. That is allowed
      // because every break below follows an assignment to id, and the code after the block reads
      // id only on those paths.
      MaterialCardView profileFilterQuickContainer = (MaterialCardView) rootView;

      id = R.id.profileFilterSwitchDisabledLayout;
      FrameLayout profileFilterSwitchDisabledLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileFilterSwitchDisabledLayout == null) {
        break missingId;
      }

      id = R.id.profileSwitchView;
      SwitchCompat profileSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (profileSwitchView == null) {
        break missingId;
      }

      id = R.id.titleProfileTextView;
      FdTextView titleProfileTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleProfileTextView == null) {
        break missingId;
      }

      return new PlfQfProfileItemBinding((MaterialCardView) rootView, profileFilterQuickContainer,
          profileFilterSwitchDisabledLayout, profileSwitchView, titleProfileTextView);
    }
    // For example, if the switch layout and switch are found but titleProfileTextView is not, id
    // is R.id.titleProfileTextView and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
