/*
 * Binds the order status progress widget: a FrameLayout root holding one required RecyclerView.
 * Both inflate overloads inflate order_status_progress_widget_layout and pass the root to bind.
 * bind returns the binding only if that RecyclerView is found and throws otherwise.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;

public final class OrderStatusProgressWidgetLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView orderStatusProgressRv;

  private OrderStatusProgressWidgetLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView orderStatusProgressRv) {
    this.rootView = rootView;
    this.orderStatusProgressRv = orderStatusProgressRv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderStatusProgressWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderStatusProgressWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.order_status_progress_widget_layout, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderStatusProgressWidgetLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // With a single required view, the only id the exception can name is orderStatusProgressRv.
    missingId: {
      id = R.id.orderStatusProgressRv;
      RecyclerView orderStatusProgressRv = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusProgressRv == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root is a FrameLayout.
      return new OrderStatusProgressWidgetLayoutBinding((FrameLayout) rootView,
          orderStatusProgressRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
