/*
 * Gives typed access to the views of the account_item_rma_product layout: product brand, name,
 * quantity and reason texts, a product image and a view named for an inactive glow, all under a
 * ConstraintLayout. The inflate overloads create the layout and delegate to bind. bind resolves
 * each child by id in a fixed order and constructs the binding only when none is missing, so every
 * public field is non-null afterwards. getRoot returns the ConstraintLayout the binding was built
 * from.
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

public final class AccountItemRmaProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FdTextView rmaDetailsProductBrandTv;

  @NonNull
  public final View rmaDetailsProductInactiveGlow;

  @NonNull
  public final FdImageView rmaDetailsProductIv;

  @NonNull
  public final FdTextView rmaDetailsProductNameTv;

  @NonNull
  public final FdTextView rmaDetailsProductQuantityTv;

  @NonNull
  public final FdTextView rmaDetailsProductReasonTv;

  private AccountItemRmaProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull FdTextView rmaDetailsProductBrandTv,
      @NonNull View rmaDetailsProductInactiveGlow, @NonNull FdImageView rmaDetailsProductIv,
      @NonNull FdTextView rmaDetailsProductNameTv, @NonNull FdTextView rmaDetailsProductQuantityTv,
      @NonNull FdTextView rmaDetailsProductReasonTv) {
    this.rootView = rootView;
    this.rmaDetailsProductBrandTv = rmaDetailsProductBrandTv;
    this.rmaDetailsProductInactiveGlow = rmaDetailsProductInactiveGlow;
    this.rmaDetailsProductIv = rmaDetailsProductIv;
    this.rmaDetailsProductNameTv = rmaDetailsProductNameTv;
    this.rmaDetailsProductQuantityTv = rmaDetailsProductQuantityTv;
    this.rmaDetailsProductReasonTv = rmaDetailsProductReasonTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountItemRmaProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, leaving the root detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountItemRmaProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but never attaches here. The explicit addView
    // keeps bind working on the layout root instead of the parent, and it needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.account_item_rma_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountItemRmaProductBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run brand, glow, image, name, quantity, then reason, and id always holds the id
    // being searched. If the brand and glow are found but the image is not, the break leaves id at
    // rma_details_product_iv and the reason view is never searched.
    missingId: {
      id = R.id.rma_details_product_brand_tv;
      FdTextView rmaDetailsProductBrandTv = ViewBindings.findChildViewById(rootView, id);
      if (rmaDetailsProductBrandTv == null) {
        break missingId;
      }

      id = R.id.rma_details_product_inactive_glow;
      View rmaDetailsProductInactiveGlow = ViewBindings.findChildViewById(rootView, id);
      if (rmaDetailsProductInactiveGlow == null) {
        break missingId;
      }

      id = R.id.rma_details_product_iv;
      FdImageView rmaDetailsProductIv = ViewBindings.findChildViewById(rootView, id);
      if (rmaDetailsProductIv == null) {
        break missingId;
      }

      id = R.id.rma_details_product_name_tv;
      FdTextView rmaDetailsProductNameTv = ViewBindings.findChildViewById(rootView, id);
      if (rmaDetailsProductNameTv == null) {
        break missingId;
      }

      id = R.id.rma_details_product_quantity_tv;
      FdTextView rmaDetailsProductQuantityTv = ViewBindings.findChildViewById(rootView, id);
      if (rmaDetailsProductQuantityTv == null) {
        break missingId;
      }

      id = R.id.rma_details_product_reason_tv;
      FdTextView rmaDetailsProductReasonTv = ViewBindings.findChildViewById(rootView, id);
      if (rmaDetailsProductReasonTv == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast requires the root view itself to be a
      // ConstraintLayout.
      return new AccountItemRmaProductBinding((ConstraintLayout) rootView,
          rmaDetailsProductBrandTv, rmaDetailsProductInactiveGlow, rmaDetailsProductIv,
          rmaDetailsProductNameTv, rmaDetailsProductQuantityTv, rmaDetailsProductReasonTv);
    }
    // Converts the id left by the break into its resource name, so the thrown message names the
    // first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
