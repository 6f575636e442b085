/*
 * Binds the shop_item_voucher_banner layout: a MaterialCardView root containing three FdTextViews,
 * a ConstraintLayout and a FrameLayout, all found by id. inflate creates the view tree and passes
 * it to bind. bind resolves the five ids one after another in field order and returns a binding
 * only if every one is present. At the first missing id it stops and throws a NullPointerException
 * carrying that id's resource name, so later ids are never checked.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;
import com.google.android.material.card.MaterialCardView;

public final class ShopItemVoucherBannerBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final FdTextView voucherBannerActionTv;

  @NonNull
  public final ConstraintLayout voucherBannerContainer;

  @NonNull
  public final FrameLayout voucherBannerLoading;

  @NonNull
  public final FdTextView voucherBannerSubtitleTv;

  @NonNull
  public final FdTextView voucherBannerTitleTv;

  /**
   * Called only by bind, after all five lookups have returned non-null views.
   */
  private ShopItemVoucherBannerBinding(@NonNull MaterialCardView rootView,
      @NonNull FdTextView voucherBannerActionTv, @NonNull ConstraintLayout voucherBannerContainer,
      @NonNull FrameLayout voucherBannerLoading, @NonNull FdTextView voucherBannerSubtitleTv,
      @NonNull FdTextView voucherBannerTitleTv) {
    this.rootView = rootView;
    this.voucherBannerActionTv = voucherBannerActionTv;
    this.voucherBannerContainer = voucherBannerContainer;
    this.voucherBannerLoading = voucherBannerLoading;
    this.voucherBannerSubtitleTv = voucherBannerSubtitleTv;
    this.voucherBannerTitleTv = voucherBannerTitleTv;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopItemVoucherBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopItemVoucherBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. Attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.shop_item_voucher_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopItemVoucherBannerBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup. After a break, it identifies the view that was not
    // found.
    int id;
    missingId: {
      // Lookups run in the order action, container, loading, subtitle, title. For example, if only
      // the loading and title views are missing, the message names voucherBannerLoading.
      id = R.id.voucherBannerActionTv;
      FdTextView voucherBannerActionTv = ViewBindings.findChildViewById(rootView, id);
      if (voucherBannerActionTv == null) {
        break missingId;
      }

      id = R.id.voucherBannerContainer;
      ConstraintLayout voucherBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (voucherBannerContainer == null) {
        break missingId;
      }

      id = R.id.voucherBannerLoading;
      FrameLayout voucherBannerLoading = ViewBindings.findChildViewById(rootView, id);
      if (voucherBannerLoading == null) {
        break missingId;
      }

      id = R.id.voucherBannerSubtitleTv;
      FdTextView voucherBannerSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (voucherBannerSubtitleTv == null) {
        break missingId;
      }

      id = R.id.voucherBannerTitleTv;
      FdTextView voucherBannerTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (voucherBannerTitleTv == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView only here, so a different root type throws
      // ClassCastException even after all lookups have succeeded.
      return new ShopItemVoucherBannerBinding((MaterialCardView) rootView, voucherBannerActionTv,
          voucherBannerContainer, voucherBannerLoading, voucherBannerSubtitleTv,
          voucherBannerTitleTv);
    }
    // Runs only after a break. getResourceName gives the package:type/name form that is appended
    // to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
