/*
 * Binds the retry payment section of an order history entry. Its root ConstraintLayout is exposed
 * twice, as the private root and as orderItemRetryContainer. bind requires three children found by
 * id below that root and throws, naming the first one missing. It runs both from the inflate
 * overloads and from OrderHistoryItemBinding.bind, which passes in its container view.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdImageView;
import com.cymerio.android.controls.FdTextView;

public final class OrderHistoryItemRetryPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind fills both from the one root view.
   */
  @NonNull
  public final ConstraintLayout orderItemRetryContainer;

  @NonNull
  public final FdTextView orderItemRetryInfoTv;

  @NonNull
  public final FdImageView orderItemRetryIv;

  @NonNull
  public final FdTextView orderItemRetryPaymentTv;

  private OrderHistoryItemRetryPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout orderItemRetryContainer,
      @NonNull FdTextView orderItemRetryInfoTv, @NonNull FdImageView orderItemRetryIv,
      @NonNull FdTextView orderItemRetryPaymentTv) {
    this.rootView = rootView;
    this.orderItemRetryContainer = orderItemRetryContainer;
    this.orderItemRetryInfoTv = orderItemRetryInfoTv;
    this.orderItemRetryIv = orderItemRetryIv;
    this.orderItemRetryPaymentTv = orderItemRetryPaymentTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderHistoryItemRetryPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated without container layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderHistoryItemRetryPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.order_history_item_retry_payment, parent, false);
    // A non-null parent is required when this flag is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderHistoryItemRetryPaymentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The container is the root itself, so it is cast rather than searched, because
      // findChildViewById looks only below the root. The cast also runs before any lookup, so a
      // root of the wrong type fails with ClassCastException before any missing-child check.
      ConstraintLayout orderItemRetryContainer = (ConstraintLayout) rootView;

      // If orderItemRetryInfoTv is found but orderItemRetryIv is not, id still holds
      // R.id.orderItemRetryIv at the break, and orderItemRetryPaymentTv is never searched.
      id = R.id.orderItemRetryInfoTv;
      FdTextView orderItemRetryInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (orderItemRetryInfoTv == null) {
        break missingId;
      }

      id = R.id.orderItemRetryIv;
      FdImageView orderItemRetryIv = ViewBindings.findChildViewById(rootView, id);
      if (orderItemRetryIv == null) {
        break missingId;
      }

      id = R.id.orderItemRetryPaymentTv;
      FdTextView orderItemRetryPaymentTv = ViewBindings.findChildViewById(rootView, id);
      if (orderItemRetryPaymentTv == null) {
        break missingId;
      }

      return new OrderHistoryItemRetryPaymentBinding((ConstraintLayout) rootView,
          orderItemRetryContainer, orderItemRetryInfoTv, orderItemRetryIv, orderItemRetryPaymentTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
