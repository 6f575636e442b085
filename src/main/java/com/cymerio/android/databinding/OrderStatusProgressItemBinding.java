/*
 * Binds one step of an order status progress list, rooted at a LinearLayout, to a divider and a
 * status text view. The inflate overloads inflate order_status_progress_item and pass the root to
 * bind, which requires both children. Otherwise it throws, naming the first missing id.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;

public final class OrderStatusProgressItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view with this id must be a FrameLayout; a view of another type fails in bind with
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final FrameLayout orderStatusProgressDivider;

  @NonNull
  public final FdTextView orderStatusText;

  private OrderStatusProgressItemBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout orderStatusProgressDivider, @NonNull FdTextView orderStatusText) {
    this.rootView = rootView;
    this.orderStatusProgressDivider = orderStatusProgressDivider;
    this.orderStatusText = orderStatusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderStatusProgressItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderStatusProgressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.order_status_progress_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderStatusProgressItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The divider is checked first, so when both children are absent the message names
    // orderStatusProgressDivider.
    missingId: {
      id = R.id.orderStatusProgressDivider;
      FrameLayout orderStatusProgressDivider = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusProgressDivider == null) {
        break missingId;
      }

      id = R.id.orderStatusText;
      FdTextView orderStatusText = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new OrderStatusProgressItemBinding((LinearLayout) rootView,
          orderStatusProgressDivider, orderStatusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
