/*
 * Resolves the fav_push_notification_incentive_bottom_sheet_fragment layout into typed fields: two
 * action buttons, a close handle, a logo image and a text view. Callers go through inflate, which
 * builds the tree and passes it to bind. bind checks the five views in turn and returns a binding
 * only when all of them exist, so each public field stays non-null for the life of the binding.
 * The root here is a ConstraintLayout, and getRoot returns it with that type.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdButton;
import com.cymerio.android.controls.FdImageView;
import com.cymerio.android.controls.FdTextView;

public final class FavPushNotificationIncentiveBottomSheetFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FdButton btnActivateNotifications;

  @NonNull
  public final FdButton btnNoThanks;

  @NonNull
  public final AppCompatImageView closeHandle;

  @NonNull
  public final FdImageView ivPushNotificationIncentiveLogo;

  @NonNull
  public final FdTextView pushNotificationIncentiveTv;

  private FavPushNotificationIncentiveBottomSheetFragmentBinding(
      @NonNull ConstraintLayout rootView, @NonNull FdButton btnActivateNotifications,
      @NonNull FdButton btnNoThanks, @NonNull AppCompatImageView closeHandle,
      @NonNull FdImageView ivPushNotificationIncentiveLogo,
      @NonNull FdTextView pushNotificationIncentiveTv) {
    this.rootView = rootView;
    this.btnActivateNotifications = btnActivateNotifications;
    this.btnNoThanks = btnNoThanks;
    this.closeHandle = closeHandle;
    this.ivPushNotificationIncentiveLogo = ivPushNotificationIncentiveLogo;
    this.pushNotificationIncentiveTv = pushNotificationIncentiveTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavPushNotificationIncentiveBottomSheetFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching: the returned root is detached and gets no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavPushNotificationIncentiveBottomSheetFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. LayoutInflater returns the parent instead of the new view
    // when it attaches, so attaching is done separately below, and bind always receives the
    // layout's own root.
    View root = inflater.inflate(R.layout.fav_push_notification_incentive_bottom_sheet_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavPushNotificationIncentiveBottomSheetFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If the layout lacks btn_no_thanks, the block exits after the second lookup with id set to
    // R.id.btn_no_thanks, and the exception message carries that view's resource name.
    missingId: {
      id = R.id.btn_activate_notifications;
      FdButton btnActivateNotifications = ViewBindings.findChildViewById(rootView, id);
      if (btnActivateNotifications == null) {
        break missingId;
      }

      id = R.id.btn_no_thanks;
      FdButton btnNoThanks = ViewBindings.findChildViewById(rootView, id);
      if (btnNoThanks == null) {
        break missingId;
      }

      id = R.id.close_handle;
      AppCompatImageView closeHandle = ViewBindings.findChildViewById(rootView, id);
      if (closeHandle == null) {
        break missingId;
      }

      id = R.id.iv_push_notification_incentive_logo;
      FdImageView ivPushNotificationIncentiveLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivPushNotificationIncentiveLogo == null) {
        break missingId;
      }

      id = R.id.push_notification_incentive_tv;
      FdTextView pushNotificationIncentiveTv = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationIncentiveTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout, so the
      // layout's top-level type and getRoot's return type must change together.
      return new FavPushNotificationIncentiveBottomSheetFragmentBinding((ConstraintLayout) rootView,
          btnActivateNotifications, btnNoThanks, closeHandle, ivPushNotificationIncentiveLogo,
          pushNotificationIncentiveTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
