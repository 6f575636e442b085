/*
 * Binds a cancel-reason row whose whole layout is a single AppCompatRadioButton. There are no
 * child views to find, so the binding only stores the typed root returned by getRoot.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;

import com.cymerio.android.R;

public final class OrderCancelReasonItemBinding implements ViewBinding {
  @NonNull
  private final AppCompatRadioButton rootView;

  private OrderCancelReasonItemBinding(@NonNull AppCompatRadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatRadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderCancelReasonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so the parent only supplies layout parameters; a true attachToParent
   * requires a non-null parent for addView.
   */
  @NonNull
  public static OrderCancelReasonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.order_cancel_reason_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderCancelReasonItemBinding bind(@NonNull View rootView) {
    // Unlike the multi-view bindings, no ID lookup can fail here. The only checks are this
    // explicit null test and the cast below, which throws ClassCastException if the root is not an
    // AppCompatRadioButton.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new OrderCancelReasonItemBinding((AppCompatRadioButton) rootView);
  }
}
