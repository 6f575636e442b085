/*
 * Wraps the order_checkout_item_simple_check layout, a ConstraintLayout root, in typed fields for
 * an AppCompatCheckBox, its FdTextView and a plain View under the
 * item_chk_simple_check_disabled_view id. Either inflate overload builds the tree and passes its
 * root to bind. bind looks up the three children in order and constructs the binding only when
 * every one is present.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;

public final class OrderCheckoutItemSimpleCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkoutSimpleCheckCb;

  @NonNull
  public final FdTextView checkoutSimpleCheckTv;

  /**
   * Typed only as View, so bind accepts any view type under this id.
   */
  @NonNull
  public final View itemChkSimpleCheckDisabledView;

  private OrderCheckoutItemSimpleCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox checkoutSimpleCheckCb, @NonNull FdTextView checkoutSimpleCheckTv,
      @NonNull View itemChkSimpleCheckDisabledView) {
    this.rootView = rootView;
    this.checkoutSimpleCheckCb = checkoutSimpleCheckCb;
    this.checkoutSimpleCheckTv = checkoutSimpleCheckTv;
    this.itemChkSimpleCheckDisabledView = itemChkSimpleCheckDisabledView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderCheckoutItemSimpleCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Called with no parent, so the root stays unattached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderCheckoutItemSimpleCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this row's root, not the parent; when attachToParent
    // is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.order_checkout_item_simple_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderCheckoutItemSimpleCheckBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by id.
    int id;
    missingId: {
      // Example: if the checkbox is found and the text view is missing, id is left at
      // R.id.checkout_simple_check_tv and the disabled view is never checked.
      id = R.id.checkout_simple_check_cb;
      AppCompatCheckBox checkoutSimpleCheckCb = ViewBindings.findChildViewById(rootView, id);
      if (checkoutSimpleCheckCb == null) {
        break missingId;
      }

      id = R.id.checkout_simple_check_tv;
      FdTextView checkoutSimpleCheckTv = ViewBindings.findChildViewById(rootView, id);
      if (checkoutSimpleCheckTv == null) {
        break missingId;
      }

      id = R.id.item_chk_simple_check_disabled_view;
      View itemChkSimpleCheckDisabledView = ViewBindings.findChildViewById(rootView, id);
      if (itemChkSimpleCheckDisabledView == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the root passed to bind is not a
      // ConstraintLayout.
      return new OrderCheckoutItemSimpleCheckBinding((ConstraintLayout) rootView,
          checkoutSimpleCheckCb, checkoutSimpleCheckTv, itemChkSimpleCheckDisabledView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
