/*
 * Binds the product details screen: a FrameLayout root whose descendants include a back button, a
 * CoordinatorLayout, a loading layout and an included container that gets its own nested binding.
 * inflate builds the tree and delegates to bind. bind resolves each child by id and throws on the
 * first absent one.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.LoadingLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ShopFragmentProductDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton pdpBackBtn;

  @NonNull
  public final CoordinatorLayout pdpCl;

  /**
   * A nested binding rather than a View: the included layout's views are reached through this
   * object's own fields.
   */
  @NonNull
  public final ShopFragmentProductDetailsMainBinding pdpMainContainer;

  @NonNull
  public final LoadingLayout productLl;

  private ShopFragmentProductDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton pdpBackBtn, @NonNull CoordinatorLayout pdpCl,
      @NonNull ShopFragmentProductDetailsMainBinding pdpMainContainer,
      @NonNull LoadingLayout productLl) {
    this.rootView = rootView;
    this.pdpBackBtn = pdpBackBtn;
    this.pdpCl = pdpCl;
    this.pdpMainContainer = pdpMainContainer;
    this.productLl = productLl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopFragmentProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopFragmentProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated layout itself is returned; with attachToParent true
    // a non-null parent is required for addView.
    View root = inflater.inflate(R.layout.shop_fragment_product_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopFragmentProductDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pdp_back_btn;
      FloatingActionButton pdpBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (pdpBackBtn == null) {
        break missingId;
      }

      id = R.id.pdp_cl;
      CoordinatorLayout pdpCl = ViewBindings.findChildViewById(rootView, id);
      if (pdpCl == null) {
        break missingId;
      }

      id = R.id.pdp_main_container;
      View pdpMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (pdpMainContainer == null) {
        break missingId;
      }
      // The container view is found first, then bound as its own layout; if that nested bind
      // throws, the exception leaves here before product_ll is looked up and the missingId path is
      // not used.
      ShopFragmentProductDetailsMainBinding binding_pdpMainContainer = ShopFragmentProductDetailsMainBinding.bind(pdpMainContainer);

      id = R.id.product_ll;
      LoadingLayout productLl = ViewBindings.findChildViewById(rootView, id);
      if (productLl == null) {
        break missingId;
      }

      return new ShopFragmentProductDetailsBinding((FrameLayout) rootView, pdpBackBtn, pdpCl,
          binding_pdpMainContainer, productLl);
    }
    // id holds whichever of the four lookups returned null, and only that id is named in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
