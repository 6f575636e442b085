/*
 * Binds the shop_item_add_voucher layout, whose root is a MaterialCardView, to typed fields.
 * inflate creates the layout and hands the root to bind. bind looks up five children by id in
 * order and only then builds the binding, and none of the public fields is the root itself. The
 * first id that finds nothing is reported through its resource name in a NullPointerException.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdEditText;
import com.cymerio.android.controls.FdImageView;
import com.cymerio.android.controls.FdProgressImageButton;
import com.cymerio.android.controls.FdTextView;
import com.google.android.material.card.MaterialCardView;

public final class ShopItemAddVoucherBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as MaterialCardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final FdProgressImageButton voucherAddBtn;

  @NonNull
  public final FdTextView voucherCouponWarningTv;

  @NonNull
  public final FdEditText voucherEt;

  @NonNull
  public final FdImageView voucherItemIv;

  @NonNull
  public final FdTextView voucherItemNameTv;

  private ShopItemAddVoucherBinding(@NonNull MaterialCardView rootView,
      @NonNull FdProgressImageButton voucherAddBtn,
      @NonNull FdTextView voucherCouponWarningTv, @NonNull FdEditText voucherEt,
      @NonNull FdImageView voucherItemIv, @NonNull FdTextView voucherItemNameTv) {
    this.rootView = rootView;
    this.voucherAddBtn = voucherAddBtn;
    this.voucherCouponWarningTv = voucherCouponWarningTv;
    this.voucherEt = voucherEt;
    this.voucherItemIv = voucherItemIv;
    this.voucherItemNameTv = voucherItemNameTv;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopItemAddVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopItemAddVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the parent must be non-null, since the view is added with
    // addView after inflation rather than by the inflater.
    View root = inflater.inflate(R.layout.shop_item_add_voucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopItemAddVoucherBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id.
    int id;
    missingId: {
      // id is set before each lookup so the code after the block can report it. If voucher_et is
      // missing, for example, the add button and warning text are found, the break fires with id
      // equal to voucher_et, and the image and name views are never searched.
      id = R.id.voucher_add_btn;
      FdProgressImageButton voucherAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (voucherAddBtn == null) {
        break missingId;
      }

      id = R.id.voucher_coupon_warning_tv;
      FdTextView voucherCouponWarningTv = ViewBindings.findChildViewById(rootView, id);
      if (voucherCouponWarningTv == null) {
        break missingId;
      }

      id = R.id.voucher_et;
      FdEditText voucherEt = ViewBindings.findChildViewById(rootView, id);
      if (voucherEt == null) {
        break missingId;
      }

      id = R.id.voucher_item_iv;
      FdImageView voucherItemIv = ViewBindings.findChildViewById(rootView, id);
      if (voucherItemIv == null) {
        break missingId;
      }

      id = R.id.voucher_item_name_tv;
      FdTextView voucherItemNameTv = ViewBindings.findChildViewById(rootView, id);
      if (voucherItemNameTv == null) {
        break missingId;
      }

      // Reaching this line means all five lookups succeeded. The root cast throws
      // ClassCastException if the top view is not a MaterialCardView.
      return new ShopItemAddVoucherBinding((MaterialCardView) rootView, voucherAddBtn,
          voucherCouponWarningTv, voucherEt, voucherItemIv, voucherItemNameTv);
    }
    // The resource name, in package:id/entry form, makes the exception identify which of the five
    // children was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
