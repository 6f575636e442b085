/*
 * Binds the order cancel layout: a FrameLayout root with a ProgressBar and an FdTextView label.
 * inflate creates the tree and calls bind. bind finds the progress bar and then the label, throws
 * on the first one absent, and wraps the views in a holder whose fields never change.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;

public final class AccountItemOrderDetailsCancelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar orderDetailsCancelLoading;

  @NonNull
  public final FdTextView orderLabelCancelTv;

  private AccountItemOrderDetailsCancelBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar orderDetailsCancelLoading, @NonNull FdTextView orderLabelCancelTv) {
    this.rootView = rootView;
    this.orderDetailsCancelLoading = orderDetailsCancelLoading;
    this.orderLabelCancelTv = orderLabelCancelTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountItemOrderDetailsCancelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied to the FrameLayout root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountItemOrderDetailsCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the FrameLayout itself. A given parent
    // contributes only layout params until the optional addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.account_item_order_details_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountItemOrderDetailsCancelBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one is reported by its resource name.
    int id;
    // The progress bar is checked first, so a layout lacking both children reports
    // order_details_cancel_loading.
    missingId: {
      id = R.id.order_details_cancel_loading;
      ProgressBar orderDetailsCancelLoading = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsCancelLoading == null) {
        break missingId;
      }

      id = R.id.order_label_cancel_tv;
      FdTextView orderLabelCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (orderLabelCancelTv == null) {
        break missingId;
      }

      // Both children exist. The root is cast last, so a root that is not a FrameLayout throws
      // ClassCastException only after the lookups pass.
      return new AccountItemOrderDetailsCancelBinding((FrameLayout) rootView,
          orderDetailsCancelLoading, orderLabelCancelTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
