/*
 * Binds the supplier stock info bottom sheet: a LinearLayout root with an info text, a title text
 * and two image views. inflate builds the layout and passes its root to bind, which resolves the
 * four children by id in field order and throws naming the first absent one. The binding only
 * holds references, so any click handling on closeHandle or closeImageView is left to the caller.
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
import com.cymerio.android.controls.FdTextView;

public final class AvailabilitySupplierStockInfoFragmentBottomSheetBinding implements ViewBinding {
  /**
   * Every field is final and set once in the private constructor, so both inflate overloads and
   * direct callers obtain instances only through bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FdTextView availabilitySupplierStockInfoTv;

  @NonNull
  public final AppCompatImageView closeHandle;

  @NonNull
  public final AppCompatImageView closeImageView;

  @NonNull
  public final FdTextView titleTextView;

  private AvailabilitySupplierStockInfoFragmentBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull FdTextView availabilitySupplierStockInfoTv,
      @NonNull AppCompatImageView closeHandle, @NonNull AppCompatImageView closeImageView,
      @NonNull FdTextView titleTextView) {
    this.rootView = rootView;
    this.availabilitySupplierStockInfoTv = availabilitySupplierStockInfoTv;
    this.closeHandle = closeHandle;
    this.closeImageView = closeImageView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvailabilitySupplierStockInfoFragmentBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent, so the sheet's root gets no layout params from a container until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvailabilitySupplierStockInfoFragmentBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as the sheet's own root, which bind then casts
    // to LinearLayout.
    View root = inflater.inflate(R.layout.availability_supplier_stock_info_fragment_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvailabilitySupplierStockInfoFragmentBottomSheetBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set for the error below.
    int id;
    missingId: {
      id = R.id.availability_supplier_stock_info_tv;
      FdTextView availabilitySupplierStockInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (availabilitySupplierStockInfoTv == null) {
        break missingId;
      }

      // closeHandle and closeImageView use separate ids, and both must exist; if only
      // close_image_view is missing, the message names it after the first two checks pass.
      id = R.id.close_handle;
      AppCompatImageView closeHandle = ViewBindings.findChildViewById(rootView, id);
      if (closeHandle == null) {
        break missingId;
      }

      id = R.id.close_image_view;
      AppCompatImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      FdTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new AvailabilitySupplierStockInfoFragmentBottomSheetBinding((LinearLayout) rootView,
          availabilitySupplierStockInfoTv, closeHandle, closeImageView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
