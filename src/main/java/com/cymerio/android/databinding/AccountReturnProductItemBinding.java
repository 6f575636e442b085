/*
 * Holds the views of the account_return_product_item layout, a MaterialCardView whose fifteen
 * required children are looked up once and kept in final public fields. Both inflate overloads
 * inflate the layout and pass its root to bind. bind checks each id in turn, stops at the first
 * absent one and throws with its resource name. Only when all fifteen are present does it call the
 * private constructor, and the binding keeps no state beyond those references.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdImageView;
import com.cymerio.android.controls.FdTextView;
import com.google.android.material.card.MaterialCardView;

/**
 * Callers reach the card's children through these fields instead of findViewById, and getRoot
 * returns the card itself.
 */
public final class AccountReturnProductItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LinearLayout containerReturnProduct;

  @NonNull
  public final LinearLayout reasonsContainer;

  /**
   * Typed as plain View, so any view class under this id satisfies the lookup.
   */
  @NonNull
  public final View returnProductDisabledView;

  @NonNull
  public final RelativeLayout returnProductItemDetailsContainer;

  @NonNull
  public final FdTextView returnProductItemProductBrandTv;

  @NonNull
  public final FdImageView returnProductItemProductIv;

  @NonNull
  public final FdTextView returnProductItemProductMessageTv;

  @NonNull
  public final FdTextView returnProductItemProductNameTv;

  @NonNull
  public final FdTextView returnProductItemProductQuantityTv;

  @NonNull
  public final FdTextView returnProductItemProductSizeTv;

  @NonNull
  public final LinearLayout returnProductItemQuantityContainer;

  @NonNull
  public final LinearLayout returnProductItemReasonContainer;

  @NonNull
  public final FdImageView returnProductItemSelectedIv;

  @NonNull
  public final FdTextView returnProductQuantityTv;

  @NonNull
  public final FdTextView returnProductReasonTv;

  /**
   * Private and called only from bind after every lookup succeeded; it stores the references as
   * given, so the fields point into the inflated tree.
   */
  private AccountReturnProductItemBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout containerReturnProduct, @NonNull LinearLayout reasonsContainer,
      @NonNull View returnProductDisabledView,
      @NonNull RelativeLayout returnProductItemDetailsContainer,
      @NonNull FdTextView returnProductItemProductBrandTv,
      @NonNull FdImageView returnProductItemProductIv,
      @NonNull FdTextView returnProductItemProductMessageTv,
      @NonNull FdTextView returnProductItemProductNameTv,
      @NonNull FdTextView returnProductItemProductQuantityTv,
      @NonNull FdTextView returnProductItemProductSizeTv,
      @NonNull LinearLayout returnProductItemQuantityContainer,
      @NonNull LinearLayout returnProductItemReasonContainer,
      @NonNull FdImageView returnProductItemSelectedIv, @NonNull FdTextView returnProductQuantityTv,
      @NonNull FdTextView returnProductReasonTv) {
    this.rootView = rootView;
    this.containerReturnProduct = containerReturnProduct;
    this.reasonsContainer = reasonsContainer;
    this.returnProductDisabledView = returnProductDisabledView;
    this.returnProductItemDetailsContainer = returnProductItemDetailsContainer;
    this.returnProductItemProductBrandTv = returnProductItemProductBrandTv;
    this.returnProductItemProductIv = returnProductItemProductIv;
    this.returnProductItemProductMessageTv = returnProductItemProductMessageTv;
    this.returnProductItemProductNameTv = returnProductItemProductNameTv;
    this.returnProductItemProductQuantityTv = returnProductItemProductQuantityTv;
    this.returnProductItemProductSizeTv = returnProductItemProductSizeTv;
    this.returnProductItemQuantityContainer = returnProductItemQuantityContainer;
    this.returnProductItemReasonContainer = returnProductItemReasonContainer;
    this.returnProductItemSelectedIv = returnProductItemSelectedIv;
    this.returnProductQuantityTv = returnProductQuantityTv;
    this.returnProductReasonTv = returnProductReasonTv;
  }

  /**
   * Returns the card passed to bind; the MaterialCardView return type narrows the View declared by
   * ViewBinding.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached card with no parent, so layout_ attributes on the root are not
   * applied.
   */
  @NonNull
  public static AccountReturnProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since it is used directly in addView.
   */
  @NonNull
  public static AccountReturnProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the card rather than parent, while
    // parent still lets the inflater resolve the card's layout params.
    View root = inflater.inflate(R.layout.account_return_product_item, parent, false);
    // Adding happens before bind, so if bind throws, the card stays attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated view, not only one from inflate, as long as it is a
   * MaterialCardView holding every id below.
   */
  @NonNull
  public static AccountReturnProductItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // Lookups run in the constructor's argument order. For example, with reasons_container and
      // return_product_reason_tv both missing, the block breaks at reasons_container and that id
      // is named in the exception.
      id = R.id.container_return_product;
      LinearLayout containerReturnProduct = ViewBindings.findChildViewById(rootView, id);
      if (containerReturnProduct == null) {
        break missingId;
      }

      id = R.id.reasons_container;
      LinearLayout reasonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (reasonsContainer == null) {
        break missingId;
      }

      id = R.id.return_product_disabled_view;
      // Typed lookups, such as the RelativeLayout one below, throw ClassCastException on
      // assignment if the found view has another class; this plain View lookup accepts any class
      // and fails only when the id is absent.
      View returnProductDisabledView = ViewBindings.findChildViewById(rootView, id);
      if (returnProductDisabledView == null) {
        break missingId;
      }

      id = R.id.return_product_item_details_container;
      RelativeLayout returnProductItemDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (returnProductItemDetailsContainer == null) {
        break missingId;
      }

      id = R.id.return_product_item_product_brand_tv;
      FdTextView returnProductItemProductBrandTv = ViewBindings.findChildViewById(rootView, id);
      if (returnProductItemProductBrandTv == null) {
        break missingId;
      }

      id = R.id.return_product_item_product_iv;
      FdImageView returnProductItemProductIv = ViewBindings.findChildViewById(rootView, id);
      if (returnProductItemProductIv == null) {
        break missingId;
      }

      id = R.id.return_product_item_product_message_tv;
      FdTextView returnProductItemProductMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (returnProductItemProductMessageTv == null) {
        break missingId;
      }

      id = R.id.return_product_item_product_name_tv;
      FdTextView returnProductItemProductNameTv = ViewBindings.findChildViewById(rootView, id);
      if (returnProductItemProductNameTv == null) {
        break missingId;
      }

      id = R.id.return_product_item_product_quantity_tv;
      FdTextView returnProductItemProductQuantityTv = ViewBindings.findChildViewById(rootView, id);
      if (returnProductItemProductQuantityTv == null) {
        break missingId;
      }

      id = R.id.return_product_item_product_size_tv;
      FdTextView returnProductItemProductSizeTv = ViewBindings.findChildViewById(rootView, id);
      if (returnProductItemProductSizeTv == null) {
        break missingId;
      }

      id = R.id.return_product_item_quantity_container;
      LinearLayout returnProductItemQuantityContainer = ViewBindings.findChildViewById(rootView, id);
      if (returnProductItemQuantityContainer == null) {
        break missingId;
      }

      id = R.id.return_product_item_reason_container;
      LinearLayout returnProductItemReasonContainer = ViewBindings.findChildViewById(rootView, id);
      if (returnProductItemReasonContainer == null) {
        break missingId;
      }

      id = R.id.return_product_item_selected_iv;
      FdImageView returnProductItemSelectedIv = ViewBindings.findChildViewById(rootView, id);
      if (returnProductItemSelectedIv == null) {
        break missingId;
      }

      // Two quantity text views exist under different ids, return_product_item_product_quantity_tv
      // and return_product_quantity_tv; each is checked and stored separately.
      id = R.id.return_product_quantity_tv;
      FdTextView returnProductQuantityTv = ViewBindings.findChildViewById(rootView, id);
      if (returnProductQuantityTv == null) {
        break missingId;
      }

      id = R.id.return_product_reason_tv;
      FdTextView returnProductReasonTv = ViewBindings.findChildViewById(rootView, id);
      if (returnProductReasonTv == null) {
        break missingId;
      }

      // Reached only after all fifteen checks passed; the cast to MaterialCardView is the last
      // point that can fail.
      return new AccountReturnProductItemBinding((MaterialCardView) rootView,
          containerReturnProduct, reasonsContainer, returnProductDisabledView,
          returnProductItemDetailsContainer, returnProductItemProductBrandTv,
          returnProductItemProductIv, returnProductItemProductMessageTv,
          returnProductItemProductNameTv, returnProductItemProductQuantityTv,
          returnProductItemProductSizeTv, returnProductItemQuantityContainer,
          returnProductItemReasonContainer, returnProductItemSelectedIv, returnProductQuantityTv,
          returnProductReasonTv);
    }
    // id still holds whichever lookup broke out, so the message names the exact missing child.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers never receive a binding with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
