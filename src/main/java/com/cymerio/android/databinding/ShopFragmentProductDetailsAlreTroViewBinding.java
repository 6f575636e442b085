/*
 * Wraps an inflated layout whose root is an AlreTroView. inflate builds it from the
 * shop_fragment_product_details_fit_finder_view resource and passes it to bind, which casts the
 * root and stores it in both fields.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cymerio.android.R;
import com.obbera.android.AlreTroView;

/**
 * The layout's root is itself the AlreTroView, so rootView and productFitView always refer to
 * the same object. There are no child lookups.
 */
public final class ShopFragmentProductDetailsAlreTroViewBinding implements ViewBinding {
  @NonNull
  private final AlreTroView rootView;

  @NonNull
  public final AlreTroView productFitView;

  private ShopFragmentProductDetailsAlreTroViewBinding(@NonNull AlreTroView rootView,
      @NonNull AlreTroView productFitView) {
    this.rootView = rootView;
    this.productFitView = productFitView;
  }

  @Override
  @NonNull
  public AlreTroView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopFragmentProductDetailsAlreTroViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopFragmentProductDetailsAlreTroViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so bind gets the AlreTroView itself; when attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.shop_fragment_product_details_fit_finder_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopFragmentProductDetailsAlreTroViewBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so this check makes a null argument
    // fail with a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here, since there is no id to report.
    AlreTroView productFitView = (AlreTroView) rootView;

    return new ShopFragmentProductDetailsAlreTroViewBinding((AlreTroView) rootView,
        productFitView);
  }
}
