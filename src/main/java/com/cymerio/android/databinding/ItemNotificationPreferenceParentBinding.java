/*
 * Binds the item_notification_preference_parent layout: a FrameLayout root with a clickable View,
 * an FdSwitch and an FdTextView. It shares clickable_view and notification_preferences_sw with the
 * child-row binding and adds notification_preferences_tv. inflate builds the layout, and bind
 * resolves the three IDs in order before creating the immutable instance.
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
import com.cymerio.android.controls.FdTextView;

public final class ItemNotificationPreferenceParentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View clickableView;

  @NonNull
  public final FdSwitch notificationPreferencesSw;

  @NonNull
  public final FdTextView notificationPreferencesTv;

  private ItemNotificationPreferenceParentBinding(@NonNull FrameLayout rootView,
      @NonNull View clickableView, @NonNull FdSwitch notificationPreferencesSw,
      @NonNull FdTextView notificationPreferencesTv) {
    this.rootView = rootView;
    this.clickableView = clickableView;
    this.notificationPreferencesSw = notificationPreferencesSw;
    this.notificationPreferencesTv = notificationPreferencesTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationPreferenceParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationPreferenceParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the addView call below, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_notification_preference_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationPreferenceParentBinding bind(@NonNull View rootView) {
    // Lookups run clickable_view, then the switch, then the text view; the first one missing stops
    // the rest, and its ID is the one reported in the NullPointerException message.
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

      id = R.id.notification_preferences_tv;
      FdTextView notificationPreferencesTv = ViewBindings.findChildViewById(rootView, id);
      if (notificationPreferencesTv == null) {
        break missingId;
      }

      // The cast to FrameLayout throws ClassCastException if bind is handed a root of another
      // type, even when all three children were found.
      return new ItemNotificationPreferenceParentBinding((FrameLayout) rootView, clickableView,
          notificationPreferencesSw, notificationPreferencesTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
