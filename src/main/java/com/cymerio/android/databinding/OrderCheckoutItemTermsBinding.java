/*
 * Binds the order_checkout_item_terms layout to typed view references. inflate expands the layout
 * and passes its root to bind. bind finds each required child by id and throws a
 * NullPointerException naming the first id it cannot find. The result holds a checkbox, a text
 * view and a plain view beside the ConstraintLayout root, all fixed at construction.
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

public final class OrderCheckoutItemTermsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkoutTermsCb;

  @NonNull
  public final FdTextView checkoutTermsTv;

  /**
   * A plain View with no narrower type; bind only requires that some view with this id exists
   * below the root.
   */
  @NonNull
  public final View itemChkTermsDisabledView;

  private OrderCheckoutItemTermsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox checkoutTermsCb, @NonNull FdTextView checkoutTermsTv,
      @NonNull View itemChkTermsDisabledView) {
    this.rootView = rootView;
    this.checkoutTermsCb = checkoutTermsCb;
    this.checkoutTermsTv = checkoutTermsTv;
    this.itemChkTermsDisabledView = itemChkTermsDisabledView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderCheckoutItemTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderCheckoutItemTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that suit it, and false keeps the view
    // detached so the attach step below runs once and explicitly; attachToParent true therefore
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.order_checkout_item_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderCheckoutItemTermsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in field order, so if both the checkbox and the text view are absent the error
      // names checkoutTermsCb and the later ids are never searched.
      id = R.id.checkoutTermsCb;
      AppCompatCheckBox checkoutTermsCb = ViewBindings.findChildViewById(rootView, id);
      if (checkoutTermsCb == null) {
        break missingId;
      }

      id = R.id.checkoutTermsTv;
      FdTextView checkoutTermsTv = ViewBindings.findChildViewById(rootView, id);
      if (checkoutTermsTv == null) {
        break missingId;
      }

      id = R.id.item_chk_terms_disabled_view;
      View itemChkTermsDisabledView = ViewBindings.findChildViewById(rootView, id);
      if (itemChkTermsDisabledView == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout; any other root type fails here
      // with ClassCastException rather than the missing-view error.
      return new OrderCheckoutItemTermsBinding((ConstraintLayout) rootView, checkoutTermsCb,
          checkoutTermsTv, itemChkTermsDisabledView);
    }
    // getResourceName yields the package:type/entry form, so a missing text view reports a name
    // ending in id/checkoutTermsTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
