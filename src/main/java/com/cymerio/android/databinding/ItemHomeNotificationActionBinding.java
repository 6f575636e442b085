/*
 * Binds the item_home_notification_action layout, whose root view is itself an FdProgressButton,
 * so rootView and btnAction point to one object. Both inflate overloads end in bind, which only
 * null-checks and casts the view. getRoot returns that same button.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdProgressButton;

public final class ItemHomeNotificationActionBinding implements ViewBinding {
  @NonNull
  private final FdProgressButton rootView;

  @NonNull
  public final FdProgressButton btnAction;

  private ItemHomeNotificationActionBinding(@NonNull FdProgressButton rootView,
      @NonNull FdProgressButton btnAction) {
    this.rootView = rootView;
    this.btnAction = btnAction;
  }

  @Override
  @NonNull
  public FdProgressButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeNotificationActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeNotificationActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params. Attaching is done by addView below, which throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_home_notification_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeNotificationActionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not an FdProgressButton.
    FdProgressButton btnAction = (FdProgressButton) rootView;

    return new ItemHomeNotificationActionBinding((FdProgressButton) rootView, btnAction);
  }
}
