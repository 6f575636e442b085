/*
 * Wraps an inflated dressing_room_wallet_footer_item layout, exposing an action button, a label, a
 * logo image and an info text as typed fields. inflate hands the new root to bind. bind resolves
 * the four ids in a fixed order and returns a binding only when all four are found; otherwise it
 * throws with the name of the first missing id.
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
import com.cymerio.android.controls.FdButton;
import com.cymerio.android.controls.FdImageView;
import com.cymerio.android.controls.FdTextView;

public final class DressingRoomWalletFooterItemBinding implements ViewBinding {
  /**
   * ConstraintLayout root returned by getRoot; it is the same view object that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FdButton footerActionButton;

  @NonNull
  public final FdTextView footerHeyBluLabel;

  /**
   * The only image view in these bindings; bind requires the view under this id to be an
   * FdImageView.
   */
  @NonNull
  public final FdImageView footerHeyBluLogo;

  @NonNull
  public final FdTextView footerInfoTextView;

  private DressingRoomWalletFooterItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FdButton footerActionButton, @NonNull FdTextView footerHeyBluLabel,
      @NonNull FdImageView footerHeyBluLogo, @NonNull FdTextView footerInfoTextView) {
    this.rootView = rootView;
    this.footerActionButton = footerActionButton;
    this.footerHeyBluLabel = footerHeyBluLabel;
    this.footerHeyBluLogo = footerHeyBluLogo;
    this.footerInfoTextView = footerInfoTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DressingRoomWalletFooterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DressingRoomWalletFooterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given. The view is added to parent only when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.dressing_room_wallet_footer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DressingRoomWalletFooterItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // With footerHeyBluLogo absent, the first two lookups pass, the third breaks out and the
    // message names the logo id; footerInfoTextView is never looked up.
    missingId: {
      id = R.id.footerActionButton;
      FdButton footerActionButton = ViewBindings.findChildViewById(rootView, id);
      if (footerActionButton == null) {
        break missingId;
      }

      id = R.id.footerHeyBluLabel;
      FdTextView footerHeyBluLabel = ViewBindings.findChildViewById(rootView, id);
      if (footerHeyBluLabel == null) {
        break missingId;
      }

      id = R.id.footerHeyBluLogo;
      FdImageView footerHeyBluLogo = ViewBindings.findChildViewById(rootView, id);
      if (footerHeyBluLogo == null) {
        break missingId;
      }

      id = R.id.footerInfoTextView;
      FdTextView footerInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (footerInfoTextView == null) {
        break missingId;
      }

      // All four views were found; the root cast demands a ConstraintLayout.
      return new DressingRoomWalletFooterItemBinding((ConstraintLayout) rootView, footerActionButton,
          footerHeyBluLabel, footerHeyBluLogo, footerInfoTextView);
    }
    // Builds a message of the form "Missing required view with ID: package:id/name" from the
    // failed lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
