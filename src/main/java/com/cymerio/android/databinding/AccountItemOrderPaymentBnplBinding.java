/*
 * Wraps the account_item_order_payment_bnpl layout, whose root is a LinearLayout, in an object
 * holding three typed text views. The inflate methods create the layout and pass its root to bind;
 * bind can also be called on a root inflated elsewhere. bind finds each text view by ID in a fixed
 * order and throws, naming the ID, as soon as one is missing, so no field of a returned binding is
 * null.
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

public final class AccountItemOrderPaymentBnplBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FdTextView orderBnplInfoTv;

  @NonNull
  public final FdTextView orderBnplLabelTv;

  @NonNull
  public final FdTextView orderBnplValueTv;

  /**
   * Not a child: bind sets this to the cast root, so it is the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout orderItemSummary;

  private AccountItemOrderPaymentBnplBinding(@NonNull LinearLayout rootView,
      @NonNull FdTextView orderBnplInfoTv, @NonNull FdTextView orderBnplLabelTv,
      @NonNull FdTextView orderBnplValueTv, @NonNull LinearLayout orderItemSummary) {
    this.rootView = rootView;
    this.orderBnplInfoTv = orderBnplInfoTv;
    this.orderBnplLabelTv = orderBnplLabelTv;
    this.orderBnplValueTv = orderBnplValueTv;
    this.orderItemSummary = orderItemSummary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountItemOrderPaymentBnplBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountItemOrderPaymentBnplBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_item_order_payment_bnpl, parent, false);
    if (attachToParent) {
      // Attachment goes through addView rather than the inflater so that bind always receives the
      // layout's root. With attachToParent true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountItemOrderPaymentBnplBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block when its view is missing, so the ID can be reported.
    int id;
    // Lookup order is info, label, then value; if both label and value are missing, only the
    // label's ID is reported, because the break happens at the first failure.
    missingId: {
      id = R.id.orderBnplInfoTv;
      FdTextView orderBnplInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (orderBnplInfoTv == null) {
        break missingId;
      }

      id = R.id.orderBnplLabelTv;
      FdTextView orderBnplLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (orderBnplLabelTv == null) {
        break missingId;
      }

      id = R.id.orderBnplValueTv;
      FdTextView orderBnplValueTv = ViewBindings.findChildViewById(rootView, id);
      if (orderBnplValueTv == null) {
        break missingId;
      }

      // The root cast happens only after all three lookups succeed, so a missing child is reported
      // before a wrong root type would cause a ClassCastException.
      LinearLayout orderItemSummary = (LinearLayout) rootView;

      return new AccountItemOrderPaymentBnplBinding((LinearLayout) rootView, orderBnplInfoTv,
          orderBnplLabelTv, orderBnplValueTv, orderItemSummary);
    }
    // Uses the last ID assigned before the break, converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
