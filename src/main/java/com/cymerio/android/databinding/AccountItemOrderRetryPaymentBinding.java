/*
 * Wraps the account_item_order_retry_payment layout, whose root is a FrameLayout, around a single
 * text view. The inflate methods create the layout and route the root through bind, which looks up
 * the text view by ID and throws a NullPointerException naming that ID when it is absent.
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
import com.cymerio.android.controls.FdTextView;

public final class AccountItemOrderRetryPaymentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FdTextView orderLabelRetryPaymentTv;

  private AccountItemOrderRetryPaymentBinding(@NonNull FrameLayout rootView,
      @NonNull FdTextView orderLabelRetryPaymentTv) {
    this.rootView = rootView;
    this.orderLabelRetryPaymentTv = orderLabelRetryPaymentTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountItemOrderRetryPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountItemOrderRetryPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; adding the view happens below, and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.account_item_order_retry_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountItemOrderRetryPaymentBinding bind(@NonNull View rootView) {
    // With a single lookup there is no labelled block: the failure is handled inline with the same
    // message format as the other bindings.
    int id = R.id.orderLabelRetryPaymentTv;
    FdTextView orderLabelRetryPaymentTv = ViewBindings.findChildViewById(rootView, id);
    if (orderLabelRetryPaymentTv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast comes after the lookup, so a wrong root type surfaces only once the text view has
    // been found.
    return new AccountItemOrderRetryPaymentBinding((FrameLayout) rootView, orderLabelRetryPaymentTv);
  }
}
