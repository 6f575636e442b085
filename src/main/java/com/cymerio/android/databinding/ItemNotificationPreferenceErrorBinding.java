/*
 * Binds the item_notification_preference_error layout, a LinearLayout root holding an FdImageView
 * and an FdTextView. inflate builds the layout and hands its root to bind. bind finds
 * notification_preference_error_iv and then notification_preference_error_tv, failing on the first
 * one that is absent. The resulting instance only holds these references and exposes the root
 * through getRoot.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdImageView;
import com.cymerio.android.controls.FdTextView;

public final class ItemNotificationPreferenceErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FdImageView notificationPreferenceErrorIv;

  @NonNull
  public final FdTextView notificationPreferenceErrorTv;

  private ItemNotificationPreferenceErrorBinding(@NonNull LinearLayout rootView,
      @NonNull FdImageView notificationPreferenceErrorIv,
      @NonNull FdTextView notificationPreferenceErrorTv) {
    this.rootView = rootView;
    this.notificationPreferenceErrorIv = notificationPreferenceErrorIv;
    this.notificationPreferenceErrorTv = notificationPreferenceErrorTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationPreferenceErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationPreferenceErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create matching layout params, but attaching is
    // done separately below; with attachToParent true and parent null, addView would be called on
    // null, so that pairing must be avoided.
    View root = inflater.inflate(R.layout.item_notification_preference_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationPreferenceErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.notification_preference_error_iv;
      FdImageView notificationPreferenceErrorIv = ViewBindings.findChildViewById(rootView, id);
      if (notificationPreferenceErrorIv == null) {
        break missingId;
      }

      id = R.id.notification_preference_error_tv;
      FdTextView notificationPreferenceErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (notificationPreferenceErrorTv == null) {
        break missingId;
      }

      return new ItemNotificationPreferenceErrorBinding((LinearLayout) rootView,
          notificationPreferenceErrorIv, notificationPreferenceErrorTv);
    }
    // If only the text view were absent, id would still hold notification_preference_error_tv from
    // the assignment before its lookup, and the message would read Missing required view with ID:
    // followed by the package and id/notification_preference_error_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
