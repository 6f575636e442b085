/*
 * Binds the item_notification_preference_separator layout, which exposes no child views, so the
 * binding only wraps the FrameLayout root for getRoot. inflate builds the layout, and bind checks
 * the root and wraps it.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cymerio.android.R;

public final class ItemNotificationPreferenceSeparatorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemNotificationPreferenceSeparatorBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationPreferenceSeparatorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationPreferenceSeparatorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_notification_preference_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationPreferenceSeparatorBinding bind(@NonNull View rootView) {
    // With no children to look up there is no missing-ID path, so a null root is rejected here
    // with a NullPointerException whose message is simply rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemNotificationPreferenceSeparatorBinding((FrameLayout) rootView);
  }
}
