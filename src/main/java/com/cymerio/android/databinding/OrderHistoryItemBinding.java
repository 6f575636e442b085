/*
 * Binds one order history entry, a card layout, to typed fields for nine required children. One of
 * these children is itself a nested binding for the retry payment section. bind searches the
 * children in a fixed order and stops at the first missing one. It then passes the
 * retry_payment_container view to OrderHistoryItemRetryPaymentBinding.bind before building the
 * object, so that section's own children must be present too. Both inflate overloads end in bind,
 * and the root is kept as a MaterialCardView.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;
import com.google.android.material.card.MaterialCardView;

public final class OrderHistoryItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final FdTextView orderBnplIndicatorTv;

  @NonNull
  public final FdTextView orderDateTv;

  /**
   * Held as a plain View, so bind accepts a view of any type with this id.
   */
  @NonNull
  public final View orderIdDivider;

  @NonNull
  public final FdTextView orderIdTv;

  @NonNull
  public final FdTextView orderPriceTv;

  @NonNull
  public final RecyclerView orderProductsThumbnailsRv;

  @NonNull
  public final ConstraintLayout orderStatusCl;

  @NonNull
  public final FdTextView orderStatusTv;

  /**
   * A binding rather than a view: its getRoot is the retry_payment_container view, and its fields
   * are that section's children.
   */
  @NonNull
  public final OrderHistoryItemRetryPaymentBinding retryPaymentContainer;

  private OrderHistoryItemBinding(@NonNull MaterialCardView rootView,
      @NonNull FdTextView orderBnplIndicatorTv, @NonNull FdTextView orderDateTv,
      @NonNull View orderIdDivider, @NonNull FdTextView orderIdTv, @NonNull FdTextView orderPriceTv,
      @NonNull RecyclerView orderProductsThumbnailsRv, @NonNull ConstraintLayout orderStatusCl,
      @NonNull FdTextView orderStatusTv,
      @NonNull OrderHistoryItemRetryPaymentBinding retryPaymentContainer) {
    this.rootView = rootView;
    this.orderBnplIndicatorTv = orderBnplIndicatorTv;
    this.orderDateTv = orderDateTv;
    this.orderIdDivider = orderIdDivider;
    this.orderIdTv = orderIdTv;
    this.orderPriceTv = orderPriceTv;
    this.orderProductsThumbnailsRv = orderProductsThumbnailsRv;
    this.orderStatusCl = orderStatusCl;
    this.orderStatusTv = orderStatusTv;
    this.retryPaymentContainer = retryPaymentContainer;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater size the root for that container;
    // attaching is decided separately below.
    View root = inflater.inflate(R.layout.order_history_item, parent, false);
    // A true flag with a null parent fails here, since addView is called on the parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderHistoryItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup first stores its id, so a break leaves the failing id behind. If orderIdTv is
    // absent, the exception names orderIdTv, and orderPriceTv through retry_payment_container are
    // never checked.
    missingId: {
      id = R.id.orderBnplIndicatorTv;
      FdTextView orderBnplIndicatorTv = ViewBindings.findChildViewById(rootView, id);
      if (orderBnplIndicatorTv == null) {
        break missingId;
      }

      id = R.id.orderDateTv;
      FdTextView orderDateTv = ViewBindings.findChildViewById(rootView, id);
      if (orderDateTv == null) {
        break missingId;
      }

      id = R.id.orderIdDivider;
      View orderIdDivider = ViewBindings.findChildViewById(rootView, id);
      if (orderIdDivider == null) {
        break missingId;
      }

      id = R.id.orderIdTv;
      FdTextView orderIdTv = ViewBindings.findChildViewById(rootView, id);
      if (orderIdTv == null) {
        break missingId;
      }

      id = R.id.orderPriceTv;
      FdTextView orderPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (orderPriceTv == null) {
        break missingId;
      }

      id = R.id.orderProductsThumbnailsRv;
      RecyclerView orderProductsThumbnailsRv = ViewBindings.findChildViewById(rootView, id);
      if (orderProductsThumbnailsRv == null) {
        break missingId;
      }

      id = R.id.orderStatusCl;
      ConstraintLayout orderStatusCl = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusCl == null) {
        break missingId;
      }

      id = R.id.orderStatusTv;
      FdTextView orderStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusTv == null) {
        break missingId;
      }

      // Only presence is checked at this level; the container's type and contents are checked by
      // the nested bind.
      id = R.id.retry_payment_container;
      View retryPaymentContainer = ViewBindings.findChildViewById(rootView, id);
      if (retryPaymentContainer == null) {
        break missingId;
      }
      // If the container lacks one of its own children, the exception comes from the nested bind
      // and names that inner id, for instance orderItemRetryIv, not retry_payment_container.
      OrderHistoryItemRetryPaymentBinding binding_retryPaymentContainer = OrderHistoryItemRetryPaymentBinding.bind(retryPaymentContainer);

      // The cast throws ClassCastException unless the layout's root is a MaterialCardView.
      return new OrderHistoryItemBinding((MaterialCardView) rootView, orderBnplIndicatorTv,
          orderDateTv, orderIdDivider, orderIdTv, orderPriceTv, orderProductsThumbnailsRv,
          orderStatusCl, orderStatusTv, binding_retryPaymentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
