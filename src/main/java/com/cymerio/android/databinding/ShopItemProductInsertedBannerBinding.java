/*
 * Binds the shop_item_product_inserted_banner layout: a FrameLayout root holding an ImageView, an
 * FdTextView and an AppCompatImageView, each looked up by id. inflate creates the view tree and
 * hands it to bind. bind resolves the three children in turn and either builds the binding or
 * throws, naming the first absent id. The fields are final and set once, so a binding keeps
 * pointing at the views found at bind time.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;

public final class ShopItemProductInsertedBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView productBannerImageIv;

  @NonNull
  public final FdTextView productBannerTextTv;

  @NonNull
  public final AppCompatImageView productInsertedBannerInfoImageView;

  /**
   * Called only from bind, after every child has been found non-null.
   */
  private ShopItemProductInsertedBannerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView productBannerImageIv, @NonNull FdTextView productBannerTextTv,
      @NonNull AppCompatImageView productInsertedBannerInfoImageView) {
    this.rootView = rootView;
    this.productBannerImageIv = productBannerImageIv;
    this.productBannerTextTv = productBannerTextTv;
    this.productInsertedBannerInfoImageView = productInsertedBannerInfoImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopItemProductInsertedBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopItemProductInsertedBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that parent only contributes layout params. addView below does the
    // attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.shop_item_product_inserted_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopItemProductInsertedBannerBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. When a lookup fails, the break leaves it set to that id, which
    // the code after the block turns into a resource name.
    int id;
    missingId: {
      // Lookups run in field order, so if several ids are missing, only the first one is reported
      // (productBannerImageIv, if it is among them).
      id = R.id.productBannerImageIv;
      ImageView productBannerImageIv = ViewBindings.findChildViewById(rootView, id);
      if (productBannerImageIv == null) {
        break missingId;
      }

      id = R.id.productBannerTextTv;
      FdTextView productBannerTextTv = ViewBindings.findChildViewById(rootView, id);
      if (productBannerTextTv == null) {
        break missingId;
      }

      id = R.id.productInsertedBannerInfoImageView;
      AppCompatImageView productInsertedBannerInfoImageView =
          ViewBindings.findChildViewById(rootView, id);
      if (productInsertedBannerInfoImageView == null) {
        break missingId;
      }

      // The root is not cast until here, and the cast throws ClassCastException if the root is not
      // a FrameLayout.
      return new ShopItemProductInsertedBannerBinding((FrameLayout) rootView, productBannerImageIv,
          productBannerTextTv, productInsertedBannerInfoImageView);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
