/*
 * Binds the shop_item_seller_info layout: a MaterialCardView root with a ConstraintLayout
 * container, an FdImageView and an FdTextView, each located by id. Callers either inflate, which
 * builds the tree and calls bind, or bind an existing root directly. bind checks the three ids in
 * field order and stops at the first that is absent, so a binding exists only when all three views
 * were found.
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
import com.google.android.material.card.MaterialCardView;

public final class ShopItemSellerInfoBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout containerItemSellerInfo;

  @NonNull
  public final FdImageView ivSellerInfo;

  @NonNull
  public final FdTextView tvSellerInfo;

  /**
   * Private so that a binding is created only by bind, after all lookups have succeeded.
   */
  private ShopItemSellerInfoBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout containerItemSellerInfo, @NonNull FdImageView ivSellerInfo,
      @NonNull FdTextView tvSellerInfo) {
    this.rootView = rootView;
    this.containerItemSellerInfo = containerItemSellerInfo;
    this.ivSellerInfo = ivSellerInfo;
    this.tvSellerInfo = tvSellerInfo;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopItemSellerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopItemSellerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching is done by addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.shop_item_seller_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopItemSellerInfoBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that the failure path reports the id of whichever view was not
    // found.
    int id;
    missingId: {
      // The container is looked up first, so if several of the three are missing, only
      // containerItemSellerInfo appears in the message.
      id = R.id.containerItemSellerInfo;
      ConstraintLayout containerItemSellerInfo = ViewBindings.findChildViewById(rootView, id);
      if (containerItemSellerInfo == null) {
        break missingId;
      }

      id = R.id.ivSellerInfo;
      FdImageView ivSellerInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivSellerInfo == null) {
        break missingId;
      }

      id = R.id.tvSellerInfo;
      FdTextView tvSellerInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSellerInfo == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a MaterialCardView.
      return new ShopItemSellerInfoBinding((MaterialCardView) rootView, containerItemSellerInfo,
          ivSellerInfo, tvSellerInfo);
    }
    // Reached only by a break out of the labelled block, with id still holding the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
