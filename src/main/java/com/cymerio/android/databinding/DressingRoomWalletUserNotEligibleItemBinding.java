/*
 * Binds the not-eligible item layout: a ConstraintLayout root with a title and a subtitle text
 * view. The inflate overloads build the tree from the layout resource and delegate to bind. bind
 * looks up both children before constructing the binding and throws with the first missing id.
 * Both public fields are therefore set whenever a binding exists.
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
import com.cymerio.android.controls.FdTextView;

public final class DressingRoomWalletUserNotEligibleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Never null in a built binding; bind throws before construction if this view is missing.
   */
  @NonNull
  public final FdTextView userNotEligibleSubtitleTv;

  @NonNull
  public final FdTextView userNotEligibleTitleTv;

  private DressingRoomWalletUserNotEligibleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FdTextView userNotEligibleSubtitleTv,
      @NonNull FdTextView userNotEligibleTitleTv) {
    this.rootView = rootView;
    this.userNotEligibleSubtitleTv = userNotEligibleSubtitleTv;
    this.userNotEligibleTitleTv = userNotEligibleTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DressingRoomWalletUserNotEligibleItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DressingRoomWalletUserNotEligibleItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root proper layout params; the addView
    // below attaches it only when asked and needs a non-null parent then.
    View root = inflater.inflate(R.layout.dressing_room_wallet_user_not_eligible_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DressingRoomWalletUserNotEligibleItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // The subtitle is looked up before the title, so a layout missing both reports
      // user_not_eligible_subtitle_tv.
      id = R.id.user_not_eligible_subtitle_tv;
      FdTextView userNotEligibleSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (userNotEligibleSubtitleTv == null) {
        break missingId;
      }

      id = R.id.user_not_eligible_title_tv;
      FdTextView userNotEligibleTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (userNotEligibleTitleTv == null) {
        break missingId;
      }

      // The constructor takes subtitle before title, matching the lookup order; a root that is not
      // a ConstraintLayout throws ClassCastException here.
      return new DressingRoomWalletUserNotEligibleItemBinding((ConstraintLayout) rootView,
          userNotEligibleSubtitleTv, userNotEligibleTitleTv);
    }
    // Converts the failing id into its resource name for the NullPointerException message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
