/*
 * Binds the views of the shop_fragment_product_list_v2 layout, whose root is a LoadingLayout, to
 * typed fields. Either inflate overload builds the layout and hands the root to bind. bind looks
 * up the two FrameLayout children by id, uses the root itself as productLl, and calls the private
 * constructor. A missing child ends in a NullPointerException that names that id.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.LoadingLayout;

public final class ShopFragmentProductListV2Binding implements ViewBinding {
  @NonNull
  private final LoadingLayout rootView;

  @NonNull
  public final FrameLayout filtersContainer;

  @NonNull
  public final LoadingLayout productLl;

  @NonNull
  public final FrameLayout sortContainer;

  private ShopFragmentProductListV2Binding(@NonNull LoadingLayout rootView,
      @NonNull FrameLayout filtersContainer, @NonNull LoadingLayout productLl,
      @NonNull FrameLayout sortContainer) {
    this.rootView = rootView;
    this.filtersContainer = filtersContainer;
    // productLl and rootView hold the same object, because bind casts the root once for each
    // argument.
    this.productLl = productLl;
    this.sortContainer = sortContainer;
  }

  @Override
  @NonNull
  public LoadingLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopFragmentProductListV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopFragmentProductListV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, but the view is not
    // attached here. When attachToParent is true the parent must be non-null, or addView below
    // throws.
    View root = inflater.inflate(R.layout.shop_fragment_product_list_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopFragmentProductListV2Binding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id.
    int id;
    missingId: {
      id = R.id.filters_container;
      FrameLayout filtersContainer = ViewBindings.findChildViewById(rootView, id);
      if (filtersContainer == null) {
        break missingId;
      }

      // No lookup happens here because the root itself fills this role. A root that is not a
      // LoadingLayout throws ClassCastException instead of reporting a missing id.
      LoadingLayout productLl = (LoadingLayout) rootView;

      id = R.id.sort_container;
      FrameLayout sortContainer = ViewBindings.findChildViewById(rootView, id);
      if (sortContainer == null) {
        break missingId;
      }

      return new ShopFragmentProductListV2Binding((LoadingLayout) rootView, filtersContainer,
          productLl, sortContainer);
    }
    // getResourceName turns the int id into its full resource name, so the message names the view
    // that was not found rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
