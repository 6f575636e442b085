/*
 * Binds the checkout_payments_layout, a FrameLayout root holding one RecyclerView. With only one
 * required view, bind checks that single lookup inline instead of using a labelled block. inflate
 * creates the tree, attaches it when asked, then binds it.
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

public final class CheckoutPaymentsLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView paymentsRecyclerView;

  private CheckoutPaymentsLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView paymentsRecyclerView) {
    this.rootView = rootView;
    this.paymentsRecyclerView = paymentsRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutPaymentsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutPaymentsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.checkout_payments_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutPaymentsLayoutBinding bind(@NonNull View rootView) {
    RecyclerView paymentsRecyclerView = ViewBindings.findChildViewById(rootView, R.id.payments_recycler_view);
    if (paymentsRecyclerView == null) {
      // The message ends in id/payments_recycler_view, since this is the only id that can fail.
      String missingId = rootView.getResources().getResourceName(R.id.payments_recycler_view);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a FrameLayout. Otherwise this cast throws ClassCastException even though
    // the lookup succeeded.
    return new CheckoutPaymentsLayoutBinding((FrameLayout) rootView, paymentsRecyclerView);
  }
}
