/*
 * Binds the order_fragment_retry_payment_v3 layout: a LoadingLayout root holding a payments
 * layout, a products overview layout and a NestedScrollView. inflate builds the tree and hands its
 * root to bind. bind resolves the three child ids in order and fills the loading-layout field from
 * the root itself. It throws a NullPointerException naming the first id it cannot find.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.LoadingLayout;
import com.cymerio.android.ui.checkout.payments.PaymentsLayout;
import com.cymerio.android.ui.checkout.section.order.CheckoutOrderProductsOverviewWidgetLayout;

public final class OrderFragmentRetryPaymentV3Binding implements ViewBinding {
  @NonNull
  private final LoadingLayout rootView;

  @NonNull
  public final PaymentsLayout paymentsLayout;

  @NonNull
  public final CheckoutOrderProductsOverviewWidgetLayout productsLayout;

  /**
   * Refers to the root; rootView and this field always hold the same object.
   */
  @NonNull
  public final LoadingLayout retryPaymentLoadingLayout;

  @NonNull
  public final NestedScrollView retryPaymentScrollView;

  private OrderFragmentRetryPaymentV3Binding(@NonNull LoadingLayout rootView,
      @NonNull PaymentsLayout paymentsLayout,
      @NonNull CheckoutOrderProductsOverviewWidgetLayout productsLayout,
      @NonNull LoadingLayout retryPaymentLoadingLayout,
      @NonNull NestedScrollView retryPaymentScrollView) {
    this.rootView = rootView;
    this.paymentsLayout = paymentsLayout;
    this.productsLayout = productsLayout;
    this.retryPaymentLoadingLayout = retryPaymentLoadingLayout;
    this.retryPaymentScrollView = retryPaymentScrollView;
  }

  @Override
  @NonNull
  public LoadingLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderFragmentRetryPaymentV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderFragmentRetryPaymentV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so inflate gets the new root back rather than parent;
    // attachToParent true then relies on parent being non-null.
    View root = inflater.inflate(R.layout.order_fragment_retry_payment_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderFragmentRetryPaymentV3Binding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // Both custom layouts are found by id among the root's descendants; a view with the right id
      // but another class fails the typed assignment with ClassCastException.
      id = R.id.paymentsLayout;
      PaymentsLayout paymentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentsLayout == null) {
        break missingId;
      }

      id = R.id.productsLayout;
      CheckoutOrderProductsOverviewWidgetLayout productsLayout = ViewBindings.findChildViewById(rootView, id);
      if (productsLayout == null) {
        break missingId;
      }

      // No id is involved, so this step cannot break; if productsLayout was found but the scroll
      // view is not, the message names retryPaymentScrollView.
      LoadingLayout retryPaymentLoadingLayout = (LoadingLayout) rootView;

      id = R.id.retryPaymentScrollView;
      NestedScrollView retryPaymentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (retryPaymentScrollView == null) {
        break missingId;
      }

      return new OrderFragmentRetryPaymentV3Binding((LoadingLayout) rootView, paymentsLayout,
          productsLayout, retryPaymentLoadingLayout, retryPaymentScrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
