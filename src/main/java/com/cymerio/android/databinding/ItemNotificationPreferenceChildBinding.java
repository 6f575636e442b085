/*
 * Binds the item_notification_preference_child layout: a FrameLayout root with a plain View under
 * clickable_view and an FdSwitch under notification_preferences_sw. inflate builds the layout and
 * passes the root to bind, which finds both children by ID before creating the immutable instance.
 * It uses the same two IDs as ItemNotificationPreferenceParentBinding, but each binding searches
 * only under its own root, so the shared IDs do not collide.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdSwitch;

public final class ItemNotificationPreferenceChildBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as plain View because the lookup in bind asks for no narrower type, so any View
   * subclass placed under clickable_view satisfies it.
   */
  @NonNull
  public final View clickableView;

  @NonNull
  public final FdSwitch notificationPreferencesSw;

  private ItemNotificationPreferenceChildBinding(@NonNull FrameLayout rootView,
      @NonNull View clickableView, @NonNull FdSwitch notificationPreferencesSw) {
    this.rootView = rootView;
    this.clickableView = clickableView;
    this.notificationPreferencesSw = notificationPreferencesSw;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationPreferenceChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationPreferenceChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, since the root is added with addView on
    // it.
    View root = inflater.inflate(R.layout.item_notification_preference_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationPreferenceChildBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clickable_view;
      View clickableView = ViewBindings.findChildViewById(rootView, id);
      if (clickableView == null) {
        break missingId;
      }

      id = R.id.notification_preferences_sw;
      FdSwitch notificationPreferencesSw = ViewBindings.findChildViewById(rootView, id);
      if (notificationPreferencesSw == null) {
        break missingId;
      }

      return new ItemNotificationPreferenceChildBinding((FrameLayout) rootView, clickableView,
          notificationPreferencesSw);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
