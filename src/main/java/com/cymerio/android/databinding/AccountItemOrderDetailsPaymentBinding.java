/*
 * Binds the account_item_order_details_payment layout, a LinearLayout root with three FdTextViews
 * for payment info, a label and a value. Both inflate overloads end in bind, which looks up the
 * three children by id in a fixed order and throws a NullPointerException naming the first one not
 * found. Any returned binding therefore has all four references non-null.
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

public final class AccountItemOrderDetailsPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FdTextView paymentInfoTv;

  @NonNull
  public final FdTextView paymentLabelTv;

  @NonNull
  public final FdTextView paymentValueTv;

  private AccountItemOrderDetailsPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull FdTextView paymentInfoTv, @NonNull FdTextView paymentLabelTv,
      @NonNull FdTextView paymentValueTv) {
    this.rootView = rootView;
    this.paymentInfoTv = paymentInfoTv;
    this.paymentLabelTv = paymentLabelTv;
    this.paymentValueTv = paymentValueTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountItemOrderDetailsPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the returned view has no parent and no layout params taken
    // from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountItemOrderDetailsPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even with a parent so that adding is decided only by attachToParent
    // below.
    View root = inflater.inflate(R.layout.account_item_order_details_payment, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountItemOrderDetailsPaymentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is assigned before each search so that a break leaves it pointing at the view that
      // failed; info is checked before label and value.
      id = R.id.payment_info_tv;
      FdTextView paymentInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfoTv == null) {
        break missingId;
      }

      id = R.id.payment_label_tv;
      FdTextView paymentLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (paymentLabelTv == null) {
        break missingId;
      }

      id = R.id.payment_value_tv;
      FdTextView paymentValueTv = ViewBindings.findChildViewById(rootView, id);
      if (paymentValueTv == null) {
        break missingId;
      }

      // The root cast happens only after all three lookups succeed, so a root of the wrong type
      // throws ClassCastException here instead of the missing-view error.
      return new AccountItemOrderDetailsPaymentBinding((LinearLayout) rootView, paymentInfoTv,
          paymentLabelTv, paymentValueTv);
    }
    // With info present but label and value absent, id holds R.id.payment_label_tv, giving
    // "Missing required view with ID: <package>:id/payment_label_tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
