/*
 * Wraps the account_item_order_details_section_title layout, whose root is itself one FdTextView,
 * so getRoot and orderDetailsSectionTitleTv return the same view and bind makes no child lookup.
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

public final class AccountItemOrderDetailsSectionTitleBinding implements ViewBinding {
  @NonNull
  private final FdTextView rootView;

  @NonNull
  public final FdTextView orderDetailsSectionTitleTv;

  private AccountItemOrderDetailsSectionTitleBinding(@NonNull FdTextView rootView,
      @NonNull FdTextView orderDetailsSectionTitleTv) {
    this.rootView = rootView;
    this.orderDetailsSectionTitleTv = orderDetailsSectionTitleTv;
  }

  @Override
  @NonNull
  public FdTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountItemOrderDetailsSectionTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the returned view detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountItemOrderDetailsSectionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; the view joins the parent only through the check below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.account_item_order_details_section_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountItemOrderDetailsSectionTitleBinding bind(@NonNull View rootView) {
    // A cast of null would pass and leave both fields null, so this check is what rejects a null
    // root, with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not an FdTextView.
    FdTextView orderDetailsSectionTitleTv = (FdTextView) rootView;

    return new AccountItemOrderDetailsSectionTitleBinding((FdTextView) rootView,
        orderDetailsSectionTitleTv);
  }
}
