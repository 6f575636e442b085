/*
 * Binds the views of the shop_fragment_sizes_bootom_sheet layout, whose root is a LinearLayout, to
 * typed fields. inflate creates the layout and passes it to bind. bind finds the close handle and
 * the FdProductSizeSelectorView by id, then uses the root itself for sizesBsContainer before
 * calling the private constructor. If a child is missing, bind stops with a NullPointerException
 * naming its id.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.sizeselector.FdProductSizeSelectorView;

public final class ShopFragmentSizesBootomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView closeHandle;

  @NonNull
  public final FdProductSizeSelectorView sizeSelectorView;

  /**
   * Refers to the same LinearLayout as rootView, so a change made through either field affects one
   * view.
   */
  @NonNull
  public final LinearLayout sizesBsContainer;

  private ShopFragmentSizesBootomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView closeHandle,
      @NonNull FdProductSizeSelectorView sizeSelectorView,
      @NonNull LinearLayout sizesBsContainer) {
    this.rootView = rootView;
    this.closeHandle = closeHandle;
    this.sizeSelectorView = sizeSelectorView;
    this.sizesBsContainer = sizesBsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopFragmentSizesBootomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopFragmentSizesBootomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent and attachToParent true, the root is inflated detached and then added by
    // addView. A null parent in that case makes addView throw.
    View root = inflater.inflate(R.layout.shop_fragment_sizes_bootom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopFragmentSizesBootomSheetBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id.
    int id;
    missingId: {
      // close_handle is checked first, so if both children are absent the exception names
      // close_handle and the size selector is never searched.
      id = R.id.close_handle;
      AppCompatImageView closeHandle = ViewBindings.findChildViewById(rootView, id);
      if (closeHandle == null) {
        break missingId;
      }

      id = R.id.size_selector_view;
      FdProductSizeSelectorView sizeSelectorView = ViewBindings.findChildViewById(rootView, id);
      if (sizeSelectorView == null) {
        break missingId;
      }

      // The root is reused rather than looked up. The cast throws ClassCastException if the
      // layout's top view is not a LinearLayout.
      LinearLayout sizesBsContainer = (LinearLayout) rootView;

      return new ShopFragmentSizesBootomSheetBinding((LinearLayout) rootView, closeHandle,
          sizeSelectorView, sizesBsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
