/*
 * Binds the account_item_order_details_label_value layout, a LinearLayout root holding two
 * FdTextViews for a label and a value. inflate always goes through bind, which finds both text
 * views by id and throws naming the first one absent; the root itself is cast, not searched.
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
import com.cymerio.android.controls.FdTextView;

public final class AccountItemOrderDetailsLabelValueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FdTextView orderLabelTv;

  @NonNull
  public final FdTextView orderValueTv;

  private AccountItemOrderDetailsLabelValueBinding(@NonNull LinearLayout rootView,
      @NonNull FdTextView orderLabelTv, @NonNull FdTextView orderValueTv) {
    this.rootView = rootView;
    this.orderLabelTv = orderLabelTv;
    this.orderValueTv = orderValueTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountItemOrderDetailsLabelValueBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the caller places the returned view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountItemOrderDetailsLabelValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only gives layout params; a true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.account_item_order_details_label_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountItemOrderDetailsLabelValueBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The label is checked first, so if both views are missing the message names order_label_tv.
      id = R.id.order_label_tv;
      FdTextView orderLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (orderLabelTv == null) {
        break missingId;
      }

      id = R.id.order_value_tv;
      FdTextView orderValueTv = ViewBindings.findChildViewById(rootView, id);
      if (orderValueTv == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a root that is not a LinearLayout
      // throws ClassCastException here rather than the missing-view error.
      return new AccountItemOrderDetailsLabelValueBinding((LinearLayout) rootView, orderLabelTv,
          orderValueTv);
    }
    // With only the value view absent the message reads "Missing required view with ID:
    // <package>:id/order_value_tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
