/*
 * Binds the order_fragment_checkout2 layout, whose root is a LoadingLayout holding a
 * CoordinatorLayout and a RecyclerView. inflate expands the layout and calls bind. bind looks up
 * the two child ids and throws a NullPointerException naming the first one missing.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.LoadingLayout;

public final class OrderFragmentCheckout2Binding implements ViewBinding {
  @NonNull
  private final LoadingLayout rootView;

  @NonNull
  public final CoordinatorLayout checkoutCl;

  /**
   * Refers to the same object as rootView and getRoot(); bind sets both from the root.
   */
  @NonNull
  public final LoadingLayout checkoutLl;

  @NonNull
  public final RecyclerView checkoutLv;

  private OrderFragmentCheckout2Binding(@NonNull LoadingLayout rootView,
      @NonNull CoordinatorLayout checkoutCl, @NonNull LoadingLayout checkoutLl,
      @NonNull RecyclerView checkoutLv) {
    this.rootView = rootView;
    this.checkoutCl = checkoutCl;
    this.checkoutLl = checkoutLl;
    this.checkoutLv = checkoutLv;
  }

  @Override
  @NonNull
  public LoadingLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderFragmentCheckout2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderFragmentCheckout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step so that the inflated root, not parent, is what bind
    // receives; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.order_fragment_checkout2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderFragmentCheckout2Binding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.checkoutCl;
      CoordinatorLayout checkoutCl = ViewBindings.findChildViewById(rootView, id);
      if (checkoutCl == null) {
        break missingId;
      }

      // No lookup is made for this field: the root itself fills it, so it cannot be missing and id
      // is left unchanged; a root that is not a LoadingLayout fails this cast with
      // ClassCastException.
      LoadingLayout checkoutLl = (LoadingLayout) rootView;

      id = R.id.checkoutLv;
      RecyclerView checkoutLv = ViewBindings.findChildViewById(rootView, id);
      if (checkoutLv == null) {
        break missingId;
      }

      return new OrderFragmentCheckout2Binding((LoadingLayout) rootView, checkoutCl, checkoutLl,
          checkoutLv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
