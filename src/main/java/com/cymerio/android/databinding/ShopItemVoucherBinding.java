/*
 * Binds the shop_item_voucher layout by finding a check box, three FdTextView fields and a
 * ProgressBar by id under a MaterialCardView root, and keeps them in public final fields. Both
 * inflate overloads build the view tree and pass it to bind, so a missing view or a wrong root
 * type fails the same way whether the caller inflates or binds an existing tree. The constructor
 * is private, so every binding comes from bind and every field holds a view that passed its null
 * check.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;
import com.google.android.material.card.MaterialCardView;

public final class ShopItemVoucherBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatCheckBox voucherCb;

  @NonNull
  public final FdTextView voucherExpireTv;

  @NonNull
  public final FdTextView voucherItemNameTv;

  @NonNull
  public final ProgressBar voucherLoadingPb;

  @NonNull
  public final FdTextView voucherPriceTv;

  private ShopItemVoucherBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatCheckBox voucherCb, @NonNull FdTextView voucherExpireTv,
      @NonNull FdTextView voucherItemNameTv, @NonNull ProgressBar voucherLoadingPb,
      @NonNull FdTextView voucherPriceTv) {
    this.rootView = rootView;
    this.voucherCb = voucherCb;
    this.voucherExpireTv = voucherExpireTv;
    this.voucherItemNameTv = voucherItemNameTv;
    this.voucherLoadingPb = voucherLoadingPb;
    this.voucherPriceTv = voucherPriceTv;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopItemVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there is nothing to build LayoutParams from, so the root's layout_ attributes
    // from the XML are not applied until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopItemVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached. A non-null parent only supplies LayoutParams for the root, and
    // attaching is done by addView below, so the returned view is the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.shop_item_voucher, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopItemVoucherBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so breaking out leaves id naming the first
    // missing view; with voucher_cb found and voucher_expire_tv absent, the message names
    // voucher_expire_tv.
    missingId: {
      id = R.id.voucher_cb;
      AppCompatCheckBox voucherCb = ViewBindings.findChildViewById(rootView, id);
      if (voucherCb == null) {
        break missingId;
      }

      id = R.id.voucher_expire_tv;
      FdTextView voucherExpireTv = ViewBindings.findChildViewById(rootView, id);
      if (voucherExpireTv == null) {
        break missingId;
      }

      id = R.id.voucher_item_name_tv;
      FdTextView voucherItemNameTv = ViewBindings.findChildViewById(rootView, id);
      if (voucherItemNameTv == null) {
        break missingId;
      }

      id = R.id.voucher_loading_pb;
      ProgressBar voucherLoadingPb = ViewBindings.findChildViewById(rootView, id);
      if (voucherLoadingPb == null) {
        break missingId;
      }

      id = R.id.voucher_price_tv;
      FdTextView voucherPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (voucherPriceTv == null) {
        break missingId;
      }

      // A root that is not a MaterialCardView throws ClassCastException here.
      return new ShopItemVoucherBinding((MaterialCardView) rootView, voucherCb, voucherExpireTv,
          voucherItemNameTv, voucherLoadingPb, voucherPriceTv);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
