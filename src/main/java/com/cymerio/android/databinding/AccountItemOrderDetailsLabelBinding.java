/*
 * Wraps the account_item_order_details_label layout, whose root is a single FdTextView, so getRoot
 * and orderLabelTv return the same view and bind makes no child lookup.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;

public final class AccountItemOrderDetailsLabelBinding implements ViewBinding {
  @NonNull
  private final FdTextView rootView;

  @NonNull
  public final FdTextView orderLabelTv;

  private AccountItemOrderDetailsLabelBinding(@NonNull FdTextView rootView,
      @NonNull FdTextView orderLabelTv) {
    this.rootView = rootView;
    this.orderLabelTv = orderLabelTv;
  }

  @Override
  @NonNull
  public FdTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountItemOrderDetailsLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the returned view detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountItemOrderDetailsLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here; the view is added only by the check below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.account_item_order_details_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountItemOrderDetailsLabelBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently and leave both fields null, so this check is what stops
    // such a binding; it throws with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any view type other than FdTextView.
    FdTextView orderLabelTv = (FdTextView) rootView;

    return new AccountItemOrderDetailsLabelBinding((FdTextView) rootView, orderLabelTv);
  }
}
